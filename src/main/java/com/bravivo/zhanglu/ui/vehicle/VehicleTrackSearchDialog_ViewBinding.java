/*
 * Connects a VehicleTrackSearchDialog to its layout. It finds the type spinner, plate field and
 * two time labels by id and stores them on the dialog. Taps on the time labels and on the cancel
 * and confirm buttons go to startClick, endClick, cancelClick and confirmClick through debouncing
 * listeners. The four tapped views are kept so unbind can detach their listeners. The one-argument
 * constructor searches the dialog window's decor view. unbind works once only: it nulls the
 * dialog's fields, removes all four listeners, and throws IllegalStateException if called again.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.view.CustomAutoCompleteTextView;

public class VehicleTrackSearchDialog_ViewBinding implements Unbinder {
  private VehicleTrackSearchDialog target;

  private View viewStartTime;

  private View viewEndTime;

  /**
   * The cancel and confirm buttons are not fields on the dialog, so these references are the only
   * way unbind can reach them.
   */
  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public VehicleTrackSearchDialog_ViewBinding(VehicleTrackSearchDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleTrackSearchDialog_ViewBinding(final VehicleTrackSearchDialog target, View source) {
    this.target = target;

    View view;
    target.spiCarType = Utils.findRequiredViewAsType(source, R.id.spiCarType, "field 'spiCarType'", Spinner.class);
    // The plate view must be a CustomAutoCompleteTextView in the layout, or the typed lookup
    // throws; a missing id also throws, because the lookup is required.
    target.etCarNo = Utils.findRequiredViewAsType(source, R.id.et_car_no, "field 'etCarNo'", CustomAutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'startClick'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'endClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endClick();
      }
    });
    // The cancel button is bound only for its click, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'cancelClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'confirmClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleTrackSearchDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spiCarType = null;
    target.etCarNo = null;
    target.tvStartTime = null;
    target.tvEndTime = null;

    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
