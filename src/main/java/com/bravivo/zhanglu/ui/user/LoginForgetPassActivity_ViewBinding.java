/*
 * Connects LoginForgetPassActivity to its layout. The constructor looks up the five required views
 * from the source view, assigns them to the activity and attaches debounced click listeners for
 * getVerifyCode and submitForget. unbind reverses this: it clears the activity's fields and
 * detaches the two listeners through the views saved here.
 */
package com.bravivo.zhanglu.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.VerifyCodeImg;

public class LoginForgetPassActivity_ViewBinding implements Unbinder {
  private LoginForgetPassActivity target;

  private View viewTvGainVerify;
  private View viewBtnOk;

  @UiThread
  public LoginForgetPassActivity_ViewBinding(LoginForgetPassActivity target) {
    // The lookup root defaults to the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginForgetPassActivity_ViewBinding(final LoginForgetPassActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_gain_verify, "field 'tvGainVerify' and method 'getVerifyCode'");
    target.tvGainVerify = Utils.castView(view, R.id.tv_gain_verify, "field 'tvGainVerify'", TextView.class);
    viewTvGainVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    // etVerify and mVerifyCodeImg are only stored here; their behaviour is wired up in the
    // activity.
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    target.mVerifyCodeImg = Utils.findRequiredViewAsType(source, R.id.verify_code_img, "field 'mVerifyCodeImg'", VerifyCodeImg.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOK' and method 'submitForget'");
    target.btnOK = Utils.castView(view, R.id.btn_ok, "field 'btnOK'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitForget();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginForgetPassActivity target = this.target;
    // Calling unbind twice throws here rather than failing later on the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvGainVerify = null;
    target.etVerify = null;
    target.mVerifyCodeImg = null;
    target.btnOK = null;

    viewTvGainVerify.setOnClickListener(null);
    viewTvGainVerify = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
