/*
 * Binds InspectionCurrEventFragment's emptyLayout by id on top of the bindings made by
 * BaseRefreshFragment_ViewBinding. unbind clears this field, then hands off to the parent, and
 * throws if it is called twice.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshFragment_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class InspectionCurrEventFragment_ViewBinding extends BaseRefreshFragment_ViewBinding {
  private InspectionCurrEventFragment target;

  @UiThread
  public InspectionCurrEventFragment_ViewBinding(InspectionCurrEventFragment target, View source) {
    // The parent binds the base fragment's views first, using the same source view.
    super(target, source);
    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    InspectionCurrEventFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;

    super.unbind();
  }
}
