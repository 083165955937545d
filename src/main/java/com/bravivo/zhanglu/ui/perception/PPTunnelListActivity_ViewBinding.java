/*
 * Wires PPTunnelListActivity's RecyclerView and EmptyLayout fields to views found by id, and
 * clears them on unbind. A second unbind throws.
 */
package com.bravivo.zhanglu.ui.perception;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class PPTunnelListActivity_ViewBinding implements Unbinder {
  private PPTunnelListActivity target;

  @UiThread
  public PPTunnelListActivity_ViewBinding(PPTunnelListActivity target) {
    // Uses the activity window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PPTunnelListActivity_ViewBinding(PPTunnelListActivity target, View source) {
    this.target = target;

    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    // Both lookups are required, so a missing id or a wrong view class throws with the field name
    // in the message.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PPTunnelListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.recyclerCommon = null;
    target.emptyLayout = null;
  }
}
