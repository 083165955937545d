/*
 * Binds LivePlayerFragment to an ExoPlayer view, a message text and four clickable images that all
 * call the fragment's onClick. The constructor requires every id to exist under source. Only two
 * of the clickable images, change-screen and sound, are handed to the fragment as fields. unbind
 * nulls the fragment's four view fields and detaches all four listeners.
 */
package com.bravivo.zhanglu.ui.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

public class LivePlayerFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment. It becomes null after unbind, so unbind cannot run twice.
   */
  private LivePlayerFragment target;

  /**
   * img_close and img_flush are reachable only through these fields. The fragment gets no field
   * for either of them.
   */
  private View imgCloseView;
  private View imgFlushView;
  private View imgSoundView;
  private View imgChangeScreenView;

  @UiThread
  public LivePlayerFragment_ViewBinding(final LivePlayerFragment target, View source) {
    this.target = target;

    View view;
    // surface_view must be a SimpleExoPlayerView, or the typed lookup throws.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mVideoView'", SimpleExoPlayerView.class);
    view = Utils.findRequiredView(source, R.id.img_change_screen, "field 'imgChangeScreen' and method 'onClick'");
    target.imgChangeScreen = Utils.castView(view, R.id.img_change_screen, "field 'imgChangeScreen'", ImageView.class);
    imgChangeScreenView = view;
    // Each listener forwards to the same onClick after debouncing rapid repeat clicks, and each
    // captures target until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sound, "field 'imgSound' and method 'onClick'");
    target.imgSound = Utils.castView(view, R.id.img_sound, "field 'imgSound'", ImageView.class);
    imgSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_flush, "method 'onClick'");
    imgFlushView = view;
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
    LivePlayerFragment target = this.target;
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.imgChangeScreen = null;
    target.imgSound = null;
    target.tvMsg = null;

    // Each listener is removed so the views no longer reference the fragment through the captured
    // target.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgFlushView.setOnClickListener(null);
    imgFlushView = null;
    imgSoundView.setOnClickListener(null);
    imgSoundView = null;
    imgChangeScreenView.setOnClickListener(null);
    imgChangeScreenView = null;
  }
}
