/*
 * Binds EventManage4Activity's tab bar and pager fields to views in its layout and clears them on
 * unbind. It sets no click handlers and only keeps the target; calling unbind a second time
 * throws.
 */
package com.bravivo.zhanglu.ui.event_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.bravivo.zhanglu.R;

public class EventManage4Activity_ViewBinding implements Unbinder {
  private EventManage4Activity target;

  @UiThread
  public EventManage4Activity_ViewBinding(EventManage4Activity target) {
    // Uses the window's decor view as the search root for both required views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventManage4Activity_ViewBinding(EventManage4Activity target, View source) {
    this.target = target;

    target.tabEvent = Utils.findRequiredViewAsType(source, R.id.tab_event, "field 'tabEvent'", SegmentTabLayout.class);
    target.pagerEvent = Utils.findRequiredViewAsType(source, R.id.pager_event, "field 'pagerEvent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventManage4Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabEvent = null;
    target.pagerEvent = null;
  }
}
