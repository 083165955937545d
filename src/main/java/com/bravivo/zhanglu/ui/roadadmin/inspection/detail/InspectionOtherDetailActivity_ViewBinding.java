/*
 * Binds the views of an inspection detail screen to fields of InspectionOtherDetailActivity and
 * wires three clickable views to its updateClick, editClick and finishClick handlers, each through
 * a debouncing listener. The two-argument constructor does all lookups against a root view after
 * the base map binding has run, and unbind reverses it: it clears every bound field, detaches the
 * three listeners and then delegates to the base unbind. A binding may be unbound once; a second
 * call throws.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.detail;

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

/**
 * Extends the base map binding so the map views declared by the parent activity are bound and
 * cleared in the same pass as the views below.
 */
public class InspectionOtherDetailActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null first, and that null is what makes a second
   * unbind fail.
   */
  private InspectionOtherDetailActivity target;

  /**
   * These three views are kept only so unbind can remove the click listeners set on them in the
   * constructor.
   */
  private View layoutBottomUpdateView;
  private View tvUpdateProgressView;
  private View tvFinishInspectionView;

  @UiThread
  public InspectionOtherDetailActivity_ViewBinding(InspectionOtherDetailActivity target) {
    // Convenience form that uses the window's decor view as the root, so every id is searched in
    // the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionOtherDetailActivity_ViewBinding(final InspectionOtherDetailActivity target,
      View source) {
    // The base binding runs first, so parent views are set before this class touches its own.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, and the quoted
    // description names the field or method in that error.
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
    target.layoutBottomEdit = Utils.findRequiredView(source, R.id.layoutBottomEdit, "field 'layoutBottomEdit'");
    // This view is both stored on the activity and made clickable, so its description names the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.layoutBottomUpdate, "field 'layoutBottomUpdate' and method 'updateClick'");
    target.layoutBottomUpdate = view;
    layoutBottomUpdateView = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // has been handled, so a double tap calls updateClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateClick();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.mapContainer, "field 'mapContainer'", MapContainer.class);
    // Unlike layoutBottomUpdate, this view has no field on the activity; it is found only to
    // attach the editClick handler.
    view = Utils.findRequiredView(source, R.id.tvUpdateProgress, "method 'editClick'");
    tvUpdateProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick();
      }
    });
    // Same pattern: tvFinishInspection only routes clicks to finishClick.
    view = Utils.findRequiredView(source, R.id.tvFinishInspection, "method 'finishClick'");
    tvFinishInspectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishClick();
      }
    });
  }

  @Override
  public void unbind() {
    InspectionOtherDetailActivity target = this.target;
    // Guards against a double unbind; target is nulled before any other work so the guard holds
    // even if a later step throws.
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
    target.layoutBottomUpdate = null;
    target.scrollView = null;
    target.mapContainer = null;

    // Removing each listener drops the anonymous class that holds a reference to the activity
    // through target.
    layoutBottomUpdateView.setOnClickListener(null);
    layoutBottomUpdateView = null;
    tvUpdateProgressView.setOnClickListener(null);
    tvUpdateProgressView = null;
    tvFinishInspectionView.setOnClickListener(null);
    tvFinishInspectionView = null;

    // The base unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
