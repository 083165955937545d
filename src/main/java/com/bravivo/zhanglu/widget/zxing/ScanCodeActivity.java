/*
 * QR code scanner screen that drives the ZXingView from its layout and acts as that view's result
 * delegate. The camera preview runs between onStart and onStop. Each decoded result goes either to
 * a contact detail screen or to a join-group screen, after which the activity closes. An unusable
 * result shows a message and leaves the scanner running for another try.
 */
package com.bravivo.zhanglu.widget.zxing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.im.contacts.ContactDetailActivity;
import com.bravivo.zhanglu.im.group.JoinGroupActivity;

public class ScanCodeActivity extends BaseActivity implements QRCodeView.Delegate {
    @BindView(R.id.zxing_view)
    ZXingView zxingView;

    public static void startThis(Context context) {
        Intent intent = new Intent(context, ScanCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_coad;
    }

    @Override
    protected String setToolBarTitle() {
        return "扫一扫";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registering the delegate is what delivers decode results and camera errors to this
        // activity.
        zxingView.setDelegate(this);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        // Recognition restarts before the result is checked, so after either early return below
        // the scanner keeps looking for a code with no action from the user.
        zxingView.startSpot();
        if (TextUtils.isEmpty(result)) {
            ToastUtils.showShortToast("暂无扫描结果，请重新再试");
            return;
        }
        // A result of exactly 11 characters goes unchanged to the contact detail screen; any other
        // result is read as comma-separated fields.
        if (result.length()==11){
            ContactDetailActivity.startThis(this,result);
        }else {
            // For example, "Team A,123" gives group name "Team A" and group id "123". Fields after
            // the second are ignored, and fewer than two fields count as no result.
            String[] teamStr = result.split(",");
            if (teamStr.length < 2) {
                ToastUtils.showShortToast("暂无扫描结果，请重新再试");
                return;
            }
            String groupName=teamStr[0];
            String groupId=teamStr[1];
            JoinGroupActivity.startThis(this,groupName,groupId);
        }
        // Reached only after one of the two target screens has been started.
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.showShortToast("打开相机出错");
    }

    @Override
    protected void onStart() {
        super.onStart();
        zxingView.startCamera(); // 打开摄像头预览
        zxingView.startSpotAndShowRect(); // 显示扫描框并开始识别
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing the camera here pairs with startCamera in onStart, so coming back to this
        // screen reopens the preview and restarts scanning.
        zxingView.stopCamera(); // 关闭摄像头预览
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        zxingView.onDestroy(); // 销毁二维码扫描控件
    }
}
