/*
 * Wires BindPhoneActivity's six view fields and its two click handlers to views in its layout.
 * Each view is looked up by id in the source view, which is the window's decor view by default,
 * and must exist with the declared type. The send-code button and the confirm view get
 * DebouncingOnClickListeners, which ignore rapid repeat taps, that call doSendVerificationCode and
 * doBindPhone. Both views are kept in fields so unbind can remove their listeners. unbind nulls
 * the target first, then the fields, then detaches both listeners; a second call throws
 * IllegalStateException.
 */
package com.bravivo.zhanglu.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.VerifyCodeImg;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  private BindPhoneActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View tvGainVerifyView;

  private View txEnterView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a Button.
    view = Utils.findRequiredView(source, R.id.tv_gain_verify, "field 'tvGainVerify' and method 'doSendVerificationCode'");
    target.tvGainVerify = Utils.castView(view, R.id.tv_gain_verify, "field 'tvGainVerify'", Button.class);
    tvGainVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSendVerificationCode();
      }
    });
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.mVerifyCodeImg = Utils.findRequiredViewAsType(source, R.id.verify_code_img, "field 'mVerifyCodeImg'", VerifyCodeImg.class);
    // tx_enter has no matching field in the activity; it is bound only for its click method.
    view = Utils.findRequiredView(source, R.id.tx_enter, "method 'doBindPhone'");
    txEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBindPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.etPhone = null;
    target.etVerify = null;
    target.tvGainVerify = null;
    target.layoutHeader = null;
    target.mVerifyCodeImg = null;

    // The listeners are removed so neither view keeps a reference to the activity after unbind.
    tvGainVerifyView.setOnClickListener(null);
    tvGainVerifyView = null;
    txEnterView.setOnClickListener(null);
    txEnterView = null;
  }
}
