/*
 * Extends the base refresh-screen binding with the emptyLayout field of TollEventActivity. The
 * base constructor binds its views first, and unbind clears this class's field before handing over
 * to the base.
 */
package com.bravivo.zhanglu.ui.toll;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class TollEventActivity_ViewBinding extends BaseRefreshActivity_ViewBinding {
  private TollEventActivity target;

  @UiThread
  public TollEventActivity_ViewBinding(TollEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TollEventActivity_ViewBinding(TollEventActivity target, View source) {
    super(target, source);

    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    TollEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw above instead of clearing twice.
    this.target = null;

    target.emptyLayout = null;

    super.unbind();
  }
}
