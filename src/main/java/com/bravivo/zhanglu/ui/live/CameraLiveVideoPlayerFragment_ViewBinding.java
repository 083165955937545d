/*
 * Binds CameraLiveVideoPlayerFragment to a VLC video view, a message text and four clickable
 * images that all call onClick. The constructor finds every id under source. Only the sound and
 * change-screen images become fragment fields, while flush and close are kept solely in this
 * binder. unbind nulls the fragment's four fields, detaches the four listeners, and throws if
 * called again.
 */
package com.bravivo.zhanglu.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import org.videolan.vlc.VlcVideoView;

public class CameraLiveVideoPlayerFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment. It becomes null after the first unbind.
   */
  private CameraLiveVideoPlayerFragment target;

  /**
   * These fields exist so unbind can remove the listeners. imgFlushView and imgCloseView are the
   * only references to their views.
   */
  private View imgFlushView;
  private View imgCloseView;
  private View imgChangeScreenView;
  private View imgSoundView;

  @UiThread
  public CameraLiveVideoPlayerFragment_ViewBinding(final CameraLiveVideoPlayerFragment target, View source) {
    this.target = target;

    View view;
    // surface_view must resolve to a VlcVideoView, or this lookup throws with the player field
    // named.
    target.player = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'player'", VlcVideoView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_sound, "field 'imgSound' and method 'onClick'");
    target.imgSound = Utils.castView(view, R.id.img_sound, "field 'imgSound'", ImageView.class);
    imgSoundView = view;
    // Each listener captures target and forwards to the same onClick after debouncing rapid
    // repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_change_screen, "field 'imgChangeScreen' and method 'onClick'");
    target.imgChangeScreen = Utils.castView(view, R.id.img_change_screen, "field 'imgChangeScreen'", ImageView.class);
    imgChangeScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_flush and img_close are bound only for clicks, with no fragment field.
    view = Utils.findRequiredView(source, R.id.img_flush, "method 'onClick'");
    imgFlushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraLiveVideoPlayerFragment target = this.target;
    // A repeated unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player = null;
    target.tvMsg = null;
    target.imgSound = null;
    target.imgChangeScreen = null;

    // Detaching each listener drops the views' hold on the fragment.
    imgFlushView.setOnClickListener(null);
    imgFlushView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgChangeScreenView.setOnClickListener(null);
    imgChangeScreenView = null;
    imgSoundView.setOnClickListener(null);
    imgSoundView = null;
  }
}
