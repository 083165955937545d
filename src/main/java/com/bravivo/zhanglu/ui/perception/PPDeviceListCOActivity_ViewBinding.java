/*
 * Finds the list, empty layout and swipe-refresh views of PPDeviceListCOActivity under a root view
 * and assigns them to its fields; unbind nulls those fields and can be called only once.
 */
package com.bravivo.zhanglu.ui.perception;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class PPDeviceListCOActivity_ViewBinding implements Unbinder {
  private PPDeviceListCOActivity target;

  @UiThread
  public PPDeviceListCOActivity_ViewBinding(PPDeviceListCOActivity target) {
    // Binding against the decor view requires the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PPDeviceListCOActivity_ViewBinding(PPDeviceListCOActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so a layout lacking
    // one of these views fails at bind time rather than later.
    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.refreshCommon = Utils.findRequiredViewAsType(source, R.id.refresh_common, "field 'refreshCommon'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PPDeviceListCOActivity target = this.target;
    // target is null only after an earlier unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCommon = null;
    target.emptyLayout = null;
    target.refreshCommon = null;
  }
}
