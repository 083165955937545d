/*
 * Looks up the version label and the enter button in CheckUpdateActivity's view tree and stores
 * them in its fields. It fails if either view is missing or is not a TextView. unbind clears both
 * fields and throws if called a second time, because target is then null.
 */
package com.bravivo.zhanglu.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class CheckUpdateActivity_ViewBinding implements Unbinder {
  private CheckUpdateActivity target;

  @UiThread
  public CheckUpdateActivity_ViewBinding(CheckUpdateActivity target) {
    // Searches from the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckUpdateActivity_ViewBinding(CheckUpdateActivity target, View source) {
    this.target = target;

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.txEnter = Utils.findRequiredViewAsType(source, R.id.tx_enter, "field 'txEnter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.txEnter = null;
  }
}
