/*
 * First step of password recovery: the user enters a phone number, passes an image-code check and
 * requests an SMS code, then moves on with the phone number and code to LoginAnewSetPassActivity.
 * Text watchers enable the two buttons by input length. getVerifyCode chains the image check into
 * getRealVerifyCode, and TimeCountUtil receives each SMS request result. finishBack closes this
 * screen when the next one posts its success event.
 */
package com.bravivo.zhanglu.ui.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCancelType;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.util_new.InputMethodUtils;
import com.bravivo.zhanglu.util_new.VerifyUtils;
import com.bravivo.zhanglu.utils.TimeCountUtil;
import com.bravivo.zhanglu.widget.VerifyCodeImg;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class LoginForgetPassActivity extends BaseActivity {

  /**
   * These Bundle keys are shared with LoginAnewSetPassActivity, which reads the phone number and
   * code back under the same names.
   */
  public static final String PHONE_KEY = "LoginForgetPassActivity_phone";
  public static final String VERIFY_KEY = "LoginForgetPassActivity_verify";

  @BindView(R.id.tv_gain_verify)
  TextView tvGainVerify;
  @BindView(R.id.et_verify)
  EditText etVerify;
  @BindView(R.id.btn_ok)
  Button btnOK;
  @BindView(R.id.et_phone)
  EditText etPhone;
  @BindView(R.id.verify_code_img)
  VerifyCodeImg mVerifyCodeImg;

  private TimeCountUtil mTimeCountUtil;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_login_forget_pass;
  }

  @Override
  protected String setToolBarTitle() {
    return "找回密码";
  }


  @Subscribe
  public void finishBack(EventCancelType type){
    EventUtil.removeStickyEvent(type);
    finish();
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    // Built with 60000 ms total, 1000 ms steps and tvGainVerify. In this class it is driven by
    // manageVerification and stopped in onDestroy.
    mTimeCountUtil = new TimeCountUtil(60000, 1000, mContext, tvGainVerify);

    etListenerInit();
  }

  private void etListenerInit() {
    etPhone.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Exactly 11 characters enables the get-code view; 10 or 12 disable it.
        if (s.length() == 11) {
          tvGainVerify.setEnabled(true);
        } else {
          tvGainVerify.setEnabled(false);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    etVerify.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The SMS code must be exactly 6 characters before OK is enabled.
        if (s.length() == 6) {
          btnOK.setEnabled(true);
        } else {
          btnOK.setEnabled(false);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

  }

  @OnClick(R.id.btn_ok)
  public void submitForget() {
    String phoneNumber = etPhone.getText().toString().trim();
    String verify = etVerify.getText().toString().trim();
    // VerifyUtils.verifyForget decides whether to continue. No request is made here; the phone
    // number and code go to the next screen and are sent there together with the new password.
    if (!VerifyUtils.verifyForget(phoneNumber, verify)) {
      return;
    }

    Bundle bundle = new Bundle();
    bundle.putString(PHONE_KEY, phoneNumber);
    bundle.putString(VERIFY_KEY, verify);
    openActivity(LoginAnewSetPassActivity.class,bundle);
  }

  @OnClick(R.id.tv_gain_verify)
  public void getVerifyCode() {
    final String phone = etPhone.getText().toString().trim();
    if (!VerifyUtils.verifyPhone(phone)) {
      return;
    }

    // The keyboard is hidden before the image-code prompt and again after it succeeds.
    InputMethodUtils.hideInputMethodManager(this);
    mVerifyCodeImg.showImgCode(phone, new VerifyCodeImg.OnSuccessListener() {
      @Override
      public void onSuccess(String code) {
        getRealVerifyCode(code, phone);
        InputMethodUtils.hideInputMethodManager(LoginForgetPassActivity.this);
      }
    });

  }

  private void getRealVerifyCode(String verifyCode, String phone) {
    Map<String, String> map = ParamHelper.defaultBuild("CreateVerificationCode")
        .param("MobileNo", phone)
        .param("IdentifyCode", verifyCode)
        .param("VerificationType", "2")
        .build().getMap();

    getApiService().post("NoCode", map)
        .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
        .compose(this.<EditedResultInfo>bindToLifecycle())
        .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
          @Override
          public void onNext(EditedResultInfo resultInfo) {
            // The reply's state and message go straight to TimeCountUtil; this class does not
            // inspect them itself.
            mTimeCountUtil.manageVerification(resultInfo.getState(), resultInfo.getMessage());
          }
        });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The null check covers a destroy that happens before initView created the timer.
    if (mTimeCountUtil != null) {
      mTimeCountUtil.cancel();
      mTimeCountUtil = null;
    }
  }
}
