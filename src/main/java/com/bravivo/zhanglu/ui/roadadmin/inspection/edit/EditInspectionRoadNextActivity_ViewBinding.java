/*
 * Connects the activity's annotated fields to views found by ID under a root view, and routes
 * clicks on the save view to onViewClicked. unbind nulls those fields and removes the click
 * listener, and it may run only once per binding.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class EditInspectionRoadNextActivity_ViewBinding implements Unbinder {
  private EditInspectionRoadNextActivity target;

  private View tvSaveView;

  @UiThread
  public EditInspectionRoadNextActivity_ViewBinding(EditInspectionRoadNextActivity target) {
    // Uses the window's decor view as the search root, so IDs are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInspectionRoadNextActivity_ViewBinding(final EditInspectionRoadNextActivity target, View source) {
    this.target = target;

    View view;
    target.layoutAdd = Utils.findRequiredViewAsType(source, R.id.layoutAdd, "field 'layoutAdd'", LinearLayout.class);
    target.layoutPatrol = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'layoutPatrol'", LinearLayout.class);
    // The save view is kept in a field so unbind can detach its click listener later.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not start two
    // submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etPatrolCount = Utils.findRequiredViewAsType(source, R.id.etPatrolCount, "field 'etPatrolCount'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInspectionRoadNextActivity target = this.target;
    // A second unbind call throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAdd = null;
    target.layoutPatrol = null;
    target.tvSave = null;
    target.etPatrolCount = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
