/*
 * Drives a login screen with two modes, account plus password or phone plus SMS code, switched by
 * isVerify, which changes field limits, input types, hints and icons and decides when the login
 * button is enabled. Getting a code first passes an image-code check in VerifyCodeImg, then posts
 * CreateVerificationCode and hands the reply to a 60-second countdown on the code button. Login
 * chains four requests in a fixed order: token, user info, permission codes and IM account setup.
 * Each stage stores its result before the next request starts. The last step sets the push alias,
 * may start IM login, stores the group flag and opens the bind-phone, group home or main screen
 * before finishing.
 */
package com.bravivo.zhanglu.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.hedan.basedialoglibrary.BaseDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.bravivo.framework.utils.SPUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.framework.utils.TokenUtils;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.common.BaseDataManager;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.greendao.entity.BaseData;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.group_version.home.GroupHomeActivity;
import com.bravivo.zhanglu.im.IMCoreHelper;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.user.SysUserInfo;
import com.bravivo.zhanglu.model.user.TokenModel;
import com.bravivo.zhanglu.net_new.HttpResponse;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.bravivo.zhanglu.util_new.InputMethodUtils;
import com.bravivo.zhanglu.util_new.VerifyUtils;
import com.bravivo.zhanglu.utils.JPushAliasHelper;
import com.bravivo.zhanglu.utils.SkinUtils;
import com.bravivo.zhanglu.utils.TimeCountUtil;
import com.bravivo.zhanglu.widget.VerifyCodeImg;
import com.bravivo.zhanglu.widget.view.LastInputEditText;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.reactivestreams.Publisher;

import skin.support.content.res.SkinCompatResources;

public class LoginNewActivity extends BaseActivity {
    public static final String EXTRA_IS_VERIFY = "EXTRA_PASS";
    public static final String EXTRA_PASS = "EXTRA_PASS";
    public static final String EXTRA_PWD = "EXTRA_PWD";
    private static final String SP_JPUSH_ALIAS = "SP_JPUSH_ALIAS";
    public static final String EXTRA_LOGIN_REDIRECT = "EXTRA_LOGIN_REDIRECT";

