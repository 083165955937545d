/*
 * Offers a switch between two login modes and a link to LoginRegisterActivity. The type passed to
 * the constructor picks the label of tvLoginType and the boolean reported to the
 * OnLoginTypeMoreLiatener when that label is tapped. Tapping tvLogin starts LoginRegisterActivity,
 * and both taps dismiss the dialog.
 */
package com.bravivo.zhanglu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ui.user.LoginRegisterActivity;

public class LoginMoreDialog extends Dialog {
    private Context mContext;
    /**
     * 10 or 20 selects a mode; the protected constructor leaves it at 0, so neither a label nor a
     * callback applies.
     */
    private int typeLogin;

    private boolean isLoginType;

    private OnLoginTypeMoreLiatener liatener;

    public interface OnLoginTypeMoreLiatener {
        void onClickType(boolean isLoginType);
    }

    public LoginMoreDialog(Context context, int type) {
        super(context);
        mContext = context;
        typeLogin = type;
    }

    protected LoginMoreDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_login_more);
        TextView tvLogin = (TextView) findViewById(R.id.tv_login);
        TextView tvLoginType = (TextView) findViewById(R.id.tv_login_type);
        // Any other type leaves the label as the layout defines it.
        if (typeLogin == 10) {
            tvLoginType.setText("帐号登录");
        } else if (typeLogin == 20) {
            tvLoginType.setText("验证码登录");
        }
        tvLoginType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 10 reports false and type 20 reports true; e.g. a dialog built with 20
                // shows "验证码登录" and calls onClickType(true). Any other type only dismisses.
                if (typeLogin == 10) {
                    isLoginType = false;
                    liatener.onClickType(isLoginType);
                } else if (typeLogin == 20) {
                    isLoginType = true;
                    liatener.onClickType(isLoginType);
                }
                dismiss();
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LoginRegisterActivity.class);
                mContext.startActivity(intent);
                dismiss();
            }
        });
    }

    public void setOnLoginTypeMoreLiatener(OnLoginTypeMoreLiatener mLiatener) {
        // A null argument is ignored, which keeps any listener already set.
        if (mLiatener != null) {
            liatener = mLiatener;
        }
    }
}
