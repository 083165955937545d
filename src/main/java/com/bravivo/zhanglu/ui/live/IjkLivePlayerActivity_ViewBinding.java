/*
 * Binds IjkLivePlayerActivity to its GSY video player and three clickable views that all call
 * onViewClicked: the loading message, a close image and a share image. Binding runs once in a
 * constructor on the UI thread, and unbind clears both the activity's fields and the listeners.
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
import com.bravivo.zhanglu.widget.ZLStandardGSYVideoPlayer;

public class IjkLivePlayerActivity_ViewBinding implements Unbinder {
  private IjkLivePlayerActivity target;

  private View tvLoadingMsgView;
  private View imgCloseView;
  private View imgShareView;

  @UiThread
  public IjkLivePlayerActivity_ViewBinding(IjkLivePlayerActivity target) {
    // With only the activity given, the lookup root is the window's decor view, so ids are
    // searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IjkLivePlayerActivity_ViewBinding(final IjkLivePlayerActivity target, View source) {
    this.target = target;

    View view;
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mPlayer'", ZLStandardGSYVideoPlayer.class);
    // The loading message text is itself clickable, so a tap on it reaches onViewClicked alongside
    // the close and share images.
    view = Utils.findRequiredView(source, R.id.tv_loading_msg, "field 'tvLoadingMsg' and method 'onViewClicked'");
    target.tvLoadingMsg = Utils.castView(view, R.id.tv_loading_msg, "field 'tvLoadingMsg'", TextView.class);
    tvLoadingMsgView = view;
    // The listener debounces rapid repeats and then forwards the clicked view. onViewClicked must
    // branch on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IjkLivePlayerActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayer = null;
    target.tvLoadingMsg = null;
    target.imgClose = null;
    target.imgShare = null;

    // Removing the listeners frees the activity from the references the anonymous listeners hold
    // through target.
    tvLoadingMsgView.setOnClickListener(null);
    tvLoadingMsgView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
