/*
 * Assigns the tab strip, pager, floating menu and floating button of TollManageActivity from views
 * found in the root view; the one-argument constructor uses the window's decor view as that root.
 * No click listeners are set here, so unbind only clears the four fields. The class implements
 * Unbinder directly and has no parent binding to release.
 */
package com.bravivo.zhanglu.ui.toll;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.view.CustomScrollViewPager;

public class TollManageActivity_ViewBinding implements Unbinder {
  private TollManageActivity target;

  @UiThread
  public TollManageActivity_ViewBinding(TollManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TollManageActivity_ViewBinding(TollManageActivity target, View source) {
    this.target = target;

    target.tabEvent = Utils.findRequiredViewAsType(source, R.id.tab_event, "field 'tabEvent'", SlidingTabLayout.class);
    target.pagerEvent = Utils.findRequiredViewAsType(source, R.id.pager_event, "field 'pagerEvent'", CustomScrollViewPager.class);
    target.famEvent = Utils.findRequiredViewAsType(source, R.id.fam_event, "field 'famEvent'", FloatingActionMenu.class);
    target.fabToll = Utils.findRequiredViewAsType(source, R.id.fab_toll, "field 'fabToll'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TollManageActivity target = this.target;
    // A second unbind throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabEvent = null;
    target.pagerEvent = null;
    target.famEvent = null;
    target.fabToll = null;
  }
}
