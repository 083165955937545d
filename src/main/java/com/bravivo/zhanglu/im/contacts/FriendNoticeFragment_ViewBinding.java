/*
 * Fills FriendNoticeFragment's two view fields from the inflated layout and clears them again on
 * unbind. The constructor looks each view up by id and checks its type, the string naming the
 * field in any lookup error. unbind nulls both fields and the stored target, so a second call
 * throws IllegalStateException.
 */
package com.bravivo.zhanglu.im.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class FriendNoticeFragment_ViewBinding implements Unbinder {
  private FriendNoticeFragment target;

  @UiThread
  public FriendNoticeFragment_ViewBinding(FriendNoticeFragment target, View source) {
    this.target = target;

    target.mFriendRcv = Utils.findRequiredViewAsType(source, R.id.mRcvNotice, "field 'mFriendRcv'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mEmptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFriendRcv = null;
    target.mEmptyLayout = null;
  }
}
