/*
 * Butter Knife binding for UpdateProgressActivity. The constructor finds each required view in the
 * source, stores it in the activity's fields, and wires the three clickable views to onClick or
 * onClickTime through debouncing listeners. unbind reverses this by clearing the fields and
 * detaching the listeners. It may run once; a second call throws IllegalStateException.
 */
package com.bravivo.zhanglu.ui.event.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class UpdateProgressActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind, where null marks the binding as cleared.
   */
  private UpdateProgressActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View closeView;
  private View submitView;
  private View endTimeView;

  @UiThread
  public UpdateProgressActivity_ViewBinding(UpdateProgressActivity target) {
    // Looks up ids in the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateProgressActivity_ViewBinding(final UpdateProgressActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail when an id is missing or has the wrong type, and the quoted text
    // names the field in that error.
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
    target.rcvPhoto = Utils.findRequiredViewAsType(source, R.id.rcvPhoto, "field 'rcvPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClickTime'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime();
      }
    });
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'mRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDesc = null;
    target.rcvPhoto = null;
    target.btnClose = null;
    target.btnSubmit = null;
    target.tvEndTime = null;
    target.mRelativeLayout = null;

    // Detaching the listeners drops their references to the activity.
    closeView.setOnClickListener(null);
    closeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
  }
}
