/*
 * Finds the required emptyLayout view on construction and clears it on unbind, delegating to the
 * base binding in both steps.
 */
package com.bravivo.zhanglu.ui.live;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshFragment_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class VideoCarLoadFragment_ViewBinding extends BaseRefreshFragment_ViewBinding {
  private VideoCarLoadFragment target;

  @UiThread
  public VideoCarLoadFragment_ViewBinding(VideoCarLoadFragment target, View source) {
    super(target, source);
    this.target = target;

    // Fails at bind time if source has no emptyLayout view or it is not an EmptyLayout.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    VideoCarLoadFragment target = this.target;
    // target doubles as the bound flag: nulling it makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;

    super.unbind();
  }
}
