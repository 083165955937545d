/*
 * Connects DeliveryEvidenceEditActivity's annotated fields and click handlers to its layout. The
 * constructor finds each view by id and assigns it to the activity. It gives the unit item and the
 * submit button debouncing listeners that call onUnitClicked and onViewClicked. unbind later
 * clears those fields and listeners, and the activity's bound fields are usable only between the
 * two.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

public class DeliveryEvidenceEditActivity_ViewBinding implements Unbinder {
  private DeliveryEvidenceEditActivity target;

  private View formProcessUnitView;
  private View btnSubmitView;

  @UiThread
  public DeliveryEvidenceEditActivity_ViewBinding(DeliveryEvidenceEditActivity target) {
    // With no view given, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryEvidenceEditActivity_ViewBinding(final DeliveryEvidenceEditActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequiredView lookups throw when an id is missing from the layout, naming the field
    // or method in the message.
    target.formProcessServer = Utils.findRequiredViewAsType(source, R.id.formProcessServer, "field 'formProcessServer'", EventFormItem.class);
    view = Utils.findRequiredView(source, R.id.formProcessUnit, "field 'formProcessUnit' and method 'onUnitClicked'");
    target.formProcessUnit = Utils.castView(view, R.id.formProcessUnit, "field 'formProcessUnit'", EventFormItem.class);
    formProcessUnitView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too closely, so a
    // double tap does not open two popups or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnitClicked();
      }
    });
    target.formProcessAddress = Utils.findRequiredViewAsType(source, R.id.formProcessAddress, "field 'formProcessAddress'", EventFormItem.class);
    target.etWrit = Utils.findRequiredViewAsType(source, R.id.etWrit, "field 'etWrit'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    // The submit button has no field in the activity, so only its view is kept here, for unbind.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
    btnSubmitView = view;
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
    DeliveryEvidenceEditActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formProcessServer = null;
    target.formProcessUnit = null;
    target.formProcessAddress = null;
    target.etWrit = null;
    target.etRemark = null;

    formProcessUnitView.setOnClickListener(null);
    formProcessUnitView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
