/*
 * Binds VehicleAlarmActivity's four view fields to their layout views and clears them again. The
 * constructor looks up each id under the given root and casts it, failing if a view is not found
 * or has another type. unbind nulls the fields and may run only once.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class VehicleAlarmActivity_ViewBinding implements Unbinder {
  private VehicleAlarmActivity target;

  @UiThread
  public VehicleAlarmActivity_ViewBinding(VehicleAlarmActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleAlarmActivity_ViewBinding(VehicleAlarmActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerAlarm = Utils.findRequiredViewAsType(source, R.id.recyclerAlarm, "field 'recyclerAlarm'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleAlarmActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerAlarm = null;
    target.emptyLayout = null;
    target.refreshLayout = null;
  }
}
