/*
 * Wires a TollDataEventActivity to its layout. The constructor looks up each view by id and stores
 * it in the activity's fields. It also sends the clicks of tvToll, tvDay, tvDate and
 * relativeLayout to the activity's single onViewClicked, which tells them apart by the view passed
 * in. The clickable views are kept here as well, so unbind can detach their listeners. unbind
 * nulls every bound field and listener, and a second call throws.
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

public class TollDataEventActivity_ViewBinding implements Unbinder {
  private TollDataEventActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so unbind can still reach
   * them to clear their listeners after the activity's fields are nulled.
   */
  private View tvTollView;

  private View tvDayView;

  private View tvDateView;

  private View relativeLayoutView;

  @UiThread
  public TollDataEventActivity_ViewBinding(TollDataEventActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TollDataEventActivity_ViewBinding(TollDataEventActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, and the quoted description becomes part of that
    // error message.
    view = Utils.findRequiredView(source, R.id.tvToll, "field 'tvToll' and method 'onViewClicked'");
    target.tvToll = Utils.castView(view, R.id.tvToll, "field 'tvToll'", TextView.class);
    tvTollView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a fast double tap does not enter onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDay, "field 'tvDay' and method 'onViewClicked'");
    target.tvDay = Utils.castView(view, R.id.tvDay, "field 'tvDay'", TextView.class);
    tvDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list has no click handler, so it is only found and cast and no extra reference is kept
    // for unbind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout' and method 'onViewClicked'");
    target.relativeLayout = Utils.castView(view, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    relativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view = Utils.findRequiredViewAsType(source, R.id.layout, "field 'view'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TollDataEventActivity target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToll = null;
    target.tvDay = null;
    target.tvDate = null;
    target.recyclerView = null;
    target.relativeLayout = null;
    target.view = null;

    // Removing the listeners releases the anonymous listeners, which capture the activity.
    tvTollView.setOnClickListener(null);
    tvTollView = null;
    tvDayView.setOnClickListener(null);
    tvDayView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    relativeLayoutView.setOnClickListener(null);
    relativeLayoutView = null;
  }
}
