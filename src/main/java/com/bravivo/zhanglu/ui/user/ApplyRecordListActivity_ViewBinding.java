/*
 * Connects ApplyRecordListActivity's three view fields to views in its layout and clears them
 * again. The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor looks up each id in the given source view, and each view must exist and have the
 * declared type. unbind can succeed only once: it nulls the stored target first and then the three
 * fields, and a second call throws IllegalStateException.
 */
package com.bravivo.zhanglu.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class ApplyRecordListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  private ApplyRecordListActivity target;

  @UiThread
  public ApplyRecordListActivity_ViewBinding(ApplyRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRecordListActivity_ViewBinding(ApplyRecordListActivity target, View source) {
    this.target = target;

    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.flContext = Utils.findRequiredViewAsType(source, R.id.fl_context, "field 'flContext'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCommon = null;
    target.emptyLayout = null;
    target.flContext = null;
  }
}
