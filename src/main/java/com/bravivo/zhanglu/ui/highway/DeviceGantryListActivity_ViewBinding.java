/*
 * Binds the gantry list's RecyclerView and EmptyLayout by id through ButterKnife and nulls both
 * fields on unbind. The lookups throw if either id is missing or has another view type, so
 * common_list_page must define recycler_common and emptyLayout. A second unbind throws because
 * target is already null.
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

public class DeviceGantryListActivity_ViewBinding implements Unbinder {
  private DeviceGantryListActivity target;

  @UiThread
  public DeviceGantryListActivity_ViewBinding(DeviceGantryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceGantryListActivity_ViewBinding(DeviceGantryListActivity target, View source) {
    this.target = target;

    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  /**
   * CallSuper makes any overriding subclass call this unbind, so both fields are still cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    DeviceGantryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCommon = null;
    target.emptyLayout = null;
  }
}
