/*
 * Collects a vehicle application and submits it: start and end address, departure and return time,
 * and a description. The time fields are filled from a date-time picker. The address fields open
 * VehicleLocationActivity with type 1 or 2 and are filled when a MyPoi event reaches onEvent. On
 * OK, submitData checks the inputs with verify and posts them as ReportIntVclApplyRecord to
 * VehicleData; on success it posts REFRESH_VEHICLE_APPLY_LIST and closes the screen.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.model.MyPoi;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;

import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VehicleApplyActivity extends BaseActivity {
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;
    @BindView(R.id.tv_end_address)
    TextView tvEndAddress;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_back_time)
    TextView tvEndTime;
    @BindView(R.id.et_desc)
    EditText etDesc;


    @BindView(R.id.tvStartAddressTitle)
    TextView tvStartAddressTitle;
    @BindView(R.id.tvEndAddressTitle)
    TextView tvEndAddressTitle;
    @BindView(R.id.tvStartTimeTitle)
    TextView tvStartTimeTitle;
    @BindView(R.id.tvEndTimeTitle)
    TextView tvEndTimeTitle;
    @BindView(R.id.tvDescTitle)
    TextView tvDescTitle;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_apply;
    }

    @Override
    protected String setToolBarTitle() {
        // The title comes from the PAGE_NAME extra of the launching intent; without that extra it
        // is null.
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected void initData() {
        setSpan(tvStartAddressTitle);
        setSpan(tvEndAddressTitle);
        setSpan(tvStartTimeTitle);
        setSpan(tvEndTimeTitle);
        setSpan(tvDescTitle);
    }

    /**
     * Colours only the first character of the label red. The label must hold at least one
     * character, since setSpan with end 1 throws on empty text.
     */
    private void setSpan(TextView textView) {
        SpannableString startAddressSpan = new SpannableString(textView.getText());
        startAddressSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F14948)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(startAddressSpan);
    }


    /**
     * One handler serves every clickable view and branches on the view id.
     */
    @OnClick({R.id.tv_back_time, R.id.btn_ok, R.id.tv_start_time, R.id.tv_start_address, R.id.tv_end_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_time:
                DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        tvEndTime.setText(time);
                    }
                });
                break;
            case R.id.btn_ok:
                submitData();
                break;
            case R.id.tv_start_time:
                DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        tvStartTime.setText(time);
                    }
                });
                break;
            case R.id.tv_start_address:
                // Type 1 asks for the start address and 2 for the end address; onEvent reads the
                // same number to route the chosen place back.
                VehicleLocationActivity.startThis(mContext, 1);
                break;
            case R.id.tv_end_address:
                VehicleLocationActivity.startThis(mContext, 2);
                break;
        }
    }

    /**
     * Reads all five fields as text and returns without a request if verify rejects them. The
     * times are sent exactly as shown in their fields.
     */
    private void submitData() {
        final String startAddress = tvStartAddress.getText().toString();
        final String endAddress = tvEndAddress.getText().toString();
        String startTime = tvStartTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        String desc = etDesc.getText().toString();

        if (!verify(startAddress, endAddress, startTime, endTime, desc)) {
            return;
        }

        Map<String, String> map = ParamHelper.defaultBuild("ReportIntVclApplyRecord")
                .param("Departure", startAddress).param("Destination", endAddress)
                .param("DepartureTime", startTime).param("ReturnTime", endTime)
                .param("ApplyDetail", desc).build().getMap();

        getApiService().post("VehicleData", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo info) {
                        // A refused submit keeps the form open and shows the message returned with
                        // the result.
                        if (info.isSuccess()) {
                            EventBus.getDefault().post(EventEnum.REFRESH_VEHICLE_APPLY_LIST);
                            finish();
                        } else {
                            ToastUtils.showShortToast(info.getMessage());
                        }
                    }
                });
    }

    /**
     * Returns false if any field is empty (the hint is shown), if the departure is after the
     * return, if the departure is at or before now, or if either time fails to parse. For example,
     * departure 10:00 with return 09:30 fails. Departure and return both at 10:00 tomorrow pass,
     * because only start > end is rejected.
     */
    private boolean verify(String startAddress, String endAddress, String startTime, String endTime, String desc) {
        if (TextUtils.isEmpty(startAddress) || TextUtils.isEmpty(endAddress) || TextUtils.isEmpty(startTime)
                || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(desc)) {

            tvHint.setVisibility(View.VISIBLE);
            return false;
        }
        // The hint hides as soon as all fields are filled, even if a time check below then fails.
        tvHint.setVisibility(View.GONE);

        try {
            Date startTimeDate = DateFormatUtil.parseStringToMinute(startTime);
            Date endTimeDate = DateFormatUtil.parseStringToMinute(endTime);
            long currentTime = System.currentTimeMillis();
            long startTimeLong = startTimeDate.getTime();
            long endTimeLong = endTimeDate.getTime();
            if (startTimeLong > endTimeLong) {
                ToastUtils.showShortToast("返程时间不能早于出发时间");
                return false;
            }

            if (startTimeLong <= currentTime) {
                ToastUtils.showShortToast("出发时间不能早于当前时间");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Type 1 fills the start address; any other type, not only 2, fills the end address.
     */
    @Subscribe
    public void onEvent(MyPoi poi) {
        if (poi.getType() == 1) {
            tvStartAddress.setText(poi.getContent());
        } else {
            tvEndAddress.setText(poi.getContent());
        }
    }
}
