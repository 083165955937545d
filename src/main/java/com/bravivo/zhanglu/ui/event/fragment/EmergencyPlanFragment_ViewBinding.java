/*
 * Attaches EmergencyPlanFragment's six view fields to the views found by id in the inflated
 * layout, and clears them again in unbind. rvProgress is read from the id rv_progress, whose
 * spelling differs from the field name. layout and layoutHint are bound as plain View without a
 * type check.
 */
package com.bravivo.zhanglu.ui.event.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class EmergencyPlanFragment_ViewBinding implements Unbinder {
  private EmergencyPlanFragment target;

  @UiThread
  public EmergencyPlanFragment_ViewBinding(EmergencyPlanFragment target, View source) {
    this.target = target;

    target.rvOuter = Utils.findRequiredViewAsType(source, R.id.rvOuter, "field 'rvOuter'", RecyclerView.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layoutHint = Utils.findRequiredView(source, R.id.layoutHint, "field 'layoutHint'");
    target.relativeOuter = Utils.findRequiredViewAsType(source, R.id.relativeOuter, "field 'relativeOuter'", RelativeLayout.class);
    target.relativeProgress = Utils.findRequiredViewAsType(source, R.id.relativeProgress, "field 'relativeProgress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyPlanFragment target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the fragment's view fields are null, so updateData would fail if it were
    // called.
    target.rvOuter = null;
    target.rvProgress = null;
    target.layout = null;
    target.layoutHint = null;
    target.relativeOuter = null;
    target.relativeProgress = null;
  }
}
