/*
 * Binds the five TextViews of SpecialMoreInfoFragment by id and nulls them on unbind. The lookups
 * are required and typed, so a missing id or a wrong class fails when the binding is built rather
 * than when updateData first writes a text.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class SpecialMoreInfoFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind then throws IllegalStateException.
   */
  private SpecialMoreInfoFragment target;

  @UiThread
  public SpecialMoreInfoFragment_ViewBinding(SpecialMoreInfoFragment target, View source) {
    this.target = target;

    target.tvBridge = Utils.findRequiredViewAsType(source, R.id.tvBridge, "field 'tvBridge'", TextView.class);
    target.tvRoadName = Utils.findRequiredViewAsType(source, R.id.tvRoadName, "field 'tvRoadName'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tvProjectName, "field 'tvProjectName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tvPeople, "field 'tvPeople'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialMoreInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all five fields so the fragment no longer references the destroyed views. Any later
    // read of them returns null.
    target.tvBridge = null;
    target.tvRoadName = null;
    target.tvProjectName = null;
    target.tvTime = null;
    target.tvPeople = null;
  }
}
