/*
 * Lets the signed-in user change their password using three text fields: the old password, the new
 * password and its confirmation. Each field shows its clear icon only while it has focus, and
 * tapping that icon empties the matching field. The submit button trims all three inputs and runs
 * the local checks. It then posts an UpdateUserPassword request to the SystemData endpoint under a
 * progress dialog tied to this screen's lifecycle. On a success state the stored tokens are
 * blanked and MainActivity is started with a toLogin extra.
 */
package com.bravivo.zhanglu.ui.user;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.framework.utils.SPUtil;
import com.bravivo.framework.utils.TextUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.framework.utils.TokenUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.bravivo.zhanglu.util_new.VerifyUtils;

import java.util.Map;

public class ChangePasswordActivity extends BaseActivity {
    private String mPass;
    @BindView(R.id.tv_old_password)
    EditText tvOldPassword;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.tv_new_password)
    EditText tvNewPassword;
    @BindView(R.id.imgClose1)
    ImageView imgClose1;
    @BindView(R.id.tv_ok_password)
    EditText tvOkPassword;
    @BindView(R.id.imgClose2)
    ImageView imgClose2;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.title_update_pwd);
    }

    @Override
    protected void initData() {
        super.initData();
        mPass = SPUtil.getString("EXTRA_PASS", "");
        initEdit();
    }

    /**
     * Gives each field its own focus listener so that each clear icon follows only its own field:
     * imgClose follows the old password, imgClose1 the new one and imgClose2 the confirmation. An
     * icon becomes VISIBLE when its field gains focus and GONE when the field loses it.
     */
    private void initEdit() {
        tvOldPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    imgClose.setVisibility(View.VISIBLE);
                }else {
                    imgClose.setVisibility(View.GONE);
                }
            }
        });

        tvNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    imgClose1.setVisibility(View.VISIBLE);
                }else {
                    imgClose1.setVisibility(View.GONE);
                }
            }
        });

        tvOkPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    imgClose2.setVisibility(View.VISIBLE);
                }else {
                    imgClose2.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.btn_change_pwd)
    public void onClick() {
        // Inputs are trimmed first, so leading or trailing spaces are neither checked nor sent to
        // the server.
        final String oldPassword = tvOldPassword.getText().toString().trim();
        final String newPassword = tvNewPassword.getText().toString().trim();
        final String okPassword = tvOkPassword.getText().toString().trim();
        // Stops here without making any request when the verifier returns false for the three
        // values.
        if (!VerifyUtils.verifyUpdatePwd(oldPassword, newPassword, okPassword))
            return;

        // The all-digits check runs on the confirmation value. As the toast text says, a password
        // made only of digits is refused before any network call.
        if (TextUtils.isFigure(okPassword)){
            ToastUtils.showLongToast("密码不可以全是纯数字!");
            return;
        }

        // UpdType is always sent as 1 alongside the old and new passwords. The confirmation value
        // is never sent.
        Map<String, String> params = ParamHelper.defaultBuild("UpdateUserPassword")
                .param("OldPassword", oldPassword)
                .param("NewPassword", newPassword)
                .param("UpdType", "1")
                .build()
                .getMap();
        getApiService().post("SystemData", params)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {

                    @Override
                    public void onNext(EditedResultInfo result) {
                        // Any state other than 1 counts as failure. It only shows the failure
                        // toast and leaves the stored tokens and the screen unchanged.
                        if (result.getState() == 1) {/**1-提交成功**/
                            ToastUtils.showShortToast(R.string.toast_pass_change_succeed);
                            //删除TOKEN.
                            TokenUtils.putTokenAndRefreshToken("", "");

                            //跳转.
                            Intent intent = new Intent(mContext, MainActivity.class);
                            // The toLogin key and the value 10000 must match what MainActivity
                            // looks for in its intent.
                            intent.putExtra("toLogin", 10000);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(R.string.toast_pass_change_lose);
                        }
                    }

                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key finishes this screen directly and consumes the event by returning
        // true. Every other key falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.imgClose, R.id.imgClose1, R.id.imgClose2})
    public void onViewClicked(View view) {
        // Each clear icon empties only its own field. The focus listeners decide whether an icon
        // can be seen and tapped at all.
        switch (view.getId()) {
            case R.id.imgClose:
                tvOldPassword.setText("");
                break;
            case R.id.imgClose1:
                tvNewPassword.setText("");
                break;
            case R.id.imgClose2:
                tvOkPassword.setText("");
                break;
        }
    }
}
