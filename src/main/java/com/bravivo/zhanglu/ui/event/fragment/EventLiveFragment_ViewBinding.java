/*
 * Attaches EventLiveFragment's two @BindView fields to views found by id in the given root and
 * clears them again on unbind; a second unbind throws because target is already null.
 */
package com.bravivo.zhanglu.ui.event.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class EventLiveFragment_ViewBinding implements Unbinder {
  private EventLiveFragment target;

  @UiThread
  public EventLiveFragment_ViewBinding(EventLiveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type.
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    target.layoutHint = Utils.findRequiredViewAsType(source, R.id.layoutHint, "field 'layoutHint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProgress = null;
    target.layoutHint = null;
  }
}
