/*
 * Connects RevenueActivity's emptyLayout and layoutContainer fields to views from its layout, and
 * nulls them on unbind. The one-argument constructor searches the window's decor view.
 */
package com.bravivo.zhanglu.group_version.revenue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class RevenueActivity_ViewBinding implements Unbinder {
  private RevenueActivity target;

  @UiThread
  public RevenueActivity_ViewBinding(RevenueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevenueActivity_ViewBinding(RevenueActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout
    // mismatch fails at bind time.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'layoutContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevenueActivity target = this.target;
    // Only the first unbind succeeds; a later call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.layoutContainer = null;
  }
}
