/*
 * Binds and releases the fragment's empty layout on top of the base refresh-fragment bindings. The
 * constructor lets the base bind its views first, then looks up the required EmptyLayout by id.
 * Unbind clears the field before calling the base unbind, and throws if it is called a second
 * time.
 */
package com.bravivo.zhanglu.ui.user;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshFragment_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class ConstructionCollectFragment_ViewBinding extends BaseRefreshFragment_ViewBinding {
  private ConstructionCollectFragment target;

  @UiThread
  public ConstructionCollectFragment_ViewBinding(ConstructionCollectFragment target, View source) {
    super(target, source);

    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    ConstructionCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;

    super.unbind();
  }
}
