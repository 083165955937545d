/*
 * Binds CarSearchActivity's three view fields to the views found by id and clears them again. The
 * one-argument constructor searches the activity's decor view, and unbind nulls the fields and may
 * run only once.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.bravivo.zhanglu.R;

public class CarSearchActivity_ViewBinding implements Unbinder {
  private CarSearchActivity target;

  @UiThread
  public CarSearchActivity_ViewBinding(CarSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSearchActivity_ViewBinding(CarSearchActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type, naming the field in the
    // error.
    target.tabCar = Utils.findRequiredViewAsType(source, R.id.tab_car, "field 'tabCar'", SlidingTabLayout.class);
    target.pagerEvent = Utils.findRequiredViewAsType(source, R.id.pager_event, "field 'pagerEvent'", ViewPager.class);
    target.flEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'flEmpty'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSearchActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabCar = null;
    target.pagerEvent = null;
    target.flEmpty = null;
  }
}
