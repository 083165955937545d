/*
 * Lets the user bind a mobile number, or change an existing one, using a verification code that is
 * requested after an image-code check. The INTENT_STYLE_KEY extra picks the mode: in
 * setToolBarTitle, bind mode hides the header that shows the current number and chooses the
 * matching title. Typing an 11-character number enables the send button. doSendVerificationCode
 * validates the number and shows the VerifyCodeImg challenge, and passing it calls
 * getRealVerifyCode, whose result goes to TimeCountUtil. doBindPhone posts the number and code;
 * state 1 stores the number in the cached user info and opens the group or main home screen.
 * Pressing back with no bound number asks for confirmation and, on confirm, clears tokens and
 * opens login.
 */
package com.bravivo.zhanglu.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.framework.utils.TokenUtils;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.group_version.home.GroupHomeActivity;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.user.SysUserInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.bravivo.zhanglu.util_new.InputMethodUtils;
import com.bravivo.zhanglu.util_new.VerifyUtils;
import com.bravivo.zhanglu.utils.SkinUtils;
import com.bravivo.zhanglu.utils.TimeCountUtil;
import com.bravivo.zhanglu.widget.VerifyCodeImg;

import java.util.Map;

public class BindPhoneActivity extends BaseActivity {

    /**
     * Only INTENT_STYLE_BIND_PHONE is ever compared against, so any other value, or no extra at
     * all, gives change-phone mode with the header shown.
     */
    public static final String INTENT_STYLE_KEY = "INTENT_UI_STYLE";
    public static final String INTENT_STYLE_CHANGE_PHONE = "INTENT_STYLE_CHANGE_PHONE";
    public static final String INTENT_STYLE_BIND_PHONE = "INTENT_STYLE_BIND_PHONE";

    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.tv_gain_verify)
    Button tvGainVerify;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.verify_code_img)
    VerifyCodeImg mVerifyCodeImg;

    /**
     * Created in initView, and cancelled and nulled in onDestroy.
     */
    private TimeCountUtil timeCountUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected String setToolBarTitle() {
        // This runs side effects on bound views, so the views must already be bound when the base
        // class asks for the title.
        String uiStyle = getIntent().getStringExtra(INTENT_STYLE_KEY);
        layoutHeader.setVisibility(INTENT_STYLE_BIND_PHONE.equals(uiStyle) ? View.GONE : View.VISIBLE);
        // The header is visible only in change-phone mode; the current number from the cached user
        // info is shown there when that info exists.
        if (layoutHeader.getVisibility() == View.VISIBLE) {
            SysUserInfo userInfo = BaseDataHelper.getUserInfo();
            if (userInfo != null) {
                tvNumber.setText(userInfo.getMobilePhone());
            }
        }
        return getString(INTENT_STYLE_BIND_PHONE.equals(uiStyle) ? R.string.title_user_bind_phone : R.string.title_user_change_phone);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Countdown of 60000 ms in 1000 ms ticks, attached to the send-code button.
        timeCountUtil = new TimeCountUtil(60000L, 1000L, mContext, tvGainVerify);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked here: exactly 11 characters enables the button, while
                // 10 or 12 disable it. The full check happens later in VerifyUtils.verifyPhone.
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
    }

    @Override
    public void onBackPressed() {
        // Closes at once when there is no cached user or the user already has a non-empty phone;
        // only an unbound user gets the confirmation dialog.
        SysUserInfo userInfo = BaseDataHelper.getUserInfo();
        if (userInfo == null) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(userInfo.getMobilePhone())) {
            finish();
            return;
        }
        SkinUtils.getDialogBuilder(mContext)
                .title("提示")
                .content("不绑定手机号将无法使用应用")
                .negativeText(R.string.hint_cancel)
                .positiveText(R.string.hint_positive)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Overwrites both stored tokens with empty strings before leaving; the
                        // negative button just dismisses the dialog and keeps the user on this
                        // screen.
                        TokenUtils.putTokenAndRefreshToken("", "");
                        finish();
                        openActivity(LoginNewActivity.class);
                    }
                })
                .show();
    }

    @OnClick({R.id.tv_gain_verify})
    public void doSendVerificationCode() {
        final String phone = etPhone.getText().toString().trim();
        // A number rejected by VerifyUtils stops here, with no image challenge and no request.
        if (!VerifyUtils.verifyPhone(phone)) {
            return;
        }
        InputMethodUtils.hideInputMethodManager(this);
        // The image-code challenge must be passed before the real code is requested; the phone is
        // captured as final for the callback.
        mVerifyCodeImg.showImgCode(phone, new VerifyCodeImg.OnSuccessListener() {
            @Override
            public void onSuccess(String code) {
                getRealVerifyCode(code, phone);
                InputMethodUtils.hideInputMethodManager(BindPhoneActivity.this);
            }
        });
    }

    private void getRealVerifyCode(String code, final String phone) {
        // Sends the phone, the image code the user entered and a fixed VerificationType to the
        // "NoCode" endpoint.
        Map<String, String> paramMap = ParamHelper
                .defaultBuild("CreateVerificationCode")
                .param("MobileNo", phone)
                .param("IdentifyCode", code)
                .param("VerificationType", "4")
                .build()
                .getMap();
        getApiService()
                .post("NoCode", paramMap)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo editedResultInfo) {
                        // The response's state and message are handed to TimeCountUtil instead of
                        // being checked here.
                        timeCountUtil.manageVerification(editedResultInfo.getState(), editedResultInfo.getMessage());
                    }
                });
    }

    @OnClick({R.id.tx_enter})
    public void doBindPhone() {
        final String phone = etPhone.getText().toString().trim();
        final String verifyCode = etVerify.getText().toString().trim();
        // Number and code are validated together, and the method returns without a request if
        // either fails.
        if (!VerifyUtils.verifyBindPhone(phone, verifyCode)) {
            return;
        }
        Map<String, String> paramMap = ParamHelper
                .defaultBuild("BindingMobilePhone")
                .param("MobileNo", phone)
                .param("VerificationCode", verifyCode)
                .build()
                .getMap();
        getApiService()
                .post("SystemData", paramMap)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // Only state 1 counts as success; any other state shows the server's
                        // message and leaves the screen open.
                        if (result.getState() == 1) {
                            SysUserInfo userInfo = BaseDataHelper.getUserInfo();
                            if (userInfo != null) {
                                userInfo.setMobilePhone(phone);
                            }
                            // Writes the user info back through BaseDataHelper as a JSON string,
                            // with the new number set on it when a cached user existed.
                            BaseDataHelper.insertUserInfo(JSON.toJSONString(userInfo));
                            // AppContext.isGroup picks which home screen is opened before this
                            // screen finishes.
                            if (AppContext.isGroup()) {
                                GroupHomeActivity.startThis(BindPhoneActivity.this.mContext);
                            } else {
                                MainActivity.startThis(BindPhoneActivity.this.mContext);
                            }
                            finish();
                            ToastUtils.showShortToast(R.string.phone_bind_success);
                        } else {
                            ToastUtils.showShortToast(result.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it stops ticking on the send button once the screen is
        // destroyed, and nulls the field.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
            timeCountUtil = null;
        }
    }
}
