/*
 * Binds SubmitTollDataActivity's annotated view fields to views found under a root view and routes
 * taps on the submit view to the activity's onClick. unbind reverses both steps.
 */
package com.bravivo.zhanglu.ui.toll;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class SubmitTollDataActivity_ViewBinding implements Unbinder {
  private SubmitTollDataActivity target;

  private View tvSubmitView;

  @UiThread
  public SubmitTollDataActivity_ViewBinding(SubmitTollDataActivity target) {
    // With no root given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitTollDataActivity_ViewBinding(final SubmitTollDataActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing or the view has the wrong type; the
    // description string names the field in that error.
    target.spinTollAll = Utils.findRequiredViewAsType(source, R.id.spin_toll_all, "field 'spinTollAll'", Spinner.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.tvTollMoney = Utils.findRequiredViewAsType(source, R.id.tv_toll_money, "field 'tvTollMoney'", EditText.class);
    target.tvExitFlow = Utils.findRequiredViewAsType(source, R.id.tv_exit_flow, "field 'tvExitFlow'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    // ButterKnife's debouncing listener drops a repeated tap that arrives before the previous one
    // has been handled.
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
    SubmitTollDataActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinTollAll = null;
    target.tvDateTime = null;
    target.tvTollMoney = null;
    target.tvExitFlow = null;

    // Removing the listener drops the click path back to the activity; the view is kept in its own
    // field only for this step.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
