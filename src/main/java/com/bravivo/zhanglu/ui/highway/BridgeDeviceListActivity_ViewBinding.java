/*
 * Butter Knife view binding for BridgeDeviceListActivity: the parent binding binds the base
 * refresh views, then this class looks up the empty layout and assigns it to mEmptyLayout. unbind
 * clears that field before the parent clears its own fields.
 */
package com.bravivo.zhanglu.ui.highway;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class BridgeDeviceListActivity_ViewBinding extends BaseRefreshActivity_ViewBinding {
  private BridgeDeviceListActivity target;

  @UiThread
  public BridgeDeviceListActivity_ViewBinding(BridgeDeviceListActivity target) {
    // With no explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BridgeDeviceListActivity_ViewBinding(BridgeDeviceListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no emptyLayout view of type EmptyLayout.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    BridgeDeviceListActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;

    super.unbind();
  }
}
