/*
 * Binds four views of SpecialFollowingFragment and nulls them again on unbind. layoutHint is
 * fetched without a cast. tvTitle is looked up under the id text, not under an id of the same
 * name.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class SpecialFollowingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind uses the null value to reject a second call.
   */
  private SpecialFollowingFragment target;

  @UiThread
  public SpecialFollowingFragment_ViewBinding(SpecialFollowingFragment target, View source) {
    this.target = target;

    target.tvOnDuty = Utils.findRequiredViewAsType(source, R.id.tvOnDuty, "field 'tvOnDuty'", TextView.class);
    target.layoutHint = Utils.findRequiredView(source, R.id.layoutHint, "field 'layoutHint'");
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", RelativeLayout.class);
    // The id R.id.text matches the @BindView on tvTitle; the field name and the id differ, and
    // both must change together.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.text, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialFollowingFragment target = this.target;
    // A repeated unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOnDuty = null;
    target.layoutHint = null;
    target.layoutContent = null;
    target.tvTitle = null;
  }
}
