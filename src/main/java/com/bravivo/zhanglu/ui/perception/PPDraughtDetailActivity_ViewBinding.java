/*
 * Binds the RecyclerView and EmptyLayout of PPDraughtDetailActivity, found under a root view, to
 * its fields; unbind clears them and may be called only once.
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

public class PPDraughtDetailActivity_ViewBinding implements Unbinder {
  private PPDraughtDetailActivity target;

  @UiThread
  public PPDraughtDetailActivity_ViewBinding(PPDraughtDetailActivity target) {
    // Uses the decor view as the root, so the activity's content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PPDraughtDetailActivity_ViewBinding(PPDraughtDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here.
    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mEmptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PPDraughtDetailActivity target = this.target;
    // A repeated unbind is detected through the target that the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCommon = null;
    target.mEmptyLayout = null;
  }
}
