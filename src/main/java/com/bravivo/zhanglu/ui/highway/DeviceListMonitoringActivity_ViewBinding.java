/*
 * Extends the base refresh binding, whose constructor binds its own views before this class binds
 * the empty layout. unbind clears this class's field and target and then delegates to
 * super.unbind. A second call throws because the target is already null.
 */
package com.bravivo.zhanglu.ui.highway;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class DeviceListMonitoringActivity_ViewBinding extends BaseRefreshActivity_ViewBinding {
  private DeviceListMonitoringActivity target;

  @UiThread
  public DeviceListMonitoringActivity_ViewBinding(DeviceListMonitoringActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceListMonitoringActivity_ViewBinding(DeviceListMonitoringActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    DeviceListMonitoringActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;

    // Delegation comes last, so the base binding's views are released only after this class's own
    // field.
    super.unbind();
  }
}
