/*
 * Adds NotificationCollectFragment's EmptyLayout binding on top of the bindings of
 * BaseRefreshFragment_ViewBinding. The base constructor runs first. unbind clears this class's
 * field, throws if called a second time, and then hands off to the base unbind.
 */
package com.bravivo.zhanglu.ui.user;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshFragment_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class NotificationCollectFragment_ViewBinding extends BaseRefreshFragment_ViewBinding {
  private NotificationCollectFragment target;

  @UiThread
  public NotificationCollectFragment_ViewBinding(NotificationCollectFragment target, View source) {
    super(target, source);

    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    NotificationCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;

    // The base unbind runs last, so this subclass's field is cleared before the shared ones.
    super.unbind();
  }
}
