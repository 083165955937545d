/*
 * An overlay that shows an image verification code for a phone number and checks the code the user
 * types. initView inflates the layout hidden, prepares the bitmap maker and wires the close
 * button. showImgCode makes the overlay visible and calls requestCode. requestCode posts the
 * number, decrypts the response message into the code text, draws it as a bitmap and gives the
 * same text to PayVerificationCodeView for comparison. A match hides the overlay and passes the
 * typed text to the OnSuccessListener; a mismatch shows the error and clears the input.
 */
package com.bravivo.zhanglu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.net_new.NetHelper;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.util_new.DESUtils;
import com.bravivo.zhanglu.util_new.InputMethodUtils;
import com.bravivo.zhanglu.util_new.VerifyCodeImgUtils;
import com.bravivo.zhanglu.widget.zxing.PayVerificationCodeView;

import java.util.Map;

/**
 * 图形验证码控件
 */

public class VerifyCodeImg extends RelativeLayout {

    /**
     * View.inflate with this as the parent returns this container, so changing its visibility
     * shows or hides the whole widget.
     */
    private View view;
    private ImageView imgCode;
    private VerifyCodeImgUtils mVerifyCodeImgUtils;
    private TextView tvError;
    private PayVerificationCodeView mPayVerificationCodeView;
    private Context mContext;
    /**
     * Decrypted code text from the latest response; it is both drawn and used as the expected
     * input.
     */
    private String decryptDES;
    /**
     * Sent as MobileNo with every request; set by showImgCode.
     */
    private String phone;
    private OnSuccessListener mOnSuccessListener;

    public VerifyCodeImg(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public VerifyCodeImg(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);

    }

    public VerifyCodeImg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);

    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        view = View.inflate(getContext(), R.layout.widget_verify_code_img, this);
        ImageView imgClose = view.findViewById(R.id.img_close);
        imgCode = view.findViewById(R.id.img_code);
        tvError = view.findViewById(R.id.tv_error);
        mPayVerificationCodeView = view.findViewById(R.id.pay_code_view);
        // Stays hidden until showImgCode is called.
        view.setVisibility(GONE);
        //产生验证码
        mVerifyCodeImgUtils = VerifyCodeImgUtils.getInstance();
        // 268dp converted to pixels, so 536 at density 2.0.
        mVerifyCodeImgUtils.setWidth(dp2px(268));
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setVisibility(GONE);
                // Clears the input, so the next showing starts empty.
                mPayVerificationCodeView.setText("");
            }
        });
    }

    /**
     * 显示
     *
     * @param mobile    手机号
     * @param successListener 验证结果监听器
     */
    public void showImgCode(String mobile, OnSuccessListener successListener) {
        phone = mobile;
        this.mOnSuccessListener = successListener;
        view.setVisibility(VISIBLE);
        requestCode();
        // Tapping the image fetches a new code and clears the input; each call to showImgCode sets
        // this listener again.
        imgCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode();

                mPayVerificationCodeView.setText("");

            }
        });


    }

    /**
     * 请求图形验证码
     */
    private void requestCode() {
        Map<String, String> paramMap = ParamHelper.defaultBuild("CreateBeforeEntryCode").param("MobileNo", phone).build().getMap();

        NetHelper.getInstance().getApiService()
                .post("NoCode", paramMap)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .subscribe(new ErrorHandleSubscriber<EditedResultInfo>(null) {
                    @Override
                    public void onNext(EditedResultInfo editedResultInfo) {
                        String message = editedResultInfo.getMessage();
                        // DESUtils.decryptDES turns the response message into the code text, which
                        // then feeds both the bitmap and the comparison.
                        decryptDES = DESUtils.decryptDES(message, "CHANGEME");
                        imgCode.setImageBitmap(mVerifyCodeImgUtils.createBitmap(decryptDES));
                        // Each response gives the view a new expected text and a new pair of
                        // callbacks.
                        mPayVerificationCodeView.setComparePassword(decryptDES, new PayVerificationCodeView.onPasswordListener() {
                            @Override
                            public void onDifference() {
                                // Shows the error, clears the input and forces the keyboard up for
                                // another try.
                                tvError.setVisibility(VISIBLE);
                                mPayVerificationCodeView.setText("");
                                //强制键盘弹出
                                InputMethodUtils.compelInputMethod(mContext, mPayVerificationCodeView);
                            }

                            @Override
                            public void onEqual(String strPass) {
                                // INVISIBLE hides the error but keeps its space, so the layout
                                // does not shift.
                                tvError.setVisibility(INVISIBLE);
                                // mOnSuccessListener is set in showImgCode before any request is
                                // sent.
                                mOnSuccessListener.onSuccess(strPass);

                                mPayVerificationCodeView.setText("");
                                view.setVisibility(GONE);
                            }
                        });
                    }
                });
    }
    private int dp2px(int i) {
        // Multiplies by screen density and truncates, so 268 at 2.75 gives 737.
        return (int) (i * mContext.getResources().getDisplayMetrics().density);
    }
    /**
     * Receives the typed code once it matches.
     */
    public interface OnSuccessListener {
        void onSuccess(String result);
    }
}
