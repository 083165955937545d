/*
 * Binds the fragment's EaseContactList field from the fragment's root view, which the caller must
 * pass in. unbind clears the field and the stored target, and a second call throws.
 */
package com.bravivo.zhanglu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseContactList;
import com.bravivo.zhanglu.R;

public class MainContactFragment_ViewBinding implements Unbinder {
  private MainContactFragment target;

  @UiThread
  public MainContactFragment_ViewBinding(MainContactFragment target, View source) {
    this.target = target;

    target.mContactsList = Utils.findRequiredViewAsType(source, R.id.mContactsList, "field 'mContactsList'", EaseContactList.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainContactFragment target = this.target;
    // Repeated unbind fails here because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsList = null;
  }
}
