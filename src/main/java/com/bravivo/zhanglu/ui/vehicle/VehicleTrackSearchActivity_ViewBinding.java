/*
 * Connects a VehicleTrackSearchActivity to its layout. The constructor looks up the plate field,
 * the two time labels and the list by id and stores them on the activity. Taps on the time labels
 * go to startClick and endClick through debouncing listeners. The one-argument constructor
 * searches the activity window's decor view. unbind may run only once: afterwards the activity's
 * view fields are null and the time labels hold no listeners.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class VehicleTrackSearchActivity_ViewBinding implements Unbinder {
  private VehicleTrackSearchActivity target;

  /**
   * Kept only so unbind can remove the start-time click listener; viewEndTime does the same for
   * the end-time label.
   */
  private View viewStartTime;

  private View viewEndTime;

  @UiThread
  public VehicleTrackSearchActivity_ViewBinding(VehicleTrackSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleTrackSearchActivity_ViewBinding(final VehicleTrackSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.etCarNo = Utils.findRequiredViewAsType(source, R.id.et_car_no, "field 'etCarNo'", EditText.class);
    // The start-time view is looked up untyped first because it is both a field and a click
    // target; castView then checks that it is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'startClick'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'endClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleTrackSearchActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCarNo = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.recyclerView = null;

    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
  }
}
