/*
 * Binds each annotated field of VehicleApplyDetailActivity to its view by ID and wires the
 * btnReturn and layoutEdit views to their click methods. Both constructors do all the binding at
 * once, so the activity's layout must already be set. unbind nulls the same fields and detaches
 * both listeners, and it may run only once per binding.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class VehicleApplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as already cleared.
   */
  private VehicleApplyDetailActivity target;

  /**
   * Kept apart from target.btnReturn so that unbind can still detach the listener after the
   * activity's field has been nulled.
   */
  private View btnReturnView;

  private View layoutEditView;

  @UiThread
  public VehicleApplyDetailActivity_ViewBinding(VehicleApplyDetailActivity target) {
    // Uses the window's decor view as the root, so each ID is looked up in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleApplyDetailActivity_ViewBinding(final VehicleApplyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the ID is missing or the view has another type, so
    // the layout and these fields must stay in step.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tvNo, "field 'tvNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tvStartAddress, "field 'tvStartAddress'", TextView.class);
    target.tvEndAddress = Utils.findRequiredViewAsType(source, R.id.tvEndAddress, "field 'tvEndAddress'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    // Found as a plain view first so that one instance serves the field, the listener and
    // btnReturnView.
    view = Utils.findRequiredView(source, R.id.btnReturn, "field 'btnReturn' and method 'btnReturn'");
    target.btnReturn = Utils.castView(view, R.id.btnReturn, "field 'btnReturn'", TextView.class);
    btnReturnView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so a quick double tap sends one cancel request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnReturn();
      }
    });
    target.tvTitleDepartment = Utils.findRequiredViewAsType(source, R.id.tvTitleDepartment, "field 'tvTitleDepartment'", TextView.class);
    target.tvDepartmentTime = Utils.findRequiredViewAsType(source, R.id.tvDepartmentTime, "field 'tvDepartmentTime'", TextView.class);
    target.tvDepartmentResult = Utils.findRequiredViewAsType(source, R.id.tvDepartmentResult, "field 'tvDepartmentResult'", TextView.class);
    target.tvDepartmentMark = Utils.findRequiredViewAsType(source, R.id.tvDepartmentMark, "field 'tvDepartmentMark'", TextView.class);
    target.layoutDepartment = Utils.findRequiredViewAsType(source, R.id.layoutDepartment, "field 'layoutDepartment'", LinearLayout.class);
    target.tvTitleCar = Utils.findRequiredViewAsType(source, R.id.tvTitleCar, "field 'tvTitleCar'", TextView.class);
    target.tvCarTime = Utils.findRequiredViewAsType(source, R.id.tvCarTime, "field 'tvCarTime'", TextView.class);
    target.tvCarResult = Utils.findRequiredViewAsType(source, R.id.tvCarResult, "field 'tvCarResult'", TextView.class);
    target.tvCarMark = Utils.findRequiredViewAsType(source, R.id.tvCarMark, "field 'tvCarMark'", TextView.class);
    target.layoutCar = Utils.findRequiredViewAsType(source, R.id.layoutCar, "field 'layoutCar'", LinearLayout.class);
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tvDriver, "field 'tvDriver'", TextView.class);
    target.tvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tvDriverPhone, "field 'tvDriverPhone'", TextView.class);
    target.tvVehicleNo = Utils.findRequiredViewAsType(source, R.id.tvVehicleNo, "field 'tvVehicleNo'", TextView.class);
    target.layoutDriver = Utils.findRequiredViewAsType(source, R.id.layoutDriver, "field 'layoutDriver'", LinearLayout.class);
    target.layoutDriverPhone = Utils.findRequiredViewAsType(source, R.id.layoutDriverPhone, "field 'layoutDriverPhone'", LinearLayout.class);
    target.layoutVehicleNo = Utils.findRequiredViewAsType(source, R.id.layoutVehicleNo, "field 'layoutVehicleNo'", LinearLayout.class);
    // layoutEdit is declared as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.layoutEdit, "field 'layoutEdit' and method 'tvCheck'");
    target.layoutEdit = view;
    layoutEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCheck();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleApplyDetailActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails here instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the view references held by the activity's fields.
    target.mEmptyLayout = null;
    target.tvNo = null;
    target.tvTime = null;
    target.tvUser = null;
    target.tvPhone = null;
    target.tvStartAddress = null;
    target.tvEndAddress = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvDesc = null;
    target.btnReturn = null;
    target.tvTitleDepartment = null;
    target.tvDepartmentTime = null;
    target.tvDepartmentResult = null;
    target.tvDepartmentMark = null;
    target.layoutDepartment = null;
    target.tvTitleCar = null;
    target.tvCarTime = null;
    target.tvCarResult = null;
    target.tvCarMark = null;
    target.layoutCar = null;
    target.tvDriver = null;
    target.tvDriverPhone = null;
    target.tvVehicleNo = null;
    target.layoutDriver = null;
    target.layoutDriverPhone = null;
    target.layoutVehicleNo = null;
    target.layoutEdit = null;

    // Removing the listeners stops the views from referring to this binding and, through it, to
    // the activity.
    btnReturnView.setOnClickListener(null);
    btnReturnView = null;
    layoutEditView.setOnClickListener(null);
    layoutEditView = null;
  }
}
