/*
 * Extends the base refresh-fragment binding so it also binds TollEventFragment's emptyLayout from
 * the fragment's root view. unbind nulls that field, then lets the base class release its own
 * bindings; a second call throws.
 */
package com.bravivo.zhanglu.ui.toll;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshFragment_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class TollEventFragment_ViewBinding extends BaseRefreshFragment_ViewBinding {
  private TollEventFragment target;

  @UiThread
  public TollEventFragment_ViewBinding(TollEventFragment target, View source) {
    super(target, source);
    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    TollEventFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;

    // The base unbind runs last, after this class has cleared its own field and target.
    super.unbind();
  }
}
