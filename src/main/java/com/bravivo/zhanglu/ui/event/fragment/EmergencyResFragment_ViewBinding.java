/*
 * Finds EmergencyResFragment's list and hint views in the inflated layout by id and clears them in
 * unbind, which may be called only once. The list field is found under the id rv_progress, and
 * layoutHint is bound as a plain View without a type check.
 */
package com.bravivo.zhanglu.ui.event.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class EmergencyResFragment_ViewBinding implements Unbinder {
  private EmergencyResFragment target;

  @UiThread
  public EmergencyResFragment_ViewBinding(EmergencyResFragment target, View source) {
    this.target = target;

    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    target.layoutHint = Utils.findRequiredView(source, R.id.layoutHint, "field 'layoutHint'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyResFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProgress = null;
    target.layoutHint = null;
  }
}
