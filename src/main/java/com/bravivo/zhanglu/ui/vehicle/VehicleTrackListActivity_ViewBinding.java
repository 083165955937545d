/*
 * Binds the activity's emptyLayout view for ButterKnife on top of the base class bindings and
 * clears it again on unbind. The one-argument constructor uses the window's decor view as the root
 * to search. unbind may run only once: a second call throws, because target is nulled the first
 * time.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class VehicleTrackListActivity_ViewBinding extends BaseRefreshActivity_ViewBinding {
  private VehicleTrackListActivity target;

  @UiThread
  public VehicleTrackListActivity_ViewBinding(VehicleTrackListActivity target) {
    // Searches the whole window, so the view must be in the activity's content by the time this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleTrackListActivity_ViewBinding(VehicleTrackListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails when the layout has no view with id emptyLayout or when that view is not an
    // EmptyLayout.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    VehicleTrackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears this class's field before super.unbind clears the inherited ones.
    target.mEmptyLayout = null;

    super.unbind();
  }
}
