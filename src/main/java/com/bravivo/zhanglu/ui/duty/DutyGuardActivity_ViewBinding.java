/*
 * Connects DutyGuardActivity's annotated fields to views looked up in its layout and routes taps
 * on the branch label to onViewClicked. unbind reverses this by nulling the fields and detaching
 * the listener.
 */
package com.bravivo.zhanglu.ui.duty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class DutyGuardActivity_ViewBinding implements Unbinder {
  private DutyGuardActivity target;

  private View viewTvBranchName;

  @UiThread
  public DutyGuardActivity_ViewBinding(DutyGuardActivity target) {
    // With no root given, the activity window's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DutyGuardActivity_ViewBinding(final DutyGuardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id. The view is kept
    // so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_branch_name, "field 'tvBranchName' and method 'onViewClicked'");
    target.tvBranchName = Utils.castView(view, R.id.tv_branch_name, "field 'tvBranchName'", TextView.class);
    viewTvBranchName = view;
    // DebouncingOnClickListener drops a tap that follows another one too quickly, so one tap
    // cannot open the branch picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.refreshCommon = Utils.findRequiredViewAsType(source, R.id.refresh_common, "field 'refreshCommon'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DutyGuardActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBranchName = null;
    target.tvDateTime = null;
    target.recyclerCommon = null;
    target.emptyLayout = null;
    target.refreshCommon = null;

    // Detaching the listener drops its reference to the activity.
    viewTvBranchName.setOnClickListener(null);
    viewTvBranchName = null;
  }
}
