/*
 * Binds EventCommandFragment's list and hint views from the inflated layout by id and clears them
 * in unbind, which throws if called a second time. The list is looked up under rv_progress and
 * type-checked as RecyclerView, while layoutHint is taken as a plain View.
 */
package com.bravivo.zhanglu.ui.event.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class EventCommandFragment_ViewBinding implements Unbinder {
  private EventCommandFragment target;

  @UiThread
  public EventCommandFragment_ViewBinding(EventCommandFragment target, View source) {
    this.target = target;

    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    target.layoutHint = Utils.findRequiredView(source, R.id.layoutHint, "field 'layoutHint'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EventCommandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProgress = null;
    target.layoutHint = null;
  }
}
