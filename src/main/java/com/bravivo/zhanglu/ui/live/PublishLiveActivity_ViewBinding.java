/*
 * Routes clicks on the connect and publish buttons of PublishLiveActivity to its onClick. The
 * activity receives no view fields, so unbind only detaches the two listeners after the single-use
 * target check.
 */
package com.bravivo.zhanglu.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class PublishLiveActivity_ViewBinding implements Unbinder {
  private PublishLiveActivity target;

  private View btnConnectView;
  private View btnPublishView;

  @UiThread
  public PublishLiveActivity_ViewBinding(PublishLiveActivity target) {
    // With no source given, the window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishLiveActivity_ViewBinding(final PublishLiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btnConnect is missing. The view is kept only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.btnConnect, "method 'onClick'");
    btnConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPublish, "method 'onClick'");
    btnPublishView = view;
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
    PublishLiveActivity target = this.target;
    // Clearing target first means a repeated unbind throws even though no activity fields need
    // nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnConnectView.setOnClickListener(null);
    btnConnectView = null;
    btnPublishView.setOnClickListener(null);
    btnPublishView = null;
  }
}
