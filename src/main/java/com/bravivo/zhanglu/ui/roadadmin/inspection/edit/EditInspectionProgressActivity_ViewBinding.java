/*
 * Binds the inspection progress screen's layout views to its fields and routes clicks on the time,
 * position and OK views to onViewClicked, positionClick and okClick. The constructor looks up each
 * view under the given root, casts it to the field's type and attaches listeners. unbind reverses
 * every step and may run only once per binding.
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

public class EditInspectionProgressActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null marks the binding as already released.
   */
  private EditInspectionProgressActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View formTimeView;
  private View formPositionView;
  private View tvOkView;

  @UiThread
  public EditInspectionProgressActivity_ViewBinding(EditInspectionProgressActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInspectionProgressActivity_ViewBinding(final EditInspectionProgressActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is absent from the layout, and the text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.formTime, "field 'formTime' and method 'onViewClicked'");
    target.formTime = Utils.castView(view, R.id.formTime, "field 'formTime'", EventFormItem.class);
    formTimeView = view;
    // The debouncing listener drops rapid repeat taps, so one tap leads to one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.formPosition, "field 'formPosition' and method 'positionClick'");
    target.formPosition = Utils.castView(view, R.id.formPosition, "field 'formPosition'", EventFormItem.class);
    formPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.positionClick();
      }
    });
    // formDesc and formPhoto have no click handler, so each is looked up and cast in one call.
    target.formDesc = Utils.findRequiredViewAsType(source, R.id.formDesc, "field 'formDesc'", EventFormItem.class);
    target.formPhoto = Utils.findRequiredViewAsType(source, R.id.formPhoto, "field 'formPhoto'", EventFormItem.class);
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'okClick'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInspectionProgressActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formTime = null;
    target.formPosition = null;
    target.formDesc = null;
    target.formPhoto = null;
    target.tvOk = null;

    // Listeners are detached before the view references are dropped.
    formTimeView.setOnClickListener(null);
    formTimeView = null;
    formPositionView.setOnClickListener(null);
    formPositionView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
