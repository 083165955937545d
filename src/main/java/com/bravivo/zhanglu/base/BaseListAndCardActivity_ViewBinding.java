/*
 * ButterKnife view binder that fills the four @BindView fields of BaseListAndCardActivity from a
 * view tree and nulls them again on unbind.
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

public class BaseListAndCardActivity_ViewBinding implements Unbinder {
  private BaseListAndCardActivity target;

  @UiThread
  public BaseListAndCardActivity_ViewBinding(BaseListAndCardActivity target) {
    // With no root given, the activity window's decor view is searched, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseListAndCardActivity_ViewBinding(BaseListAndCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.refreshCommon = Utils.findRequiredViewAsType(source, R.id.refreshCommon, "field 'refreshCommon'", SwipeRefreshLayout.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", RecyclerView.class);
    target.recyclerCard = Utils.findRequiredViewAsType(source, R.id.recyclerCard, "field 'recyclerCard'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListAndCardActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the inflated views.
    target.emptyLayout = null;
    target.refreshCommon = null;
    target.recyclerList = null;
    target.recyclerCard = null;
  }
}
