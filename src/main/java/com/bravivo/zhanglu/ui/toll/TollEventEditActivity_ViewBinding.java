/*
 * Binds a TollEventEditActivity's description field, add container, photo form item and two
 * buttons to views found under a root view. Taps on either btnSubmit or btnClose go to the
 * activity's single onViewClicked, which receives the tapped view. unbind should be called once:
 * it nulls the fields, removes both listeners, and throws if repeated.
 */
package com.bravivo.zhanglu.ui.toll;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EventFormItem;

public class TollEventEditActivity_ViewBinding implements Unbinder {
  private TollEventEditActivity target;

  private View view2131821039;

  private View view2131821233;

  @UiThread
  public TollEventEditActivity_ViewBinding(TollEventEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TollEventEditActivity_ViewBinding(final TollEventEditActivity target, View source) {
    this.target = target;

    target.addView = Utils.findRequiredViewAsType(source, R.id.layoutAdd, "field 'addView'", RelativeLayout.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
    // Submit and close share onViewClicked, so that handler gets p0, the tapped view, and must
    // tell the two buttons apart from that argument.
    View view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    view2131821039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view is reused for the second button, and its view is kept in view2131821233 so
    // unbind can detach both listeners separately.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", TextView.class);
    view2131821233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // formPhoto is bound last, after the listeners; the order does not matter because every lookup
    // searches the same source view.
    target.formPhoto = Utils.findRequiredViewAsType(source, R.id.formPhoto, "field 'formPhoto'", EventFormItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TollEventEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addView = null;
    target.etDesc = null;
    target.btnSubmit = null;
    target.btnClose = null;
    target.formPhoto = null;

    // Each stored view has its listener removed before it is nulled, since both listeners capture
    // target.
    view2131821039.setOnClickListener(null);
    view2131821039 = null;
    view2131821233.setOnClickListener(null);
    view2131821233 = null;
  }
}
