/*
 * Connects InspectionDetailActivity's fields to views in its layout and wires the bottom edit bar
 * to editClick, after the base binding has done its own part. unbind reverses this: it clears each
 * field it set and the click listener, then lets the base class unbind.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;
import com.bravivo.zhanglu.widget.MapContainer;

public class InspectionDetailActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  private InspectionDetailActivity target;

  private View layoutBottomEditView;

  /**
   * Uses the activity's decor view as the root for all view lookups.
   */
  @UiThread
  public InspectionDetailActivity_ViewBinding(InspectionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or the view has another type. A layout that
   * drops one of these ids therefore fails here, while binding.
   */
  @UiThread
  public InspectionDetailActivity_ViewBinding(final InspectionDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.tvInspectionTitle = Utils.findRequiredViewAsType(source, R.id.tvInspectionTitle, "field 'tvInspectionTitle'", TextView.class);
    target.tvInspectionUser = Utils.findRequiredViewAsType(source, R.id.tvInspectionUser, "field 'tvInspectionUser'", TextView.class);
    target.tvInspectionCar = Utils.findRequiredViewAsType(source, R.id.tvInspectionCar, "field 'tvInspectionCar'", TextView.class);
    target.layoutRoad = Utils.findRequiredViewAsType(source, R.id.layoutRoad, "field 'layoutRoad'", LinearLayout.class);
    target.tvPlanStart = Utils.findRequiredViewAsType(source, R.id.tvPlanStart, "field 'tvPlanStart'", TextView.class);
    target.tvPlanEnd = Utils.findRequiredViewAsType(source, R.id.tvPlanEnd, "field 'tvPlanEnd'", TextView.class);
    target.tvPlanContinue = Utils.findRequiredViewAsType(source, R.id.tvPlanContinue, "field 'tvPlanContinue'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view is also kept in layoutBottomEditView so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.layoutBottomEdit, "field 'layoutBottomEdit' and method 'editClick'");
    target.layoutBottomEdit = view;
    layoutBottomEditView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls editClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.mapContainer, "field 'mapContainer'", MapContainer.class);
  }

  @Override
  public void unbind() {
    InspectionDetailActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
    target.tvInspectionTitle = null;
    target.tvInspectionUser = null;
    target.tvInspectionCar = null;
    target.layoutRoad = null;
    target.tvPlanStart = null;
    target.tvPlanEnd = null;
    target.tvPlanContinue = null;
    target.tvDesc = null;
    target.recyclerView = null;
    target.layoutBottomEdit = null;
    target.scrollView = null;
    target.mapContainer = null;

    // Removing the listener drops its reference to the activity.
    layoutBottomEditView.setOnClickListener(null);
    layoutBottomEditView = null;

    super.unbind();
  }
}
