/*
 * Binds the empty layout view into HistoryEventFragment after the base class binds its own views,
 * and on unbind clears that field before the base bindings are released.
 */
package com.bravivo.zhanglu.ui.event;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshFragment_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class HistoryEventFragment_ViewBinding extends BaseRefreshFragment_ViewBinding {
  private HistoryEventFragment target;

  @UiThread
  public HistoryEventFragment_ViewBinding(HistoryEventFragment target, View source) {
    super(target, source);

    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    HistoryEventFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;

    super.unbind();
  }
}
