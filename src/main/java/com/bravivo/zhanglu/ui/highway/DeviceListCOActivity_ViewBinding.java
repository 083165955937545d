/*
 * Looks up the recycler and empty layout by id in the given root view and assigns them to the
 * activity's fields. Constructing with only the activity uses its window's decor view as that
 * root. unbind releases both fields, and a second call throws because the stored target is already
 * null.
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

public class DeviceListCOActivity_ViewBinding implements Unbinder {
  private DeviceListCOActivity target;

  @UiThread
  public DeviceListCOActivity_ViewBinding(DeviceListCOActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceListCOActivity_ViewBinding(DeviceListCOActivity target, View source) {
    this.target = target;

    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListCOActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first is what makes any later unbind call hit the exception above.
    this.target = null;

    target.recyclerCommon = null;
    target.emptyLayout = null;
  }
}
