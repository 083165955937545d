/*
 * Connects RoadPerceptionActivity's search field, list, side bar and empty layout fields to views
 * from its layout, and nulls them on unbind. The one-argument constructor searches the window's
 * decor view; the two-argument one searches any given root.
 */
package com.bravivo.zhanglu.group_version.roadsection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class RoadPerceptionActivity_ViewBinding implements Unbinder {
  private RoadPerceptionActivity target;

  @UiThread
  public RoadPerceptionActivity_ViewBinding(RoadPerceptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoadPerceptionActivity_ViewBinding(RoadPerceptionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type. A renamed id or a
    // changed widget class therefore fails as soon as the activity binds.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", WaveSideBar.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadPerceptionActivity target = this.target;
    // Only the first unbind succeeds; any later call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerCommon = null;
    target.sideBar = null;
    target.emptyLayout = null;
  }
}