    public static final int MSG_SET_ALIAS = 1001;



    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etPwd)
    LastInputEditText etPwd;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.imgAccountClose)
    ImageView imgAccountClose;
    @BindView(R.id.imgPwdClose)
    ImageView imgPwdClose;
    @BindView(R.id.imgHidePwd)
    ImageView imgHidePwd;
    @BindView(R.id.verify_code_img)
    VerifyCodeImg mVerifyCodeImg;
    @BindView(R.id.tvVerify)
    TextView tvGainVerify;
    @BindView(R.id.tvLoginType)
    TextView tvLoginType;

    /**
     * Both lengths are cached because each text watcher sees only its own field but must judge the
     * login button from both fields.
     */
    private int accountLength;
    private int passwordLength;
    /**
     * Tracks whether the password is currently shown in plain text; onPassClose sets it back to
     * false when it forces the hidden password type.
     */
    private boolean isHide;
    /**
     * False means account/password mode and true means phone/code mode; read by both watchers, the
     * password focus listener, the mode toggle and login.
     */
    private boolean isVerify = false;

    private TimeCountUtil mTimeCountUtil;

    /**
     * Kept as a field rather than a local because the token stage of the login chain saves this
     * account after the request returns.
     */
    private String mAccount;
    private String mPwd;
    /**
     * Remembered so that switching back to password mode can restore the clear icon when the
     * password field still has focus.
     */
    private boolean mPwdFocus;

    private BaseDialog mBaseDialog;

    @BindView(R.id.ivUser)
    ImageView ivUser;
    @BindView(R.id.ivPwd)
    ImageView ivPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected String setToolBarTitle() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //如果本地有登录过记录，加载上次登录账号
        String userAccount = BaseDataManager.getUserAccount();
        if (!TextUtils.isEmpty(userAccount))
            etAccount.setText(userAccount);

        // The 20-character limits match account mode; tvLoginTypeClick replaces them with 11 and 6
        // in code mode and restores 20 when switching back.
        etAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        etPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        initETListener();

        // The light status bar with dark icons is applied only outside night mode; in night mode
        // the theme's bars are left unchanged.
        if (!AppContext.isNightMode(this))
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .navigationBarDarkIcon(true)
                    .statusBarColor(R.color.colorPrimary)
                    .init();

        etPwd.setTextColor(SkinCompatResources.getColor(mContext,R.color.first_text_color));
    }

    private void initETListener() {
        imgPwdClose.setVisibility(View.GONE);
        // Seeded from the current text because initView may already have filled in the last
        // account; otherwise typing a password alone could never enable the button.
        accountLength = etAccount.getText().toString().length();
        passwordLength = etPwd.getText().toString().length();

        etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                imgAccountClose.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });
        etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                mPwdFocus = b;
                // The clear icon is never shown in code mode, even while the code field has focus.
                imgPwdClose.setVisibility(b && !isVerify ? View.VISIBLE : View.GONE);
            }
        });

        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                accountLength = charSequence.length();

                // Code mode needs exactly 11 characters in the account field, password mode any
                // non-empty account, and both need at least 6 in the second field. Example: in
                // code mode a 10-digit phone and a 6-digit code keep the button disabled.
                if ((isVerify ? accountLength == 11 : accountLength > 0) && passwordLength >= 6) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                passwordLength = charSequence.length();
                if (passwordLength >= 6 && (isVerify ? accountLength == 11 : accountLength > 0) ) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The keyboard Done action hides the keyboard and calls login directly, so it bypasses the
        // button's enabled state; login still rejects bad input through VerifyUtils.verifyAccount.
        etPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodUtils.compelInputMethod(LoginNewActivity.this, etPwd);
                    login();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Counts down 60000 ms in 1000 ms steps and updates tvGainVerify while it runs.
        mTimeCountUtil = new TimeCountUtil(60000L, 1000L,mContext,tvGainVerify);
    }

    @OnClick({R.id.tvRegister})
    public void tvRegisterClick() {
        openActivity(LoginRegisterActivity.class);
    }

    @OnClick({R.id.tvForgerPwd})
    public void tvForgerPwdClick() {
        openActivity(LoginForgetPassActivity.class);
    }

    @OnClick({R.id.tvLoginType})
    public void tvLoginTypeClick() {

        // Icons are picked from the mode before the flip: when isVerify is still true the screen
        // is leaving code mode, so the account and password icons are set.
        ivUser.setImageDrawable(isVerify? ContextCompat.getDrawable(mContext,R.drawable.login_user) : ContextCompat.getDrawable(mContext,R.drawable.login_user_phone));
        ivPwd.setImageDrawable(isVerify? ContextCompat.getDrawable(mContext,R.drawable.login_pwd) : ContextCompat.getDrawable(mContext,R.drawable.login_verify));

        if (!isVerify) {
            tvGainVerify.setVisibility(View.VISIBLE);
            imgHidePwd.setVisibility(View.GONE);
            imgPwdClose.setVisibility(View.GONE);

            // Clearing both fields fires the text watchers, which reset the cached lengths to 0
            // and disable the login button, so no stale input carries across modes.
            etAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
            etAccount.setText("");
            etPwd.setText("");

            etAccount.setHint("手机号");
            etAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

            etPwd.setHint("验证码");
            etPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            etPwd.setInputType(InputType.TYPE_CLASS_NUMBER);

            isVerify = true;
        } else {
            tvGainVerify.setVisibility(View.GONE);
            imgPwdClose.setVisibility(mPwdFocus ? View.VISIBLE : View.GONE);
            imgHidePwd.setVisibility(View.VISIBLE);

            etAccount.setInputType(InputType.TYPE_CLASS_TEXT);
            etAccount.setText("");
            etPwd.setText("");

            etAccount.setHint("帐号");
            etAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

            etPwd.setHint("密码");
            etPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            isVerify = false;
        }

        // The label names the mode the next tap will switch to, not the current one.
        if (isVerify) {
            tvLoginType.setText("帐号密码登录");
        } else {
            tvLoginType.setText("手机号码登录");
        }

    }

    @OnClick({R.id.imgAccountClose})
    public void onAccountClose() {
        etAccount.setText("");
    }

    @OnClick({R.id.imgPwdClose})
    public void onPassClose() {
        // Clearing the password also forces the hidden password type and icon, so the next tap on
        // the eye always shows the text.
        etPwd.setText("");
        imgHidePwd.setImageResource(R.drawable.login_pass_hide);
        etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        isHide = false;
    }

    @OnClick({R.id.imgHidePwd})
    public void onHidePwd() {
        // The password field's text color is set again after each input type change, with the same
        // skin color used in initView.
        if (!isHide) {
            //显示密码，接下来变成隐藏密码
            imgHidePwd.setImageResource(R.drawable.login_pass_show);
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            etPwd.setTextColor(SkinCompatResources.getColor(mContext,R.color.first_text_color));
        } else {
            //隐藏密码，接下来变成显示密码
            imgHidePwd.setImageResource(R.drawable.login_pass_hide);
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etPwd.setTextColor(SkinCompatResources.getColor(mContext,R.color.first_text_color));
        }
        isHide = !isHide;
    }

    @OnClick({R.id.tvVerify})
    public void getVerifyCode() {
        // An invalid phone number makes verifyPhone return false, and the method stops without
        // showing the image-code dialog.
        final String phone = etAccount.getText().toString().trim();
        if (!VerifyUtils.verifyPhone(phone)) return;

        InputMethodUtils.hideInputMethodManager(this);
        // The SMS code is requested only after the image code is accepted; the entered image code
        // is sent with it as IdentifyCode.
        mVerifyCodeImg.showImgCode(phone, new VerifyCodeImg.OnSuccessListener() {
            @Override
            public void onSuccess(String code) {
                getRealVerifyCode(code, phone);
                InputMethodUtils.hideInputMethodManager(LoginNewActivity.this);
            }
        });

    }

    //获取验证码
    private void getRealVerifyCode(String code, String phoneNumber) {
        // VerificationType 1 is sent with the phone number and image code under the NoCode
        // endpoint.
        Map<String, String> paramMap = ParamHelper.defaultBuild("CreateVerificationCode")
                .param("MobileNo", phoneNumber)
                .param("IdentifyCode", code)
                .param("VerificationType", "1")
                .build().getMap();

        // The request is bound to the activity lifecycle, and manageVerification receives the
        // server state and message to decide how the countdown button reacts.
        getApiService().post("NoCode", paramMap).compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<EditedResultInfo>(null) {
                    @Override
                    public void onNext(EditedResultInfo editedResultInfo) {
                        mTimeCountUtil.manageVerification(editedResultInfo.getState(), editedResultInfo.getMessage());
                    }
                });
    }


    @OnClick({R.id.btnLogin})
    public void login() {
        mAccount = etAccount.getText().toString().trim();
        // In code mode mPwd holds the SMS code, so the same PassWord field carries either secret
        // and LoginType tells the server which one it is.
        mPwd = etPwd.getText().toString().trim();

        if (!VerifyUtils.verifyAccount(mAccount, mPwd, isVerify)) return;

        Map<String, String> map = new HashMap<>();

        map.put("LoginName", mAccount);
        map.put("PassWord", mPwd);
        // LoginType is 2 for phone plus code and 1 for account plus password.
        map.put("LoginType", isVerify ? "2" : "1");
        map.put("SystemCode", "");
        map.put("clientId", "APP");
        map.put("clientSecret", "YOUR_CLIENT_SECRET");
        map.put("grant_type", "client_credentials");
        map.put("SysCategory", "3");
        map.put("OSType", "1");

        // Each flatMap runs only after the previous response has been parsed, so a failure at any
        // stage stops the rest of the chain and the subscriber below never reaches onNext.
        getApiService().reqTokenInfo("Basic YOUR_BASIC_AUTH_CREDENTIALS", map)
                .flatMap(new Function<TokenModel, Publisher<HttpResponse>>() {
                    @Override
                    public Publisher<HttpResponse> apply(TokenModel tokenModel) {

                        // Tokens and the account are saved before user info is requested; the
                        // saved account is what initView fills in on the next launch.
                        TokenUtils.putTokenAndRefreshToken(tokenModel.getAccessToken(), tokenModel.getRefreshToken());
                        BaseDataManager.saveUserAccount(mAccount);
                        //请求用户信息
                        return getApiService().post("SystemData", ParamHelper.defaultMap("GetUserInfo"));
                    }
                })
                .compose(RxHelper.handlerModelResult(SysUserInfo.class))
                .flatMap(new Function<SysUserInfo, Publisher<HttpResponse>>() {
                    @Override
                    public Publisher<HttpResponse> apply(SysUserInfo sysUserInfo) {
                        // User info is stored as a JSON string; onNext later reads it back from
                        // the database instead of receiving it through the chain.
                        BaseDataHelper.insertUserInfo(JSON.toJSONString(sysUserInfo));//用户信息保存到数据库
                        //向服务器重新请求权限信息
                        return getApiService().post("SystemData", ParamHelper.defaultMap("GetSysRightGroupCode"));
                    }
                })
                .compose(RxHelper.handlerStringResult())
                .flatMap(new Function<String, Publisher<HttpResponse>>() {
                    @Override
                    public Publisher<HttpResponse> apply(String baseDataString) {
                        // The permission codes returned as a raw string are stored under the key
                        // keyPermission.
                        BaseDataHelper.insertBaseData(new BaseData("keyPermission", baseDataString));//权限信息保存
                        //IM
                        return getApiService().post("SystemData", ParamHelper.defaultMap("InitUserToHX"));
                    }
                })
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, "登录失败") {
                    @Override
                    public void onNext(EditedResultInfo editedResultInfo) {
                        // A null stored user ends the flow here, with no alias, IM login or
                        // navigation.
                        SysUserInfo userInfo = BaseDataHelper.getUserInfo();
                        if(userInfo == null) return;
                        // The push alias is the login name, and setJPushAlias advances the shared
                        // sequence number after each call.
                        setJPushAlias(userInfo.getLoginName());
                        //获取极光推送注册ID
                        JPushInterface.getRegistrationID(mContext);
                        // State 1 from InitUserToHX starts IM login with the stored login name and
                        // password; any other state shows the server message, but navigation below
                        // still goes ahead.
                        if (editedResultInfo.getState() == 1) {
                            //IM登录
                            IMCoreHelper.getInstance().login(userInfo.getLoginName(), userInfo.getPassWord(), mLoginCallBack);
                        } else
                            ToastUtils.showShortToast(editedResultInfo.getMessage());

                        //跳转页面（绑定手机号后也按此标记进入集团或普通首页）
                        SPUtil.putBoolean("KEY_IS_GROUP", userInfo.isGroupLevel());
                        // An empty mobile number sends the user to BindPhoneActivity in bind-phone
                        // style instead of a home screen.
                        if (TextUtils.isEmpty(userInfo.getMobilePhone())) {
                            //未绑定过手机号码
                            Intent intent = new Intent(LoginNewActivity.this, BindPhoneActivity.class);
                            intent.putExtra("INTENT_UI_STYLE", "INTENT_STYLE_BIND_PHONE");
                            startActivity(intent);
                        }else {
                            Intent intent = null;
                            if (userInfo.isGroupLevel()) {
                                intent = new Intent(LoginNewActivity.this, GroupHomeActivity.class);
                                SPUtil.putBoolean("KEY_IS_GROUP", true);
                            } else {
                                intent = new Intent(LoginNewActivity.this, MainActivity.class);
                                SPUtil.putBoolean("KEY_IS_GROUP", false);
                            }
                            // The home screen receives a flag that it came from login, and whether
                            // code mode was used, under the EXTRA_PASS key.
                            intent.putExtra(EXTRA_LOGIN_REDIRECT, true);
                            intent.putExtra(EXTRA_PASS, isVerify);
                            startActivity(intent);
                        }
                        // Every path that reaches this point finishes the login screen, so back
                        // navigation from the next screen does not return here.
                        finish();
                    }
                });
    }

    /**
     * Each call uses the current sequence and then increments it, so consecutive alias requests
     * carry distinct sequence numbers.
     */
    private void setJPushAlias(String loginName) {
        JPushAliasHelper.setAlias(mContext, JPushAliasHelper.sequence, loginName);
        JPushAliasHelper.sequence++;
    }

    /**
     * IM login result handler: on success it loads local conversations and groups, then fetches
     * joined groups from the server; an exception there is only printed, and a failure shows a
     * toast without undoing the app login.
     */
    private EMCallBack mLoginCallBack = new EMCallBack() {
        @Override
        public void onSuccess() {
            //1.load全部对话
            //2.拉取群组列表
            try {
                IMCoreHelper.getInstance().loadConversationsAndGroups();

                EMClient.getInstance().groupManager().getJoinedGroupsFromServer();

            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int code, String error) {
            ToastUtils.showShortToastSafe(R.string.error_im_login_fail);
        }

        @Override
        public void onProgress(int progress, String status) {

        }
    };

    /**
     * Skin changes apply to this screen only in night mode.
     */
    @Override
    protected boolean isChangeSkin() {
        return AppContext.isNightMode(this);
    }

    /**
     * Being sticky, an organization-change event posted before this screen registers is still
     * delivered; removing it afterwards makes the notice appear only once.
     */
    @Subscribe(sticky = true)
    public void changeOrganisationEvent(EventEnum eventEnum) {
        if (eventEnum == EventEnum.CHANGE_ORGANIZATION) {
            EventBus.getDefault().removeStickyEvent(eventEnum);
            SkinUtils.getDialogBuilder(mContext).content("组织切换成功，请重新登录").show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled and dropped on destroy so it stops ticking and updating
        // tvGainVerify after the screen is gone.
        if (mTimeCountUtil != null) {
            mTimeCountUtil.cancel();
            mTimeCountUtil = null;
        }
    }
}
