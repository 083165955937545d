/*
 * Binds ServiceMonitoringListActivity's empty layout on top of the base refresh-activity bindings,
 * and clears it again on unbind. The superclass handles the shared list and refresh views. A
 * second unbind throws, because target is already null by then.
 */
package com.bravivo.zhanglu.ui.highway;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class ServiceMonitoringListActivity_ViewBinding extends BaseRefreshActivity_ViewBinding {
  private ServiceMonitoringListActivity target;

  @UiThread
  public ServiceMonitoringListActivity_ViewBinding(ServiceMonitoringListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceMonitoringListActivity_ViewBinding(ServiceMonitoringListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Fails with an exception if the layout has no emptyLayout view of type EmptyLayout.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    ServiceMonitoringListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;

    // The base bindings are released after this class clears its own field.
    super.unbind();
  }
}
