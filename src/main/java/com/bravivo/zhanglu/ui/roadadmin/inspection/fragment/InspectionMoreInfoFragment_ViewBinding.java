/*
 * Assigns the eight view fields of InspectionMoreInfoFragment from the fragment's inflated layout
 * and clears them on unbind. Only the two-argument constructor exists, so the caller must pass the
 * root view to search. No click listeners are attached, so unbind only nulls fields.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class InspectionMoreInfoFragment_ViewBinding implements Unbinder {
  private InspectionMoreInfoFragment target;

  @UiThread
  public InspectionMoreInfoFragment_ViewBinding(InspectionMoreInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view is not of the given class, so
    // binding fails at once instead of leaving a null field.
    target.tvInspectionDate = Utils.findRequiredViewAsType(source, R.id.tvInspectionDate, "field 'tvInspectionDate'", TextView.class);
    target.tvInspectionClasses = Utils.findRequiredViewAsType(source, R.id.tvInspectionClasses, "field 'tvInspectionClasses'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.tvInspectionTime = Utils.findRequiredViewAsType(source, R.id.tvInspectionTime, "field 'tvInspectionTime'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tvWeather, "field 'tvWeather'", TextView.class);
    target.tvInspectionCar = Utils.findRequiredViewAsType(source, R.id.tvInspectionCar, "field 'tvInspectionCar'", TextView.class);
    target.tvInspectionPeople = Utils.findRequiredViewAsType(source, R.id.tvInspectionPeople, "field 'tvInspectionPeople'", TextView.class);
    target.tvInspectionPath = Utils.findRequiredViewAsType(source, R.id.tvInspectionPath, "field 'tvInspectionPath'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionMoreInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated unbind hits the exception above rather
    // than clearing twice.
    this.target = null;

    // After this the fragment's view fields are null, so updateData must not run again until a new
    // binding is made.
    target.tvInspectionDate = null;
    target.tvInspectionClasses = null;
    target.linearLayout = null;
    target.tvInspectionTime = null;
    target.tvWeather = null;
    target.tvInspectionCar = null;
    target.tvInspectionPeople = null;
    target.tvInspectionPath = null;
  }
}
