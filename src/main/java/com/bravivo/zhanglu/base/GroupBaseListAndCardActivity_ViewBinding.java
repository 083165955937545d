/*
 * ButterKnife binder for GroupBaseListAndCardActivity. It fills four required view fields and the
 * optional mMenuCard by id, and nulls all five on unbind.
 */
package com.bravivo.zhanglu.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class GroupBaseListAndCardActivity_ViewBinding implements Unbinder {
  private GroupBaseListAndCardActivity target;

  @UiThread
  public GroupBaseListAndCardActivity_ViewBinding(GroupBaseListAndCardActivity target) {
    // Looks views up from the window's decor view, which covers the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupBaseListAndCardActivity_ViewBinding(GroupBaseListAndCardActivity target,
      View source) {
    this.target = target;

    // Required lookups throw when the id is missing or the view has another type, and the message
    // names the field.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.refreshCommon = Utils.findRequiredViewAsType(source, R.id.refreshCommon, "field 'refreshCommon'", SwipeRefreshLayout.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", RecyclerView.class);
    target.recyclerCard = Utils.findRequiredViewAsType(source, R.id.recyclerCard, "field 'recyclerCard'", RecyclerView.class);
    // Optional lookup that returns null when no ivListSwitch exists, which is why the activity
    // checks mMenuCard for null.
    target.mMenuCard = Utils.findOptionalViewAsType(source, R.id.ivListSwitch, "field 'mMenuCard'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBaseListAndCardActivity target = this.target;
    // After one unbind, target is null, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.refreshCommon = null;
    target.recyclerList = null;
    target.recyclerCard = null;
    target.mMenuCard = null;
  }
}
