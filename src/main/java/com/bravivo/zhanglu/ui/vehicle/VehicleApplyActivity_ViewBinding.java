/*
 * Binds VehicleApplyActivity's fields to layout views and routes clicks. The address and time
 * views are both fields and click targets, btn_ok is only a click target, and the rest are plain
 * fields. Every click goes to the activity's single onClick, which branches on the id. The
 * clickable views are kept so that unbind can detach their listeners after clearing the view
 * fields, and unbind may run only once.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class VehicleApplyActivity_ViewBinding implements Unbinder {
  private VehicleApplyActivity target;

  /**
   * Kept only so unbind can remove the listener that was set on each clickable view.
   */
  private View startAddressView;
  private View endAddressView;
  private View startTimeView;
  private View endTimeView;
  private View okButtonView;

  @UiThread
  public VehicleApplyActivity_ViewBinding(VehicleApplyActivity target) {
    // Binds against the window's decor view, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleApplyActivity_ViewBinding(final VehicleApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not found, and castView fails if the view is not a
    // TextView. The message names the field and the method, so the error shows which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.tv_start_address, "field 'tvStartAddress' and method 'onClick'");
    target.tvStartAddress = Utils.castView(view, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    startAddressView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled
    // and the main thread has moved on, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_address, "field 'tvEndAddress' and method 'onClick'");
    target.tvEndAddress = Utils.castView(view, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    endAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_back_time, "field 'tvEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.tvStartAddressTitle = Utils.findRequiredViewAsType(source, R.id.tvStartAddressTitle, "field 'tvStartAddressTitle'", TextView.class);
    target.tvEndAddressTitle = Utils.findRequiredViewAsType(source, R.id.tvEndAddressTitle, "field 'tvEndAddressTitle'", TextView.class);
    target.tvStartTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvStartTimeTitle, "field 'tvStartTimeTitle'", TextView.class);
    target.tvEndTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvEndTimeTitle, "field 'tvEndTimeTitle'", TextView.class);
    target.tvDescTitle = Utils.findRequiredViewAsType(source, R.id.tvDescTitle, "field 'tvDescTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    // The OK button has no field; only its listener is bound, and its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleApplyActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartAddress = null;
    target.tvEndAddress = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etDesc = null;
    target.tvStartAddressTitle = null;
    target.tvEndAddressTitle = null;
    target.tvStartTimeTitle = null;
    target.tvEndTimeTitle = null;
    target.tvDescTitle = null;
    target.tvHint = null;

    // Listeners are removed after the fields are cleared, and each view reference is dropped right
    // after its listener.
    startAddressView.setOnClickListener(null);
    startAddressView = null;
    endAddressView.setOnClickListener(null);
    endAddressView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
