/*
 * Shows the current user's duty state and lets them clock in or leave their post. On start it asks
 * for fine location permission and runs a single high-accuracy location fix, whose coordinates and
 * address feed the confirm dialog and both requests; it then loads the user's duty record from the
 * server. When the record says on duty, a once-a-second timer counts elapsed seconds and shows
 * them as hours, minutes and seconds; otherwise the last duty length is shown. The register
 * button's tag, "default" or "doing", is shared state: it picks clock-in or leave on confirm and
 * makes the timer reset its count. Each successful request saves the user's duty flag locally and
 * reloads the record.
 */
package com.bravivo.zhanglu.ui.duty;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCancelType;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.user.OMDutyRecordAppInfo;
import com.bravivo.zhanglu.model.user.OrganizationInfo;
import com.bravivo.zhanglu.model.user.SysUserInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.utils.SkinUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DutyCheckInActivity extends BaseActivity implements AMapLocationListener {

    @BindView(R.id.tv_is_register)
    TextView    tvIsRegister;
    @BindView(R.id.tv_duty_register)
    TextView    tvDutyRegister;
    @BindView(R.id.tv_clock_in)
    TextView    tvClockIn;
    @BindView(R.id.tv_sustain_time)
    TextView    tvSustainTime;
    @BindView(R.id.tv_time_hour)
    TextView    tvTimeHour;
    @BindView(R.id.tv_time_minute)
    TextView    tvTimeMinute;
    @BindView(R.id.tv_time_second)
    TextView    tvTimeSecond;
    @BindView(R.id.tv_tissue)
    TextView    tvTissue;
    @BindView(R.id.tv_lead_name)
    TextView    tvLead;
    @BindView(R.id.tv_location)
    TextView    tvLocation;
    @BindView(R.id.tv_duration)
    TextView    tvDuration;
    @BindView(R.id.layout)
    LinearLayout mLinearLayout;
    private SysUserInfo mUserInfo;

    /**
     * On-time string from the last on-duty record, or "" when the server sent none.
     */
    private String mTimeStr;
    /**
     * Seconds shown by the timer; set from the server's elapsed time, or 0 right after a fresh
     * clock-in, then raised by one each tick.
     */
    private long count = 0;
    private Timer          mTimer;
    private AMapLocationClientOption locationOption = null;
    private AMapLocationClient locationClient;
    /**
     * True when the last confirmed action was clock-in; initViewData reads it once so the timer
     * starts at zero, then clears it.
     */
    private boolean mIsDefault;
    private static final int PERMISSON_REQUESTCODE = 0;

    @Override
    protected void onRestart() {
        // Reloads the record each time the activity comes back from being stopped, so a state
        // change made elsewhere shows up.
        super.onRestart();
        requestDutyData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_duty_check_in;
    }

    @Override
    protected String setToolBarTitle() {
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The permission request is asynchronous, so startLocation below may run before a grant;
        // onRequestPermissionsResult starts location again once granted.
        super.initView(savedInstanceState);
        // 定位需要的权限，拒绝时 onRequestPermissionsResult 提示去设置
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSON_REQUESTCODE);
        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        // Must be created before getDefaultOption, which sets values on this field and returns it.
        locationOption = new AMapLocationClientOption();
        //设置定位参数
        locationClient.setLocationOption(getDefaultOption());
        // 设置定位监听
        locationClient.setLocationListener(this);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 默认的定位参数
     */
    public AMapLocationClientOption getDefaultOption() {
        // Once-location mode gives one fix per startLocation call; 30000 ms is the network
        // timeout; the address is requested because mAddress is shown in the dialog and sent with
        // both requests.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setHttpTimeOut(30000);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(true);
        return locationOption;
    }

    @Override
    protected void initData() {
        super.initData();
        // The lead line shows the first organization's name, or nothing when the list is null or
        // empty.
        mUserInfo = BaseDataHelper.getUserInfo();
        tvTissue.setText(mUserInfo.getUserName());
        List<OrganizationInfo> infoList = mUserInfo.getOrganizationInfoList();
        if (infoList != null && infoList.size() > 0) {
            tvLead.setText(infoList.get(0).getOrgName());
        } else {
            tvLead.setText("");
        }

        requestDutyData();
    }

    /**
     * 请求值岗记录
     */
    private void requestDutyData() {
        // Posts the GetDutyRecordPersonalInfo action, parses the reply as OMDutyRecordAppInfo and
        // ties the subscription to the activity lifecycle; the reply goes to initViewData.
        getApiService().post("SystemData", ParamHelper.defaultMap
                ("GetDutyRecordPersonalInfo"))
                .compose(RxHelper.scheduleModelResult(OMDutyRecordAppInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<OMDutyRecordAppInfo>(mContext,
                        null) {
                    @Override
                    public void onNext(OMDutyRecordAppInfo response) {
                            initViewData(response);
                    }
                });
    }

    private void initViewData(OMDutyRecordAppInfo response) {
        // On duty: hide the last-duration line, show the register time, location and running
        // timer, and switch the button to leave.
        if (response.isOnDuty()) {
            tvDuration.setVisibility(View.GONE);
            tvLocation.setText(response.getPosition() == null ? "登记位置：" : "登记位置：" + response.getPosition());
            Date date;
            long registerL;
            try {
                // Elapsed time is now minus the on-time; for an on-time of 08:00:00 and a current
                // time of 09:30:15, registerL is 5415000 ms and count is 5415, so the first tick
                // shows 01:30:16. Any parse failure is caught, leaving count unchanged.
                mTimeStr = response.getOnTime() == null ? "" : response.getOnTime();
                date = DateFormatUtil.parseStringToSecondS(mTimeStr);
                registerL = System.currentTimeMillis() - date.getTime();
                // After a fresh clock-in the count starts from zero instead of the server's
                // elapsed time; clearing the flag makes later reloads, such as onRestart, use
                // elapsed time again.
                if (mIsDefault) {
                    count = 0;
                    mIsDefault = false;
                } else {
                    count = registerL / 1000;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLinearLayout.setVisibility(View.VISIBLE);
            // Restarts the ticker on every reload so the shown time follows the new count.
            startTimeTask();
            tvClockIn.setText("值岗时间：" + mTimeStr);
            tvDutyRegister.setText("离岗");
            tvIsRegister.setText("值岗中");
            tvDutyRegister.setTag("doing");
            // Sticky event with type 2 when on duty and 1 when off duty, so subscribers that
            // register later still get the latest state.
            EventUtil.postStickyEvent(new EventCancelType(2));
        } else {
            mLinearLayout.setVisibility(View.GONE);
            tvDuration.setVisibility(View.VISIBLE);
            String timeLength = response.getLastDutyTime();
            tvDuration.setText(timeLength == null ? "上一次值岗时长：00:00:00" : "上一次值岗时长：" + timeLength);
            tvDutyRegister.setText("值岗登记");
            tvIsRegister.setText("未值岗");
            // The "default" tag marks off duty; both the confirm dialog and the timer read it.
            tvDutyRegister.setTag("default");
            EventUtil.postStickyEvent(new EventCancelType(1));
        }

    }


    @OnClick(R.id.tv_duty_register)
    public void onViewClicked() {
        // The dialog shows mAddress, which stays null until a successful location fix arrives.
        SkinUtils.getDialogBuilder(mContext)
                .title("当前位置信息")
                .content(mAddress)
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The tag decides the action at confirm time: "default" clocks in, any
                        // other value leaves the post.
                        mIsDefault = tvDutyRegister.getTag().toString().equals("default");
                        if (mIsDefault) {
                            clockIn();
                        } else {
                            offDuty();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 离岗
     */
    private void offDuty() {
        // Sends the last fix; before any fix the coordinates are the double default 0.0 and the
        // position is null.
        Map<String, String> map = ParamHelper.defaultBuild("AddOffDutyInfo")
                .param("Longitude", String.valueOf(mLongitude))
                .param("Latitude", String.valueOf(mLatitude))
                .param("Position", mAddress)
                .build().getMap();
        getApiService().post("SystemData", map)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo response) {
                        // Only state 1 counts as success; the local user copy is then saved as
                        // JSON with the new duty flag, the record is reloaded to refresh the
                        // screen and the confirmation is shown.
                        if (response.getState() == 1) {
                            mUserInfo.setOnDuty(false);
                            BaseDataHelper.insertUserInfo(JSON.toJSONString(mUserInfo));
                            requestDutyData();
                            showToastView();
                        }
                    }
                });
    }

    /**
     * 开启定时任务
     */
    private void startTimeTask() {
        // Cancels any earlier timer so reloads never stack several tickers that would each raise
        // count.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimer == null) {
            mTimer = new Timer();
        }
        // First tick after 100 ms, then one every 1000 ms.
        mTimer.schedule(new DutyTime(), 100, 1000);
    }

    /**
     * Runs on the Timer's own thread, so each tick posts its work to the UI thread, where the
     * views and count are touched.
     */
    private class DutyTime extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // While off duty, count is reset before the increment, so it never builds up
                    // across ticks.
                    if (tvDutyRegister.getTag().toString().equals("default")){
                        count= 0 ;
                    }
                    count++;
                    // For count 3725: 3725/3600 = 1 hour, 3725%3600/60 = 2 minutes, 3725%3600%60 =
                    // 5 seconds, shown as 01:02:05.
                    tvTimeHour.setText(String.format("%02d", count / 3600) + ":");
                    tvTimeMinute.setText(String.format("%02d", count % 3600 / 60) + ":");
                    tvTimeSecond.setText(String.format("%02d", count % 3600 % 60));
                }
            });
        }
    }

    /**
     * 点击打卡
     */
    private void clockIn() {
        //登记
        Map<String, String> maps = ParamHelper.defaultBuild("AddOnDutyInfo")
                .param("Position", mAddress)
                .param("Longitude", String.valueOf(mLongitude))
                .param("Latitude", String.valueOf(mLatitude))
                .build().getMap();
        // Same flow as offDuty with the AddOnDutyInfo action; on state 1 the local duty flag is
        // set to true before the reload.
        getApiService().post("SystemData", maps)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo response) {
                        if (response.getState() == 1) {
                            mUserInfo.setOnDuty(true);
                            BaseDataHelper.insertUserInfo(JSON.toJSONString(mUserInfo));
                            requestDutyData();
                            showToastView();
                        }
                    }
                });
    }

    /**
     * 打卡成功
     */
    private void showToastView() {
        //自定义成功打卡提示
        View showView = LayoutInflater.from(mContext).inflate(R.layout.toast_show_view, null);
        // Cannot be closed by a touch outside; a background thread waits one second and then
        // dismisses it.
        final MaterialDialog dialog = SkinUtils.getDialogBuilder(mContext)
                .customView(showView, true)
                .canceledOnTouchOutside(false)
                .show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    dialog.dismiss();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any denied result opens a dialog whose confirm button opens this app's system settings
        // page; a full grant starts location again.
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(grantResults)) {
                new MaterialDialog.Builder(this)
                        .title("提示")
                        .content("暂无定位权限，请设置")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                            }
                        })
                        .show();
            } else if (locationClient != null) {
                locationClient.startLocation();
            }
        }
    }


    private boolean verifyPermissions(int[] grantResults) {
        // Returns true only when every entry is granted, so an empty result array also counts as
        // granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Stops the ticker and releases the location client before the base class tears down the
        // activity.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Written only by onLocationChanged; the coordinates stay 0.0 and the address null until the
     * first successful fix.
     */
    private double mLatitude;
    private double mLongitude;
    private String mAddress;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        //获取定位信息
        if (aMapLocation != null
                && aMapLocation.getErrorCode() == 0) {
            mLatitude = aMapLocation.getLatitude();
            mLongitude = aMapLocation.getLongitude();
            mAddress = aMapLocation.getAddress();
            // For the GuanShen system code, a fix within 300 metres of a fixed coordinate replaces
            // the address with a fixed site label; farther fixes keep the reported address.
            if ("GuanShen".equals(BaseDataHelper.getSystemCode())) {
                LatLng latLng1 = new LatLng(mLatitude, mLongitude);
                LatLng latLng2 = new LatLng(22.9731580, 113.8416300);
                float distance = AMapUtils.calculateLineDistance(latLng1, latLng2);
                if (distance < 300) {
                    mAddress = "示例站点";
                } else {
                    mAddress = aMapLocation.getAddress();
                }
            }
        }
    }
}
