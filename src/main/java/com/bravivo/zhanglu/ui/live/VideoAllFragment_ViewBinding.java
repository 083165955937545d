/*
 * Extends the base refresh fragment's binding with the fragment's emptyLayout. The constructor
 * binds the base views first, then this field. unbind clears this field before letting the base
 * binding clear its own.
 */
package com.bravivo.zhanglu.ui.live;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshFragment_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class VideoAllFragment_ViewBinding extends BaseRefreshFragment_ViewBinding {
  private VideoAllFragment target;

  @UiThread
  public VideoAllFragment_ViewBinding(VideoAllFragment target, View source) {
    super(target, source);

    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    VideoAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared before super.unbind so both levels are released; a second unbind throws at the check
    // above before reaching the base.
    target.emptyLayout = null;

    super.unbind();
  }
}
