/*
 * Binds the activity's tab strip and view pager by id, using the window's decor view unless a root
 * view is passed. The class implements Unbinder directly, so there is no base binding to chain.
 * unbind nulls both fields, and calling it twice throws IllegalStateException.
 */
package com.bravivo.zhanglu.ui.event_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.bravivo.zhanglu.R;

public class WadeEventCarActivity_ViewBinding implements Unbinder {
	private WadeEventCarActivity target;

	@UiThread
	public WadeEventCarActivity_ViewBinding(WadeEventCarActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WadeEventCarActivity_ViewBinding(WadeEventCarActivity target, View source) {
		this.target = target;

		target.tabEvent = Utils.findRequiredViewAsType(source, R.id.tab_event, "field 'tabEvent'", SlidingTabLayout.class);
		target.pagerEvent = Utils.findRequiredViewAsType(source, R.id.pager_event, "field 'pagerEvent'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		WadeEventCarActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tabEvent = null;
		target.pagerEvent = null;
	}
}
