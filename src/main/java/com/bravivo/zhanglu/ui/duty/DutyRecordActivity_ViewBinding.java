/*
 * Binds DutyRecordActivity's two clickable text views, its web-view container and its empty layout
 * from the layout, sends both clicks to one handler, and clears it all on unbind.
 */
package com.bravivo.zhanglu.ui.duty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class DutyRecordActivity_ViewBinding implements Unbinder {
  private DutyRecordActivity target;

  private View viewTvTissue;

  private View viewTvLeadName;

  @UiThread
  public DutyRecordActivity_ViewBinding(DutyRecordActivity target) {
    // With no root given, views are looked up in the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DutyRecordActivity_ViewBinding(final DutyRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_tissue, "field 'tvTissue' and method 'onViewClicked'");
    target.tvTissue = Utils.castView(view, R.id.tv_tissue, "field 'tvTissue'", TextView.class);
    viewTvTissue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both text views call the same onViewClicked with the clicked view, so the handler tells
        // them apart by that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lead_name, "field 'tvLeadName' and method 'onViewClicked'");
    target.tvLeadName = Utils.castView(view, R.id.tv_lead_name, "field 'tvLeadName'", TextView.class);
    viewTvLeadName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound as required fields with no listener.
    target.layoutWebView = Utils.findRequiredViewAsType(source, R.id.layout_web_view, "field 'layoutWebView'", RelativeLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DutyRecordActivity target = this.target;
    // A second unbind throws; after the first, the fields are nulled and both click listeners
    // detached, so the views stop calling into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTissue = null;
    target.tvLeadName = null;
    target.layoutWebView = null;
    target.emptyLayout = null;

    viewTvTissue.setOnClickListener(null);
    viewTvTissue = null;
    viewTvLeadName.setOnClickListener(null);
    viewTvLeadName = null;
  }
}
