/*
 * Fills the seven text view fields of MaintainMoreInfoFragment from a given root view and clears
 * them again on unbind. Every lookup is required, so a layout that lacks one of these ids, or
 * holds a view of another type, makes the constructor throw. Only fields are set here and no
 * listeners are attached, so unbind just nulls them. The fragment's updateData relies on that null
 * to skip work after unbind.
 */
package com.bravivo.zhanglu.ui.maintenance.maintain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class MaintainMoreInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private MaintainMoreInfoFragment target;

  @UiThread
  public MaintainMoreInfoFragment_ViewBinding(MaintainMoreInfoFragment target, View source) {
    this.target = target;

    target.tvMaintainRange = Utils.findRequiredViewAsType(source, R.id.tvMaintainRange, "field 'tvMaintainRange'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvTelPhone = Utils.findRequiredViewAsType(source, R.id.tvTelPhone, "field 'tvTelPhone'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainMoreInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMaintainRange = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvCompany = null;
    target.tvHeader = null;
    target.tvTelPhone = null;
    target.tvDesc = null;
  }
}
