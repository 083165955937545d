/*
 * Binds PPJamEventActivity's list, refresh layout and empty layout fields to their views by id,
 * and clears them again on unbind. Each lookup is required, so a layout missing one of these ids
 * fails when the binding is built.
 */
package com.bravivo.zhanglu.ui.perception;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class PPJamEventActivity_ViewBinding implements Unbinder {
  private PPJamEventActivity target;

  @UiThread
  public PPJamEventActivity_ViewBinding(PPJamEventActivity target) {
    // With no root given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PPJamEventActivity_ViewBinding(PPJamEventActivity target, View source) {
    this.target = target;

    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.refreshCommon = Utils.findRequiredViewAsType(source, R.id.refresh_common, "field 'refreshCommon'", SwipeRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PPJamEventActivity target = this.target;
    // unbind may run only once; the target reference is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCommon = null;
    target.refreshCommon = null;
    target.mEmptyLayout = null;
  }
}
