/*
 * Binds thirteen views of an InspectionStatisticsFragment's layout to its fields and clears them
 * again. The constructor looks up each id in the given source view and casts the result to the
 * field's type. unbind nulls the same fields so that the fragment no longer holds views after
 * teardown. The constructor must run before any field is read, and unbind may be called only once
 * per instance.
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

public class InspectionStatisticsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null once unbind has run, which is how a second unbind is
   * detected.
   */
  private InspectionStatisticsFragment target;

  @UiThread
  public InspectionStatisticsFragment_ViewBinding(InspectionStatisticsFragment target,
      View source) {
    this.target = target;

    // Each lookup is required. If the id is missing from source, or the view is not of the named
    // class, findRequiredViewAsType throws, and the quoted description names the field in the
    // message.
    target.tvWhenClass = Utils.findRequiredViewAsType(source, R.id.tvWhenClass, "field 'tvWhenClass'", TextView.class);
    target.tvThingNape = Utils.findRequiredViewAsType(source, R.id.tvThingNape, "field 'tvThingNape'", TextView.class);
    target.tvEquipment = Utils.findRequiredViewAsType(source, R.id.tvEquipment, "field 'tvEquipment'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tvPerson, "field 'tvPerson'", TextView.class);
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tvAccept, "field 'tvAccept'", TextView.class);
    target.tvPersonTime = Utils.findRequiredViewAsType(source, R.id.tvPersonTime, "field 'tvPersonTime'", TextView.class);
    target.commonAdd = Utils.findRequiredViewAsType(source, R.id.commonAdd, "field 'commonAdd'", LinearLayout.class);
    target.otherAdd = Utils.findRequiredViewAsType(source, R.id.otherAdd, "field 'otherAdd'", LinearLayout.class);
    target.tvStatisticsPeople = Utils.findRequiredViewAsType(source, R.id.tvStatisticsPeople, "field 'tvStatisticsPeople'", TextView.class);
    target.tvPrincipal = Utils.findRequiredViewAsType(source, R.id.tvPrincipal, "field 'tvPrincipal'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    target.layoutHint = Utils.findRequiredViewAsType(source, R.id.layoutHint, "field 'layoutHint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionStatisticsFragment target = this.target;
    // A second call throws instead of doing nothing, so each construction must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view tree. Code that
    // reads these fields after unbind gets null.
    target.tvWhenClass = null;
    target.tvThingNape = null;
    target.tvEquipment = null;
    target.tvPerson = null;
    target.tvAccept = null;
    target.tvPersonTime = null;
    target.commonAdd = null;
    target.otherAdd = null;
    target.tvStatisticsPeople = null;
    target.tvPrincipal = null;
    target.tvRemark = null;
    target.layoutContent = null;
    target.layoutHint = null;
  }
}
