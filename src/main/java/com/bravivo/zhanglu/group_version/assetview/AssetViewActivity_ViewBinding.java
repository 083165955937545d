/*
 * Butter Knife binding that fills AssetViewActivity's emptyLayout and layoutContainer fields from
 * its view tree and sets them back to null on unbind. The one-argument constructor searches the
 * window's decor view. Utils.findRequiredViewAsType finds each view by id, casts it to the field's
 * type and names the field if the view is missing.
 */
package com.bravivo.zhanglu.group_version.assetview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class AssetViewActivity_ViewBinding implements Unbinder {
  private AssetViewActivity target;

  @UiThread
  public AssetViewActivity_ViewBinding(AssetViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetViewActivity_ViewBinding(AssetViewActivity target, View source) {
    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'layoutContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetViewActivity target = this.target;
    // Only the first unbind clears the fields. After that the target is null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.layoutContainer = null;
  }
}
