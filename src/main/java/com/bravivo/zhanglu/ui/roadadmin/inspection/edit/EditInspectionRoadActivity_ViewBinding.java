/*
 * Connects EditInspectionRoadActivity's eight view fields to views in its layout and routes clicks
 * on seven of them to its handlers. Each view is looked up by id and cast; Utils raises an error
 * naming the field if the view is missing or of the wrong type. Clicks go through
 * DebouncingOnClickListener, which filters rapid repeat clicks. The clickable views are kept so
 * that unbind can detach their listeners, clear the activity's fields, and refuse a second call.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

public class EditInspectionRoadActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and its null state marks the binding as already released.
   */
  private EditInspectionRoadActivity target;

  /**
   * These are kept only so unbind can remove the listeners. formPatrolPeople has no click handler,
   * so it has no entry here.
   */
  private View formDateClickView;
  private View formClassesClickView;
  private View tvPatrolStartTimeClickView;
  private View tvPatrolEndTimeClickView;
  private View formWeatherClickView;
  private View formPatrolCarClickView;
  private View tvNextClickView;

  @UiThread
  public EditInspectionRoadActivity_ViewBinding(EditInspectionRoadActivity target) {
    // With no explicit root view, the lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInspectionRoadActivity_ViewBinding(final EditInspectionRoadActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string appears in the error message if R.id.formDate is absent or is not an
    // EventFormItem.
    view = Utils.findRequiredView(source, R.id.formDate, "field 'formDate' and method 'onDateClicked'");
    target.formDate = Utils.castView(view, R.id.formDate, "field 'formDate'", EventFormItem.class);
    formDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.formClasses, "field 'formClasses' and method 'onClassesClicked'");
    target.formClasses = Utils.castView(view, R.id.formClasses, "field 'formClasses'", EventFormItem.class);
    formClassesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClassesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPatrolStartTime, "field 'tvPatrolStartTime' and method 'onStartClicked'");
    target.tvPatrolStartTime = Utils.castView(view, R.id.tvPatrolStartTime, "field 'tvPatrolStartTime'", TextView.class);
    tvPatrolStartTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPatrolEndTime, "field 'tvPatrolEndTime' and method 'onEndClicked'");
    target.tvPatrolEndTime = Utils.castView(view, R.id.tvPatrolEndTime, "field 'tvPatrolEndTime'", TextView.class);
    tvPatrolEndTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.formWeather, "field 'formWeather' and method 'onWeatherClicked'");
    target.formWeather = Utils.castView(view, R.id.formWeather, "field 'formWeather'", EventFormItem.class);
    formWeatherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeatherClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.formPatrolCar, "field 'formPatrolCar' and method 'onCarClicked'");
    target.formPatrolCar = Utils.castView(view, R.id.formPatrolCar, "field 'formPatrolCar'", EventFormItem.class);
    formPatrolCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCarClicked();
      }
    });
    // Looked up and cast in one step, because this field has no click handler to attach.
    target.formPatrolPeople = Utils.findRequiredViewAsType(source, R.id.formPatrolPeople, "field 'formPatrolPeople'", EventFormItem.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInspectionRoadActivity target = this.target;
    // Calling unbind twice throws instead of silently clearing state again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.formDate = null;
    target.formClasses = null;
    target.tvPatrolStartTime = null;
    target.tvPatrolEndTime = null;
    target.formWeather = null;
    target.formPatrolCar = null;
    target.formPatrolPeople = null;
    target.tvNext = null;

    // Each listener is removed before the saved view is dropped, so a later click cannot reach the
    // activity.
    formDateClickView.setOnClickListener(null);
    formDateClickView = null;
    formClassesClickView.setOnClickListener(null);
    formClassesClickView = null;
    tvPatrolStartTimeClickView.setOnClickListener(null);
    tvPatrolStartTimeClickView = null;
    tvPatrolEndTimeClickView.setOnClickListener(null);
    tvPatrolEndTimeClickView = null;
    formWeatherClickView.setOnClickListener(null);
    formWeatherClickView = null;
    formPatrolCarClickView.setOnClickListener(null);
    formPatrolCarClickView = null;
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
  }
}
