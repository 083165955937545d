/*
 * ButterKnife view binder that sets BaseRefreshActivity's recyclerCommon and refreshCommon from a
 * view tree and nulls them on unbind.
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

public class BaseRefreshActivity_ViewBinding implements Unbinder {
  private BaseRefreshActivity target;

  @UiThread
  public BaseRefreshActivity_ViewBinding(BaseRefreshActivity target) {
    // With no root given, the window's decor view is searched, so both views must be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseRefreshActivity_ViewBinding(BaseRefreshActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another type, so a subclass layout
    // must contain recycler_common and refresh_common.
    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.refreshCommon = Utils.findRequiredViewAsType(source, R.id.refresh_common, "field 'refreshCommon'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRefreshActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCommon = null;
    target.refreshCommon = null;
  }
}
