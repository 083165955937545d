/*
 * Binds the dialog activity's list and two text buttons, and sends both buttons' clicks to one
 * onViewClicked(View) method. Only the buttons get private references, because only they need
 * their listeners removed in unbind.
 */
package com.bravivo.zhanglu.ui.duty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class DutyBranchActivityDialog_ViewBinding implements Unbinder {
  private DutyBranchActivityDialog target;

  private View viewBtnCancel;
  private View viewBtnOk;

  @UiThread
  public DutyBranchActivityDialog_ViewBinding(DutyBranchActivityDialog target) {
    // Uses the whole window decor as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DutyBranchActivityDialog_ViewBinding(final DutyBranchActivityDialog target, View source) {
    this.target = target;

    View view;
    // The RecyclerView gets no listener, so the typed lookup alone is enough.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    viewBtnCancel = view;
    // Debounced, so a second tap that arrives before the first is handled does not call
    // onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    viewBtnOk = view;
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
    DutyBranchActivityDialog target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.btnCancel = null;
    target.btnOk = null;

    // Clearing the listeners releases the anonymous classes that capture the dialog activity.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
