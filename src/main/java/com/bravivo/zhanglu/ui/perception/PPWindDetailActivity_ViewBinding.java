/*
 * Ties the wind activity's two annotated view fields to views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view, and the other takes any root
 * view. findRequiredViewAsType fails on a missing id or a wrong view type. unbind nulls both
 * fields and may run once only.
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

public class PPWindDetailActivity_ViewBinding implements Unbinder {
  private PPWindDetailActivity target;

  @UiThread
  public PPWindDetailActivity_ViewBinding(PPWindDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PPWindDetailActivity_ViewBinding(PPWindDetailActivity target, View source) {
    this.target = target;

    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mEmptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PPWindDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than silently succeed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCommon = null;
    target.mEmptyLayout = null;
  }
}
