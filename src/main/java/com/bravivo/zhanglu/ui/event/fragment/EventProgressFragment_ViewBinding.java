/*
 * Looks up EventProgressFragment's RecyclerView and hint view by id, and sets both fields to null
 * on unbind.
 */
package com.bravivo.zhanglu.ui.event.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class EventProgressFragment_ViewBinding implements Unbinder {
  private EventProgressFragment target;

  @UiThread
  public EventProgressFragment_ViewBinding(EventProgressFragment target, View source) {
    this.target = target;

    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    // layoutHint is looked up without a type check because the field is declared as a plain View.
    target.layoutHint = Utils.findRequiredView(source, R.id.layoutHint, "field 'layoutHint'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EventProgressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProgress = null;
    target.layoutHint = null;
  }
}
