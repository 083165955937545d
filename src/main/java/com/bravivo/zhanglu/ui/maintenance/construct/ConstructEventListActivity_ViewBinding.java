/*
 * Binds the construction event list activity's empty-state layout on top of the base refresh
 * activity's bindings, and clears it on unbind before unbinding the base; a second unbind throws.
 */
package com.bravivo.zhanglu.ui.maintenance.construct;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class ConstructEventListActivity_ViewBinding extends BaseRefreshActivity_ViewBinding {
  private ConstructEventListActivity target;

  @UiThread
  public ConstructEventListActivity_ViewBinding(ConstructEventListActivity target) {
    // The decor view as root lets the lookup search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConstructEventListActivity_ViewBinding(ConstructEventListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if emptyLayout is missing or has another type.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    ConstructEventListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;

    super.unbind();
  }
}
