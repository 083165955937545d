/*
 * Points AccidentEventFragment4's emptyLayout at the R.id.emptyLayout view inside the given root,
 * after the base binding sets up its own fields, and nulls it again on unbind.
 */
package com.bravivo.zhanglu.ui.event_new;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshFragment_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class AccidentEventFragment4_ViewBinding extends BaseRefreshFragment_ViewBinding {
  private AccidentEventFragment4 target;

  @UiThread
  public AccidentEventFragment4_ViewBinding(AccidentEventFragment4 target, View source) {
    super(target, source);

    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    AccidentEventFragment4 target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;

    super.unbind();
  }
}
