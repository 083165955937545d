/*
 * Binds a TollEventDetailActivity's text, layout and list fields to views found by id under a root
 * view, and sends taps on the tvUpdateProgress view to the activity's clickEvent. The one-argument
 * constructor uses the activity window's decor view as that root. unbind must run once when the
 * views are no longer needed: it nulls every field and detaches the listener, and a second call
 * throws.
 */
package com.bravivo.zhanglu.ui.toll;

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

public class TollEventDetailActivity_ViewBinding implements Unbinder {
  private TollEventDetailActivity target;

  /**
   * Holds the one view given a click listener, so unbind can detach that listener and drop the
   * reference.
   */
  private View view2131820872;

  @UiThread
  public TollEventDetailActivity_ViewBinding(TollEventDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TollEventDetailActivity_ViewBinding(final TollEventDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws, quoting the given field text, if the id is missing under source
    // or the view is not of the requested class, so a mismatched layout fails here at bind time
    // and not later as a null field.
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tv_event_station, "field 'tvStationName'", TextView.class);
    target.tvEventType = Utils.findRequiredViewAsType(source, R.id.tv_event_type, "field 'tvEventType'", TextView.class);
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_event_manager, "field 'tvManager'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_event_time, "field 'tvTime'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.addView = Utils.findRequiredViewAsType(source, R.id.layout_add_view, "field 'addView'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutDeal = Utils.findRequiredView(source, R.id.layout_deal, "field 'layoutDeal'");
    // One view serves as both a field and a click target: it is fetched once untyped, cast for
    // tvUpdateProgress, then kept in view2131820872 for the listener.
    View view = Utils.findRequiredView(source, R.id.tvUpdateProgress, "field 'tvUpdateProgress' and method 'clickEvent'");
    target.tvUpdateProgress = Utils.castView(view, R.id.tvUpdateProgress, "field 'tvUpdateProgress'", TextView.class);
    view2131820872 = view;
    // The debouncing listener ignores taps that arrive before the previous one has been handled,
    // which limits repeated clickEvent calls from rapid tapping.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TollEventDetailActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw instead of quietly
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStationName = null;
    target.tvEventType = null;
    target.tvManager = null;
    target.tvTime = null;
    target.emptyLayout = null;
    target.addView = null;
    target.mRecyclerView = null;
    target.layoutDeal = null;
    target.tvUpdateProgress = null;

    // Removing the listener matters because the anonymous listener captures target, and the view
    // would otherwise keep the activity reachable.
    view2131820872.setOnClickListener(null);
    view2131820872 = null;
  }
}
