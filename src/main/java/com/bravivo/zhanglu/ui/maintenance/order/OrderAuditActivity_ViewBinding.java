/*
 * Binds the four form fields of OrderAuditActivity from a view tree, and sends clicks on the level
 * field and the ok button to onViewClicked, which chooses its action by view id. unbind clears the
 * fields and listeners, and it may run only once.
 */
package com.bravivo.zhanglu.ui.maintenance.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

public class OrderAuditActivity_ViewBinding implements Unbinder {
  private OrderAuditActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View view2131820891;

  private View view2131820895;

  @UiThread
  public OrderAuditActivity_ViewBinding(OrderAuditActivity target) {
    // The window's decor view is used as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAuditActivity_ViewBinding(final OrderAuditActivity target, View source) {
    this.target = target;

    View view;
    target.formAudit = Utils.findRequiredViewAsType(source, R.id.formAudit, "field 'formAudit'", EventFormItem.class);
    view = Utils.findRequiredView(source, R.id.formLevel, "field 'formLevel' and method 'onViewClicked'");
    target.formLevel = Utils.castView(view, R.id.formLevel, "field 'formLevel'", EventFormItem.class);
    view2131820891 = view;
    // The debouncing listener drops repeated clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.formRemark = Utils.findRequiredViewAsType(source, R.id.formRemark, "field 'formRemark'", EventFormItem.class);
    target.formPhoto = Utils.findRequiredViewAsType(source, R.id.formPhoto, "field 'formPhoto'", EventFormItem.class);
    // The ok button has no field in the activity, so only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tvOk, "method 'onViewClicked'");
    view2131820895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAuditActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formAudit = null;
    target.formLevel = null;
    target.formRemark = null;
    target.formPhoto = null;

    view2131820891.setOnClickListener(null);
    view2131820891 = null;
    view2131820895.setOnClickListener(null);
    view2131820895 = null;
  }
}
