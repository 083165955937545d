/*
 * Binds the history screen's recycler and empty-state views into the activity's fields, and clears
 * them again on unbind. The one-argument constructor looks the views up under the window's decor
 * view; the two-argument one accepts any root view.
 */
package com.bravivo.zhanglu.ui.busdanger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class HistoryRecordBusDangerActivity_ViewBinding implements Unbinder {
  private HistoryRecordBusDangerActivity target;

  @UiThread
  public HistoryRecordBusDangerActivity_ViewBinding(HistoryRecordBusDangerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryRecordBusDangerActivity_ViewBinding(HistoryRecordBusDangerActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mEmptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRecordBusDangerActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyLayout = null;
  }
}
