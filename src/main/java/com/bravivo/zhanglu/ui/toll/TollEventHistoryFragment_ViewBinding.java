/*
 * Looks up the fragment's required empty-state view in the given root view and stores it on the
 * fragment. Unbind clears that field before the parent binding releases its own fields.
 */
package com.bravivo.zhanglu.ui.toll;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshFragment_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class TollEventHistoryFragment_ViewBinding extends BaseRefreshFragment_ViewBinding {
  private TollEventHistoryFragment target;

  @UiThread
  public TollEventHistoryFragment_ViewBinding(TollEventHistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    TollEventHistoryFragment target = this.target;
    // A second unbind throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;

    super.unbind();
  }
}
