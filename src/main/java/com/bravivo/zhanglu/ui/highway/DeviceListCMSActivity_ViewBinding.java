/*
 * Binds the activity's list view and empty-state layout to its fields, looking both up in the
 * window's decor view, and clears them again on unbind. The one-argument constructor delegates to
 * the two-argument one. unbind can succeed only once, because a second call finds the target
 * already null and throws.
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

public class DeviceListCMSActivity_ViewBinding implements Unbinder {
  private DeviceListCMSActivity target;

  @UiThread
  public DeviceListCMSActivity_ViewBinding(DeviceListCMSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceListCMSActivity_ViewBinding(DeviceListCMSActivity target, View source) {
    this.target = target;

    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListCMSActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails at once instead of
    // silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCommon = null;
    target.emptyLayout = null;
  }
}
