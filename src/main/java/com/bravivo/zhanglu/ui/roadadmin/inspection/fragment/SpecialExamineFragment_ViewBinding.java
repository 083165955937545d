/*
 * Binds the seventeen views that SpecialExamineFragment declares with @BindView and releases them
 * again. The constructor looks each id up in the source view and casts every result except
 * layoutHint. unbind nulls the same seventeen fields and marks the binding as spent.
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

public class SpecialExamineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and nulled by unbind, so it also
   * records whether unbind has already run.
   */
  private SpecialExamineFragment target;

  @UiThread
  public SpecialExamineFragment_ViewBinding(SpecialExamineFragment target, View source) {
    this.target = target;

    // A required lookup: a missing id or a view of another class throws at construction, naming
    // the field in the message. The layout ids and the field types must therefore stay in step.
    target.tvBridgeBasic = Utils.findRequiredViewAsType(source, R.id.tvBridgeBasic, "field 'tvBridgeBasic'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tvMark, "field 'tvMark'", TextView.class);
    target.tvFacility = Utils.findRequiredViewAsType(source, R.id.tvFacility, "field 'tvFacility'", TextView.class);
    target.tvSundries = Utils.findRequiredViewAsType(source, R.id.tvSundries, "field 'tvSundries'", TextView.class);
    target.tvIdle = Utils.findRequiredViewAsType(source, R.id.tvIdle, "field 'tvIdle'", TextView.class);
    target.tvConstruction = Utils.findRequiredViewAsType(source, R.id.tvConstruction, "field 'tvConstruction'", TextView.class);
    target.tvBurn = Utils.findRequiredViewAsType(source, R.id.tvBurn, "field 'tvBurn'", TextView.class);
    target.tvObliterate = Utils.findRequiredViewAsType(source, R.id.tvObliterate, "field 'tvObliterate'", TextView.class);
    target.tvSediment = Utils.findRequiredViewAsType(source, R.id.tvSediment, "field 'tvSediment'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tvOther, "field 'tvOther'", TextView.class);
    target.tvAbnormal = Utils.findRequiredViewAsType(source, R.id.tvAbnormal, "field 'tvAbnormal'", TextView.class);
    target.tvDispose = Utils.findRequiredViewAsType(source, R.id.tvDispose, "field 'tvDispose'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvPrincipal = Utils.findRequiredViewAsType(source, R.id.tvPrincipal, "field 'tvPrincipal'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    // layoutHint is only switched between visible and gone, so it is looked up without a cast and
    // may be any View in the layout.
    target.layoutHint = Utils.findRequiredView(source, R.id.layoutHint, "field 'layoutHint'");
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialExamineFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields are null. updateData must not be
    // delivered after unbind, because its first view call would hit null.
    target.tvBridgeBasic = null;
    target.tvMark = null;
    target.tvFacility = null;
    target.tvSundries = null;
    target.tvIdle = null;
    target.tvConstruction = null;
    target.tvBurn = null;
    target.tvObliterate = null;
    target.tvSediment = null;
    target.tvOther = null;
    target.tvAbnormal = null;
    target.tvDispose = null;
    target.tvTime = null;
    target.tvPrincipal = null;
    target.tvUnit = null;
    target.layoutHint = null;
    target.layoutContent = null;
  }
}
