/*
 * Connects AccidentMoreInfoFragment's view fields to the views with matching ids in an inflated
 * layout, and later disconnects them. The constructor looks up each of the thirteen fields in
 * source and checks its type. unbind sets the same thirteen fields back to null and can succeed
 * only once for each binding object.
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

public class AccidentMoreInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this object fills; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private AccidentMoreInfoFragment target;

  @UiThread
  public AccidentMoreInfoFragment_ViewBinding(AccidentMoreInfoFragment target, View source) {
    this.target = target;

    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvCloseRoad = Utils.findRequiredViewAsType(source, R.id.tvCloseRoad, "field 'tvCloseRoad'", TextView.class);
    target.tvHurtNum = Utils.findRequiredViewAsType(source, R.id.tvHurtNum, "field 'tvHurtNum'", TextView.class);
    target.tvDieNum = Utils.findRequiredViewAsType(source, R.id.tvDieNum, "field 'tvDieNum'", TextView.class);
    target.tvRoadBreak = Utils.findRequiredViewAsType(source, R.id.tvRoadBreak, "field 'tvRoadBreak'", TextView.class);
    target.tvAccidentCar = Utils.findRequiredViewAsType(source, R.id.tvAccidentCar, "field 'tvAccidentCar'", TextView.class);
    target.tvAccidentBus = Utils.findRequiredViewAsType(source, R.id.tvAccidentBus, "field 'tvAccidentBus'", TextView.class);
    target.tvAccidentGoods = Utils.findRequiredViewAsType(source, R.id.tvAccidentGoods, "field 'tvAccidentGoods'", TextView.class);
    target.tvAccidentDanger = Utils.findRequiredViewAsType(source, R.id.tvAccidentDanger, "field 'tvAccidentDanger'", TextView.class);
    target.tvRecoverTime = Utils.findRequiredViewAsType(source, R.id.tvRecoverTime, "field 'tvRecoverTime'", TextView.class);
    target.tvStartCause = Utils.findRequiredViewAsType(source, R.id.tvStartCause, "field 'tvStartCause'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccidentMoreInfoFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // fragment.
    this.target = null;

    // After these assignments the fragment holds no view references, and any later updateData call
    // would hit null fields.
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvCloseRoad = null;
    target.tvHurtNum = null;
    target.tvDieNum = null;
    target.tvRoadBreak = null;
    target.tvAccidentCar = null;
    target.tvAccidentBus = null;
    target.tvAccidentGoods = null;
    target.tvAccidentDanger = null;
    target.tvRecoverTime = null;
    target.tvStartCause = null;
    target.linearLayout = null;
  }
}
