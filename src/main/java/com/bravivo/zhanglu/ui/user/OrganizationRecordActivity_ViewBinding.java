/*
 * Finds the RecyclerView, EmptyLayout and SwipeRefreshLayout of OrganizationRecordActivity and
 * stores them in its fields. unbind sets them back to null and throws if it is called a second
 * time.
 */
package com.bravivo.zhanglu.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class OrganizationRecordActivity_ViewBinding implements Unbinder {
  private OrganizationRecordActivity target;

  @UiThread
  public OrganizationRecordActivity_ViewBinding(OrganizationRecordActivity target) {
    // The search root is the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationRecordActivity_ViewBinding(OrganizationRecordActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, and the quoted text names the field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recycler'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail at the check above.
    this.target = null;

    target.recycler = null;
    target.emptyLayout = null;
    target.refreshLayout = null;
  }
}
