/*
 * Binds ChangeRemarkActivity's remark and announcement boxes and sends clicks on the clear image
 * to the activity's onClick. The image view is kept in a field so unbind can detach its listener
 * and drop every reference; a second unbind throws.
 */
package com.bravivo.zhanglu.im.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class ChangeRemarkActivity_ViewBinding implements Unbinder {
  private ChangeRemarkActivity target;

  private View imgClearView;

  @UiThread
  public ChangeRemarkActivity_ViewBinding(ChangeRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeRemarkActivity_ViewBinding(final ChangeRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.etAnnounce = Utils.findRequiredViewAsType(source, R.id.et_announce, "field 'etAnnounce'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear, "method 'onClick'");
    imgClearView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeRemarkActivity target = this.target;
    // A null target means unbind already ran, so the second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemark = null;
    target.etAnnounce = null;

    // The listener holds the activity, so it is removed before the view reference is dropped.
    imgClearView.setOnClickListener(null);
    imgClearView = null;
  }
}
