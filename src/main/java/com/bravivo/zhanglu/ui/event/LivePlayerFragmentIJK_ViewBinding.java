/*
 * Connects a LivePlayerFragmentIJK to its layout and sends clicks on six image buttons to the
 * fragment's single onClick method. The constructor looks up every view under source by id. It
 * stores typed references in the fragment and keeps each clickable view in a field of this binder.
 * The unbind method reverses that work and may be called only once.
 */
package com.bravivo.zhanglu.ui.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.ZLStandardGSYVideoPlayer;

public class LivePlayerFragmentIJK_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound. It is set to null by unbind, and that null is how a second
   * unbind call is detected.
   */
  private LivePlayerFragmentIJK target;

  /**
   * These six fields exist only so unbind can detach the click listeners. img_flush has no
   * fragment field, so imgFlushView is the only reference to that view.
   */
  private View imgSoundView;
  private View imgChangeScreenView;
  private View imgCloseView;
  private View imgCloseLeftView;
  private View imgFlushView;
  private View imgShareView;

  @UiThread
  public LivePlayerFragmentIJK_ViewBinding(final LivePlayerFragmentIJK target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing under source, and the quoted description
    // appears in the error. A layout that lacks one of these ids therefore fails here instead of
    // leaving a null field to fail later.
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mPlayer'", ZLStandardGSYVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.img_sound, "field 'imgSound' and method 'onClick'");
    // castView checks the found view against ImageView, so a view of a different type in the
    // layout fails with the field name in the message.
    target.imgSound = Utils.castView(view, R.id.img_sound, "field 'imgSound'", ImageView.class);
    imgSoundView = view;
    // All six listeners forward to the same onClick, which has to tell the buttons apart by the
    // view it receives. Each anonymous listener also captures target, which is why unbind must
    // clear them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close_left, "field 'imgCloseLeft' and method 'onClick'");
    target.imgCloseLeft = Utils.castView(view, R.id.img_close_left, "field 'imgCloseLeft'", ImageView.class);
    imgCloseLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClick'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareView = view;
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
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.tvLoadingMsg = Utils.findRequiredViewAsType(source, R.id.tv_loading_msg, "field 'tvLoadingMsg'", TextView.class);
    // img_flush is bound only for its click; the fragment gets no field for it.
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
    LivePlayerFragmentIJK target = this.target;
    // Clearing target before anything else makes a repeated unbind throw instead of running the
    // cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be collected while the
    // fragment object stays alive.
    target.mPlayer = null;
    target.imgSound = null;
    target.imgClose = null;
    target.imgCloseLeft = null;
    target.imgShare = null;
    target.imgChangeScreen = null;
    target.mProgressBar = null;
    target.tvLoadingMsg = null;

    // Removing each listener drops the reference from the view back to the fragment. The order of
    // removal does not matter.
    imgSoundView.setOnClickListener(null);
    imgSoundView = null;
    imgChangeScreenView.setOnClickListener(null);
    imgChangeScreenView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgCloseLeftView.setOnClickListener(null);
    imgCloseLeftView = null;
    imgFlushView.setOnClickListener(null);
    imgFlushView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
