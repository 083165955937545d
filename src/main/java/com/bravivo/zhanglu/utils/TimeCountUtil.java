/*
 * Drives a verification-code button with a CountDownTimer. Each tick disables the TextView and
 * shows the seconds left, and finishing re-enables it with a retry label. manageVerification turns
 * the send result into either starting the countdown or resetting the button at once.
 */
package com.bravivo.zhanglu.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;

/**
 * 验证码倒计时工具
 */
public class TimeCountUtil extends CountDownTimer {

    private TextView tvVerify;
    private Context mContext;

    /**
     * @param millisInFuture    倒计时总时间
     * @param countDownInterval 时间间隔
     * @param context           上下文 获取String资源
     * @param tvVerify          获取验证码的TextView
     */

    public TimeCountUtil(long millisInFuture, long countDownInterval, Context context,
                         TextView tvVerify) {
        super(millisInFuture, countDownInterval);
        this.mContext = context;
        this.tvVerify = tvVerify;
    }

    /**
     * 计时过程
     */
    @Override
    public void onTick(long millisUntilFinished) {
        tvVerify.setEnabled(false);
        // Integer division truncates, so 59,999 ms remaining shows as "(59s)".
        String text = mContext.getResources().getString(R.string.Time_Remaining) + "(" + millisUntilFinished / 1000 + "s)";
        tvVerify.setText(text);
    }

    /**
     * 倒计时完成后调用
     */
    @Override
    public void onFinish() {
        tvVerify.setText("重新获取");
        tvVerify.setEnabled(true);
    }

    /**
     * 校验短信结果 如果为-1 则提示错误消息  0 则发送失败 1 则发送成功
     *
     * @param response 校验结果
     * @param msg      错误消息
     */
    public void manageVerification(int response, String msg) {
        switch (response) {
            case -1:
                ToastUtils.showShortToast(msg);
                // onFinish is called directly to put the button back into its enabled retry state
                // immediately.
                onFinish();
                break;
            case 0:// 验证码获取失败
                ToastUtils.showShortToast("验证码获取失败，请重新再试");
                onFinish();
                break;
            case 1:// 验证码获取成功
                // Only a result of 1 starts the countdown. The ticks that follow keep the button
                // disabled until onFinish.
                start();
                ToastUtils.showShortToast("验证码一天只能获取5次，请注意使用");
                break;
            default:
                // Any unknown result code resets the button the same way as a failure, but shows
                // no toast.
                onFinish();
                break;
        }
    }
}
