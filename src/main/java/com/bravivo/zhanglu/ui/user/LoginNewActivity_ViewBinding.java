/*
 * Binds LoginNewActivity's account and password inputs, icons, image-captcha view and action
 * views. Each click goes to its own no-argument handler: login, the two close actions, onHidePwd,
 * getVerifyCode, tvLoginTypeClick, tvRegisterClick and tvForgerPwdClick. Six of the click sources
 * are also stored as fields, so each is found once and cast. The register and forgot-password
 * views are held only by this binding. unbind clears eleven fields and eight listeners and can run
 * only once.
 */
package com.bravivo.zhanglu.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.VerifyCodeImg;
import com.bravivo.zhanglu.widget.view.LastInputEditText;

public class LoginNewActivity_ViewBinding implements Unbinder {
  private LoginNewActivity target;

  /**
   * There is one field per clicked view, so unbind can detach its listener.
   */
  private View viewTvRegister;
  private View viewTvForgerPwd;
  private View viewTvLoginType;
  private View viewImgAccountClose;
  private View viewImgPwdClose;
  private View viewImgHidePwd;
  private View viewTvVerify;
  private View viewBtnLogin;

  @UiThread
  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    // Typed as LastInputEditText, so the layout must declare that class under etPwd or binding
    // throws IllegalStateException.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", LastInputEditText.class);
    // Found once and then cast, so a single lookup feeds both the field and the listener.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAccountClose, "field 'imgAccountClose' and method 'onAccountClose'");
    target.imgAccountClose = Utils.castView(view, R.id.imgAccountClose, "field 'imgAccountClose'", ImageView.class);
    viewImgAccountClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPwdClose, "field 'imgPwdClose' and method 'onPassClose'");
    target.imgPwdClose = Utils.castView(view, R.id.imgPwdClose, "field 'imgPwdClose'", ImageView.class);
    viewImgPwdClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgHidePwd, "field 'imgHidePwd' and method 'onHidePwd'");
    target.imgHidePwd = Utils.castView(view, R.id.imgHidePwd, "field 'imgHidePwd'", ImageView.class);
    viewImgHidePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHidePwd();
      }
    });
    // Has no listener; the activity uses this field directly.
    target.mVerifyCodeImg = Utils.findRequiredViewAsType(source, R.id.verify_code_img, "field 'mVerifyCodeImg'", VerifyCodeImg.class);
    // The field name and the id differ: the view with id tvVerify is stored in tvGainVerify.
    view = Utils.findRequiredView(source, R.id.tvVerify, "field 'tvGainVerify' and method 'getVerifyCode'");
    target.tvGainVerify = Utils.castView(view, R.id.tvVerify, "field 'tvGainVerify'", TextView.class);
    viewTvVerify = view;
    // Debounced, so a double tap that lands before the listener's posted re-enable task runs calls
    // getVerifyCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginType, "field 'tvLoginType' and method 'tvLoginTypeClick'");
    target.tvLoginType = Utils.castView(view, R.id.tvLoginType, "field 'tvLoginType'", TextView.class);
    viewTvLoginType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLoginTypeClick();
      }
    });
    // Plain icons with no listener.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
    target.ivPwd = Utils.findRequiredViewAsType(source, R.id.ivPwd, "field 'ivPwd'", ImageView.class);
    // Held only in viewTvRegister; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tvRegister, "method 'tvRegisterClick'");
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgerPwd, "method 'tvForgerPwdClick'");
    viewTvForgerPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvForgerPwdClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginNewActivity target = this.target;
    // Throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPwd = null;
    target.btnLogin = null;
    target.imgAccountClose = null;
    target.imgPwdClose = null;
    target.imgHidePwd = null;
    target.mVerifyCodeImg = null;
    target.tvGainVerify = null;
    target.tvLoginType = null;
    target.ivUser = null;
    target.ivPwd = null;

    // Detaching each listener drops the target it captured, so the activity can be collected.
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvForgerPwd.setOnClickListener(null);
    viewTvForgerPwd = null;
    viewTvLoginType.setOnClickListener(null);
    viewTvLoginType = null;
    viewImgAccountClose.setOnClickListener(null);
    viewImgAccountClose = null;
    viewImgPwdClose.setOnClickListener(null);
    viewImgPwdClose = null;
    viewImgHidePwd.setOnClickListener(null);
    viewImgHidePwd = null;
    viewTvVerify.setOnClickListener(null);
    viewTvVerify = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
