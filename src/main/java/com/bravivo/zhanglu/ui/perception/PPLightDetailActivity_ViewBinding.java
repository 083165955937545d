/*
 * Wires PPLightDetailActivity's RecyclerView and EmptyLayout fields to views found by id, and
 * clears them again on unbind. The one-argument constructor looks them up in the activity window's
 * decor view, and unbind may run only once.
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

public class PPLightDetailActivity_ViewBinding implements Unbinder {
  private PPLightDetailActivity target;

  @UiThread
  public PPLightDetailActivity_ViewBinding(PPLightDetailActivity target) {
    // The decor view is the root of the whole window, so the ids can be anywhere in the inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PPLightDetailActivity_ViewBinding(PPLightDetailActivity target, View source) {
    this.target = target;

    // Fails with an error that names the field if the id is missing or the view has another class.
    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mEmptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PPLightDetailActivity target = this.target;
    // target is set to null just below, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCommon = null;
    target.mEmptyLayout = null;
  }
}
