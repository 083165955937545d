/*
 * Extends the base refresh-activity binding so it also binds TollEventHistoryActivity's
 * emptyLayout. unbind clears that field before the base class releases its own views, and throws
 * if called a second time.
 */
package com.bravivo.zhanglu.ui.toll;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class TollEventHistoryActivity_ViewBinding extends BaseRefreshActivity_ViewBinding {
  private TollEventHistoryActivity target;

  @UiThread
  public TollEventHistoryActivity_ViewBinding(TollEventHistoryActivity target) {
    // The one-argument form binds against the window's decor view, which contains the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TollEventHistoryActivity_ViewBinding(TollEventHistoryActivity target, View source) {
    super(target, source);
    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    TollEventHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;

    // The base unbind runs after this class has nulled target and emptyLayout.
    super.unbind();
  }
}
