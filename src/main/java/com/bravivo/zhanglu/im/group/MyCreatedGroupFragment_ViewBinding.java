/*
 * Assigns MyCreatedGroupFragment's list and empty-layout fields from the given root view by id and
 * type, and fails if either view is missing. unbind nulls both fields and the stored target.
 */
package com.bravivo.zhanglu.im.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class MyCreatedGroupFragment_ViewBinding implements Unbinder {
  private MyCreatedGroupFragment target;

  @UiThread
  public MyCreatedGroupFragment_ViewBinding(MyCreatedGroupFragment target, View source) {
    this.target = target;

    target.mJoinGroupRcv = Utils.findRequiredViewAsType(source, R.id.mJoinGroupRcv, "field 'mJoinGroupRcv'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mEmptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCreatedGroupFragment target = this.target;
    // Throws on a second call, because the target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJoinGroupRcv = null;
    target.mEmptyLayout = null;
  }
}
