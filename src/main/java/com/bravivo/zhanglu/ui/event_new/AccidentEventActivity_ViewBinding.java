/*
 * Points AccidentEventActivity's emptyLayout field at the R.id.emptyLayout view once the base
 * binding has set up its own fields, and clears it again in unbind.
 */
package com.bravivo.zhanglu.ui.event_new;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class AccidentEventActivity_ViewBinding extends BaseRefreshActivity_ViewBinding {
  private AccidentEventActivity target;

  @UiThread
  public AccidentEventActivity_ViewBinding(AccidentEventActivity target) {
    // Uses the window's decor view as the root in which views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccidentEventActivity_ViewBinding(AccidentEventActivity target, View source) {
    super(target, source);

    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    AccidentEventActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;

    super.unbind();
  }
}
