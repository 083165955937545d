/*
 * Assigns BDAlarmActivity's three view fields by resource id when constructed, and sets them back
 * to null in unbind. The one-argument constructor searches the activity window's decor view.
 */
package com.bravivo.zhanglu.ui.busdanger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.widget.EmptyLayout;

public class BDAlarmActivity_ViewBinding implements Unbinder {
  private BDAlarmActivity target;

  @UiThread
  public BDAlarmActivity_ViewBinding(BDAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BDAlarmActivity_ViewBinding(BDAlarmActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has another type. The
    // quoted field name is used in that error message.
    target.recyclerAlarm = Utils.findRequiredViewAsType(source,
        com.bravivo.zhanglu.R.id.recyclerAlarm, "field 'recyclerAlarm'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source,
        com.bravivo.zhanglu.R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source,
        com.bravivo.zhanglu.R.id.swipe_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BDAlarmActivity target = this.target;
    // target is null after the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity stop holding references to its views.
    target.recyclerAlarm = null;
    target.emptyLayout = null;
    target.refreshLayout = null;
  }
}
