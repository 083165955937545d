/*
 * Registers a new user. The phone number first has to pass an image captcha shown by
 * VerifyCodeImg. The captcha code and phone are then sent to request an SMS code, and the reply
 * drives a countdown on the get-code text. register checks the phone and SMS code, then the
 * password rules, and then posts phone, code and password; state 1 closes the screen, and any
 * other state shows the server message. Both requests are tied to the activity lifecycle, and
 * onDestroy cancels the countdown.
 */
package com.bravivo.zhanglu.ui.user;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.framework.utils.TextUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.net_new.ApiConstant;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.util_new.InputMethodUtils;
import com.bravivo.zhanglu.util_new.VerifyUtils;
import com.bravivo.zhanglu.utils.TimeCountUtil;
import com.bravivo.zhanglu.widget.VerifyCodeImg;

import java.util.Map;

/**
 * 注册：手机号、图形验证码后获取短信验证码，设置密码后注册
 */
public class LoginRegisterActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_gain_verify)
    TextView tvGainVerify;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.verify_code_img)
    VerifyCodeImg mVerifyCodeImg;

    /**
     * Created in initView, after tvGainVerify is bound; onDestroy cancels it and sets it to null.
     */
    private TimeCountUtil mTimeCountUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_register;
    }

    @Override
    protected String setToolBarTitle() {
        return "注册";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Counts down 60000 ms in 1000 ms ticks and shows the count on tvGainVerify.
        mTimeCountUtil = new TimeCountUtil(60000, 1000, mContext, tvGainVerify);
    }

    @OnClick(R.id.tv_gain_verify)
    public void getVerifyCode() {
        final String phone = etPhone.getText().toString().trim();
        // An invalid phone returns here, before the captcha is shown or any request is sent.
        if (!VerifyUtils.verifyPhone(phone)) {
            return;
        }
        // The keyboard is hidden before the captcha appears and again after it succeeds.
        InputMethodUtils.hideInputMethodManager(this);
        // getRealVerifyCode is called only from this callback, so the captcha has to succeed
        // before any SMS request is sent.
        mVerifyCodeImg.showImgCode(phone, new VerifyCodeImg.OnSuccessListener() {
            @Override
            public void onSuccess(String code) {
                getRealVerifyCode(code, phone);
                InputMethodUtils.hideInputMethodManager(LoginRegisterActivity.this);
            }
        });
    }

    private void getRealVerifyCode(String code, String phone) {
        // The phone, the captcha code and VerificationType "3" are posted to the NoCode endpoint.
        Map<String, String> map = ParamHelper.defaultBuild(ApiConstant.NoCode.CreateVerificationCode)
                .param("MobileNo", phone)
                .param("IdentifyCode", code)
                .param("VerificationType", "3")
                .build().getMap();
        // bindToLifecycle disposes the subscription at the matching lifecycle event, so a late
        // reply never reaches mTimeCountUtil after onDestroy has nulled it.
        getApiService().post("NoCode", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<EditedResultInfo>(null) {
                    @Override
                    public void onNext(EditedResultInfo resultInfo) {
                        // This screen does not check the state; it passes state and message to
                        // TimeCountUtil, which decides what to do with them.
                        mTimeCountUtil.manageVerification(resultInfo.getState(), resultInfo.getMessage());
                    }
                });
    }

    @OnClick(R.id.btn_ok)
    public void register() {
        // All three inputs are trimmed, so surrounding spaces never count toward the password
        // length; "  abc123 " is checked as "abc123", which is 6 characters.
        String phone = etPhone.getText().toString().trim();
        String verify = etVerify.getText().toString().trim();
        String password = etPwd.getText().toString().trim();
        // The phone and SMS code are checked before any password rule.
        if (!VerifyUtils.verifyRegister(phone, verify)) {
            return;
        }
        // 密码规则与重置密码相同
        if (TextUtils.isFigure(password)) {
            // The three password checks run in order and the first one that fails shows its own
            // toast, so a later rule is never reported while an earlier one fails.
            ToastUtils.showLongToast("密码不能全是纯数字");
            return;
        }
        if (TextUtils.isChar(password)) {
            ToastUtils.showLongToast("密码不能全是字母");
            return;
        }
        // The allowed length is 6 to 20 after trimming: "abc12" (5) is rejected and "abc123" (6)
        // passes this check.
        if (password.length() > 20 || password.length() < 6) {
            ToastUtils.showShortToast(R.string.login_register_pwd_length);
            return;
        }
        Map<String, String> map = ParamHelper.defaultBuild(ApiConstant.NoCode.RegisterUser)
                .param("MobileNo", phone)
                .param("VerificationCode", verify)
                .param("Password", password)
                .build().getMap();
        // This request uses ProgressDialogSubscriber with mContext, unlike the SMS request, which
        // uses ErrorHandleSubscriber.
        getApiService().post("NoCode", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo resultInfo) {
                        // Only state 1 counts as success and finishes the activity; any other
                        // state shows the server message and leaves the inputs as they are.
                        if (resultInfo.getState() == 1) {
                            ToastUtils.showShortToast("注册成功，请登录");
                            finish();
                        } else {
                            ToastUtils.showShortToast(resultInfo.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard covers an onDestroy that runs before initView, and it also skips a timer that
        // was already cleared.
        if (mTimeCountUtil != null) {
            mTimeCountUtil.cancel();
            mTimeCountUtil = null;
        }
    }
}
