/*
 * Attaches the thirteen @BindView fields of OtherMoreInfoFragment, twelve TextViews and one
 * LinearLayout, to views found by id in the given root view, and releases them on unbind. The
 * fragment's updateData writes to these fields, so this binding must have run before it is called.
 */
package com.bravivo.zhanglu.ui.event.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class OtherMoreInfoFragment_ViewBinding implements Unbinder {
  private OtherMoreInfoFragment target;

  @UiThread
  public OtherMoreInfoFragment_ViewBinding(OtherMoreInfoFragment target, View source) {
    this.target = target;

    // Each lookup names its field in the error message and fails if the id is missing from the
    // layout or the view is not of the expected type.
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvCloseRoad = Utils.findRequiredViewAsType(source, R.id.tvCloseRoad, "field 'tvCloseRoad'", TextView.class);
    target.tvHurtNum = Utils.findRequiredViewAsType(source, R.id.tvHurtNum, "field 'tvHurtNum'", TextView.class);
    target.tvDieNum = Utils.findRequiredViewAsType(source, R.id.tvDieNum, "field 'tvDieNum'", TextView.class);
    target.tvRecoverTime = Utils.findRequiredViewAsType(source, R.id.tvRecoverTime, "field 'tvRecoverTime'", TextView.class);
    target.tvStartCause = Utils.findRequiredViewAsType(source, R.id.tvStartCause, "field 'tvStartCause'", TextView.class);
    target.tvRoadBreak = Utils.findRequiredViewAsType(source, R.id.tvRoadBreak, "field 'tvRoadBreak'", TextView.class);
    target.tvAccidentCar = Utils.findRequiredViewAsType(source, R.id.tvAccidentCar, "field 'tvAccidentCar'", TextView.class);
    target.tvAccidentBus = Utils.findRequiredViewAsType(source, R.id.tvAccidentBus, "field 'tvAccidentBus'", TextView.class);
    target.tvAccidentGoods = Utils.findRequiredViewAsType(source, R.id.tvAccidentGoods, "field 'tvAccidentGoods'", TextView.class);
    target.tvAccidentDanger = Utils.findRequiredViewAsType(source, R.id.tvAccidentDanger, "field 'tvAccidentDanger'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherMoreInfoFragment target = this.target;
    // After the first unbind target is null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the fragment's view references; a later call to updateData
    // would then reach these null fields.
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvCloseRoad = null;
    target.tvHurtNum = null;
    target.tvDieNum = null;
    target.tvRecoverTime = null;
    target.tvStartCause = null;
    target.tvRoadBreak = null;
    target.tvAccidentCar = null;
    target.tvAccidentBus = null;
    target.tvAccidentGoods = null;
    target.tvAccidentDanger = null;
    target.linearLayout = null;
  }
}
