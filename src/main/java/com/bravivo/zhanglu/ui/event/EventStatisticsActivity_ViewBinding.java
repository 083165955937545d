/*
 * Wires EventStatisticsActivity to its layout: tvStatisticsType, tvDate and relativeLayout are
 * stored in the target's fields and each gets a debouncing click listener that passes the clicked
 * view to onViewClicked, which switches on its id. layoutWebView, emptyLayout and recyclerView are
 * only looked up and assigned. unbind nulls all six fields and detaches the three listeners; a
 * second call throws because the target reference is cleared first.
 */
package com.bravivo.zhanglu.ui.event;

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

public class EventStatisticsActivity_ViewBinding implements Unbinder {
  private EventStatisticsActivity target;

  /**
   * Kept only so unbind can remove the click listeners attached in the constructor.
   */
  private View viewStatisticsType;
  private View viewDate;
  private View viewRelativeLayout;

  @UiThread
  public EventStatisticsActivity_ViewBinding(EventStatisticsActivity target) {
    // Searches from the window's decor view, so it needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventStatisticsActivity_ViewBinding(final EventStatisticsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tvStatisticsType, "field 'tvStatisticsType' and method 'onViewClicked'");
    target.tvStatisticsType = Utils.castView(view, R.id.tvStatisticsType, "field 'tvStatisticsType'", TextView.class);
    viewStatisticsType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on so onViewClicked can tell the three views apart by id.
        target.onViewClicked(v);

      }
    });
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);

      }
    });
    // The id webView is cast to RelativeLayout here, matching the field type the activity uses as
    // the web container.
    target.layoutWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'layoutWebView'", RelativeLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout' and method 'onViewClicked'");
    target.relativeLayout = Utils.castView(view, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    viewRelativeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);

      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventStatisticsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first turns any later unbind call into the IllegalStateException above.
    this.target = null;

    target.tvStatisticsType = null;
    target.tvDate = null;
    target.layoutWebView = null;
    target.emptyLayout = null;
    target.recyclerView = null;
    target.relativeLayout = null;

    viewStatisticsType.setOnClickListener(null);
    viewStatisticsType = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewRelativeLayout.setOnClickListener(null);
    viewRelativeLayout = null;
  }
}
