/*
 * Connects SubmitOtherActivity's annotated fields to views in its layout and routes clicks on the
 * vehicle, start-time, end-time and OK views to the activity's handler methods. The constructor
 * does every lookup at once. unbind reverses it, clearing the fields and detaching the listeners,
 * and may run only once per binding.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.submit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

public class SubmitOtherActivity_ViewBinding implements Unbinder {
  private SubmitOtherActivity target;

  /**
   * Views that carry click listeners are kept here so unbind can detach them after the activity's
   * fields are cleared.
   */
  private View viewFormPatrolCar;
  private View viewFormStartTime;
  private View viewFormEndTime;
  private View viewTvOk;

  @UiThread
  public SubmitOtherActivity_ViewBinding(SubmitOtherActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitOtherActivity_ViewBinding(final SubmitOtherActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the quoted description if the id is absent from the layout or has
    // another type, rather than leaving a null field.
    target.formProject = Utils.findRequiredViewAsType(source, R.id.formProject, "field 'formProject'", EventFormItem.class);
    view = Utils.findRequiredView(source, R.id.formPatrolCar, "field 'formPatrolCar' and method 'onCarClicked'");
    target.formPatrolCar = Utils.castView(view, R.id.formPatrolCar, "field 'formPatrolCar'", EventFormItem.class);
    viewFormPatrolCar = view;
    // The debounced listener drops a repeated click that follows right after the first, so one
    // quick double tap opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.formStartTime, "field 'formStartTime' and method 'onStartClicked'");
    target.formStartTime = Utils.castView(view, R.id.formStartTime, "field 'formStartTime'", EventFormItem.class);
    viewFormStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onStartClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.formEndTime, "field 'formEndTime' and method 'onEndClicked'");
    target.formEndTime = Utils.castView(view, R.id.formEndTime, "field 'formEndTime'", EventFormItem.class);
    viewFormEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onEndClicked();
      }
    });
    target.formPatrolDesc = Utils.findRequiredViewAsType(source, R.id.formPatrolDesc, "field 'formPatrolDesc'", EventFormItem.class);
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitOtherActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formProject = null;
    target.formPatrolCar = null;
    target.formStartTime = null;
    target.formEndTime = null;
    target.formPatrolDesc = null;
    target.tvOk = null;

    // Detaching the listeners drops their references to the target activity.
    viewFormPatrolCar.setOnClickListener(null);
    viewFormPatrolCar = null;
    viewFormStartTime.setOnClickListener(null);
    viewFormStartTime = null;
    viewFormEndTime.setOnClickListener(null);
    viewFormEndTime = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
