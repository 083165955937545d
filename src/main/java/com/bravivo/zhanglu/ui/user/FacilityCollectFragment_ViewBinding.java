/*
 * Binds the fragment's emptyLayout field to the view with id emptyLayout, after the base binding
 * has bound its own views, and nulls it again on unbind. A second unbind throws
 * IllegalStateException, because the first one already cleared target.
 */
package com.bravivo.zhanglu.ui.user;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshFragment_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class FacilityCollectFragment_ViewBinding extends BaseRefreshFragment_ViewBinding {
  private FacilityCollectFragment target;

  @UiThread
  public FacilityCollectFragment_ViewBinding(FacilityCollectFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if the view is missing or has the wrong type.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    FacilityCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;

    // Base fields are released last, after this class's field.
    super.unbind();
  }
}
