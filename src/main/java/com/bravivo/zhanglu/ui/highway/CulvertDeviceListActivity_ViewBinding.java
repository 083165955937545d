/*
 * Attaches the culvert list's EmptyLayout through ButterKnife, on top of the views the refresh
 * base binding handles, and clears it on unbind. The single-argument constructor uses the window's
 * decor view as the lookup root.
 */
package com.bravivo.zhanglu.ui.highway;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class CulvertDeviceListActivity_ViewBinding extends BaseRefreshActivity_ViewBinding {
  private CulvertDeviceListActivity target;

  @UiThread
  public CulvertDeviceListActivity_ViewBinding(CulvertDeviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CulvertDeviceListActivity_ViewBinding(CulvertDeviceListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    CulvertDeviceListActivity target = this.target;
    // A second unbind fails here because the first one cleared target. The own field is nulled
    // before super.unbind clears the inherited ones.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;

    super.unbind();
  }
}
