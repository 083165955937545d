/*
 * Connects TollDataDetailActivity's annotated view fields to views found by id, using the
 * activity's decor view by default, and routes clicks on the date label to showDateList. The
 * required-view lookups throw if an id is missing or has the wrong type, so the layout must
 * contain all five ids. unbind clears those fields and the click listener, and may be called only
 * once.
 */
package com.bravivo.zhanglu.ui.toll;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class TollDataDetailActivity_ViewBinding implements Unbinder {
  private TollDataDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View dateView;

  @UiThread
  public TollDataDetailActivity_ViewBinding(TollDataDetailActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TollDataDetailActivity_ViewBinding(final TollDataDetailActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextTollCount = Utils.findRequiredViewAsType(source, R.id.text_toll_count, "field 'mTextTollCount'", TextView.class);
    target.mTextVehicleFlowCount = Utils.findRequiredViewAsType(source, R.id.text_vehicle_flow_count, "field 'mTextVehicleFlowCount'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.text_date, "field 'tvDate' and method 'showDateList'");
    target.tvDate = Utils.castView(view, R.id.text_date, "field 'tvDate'", TextView.class);
    dateView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDateList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TollDataDetailActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.mRecyclerView = null;
    target.mTextTollCount = null;
    target.mTextVehicleFlowCount = null;
    target.mEmptyLayout = null;
    target.tvDate = null;

    // Removes the listener so the view no longer holds a reference back to the activity.
    dateView.setOnClickListener(null);
    dateView = null;
  }
}
