/*
 * Binds the form fields of EditInspectionOtherProgressActivity from its layout and routes clicks
 * on the time item and the OK button to onTimeClick and okClick. Each view is found by id, cast
 * and stored in the activity; the two clickable views are also kept here so unbind can detach
 * their listeners. unbind clears everything once and throws if it is called again.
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

public class EditInspectionOtherProgressActivity_ViewBinding implements Unbinder {
  private EditInspectionOtherProgressActivity target;

  private View formTimeView;

  private View tvOkView;

  @UiThread
  public EditInspectionOtherProgressActivity_ViewBinding(
      EditInspectionOtherProgressActivity target) {
    // The decor view is the lookup root, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInspectionOtherProgressActivity_ViewBinding(
      final EditInspectionOtherProgressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if formTime is missing from the layout.
    target.formTime = Utils.castView(view = Utils.findRequiredView(source, R.id.formTime, "field 'formTime' and method 'onTimeClick'"), R.id.formTime, "field 'formTime'", EventFormItem.class);
    formTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick();
      }
    });
    target.formAddress = Utils.findRequiredViewAsType(source, R.id.formAddress, "field 'formAddress'", EventFormItem.class);
    // The field name differs from its id: formAdd is bound to R.id.formPosition.
    target.formAdd = Utils.findRequiredViewAsType(source, R.id.formPosition, "field 'formAdd'", EventFormItem.class);
    target.formDesc = Utils.findRequiredViewAsType(source, R.id.formDesc, "field 'formDesc'", EventFormItem.class);
    target.formPhoto = Utils.findRequiredViewAsType(source, R.id.formPhoto, "field 'formPhoto'", EventFormItem.class);
    target.tvOk = Utils.castView(view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'okClick'"), R.id.tvOk, "field 'tvOk'", TextView.class);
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
    EditInspectionOtherProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formTime = null;
    target.formAddress = null;
    target.formAdd = null;
    target.formDesc = null;
    target.formPhoto = null;
    target.tvOk = null;

    // Removing the listeners drops their captured reference to the activity.
    formTimeView.setOnClickListener(null);
    formTimeView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
