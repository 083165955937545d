/*
 * Connects the list, empty-layout and swipe-refresh views of CarPlanHistoryActivity's layout to
 * the activity's fields. No click handlers are set up. The constructor fails if a required id is
 * missing. unbind nulls the three fields and may be called only once.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class CarPlanHistoryActivity_ViewBinding implements Unbinder {
  private CarPlanHistoryActivity target;

  @UiThread
  public CarPlanHistoryActivity_ViewBinding(CarPlanHistoryActivity target) {
    // Without an explicit root, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarPlanHistoryActivity_ViewBinding(CarPlanHistoryActivity target, View source) {
    this.target = target;

    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mEmptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarPlanHistoryActivity target = this.target;
    // The target is cleared before the fields are nulled, so a repeated call throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.recyclerCommon = null;
    target.mEmptyLayout = null;
    target.refreshLayout = null;
  }
}
