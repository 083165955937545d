/*
 * Second step of password recovery: it reads the phone number and SMS code from the launching
 * intent, lets the user type a new password and toggle whether it is shown, and sends a
 * ResetPassword request. The text watcher and the two icon handlers share the isHide flag and the
 * input type of etSurePass. The OK handler validates the text before posting. When the reply's
 * state is 1, it posts a sticky EventCancelType so the recovery screen behind it can close too,
 * then finishes itself.
 */
package com.bravivo.zhanglu.ui.user;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.framework.utils.TextUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCancelType;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.widget.view.LastInputEditText;

import java.util.Map;

public class LoginAnewSetPassActivity extends BaseActivity {


  @BindView(R.id.etSurePass)
  LastInputEditText etSurePass;
  @BindView(R.id.btn_ok)
  Button btnOk;
  @BindView(R.id.imgPwdClose)
  ImageView imgPwdClose;

  @BindView(R.id.imgHidePwd)
  ImageView imgHidePwd;

  /**
   * Both are filled from the intent extras in initView and stay null if the activity was started
   * without a bundle.
   */
  public String phoneNumber;
  public String verify;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_login_set_pass;
  }

  @Override
  protected String setToolBarTitle() {
    return "设置密码";
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);

    // LoginForgetPassActivity stores both values under PHONE_KEY and VERIFY_KEY before opening
    // this screen.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      phoneNumber = bundle.getString(LoginForgetPassActivity.PHONE_KEY);
      verify = bundle.getString(LoginForgetPassActivity.VERIFY_KEY);
    }
    etSurePass.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any text shows the clear and reveal icons. OK is enabled from 6 characters, so "abc12"
        // keeps it disabled and a sixth character enables it. Emptying the field hides the icons
        // without changing the button.
        if (s.length() > 0) {
          imgPwdClose.setVisibility(View.VISIBLE);
          imgHidePwd.setVisibility(View.VISIBLE);
          if (s.length() >= 6) {
            btnOk.setEnabled(true);
          } else {
            btnOk.setEnabled(false);
          }
        } else {
          imgPwdClose.setVisibility(View.GONE);
          imgHidePwd.setVisibility(View.GONE);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

  }

  @OnClick(R.id.imgPwdClose)
  public void onPassClose() {
    // Clearing the text also forces masked input and resets isHide, so the next tap on the reveal
    // icon shows the text again.
    etSurePass.setText("");
    imgHidePwd.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.login_pass_hide));
    etSurePass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
    isHide = false;
  }

  /**
   * True while the password is shown in plain text; onHidePwd flips it and onPassClose resets it
   * to false.
   */
  public boolean isHide;

  @OnClick(R.id.imgHidePwd)
  public void onHidePwd() {
    if (!isHide) {
      imgHidePwd.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.login_pass_show));
      etSurePass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
    } else {
      imgHidePwd.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.login_pass_hide));
      etSurePass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
    }
    isHide = !isHide;
  }

  @OnClick(R.id.btn_ok)
  public void onViewClicked() {
    // Checks run in order on the trimmed text: the TextUtils.isFigure test, then isChar, then a
    // length of 6 to 20. Each failure stops with a toast, and a 21-character value fails the last
    // check.
    String password = etSurePass.getText().toString().trim();
    if (TextUtils.isFigure(password)) {
      ToastUtils.showLongToast("密码不能全是纯数字");
      return;
    }

    if (TextUtils.isChar(password)) {
      ToastUtils.showLongToast("密码不能全是字母");
      return;
    }

    if (password.length() > 20 || password.length() < 6) {
      ToastUtils.showShortToast(R.string.login_register_pwd_length);
      return;
    }

    Map<String, String> map = ParamHelper.defaultBuild("ResetPassword")
        .param("MobileNo", phoneNumber)
        .param("VerificationCode", verify)
        .param("Password", password)
        .build().getMap();

    getApiService().post("NoCode", map)
        .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
        .compose(this.<EditedResultInfo>bindToLifecycle())
        .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
          @Override
          public void onNext(EditedResultInfo editedResultInfo) {
            // Only state 1 counts as success; any other state shows a failure toast and leaves
            // this screen open for another try.
            if (editedResultInfo.getState() == 1){
              ToastUtils.showShortToast("密码设置成功");
              // LoginForgetPassActivity.finishBack subscribes to EventCancelType, removes this
              // sticky event and finishes, so both recovery screens close.
              EventUtil.postStickyEvent(new EventCancelType(10012));
              finish();
            } else {
              ToastUtils.showShortToast("密码设置失败");
            }
          }
        });

  }
}
