/*
 * Binds the five views of SpecialReviewFragment and releases them on unbind. Four lookups are cast
 * to the field's class; layoutHint is fetched as a plain View because it is only shown or hidden.
 * A missing id fails at construction.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class SpecialReviewFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Its null value is how a repeated unbind is
   * detected.
   */
  private SpecialReviewFragment target;

  @UiThread
  public SpecialReviewFragment_ViewBinding(SpecialReviewFragment target, View source) {
    this.target = target;

    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    // No cast is needed here, so any View subclass under this id satisfies the binding.
    target.layoutHint = Utils.findRequiredView(source, R.id.layoutHint, "field 'layoutHint'");
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tvReview, "field 'tvReview'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tvPeople, "field 'tvPeople'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialReviewFragment target = this.target;
    // A second unbind throws IllegalStateException, so each binding instance is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
    target.layoutHint = null;
    target.tvReview = null;
    target.tvPeople = null;
    target.tvTime = null;
  }
}
