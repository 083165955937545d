/*
 * Finds the seven views that OrganizationDetailActivity shows and stores them in the activity's
 * fields. The two-argument constructor does the work, and the one-argument form only picks the
 * search root. unbind sets every field back to null and may run once per binding.
 */
package com.bravivo.zhanglu.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class OrganizationDetailActivity_ViewBinding implements Unbinder {
  private OrganizationDetailActivity target;

  @UiThread
  public OrganizationDetailActivity_ViewBinding(OrganizationDetailActivity target) {
    // The search root is the window's whole decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationDetailActivity_ViewBinding(OrganizationDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the tree or the view has another type. The
    // quoted text names the field in that error.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvSystemName = Utils.findRequiredViewAsType(source, R.id.tv_system_name, "field 'mTvSystemName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvValidTime = Utils.findRequiredViewAsType(source, R.id.tv_valid_time, "field 'mTvValidTime'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind hit the check above instead of
    // clearing fields twice.
    this.target = null;

    target.mEmptyLayout = null;
    target.mTvUsername = null;
    target.mTvSystemName = null;
    target.mTvTime = null;
    target.mTvRemark = null;
    target.mTvValidTime = null;
    target.mTvState = null;
  }
}
