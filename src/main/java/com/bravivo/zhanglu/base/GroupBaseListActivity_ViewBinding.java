/*
 * ButterKnife binder that assigns the activity's emptyLayout, refreshCommon and recyclerList
 * fields by view id, and clears them on unbind.
 */
package com.bravivo.zhanglu.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class GroupBaseListActivity_ViewBinding implements Unbinder {
  private GroupBaseListActivity target;

  @UiThread
  public GroupBaseListActivity_ViewBinding(GroupBaseListActivity target) {
    // Uses the window's decor view as the root for lookups, so any view in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupBaseListActivity_ViewBinding(GroupBaseListActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another type, throws an error that names
    // the field in its message.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.refreshCommon = Utils.findRequiredViewAsType(source, R.id.refreshCommon, "field 'refreshCommon'", SwipeRefreshLayout.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBaseListActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.refreshCommon = null;
    target.recyclerList = null;
  }
}
