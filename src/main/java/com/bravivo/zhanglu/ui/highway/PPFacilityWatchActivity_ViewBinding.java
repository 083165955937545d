/*
 * Connects PPFacilityWatchActivity to its layout: it finds each bound view by id under a root
 * view, stores it in the activity's field, and routes clicks on the title and the action panel to
 * doShowRoad and doActionClick through listeners that drop rapid repeat clicks. The two clickable
 * views are kept so that unbind can detach their listeners. unbind then clears every field and may
 * be called only once.
 */
package com.bravivo.zhanglu.ui.highway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class PPFacilityWatchActivity_ViewBinding implements Unbinder {
  private PPFacilityWatchActivity target;

  /**
   * Title view, kept so unbind can remove its click listener.
   */
  private View view2131820762;

  /**
   * Action panel view, kept for the same reason.
   */
  private View view2131821155;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  @UiThread
  public PPFacilityWatchActivity_ViewBinding(PPFacilityWatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PPFacilityWatchActivity_ViewBinding(final PPFacilityWatchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is absent or the view
    // has the wrong type.
    target.recyclerFacility = Utils.findRequiredViewAsType(source, R.id.recycler_facility, "field 'recyclerFacility'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'doShowRoad'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view2131820762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShowRoad();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_action, "field 'rlAction' and method 'doActionClick'");
    target.rlAction = Utils.castView(view, R.id.rl_action, "field 'rlAction'", RelativeLayout.class);
    view2131821155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doActionClick();
      }
    });
    target.rcvRoad = Utils.findRequiredViewAsType(source, R.id.rcv_road, "field 'rcvRoad'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PPFacilityWatchActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerFacility = null;
    target.emptyLayout = null;
    target.tvTitle = null;
    target.rlAction = null;
    target.rcvRoad = null;

    view2131820762.setOnClickListener(null);
    view2131820762 = null;
    view2131821155.setOnClickListener(null);
    view2131821155 = null;
  }
}
