/*
 * Connects the views of CarPlanActivity's layout to the activity's fields and routes clicks on
 * tv_ok to its onClick method. The constructor looks up each required view by id and fails if one
 * is missing. unbind clears the same fields and the click listener, and may run only once.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class CarPlanActivity_ViewBinding implements Unbinder {
  private CarPlanActivity target;

  private View tvOkView;

  @UiThread
  public CarPlanActivity_ViewBinding(CarPlanActivity target) {
    // Without an explicit root, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarPlanActivity_ViewBinding(final CarPlanActivity target, View source) {
    this.target = target;

    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mEmptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    // The tv_ok view is kept in its own field so that unbind can still remove its listener after
    // target.tvOk has been nulled.
    tvOkView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls onClick only once.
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
    CarPlanActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.recyclerCommon = null;
    target.mEmptyLayout = null;
    target.refreshLayout = null;
    target.tvOk = null;

    // Removing the listener releases the anonymous listener and, with it, its reference to the
    // activity.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
