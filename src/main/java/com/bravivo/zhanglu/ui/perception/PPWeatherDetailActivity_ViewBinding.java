/*
 * Ties the activity's two annotated view fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. findRequiredViewAsType fails if an id is absent or has the wrong type. unbind nulls
 * both fields and works once only.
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

public class PPWeatherDetailActivity_ViewBinding implements Unbinder {
  private PPWeatherDetailActivity target;

  @UiThread
  public PPWeatherDetailActivity_ViewBinding(PPWeatherDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PPWeatherDetailActivity_ViewBinding(PPWeatherDetailActivity target, View source) {
    this.target = target;

    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mEmptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PPWeatherDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCommon = null;
    target.mEmptyLayout = null;
  }
}
