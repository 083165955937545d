/*
 * Wires NoticeBookEditActivity's three form items and its Submit click handler to views under a
 * given root. Every lookup is required, so a layout missing any of these ids fails at bind time.
 * unbind clears the form fields and the Submit listener once, and a second call throws.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

public class NoticeBookEditActivity_ViewBinding implements Unbinder {
  private NoticeBookEditActivity target;

  private View btnSubmitView;

  @UiThread
  public NoticeBookEditActivity_ViewBinding(NoticeBookEditActivity target) {
    // The decor view root lets the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeBookEditActivity_ViewBinding(final NoticeBookEditActivity target, View source) {
    this.target = target;

    View view;
    // The form items are bound as fields only; no click handlers are attached to them here.
    target.formVerifyUnit = Utils.findRequiredViewAsType(source, R.id.formVerifyUnit, "field 'formVerifyUnit'", EventFormItem.class);
    target.formAccidentReason = Utils.findRequiredViewAsType(source, R.id.formAccidentReason, "field 'formAccidentReason'", EventFormItem.class);
    target.formAddress = Utils.findRequiredViewAsType(source, R.id.formAddress, "field 'formAddress'", EventFormItem.class);
    // Submit has no field on the activity, so its view is kept here only to clear its listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'btnSubmitClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeBookEditActivity target = this.target;
    // A null target means unbind already ran, and repeating it would dereference the cleared
    // Submit view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formVerifyUnit = null;
    target.formAccidentReason = null;
    target.formAddress = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
