/*
 * Binds four views of NoticeListActivity: an empty-state layout, a swipe-refresh container, a
 * recycler list and a right-hand text. No click listeners are installed; unbind nulls the four
 * fields once.
 */
package com.bravivo.zhanglu.ui.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class NoticeListActivity_ViewBinding implements Unbinder {
  private NoticeListActivity target;

  @UiThread
  public NoticeListActivity_ViewBinding(NoticeListActivity target) {
    // The decor view is used as the root, so all four ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeListActivity_ViewBinding(final NoticeListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong type. Note that tvRight is taken
    // from the tv_ok id.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mEmptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.rcvNotify = Utils.findRequiredViewAsType(source, R.id.rcv_notify, "field 'rcvNotify'", RecyclerView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeListActivity target = this.target;
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
    target.mRefreshLayout = null;
    target.rcvNotify = null;
    target.tvRight = null;
  }
}
