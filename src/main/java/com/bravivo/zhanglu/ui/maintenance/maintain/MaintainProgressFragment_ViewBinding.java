/*
 * Binds the progress fragment's RecyclerView and hint view from a root view, and nulls both on
 * unbind. The constructor throws if either id is missing or if the recycler view has the wrong
 * type.
 */
package com.bravivo.zhanglu.ui.maintenance.maintain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class MaintainProgressFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private MaintainProgressFragment target;

  @UiThread
  public MaintainProgressFragment_ViewBinding(MaintainProgressFragment target, View source) {
    this.target = target;

    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    // layoutHint is taken as a plain View, so no type check is made on it.
    target.layoutHint = Utils.findRequiredView(source, R.id.layoutHint, "field 'layoutHint'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainProgressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProgress = null;
    target.layoutHint = null;
  }
}
