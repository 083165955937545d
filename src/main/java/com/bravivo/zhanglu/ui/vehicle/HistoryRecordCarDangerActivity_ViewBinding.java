/*
 * Assigns the activity's RecyclerView and EmptyLayout fields from its view hierarchy, and unbind
 * clears them again. The single-argument constructor searches from the window's decor view.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class HistoryRecordCarDangerActivity_ViewBinding implements Unbinder {
  private HistoryRecordCarDangerActivity target;

  @UiThread
  public HistoryRecordCarDangerActivity_ViewBinding(HistoryRecordCarDangerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryRecordCarDangerActivity_ViewBinding(HistoryRecordCarDangerActivity target,
      View source) {
    this.target = target;

    // Throws if either view id is missing or has the wrong type, so the layout must contain both
    // views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mEmptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRecordCarDangerActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyLayout = null;
  }
}
