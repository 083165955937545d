/*
 * Binds FacilityWatchActivity's list, empty layout, title, picker panel and road list by id, and
 * wires title and panel clicks to doShowRoad and doActionClick through DebouncingOnClickListener.
 * The clicked views are kept in view2131820762 and view2131821155 so unbind can remove their
 * listeners after it clears the activity's fields.
 */
package com.bravivo.zhanglu.ui.highway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class FacilityWatchActivity_ViewBinding implements Unbinder {

  private FacilityWatchActivity target;

  private View view2131820762;

  private View view2131821155;

  @UiThread
  public FacilityWatchActivity_ViewBinding(FacilityWatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FacilityWatchActivity_ViewBinding(final FacilityWatchActivity target, View source) {
    this.target = target;

    target.recyclerFacility = Utils.findRequiredViewAsType(source, R.id.recycler_facility, "field 'recyclerFacility'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'doShowRoad'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Kept so that unbind can detach this listener later.
    view2131820762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShowRoad();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_action, "field 'rlAction' and method 'doActionClick'");
    target.rlAction = Utils.castView(view, R.id.rl_action, "field 'rlAction'", RelativeLayout.class);
    view2131821155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doActionClick();
      }
    });
    target.rcvRoad = Utils.findRequiredViewAsType(source, R.id.rcv_road, "field 'rcvRoad'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacilityWatchActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerFacility = null;
    target.emptyLayout = null;
    target.tvTitle = null;
    target.rlAction = null;
    target.rcvRoad = null;

    // Detaching the listeners releases the anonymous listeners, which hold the activity as target.
    view2131820762.setOnClickListener(null);
    view2131820762 = null;
    view2131821155.setOnClickListener(null);
    view2131821155 = null;
  }
}
