/*
 * Wires LivePlayerActivity's annotated fields and click handler to the views in its layout, in the
 * style of Butter Knife. The constructor looks up each required view, casts it into the activity's
 * field and attaches debouncing listeners that send the close, share and retry views to
 * onViewClicked. unbind clears those fields and listeners, and it may run only once.
 */
package com.bravivo.zhanglu.ui.live;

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

import org.videolan.vlc.VlcVideoView;

public class LivePlayerActivity_ViewBinding implements Unbinder {
  private LivePlayerActivity target;

  private View imgCloseView;
  private View imgShareView;
  private View tvLoadingMsgView;

  @UiThread
  public LivePlayerActivity_ViewBinding(LivePlayerActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlayerActivity_ViewBinding(final LivePlayerActivity target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw with the quoted field name when the id is
    // missing or the view has another type.
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mPlayer'", VlcVideoView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    // View references are kept only so unbind can remove their listeners.
    imgCloseView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap does not send two requests.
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
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_loading_msg, "field 'tvLoadingMsg' and method 'onViewClicked'");
    target.tvLoadingMsg = Utils.castView(view, R.id.tv_loading_msg, "field 'tvLoadingMsg'", TextView.class);
    tvLoadingMsgView = view;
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
    LivePlayerActivity target = this.target;
    // target is cleared to null, so a second unbind fails here instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayer = null;
    target.imgClose = null;
    target.imgShare = null;
    target.mProgressBar = null;
    target.tvLoadingMsg = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    tvLoadingMsgView.setOnClickListener(null);
    tvLoadingMsgView = null;
  }
}
