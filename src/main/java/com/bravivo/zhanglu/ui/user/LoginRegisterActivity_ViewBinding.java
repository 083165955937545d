/*
 * Fills LoginRegisterActivity's @BindView fields from its layout. Clicks on the get-code text go
 * to getVerifyCode and clicks on the OK button go to register, matching the activity's @OnClick
 * methods. Those two views are also fields, so each is looked up once and then cast. unbind clears
 * the six fields and both listeners, and it can run only once.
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

public class LoginRegisterActivity_ViewBinding implements Unbinder {
  private LoginRegisterActivity target;

  /**
   * These views are held only so unbind can remove their listeners.
   */
  private View viewTvGainVerify;
  private View viewBtnOk;

  @UiThread
  public LoginRegisterActivity_ViewBinding(LoginRegisterActivity target) {
    // Uses the decor view, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginRegisterActivity_ViewBinding(final LoginRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // One lookup serves both the tvGainVerify field and the getVerifyCode listener; a missing view
    // throws IllegalStateException with this description.
    view = Utils.findRequiredView(source, R.id.tv_gain_verify, "field 'tvGainVerify' and method 'getVerifyCode'");
    target.tvGainVerify = Utils.castView(view, R.id.tv_gain_verify, "field 'tvGainVerify'", TextView.class);
    viewTvGainVerify = view;
    // A double tap that lands before the debounce re-enable runs calls getVerifyCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // The OK button is both the btnOk field and the trigger for register.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'register'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    // Typed as VerifyCodeImg; a view of any other class under this id throws
    // IllegalStateException.
    target.mVerifyCodeImg = Utils.findRequiredViewAsType(source, R.id.verify_code_img, "field 'mVerifyCodeImg'", VerifyCodeImg.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginRegisterActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvGainVerify = null;
    target.etVerify = null;
    target.etPwd = null;
    target.btnOk = null;
    target.mVerifyCodeImg = null;

    // Removing the listeners releases the activity reference they captured.
    viewTvGainVerify.setOnClickListener(null);
    viewTvGainVerify = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
