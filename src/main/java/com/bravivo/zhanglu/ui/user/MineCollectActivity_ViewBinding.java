/*
 * Connects MineCollectActivity's tab bar and pager fields to the views with ids tab_event and
 * pager_event, and nulls them again in unbind. The one-argument constructor searches the activity
 * window's decor view.
 */
package com.bravivo.zhanglu.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.bravivo.zhanglu.R;

public class MineCollectActivity_ViewBinding implements Unbinder {
  private MineCollectActivity target;

  @UiThread
  public MineCollectActivity_ViewBinding(MineCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCollectActivity_ViewBinding(MineCollectActivity target, View source) {
    this.target = target;

    target.tabCollect = Utils.findRequiredViewAsType(source, R.id.tab_event, "field 'tabCollect'", SegmentTabLayout.class);
    target.pagerCollect = Utils.findRequiredViewAsType(source, R.id.pager_event, "field 'pagerCollect'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCollectActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabCollect = null;
    target.pagerCollect = null;
  }
}
