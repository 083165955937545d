/*
 * Binds DeviceListVDActivity's recycler list and empty-state layout to their views by id, and
 * clears both fields on unbind. The one-argument constructor searches the window's decor view, and
 * Utils.findRequiredViewAsType fails when a view is absent or of the wrong type.
 */
package com.bravivo.zhanglu.ui.highway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class DeviceListVDActivity_ViewBinding implements Unbinder {

  private DeviceListVDActivity target;

  @UiThread
  public DeviceListVDActivity_ViewBinding(DeviceListVDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceListVDActivity_ViewBinding(DeviceListVDActivity target, View source) {
    this.target = target;

    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListVDActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCommon = null;
    target.emptyLayout = null;
  }
}
