/*
 * Butter Knife binding for NewEnergyFragment: it finds the recycler, empty layout and refresh
 * layout by id in the given root and assigns them to the fragment, throwing if an id is missing or
 * of the wrong type; unbind clears them.
 */
package com.bravivo.zhanglu.ui.event_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class NewEnergyFragment_ViewBinding implements Unbinder {
  private NewEnergyFragment target;

  @UiThread
  public NewEnergyFragment_ViewBinding(NewEnergyFragment target, View source) {
    this.target = target;

    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.refreshCommon = Utils.findRequiredViewAsType(source, R.id.refresh_common, "field 'refreshCommon'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled before the fields, so a second call hits the check and throws.
    NewEnergyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCommon = null;
    target.emptyLayout = null;
    target.refreshCommon = null;
  }
}
