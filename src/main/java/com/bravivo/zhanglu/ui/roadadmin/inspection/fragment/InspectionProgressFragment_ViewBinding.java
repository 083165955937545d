/*
 * Assigns InspectionProgressFragment's list and hint views from the inflated root and clears them
 * on unbind, which may run only once.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class InspectionProgressFragment_ViewBinding implements Unbinder {
  private InspectionProgressFragment target;

  @UiThread
  public InspectionProgressFragment_ViewBinding(InspectionProgressFragment target, View source) {
    this.target = target;

    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    // layoutHint is bound as a plain View, so no type cast is checked for it.
    target.layoutHint = Utils.findRequiredView(source, R.id.layoutHint, "field 'layoutHint'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionProgressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of repeating the work.
    this.target = null;

    target.rvProgress = null;
    target.layoutHint = null;
  }
}
