/*
 * Looks up the eight text views of the construct more-info fragment in its inflated layout, stores
 * them in the fragment's fields, and nulls them on unbind. Unlike the activity bindings, it
 * implements Unbinder directly with no base binding to chain to. unbind may run only once.
 */
package com.bravivo.zhanglu.ui.maintenance.construct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class ConstructMoreInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; null after unbind.
   */
  private ConstructMoreInfoFragment target;

  @UiThread
  public ConstructMoreInfoFragment_ViewBinding(ConstructMoreInfoFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view that is not a TextView throws, naming the
    // field, instead of leaving it null.
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvRoadCondition = Utils.findRequiredViewAsType(source, R.id.tvRoadCondition, "field 'tvRoadCondition'", TextView.class);
    target.tvCloseRoad = Utils.findRequiredViewAsType(source, R.id.tvCloseRoad, "field 'tvCloseRoad'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tvProject, "field 'tvProject'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvTelPhone = Utils.findRequiredViewAsType(source, R.id.tvTelPhone, "field 'tvTelPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstructMoreInfoFragment target = this.target;
    // Rejects a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's updateData sees a null tvBeginTime and returns early.
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvRoadCondition = null;
    target.tvCloseRoad = null;
    target.tvProject = null;
    target.tvCompany = null;
    target.tvHeader = null;
    target.tvTelPhone = null;
  }
}
