/*
 * Links EmergencyControlActivity's emptyLayout and layoutContainer fields to views found by id,
 * and clears them again. The one-argument constructor searches the activity window's decor view.
 * unbind nulls both fields and throws if it is called a second time.
 */
package com.bravivo.zhanglu.group_version.emergency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class EmergencyControlActivity_ViewBinding implements Unbinder {
  private EmergencyControlActivity target;

  @UiThread
  public EmergencyControlActivity_ViewBinding(EmergencyControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmergencyControlActivity_ViewBinding(EmergencyControlActivity target, View source) {
    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'layoutContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyControlActivity target = this.target;
    // target is set to null right after this check, so a repeated unbind fails here instead of
    // doing the work twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.layoutContainer = null;
  }
}
