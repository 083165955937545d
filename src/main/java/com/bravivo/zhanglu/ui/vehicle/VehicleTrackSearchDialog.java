/*
 * Runs a screen shown as a centered dialog that collects a vehicle plate and a start and end time,
 * then opens VehicleTrackListActivity with them. On data load it sizes the window, fills the type
 * spinner from a string array and requests the vehicle list once. Each returned plate is sorted
 * into one of four per-type lists by its numeric type. Choosing a spinner position points
 * commonList at the matching list and rebuilds the plate field's suggestion adapter from it. The
 * time labels are filled by a date-time picker, and confirm opens the list screen only after check
 * accepts the plate and the time range.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.model.internalvehicle.IntVclBaseAppInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;
import com.bravivo.zhanglu.widget.view.CustomAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VehicleTrackSearchDialog extends BaseActivity {

    @BindView(R.id.spiCarType)
    Spinner spiCarType;
    @BindView(R.id.et_car_no)
    CustomAutoCompleteTextView etCarNo;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    /**
     * Per-type plate lists filled by carNoData. commonList is pointed at one of them by reference
     * rather than copied, so it also holds plates added to that list later.
     */
    private List<String> xzCarList = new ArrayList<>();
    private List<String> lzCarList = new ArrayList<>();
    private List<String> jyCarList = new ArrayList<>();
    private List<String> yhCarList = new ArrayList<>();
    /**
     * Starts as its own empty list until the first spinner selection replaces it.
     */
    private List<String> commonList = new ArrayList<>();
    private String mCarType;
    /**
     * startTime and endTime stay null until a time is picked, and check refuses to continue while
     * either is empty.
     */
    private String startTime;
    private String endTime;
    private String carNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_track_serch_dialog;
    }

    @Override
    protected String setToolBarTitle() {
        return "轨迹查询";
    }

    @Override
    protected void initData() {
        super.initData();
        initSpi();
        carNoData();
    }

    private void initSpi() {
        //使窗口居中
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is 80% of the display width, for example 864 px on a 1080-px screen; height
        // follows the content.
        p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
        p.alpha = 1.0f;      //设置本身透明度
        getWindow().setAttributes(p);     //设置生效
        this.getWindow().setGravity(Gravity.CENTER);
        // Tapping outside the window finishes the activity, as dismissing a dialog would.
        this.setFinishOnTouchOutside(true);    //设置点击Dialog外部任意区域关闭Dialog

        //=======车辆类型下拉框================
        SpinnerAdapter adapter = new ArrayAdapter<>(mContext, R.layout.item_spinner, getResources().getStringArray(R.array.vehicleType));
        spiCarType.setAdapter(adapter);

        spiCarType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mCarType = (String) parent.getItemAtPosition(position);
               // The plate field is cleared on every type change, so a plate from the previous
               // type's list is not left in the field.
               etCarNo.setText("");
                // Position 0 selects xzCarList, 1 lzCarList, 2 jyCarList and 3 yhCarList. Any
                // other position keeps the current commonList, and initAdapter still runs.
                switch (position) {
                    case 0:
                        commonList = xzCarList;
                        break;
                    case 1:
                        commonList = lzCarList;
                        break;
                    case 2:
                        commonList = jyCarList;
                        break;
                    case 3:
                        commonList = yhCarList;
                        break;
                    default:
                        break;
                }
                initAdapter();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        //车牌号
        etCarNo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the field opens the suggestion list even before any typing. Returning
                // false lets the touch still reach the view's normal handling, such as focus and
                // cursor placement.
                etCarNo.showDropDown();
                return false;
            }
        });
    }

    private void initAdapter() {
        // A new adapter is built on each type change, wrapping whichever list commonList currently
        // points to.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.item_spinner, commonList);
        etCarNo.setAdapter(adapter);
    }

    //获取车牌号
    private void carNoData() {
        // bindToLifecycle ties the subscription to the activity's lifecycle, so the result is not
        // delivered after the screen goes away.
        getApiService().post("VehicleData", ParamHelper.defaultMap("GetIntVclBaseInfo"))
                .compose(RxHelper.scheduleListResult(IntVclBaseAppInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<IntVclBaseAppInfo>>(null) {
                    @Override
                    public void onNext(List<IntVclBaseAppInfo> result) {
                        for (IntVclBaseAppInfo intVclBaseInfo : result) {
                            int carType = intVclBaseInfo.getVehicleType();
                            // Server type codes do not match spinner positions: code 5 fills
                            // xzCarList (position 0), and codes 1, 2 and 3 fill lzCarList,
                            // jyCarList and yhCarList. Any other code drops the plate.
                            switch (carType) {
                                case 1:
                                    lzCarList.add(intVclBaseInfo.getVehicleNo());
                                    break;
                                case 2:
                                    jyCarList.add(intVclBaseInfo.getVehicleNo());
                                    break;
                                case 3:
                                    yhCarList.add(intVclBaseInfo.getVehicleNo());
                                    break;
                                case 5:
                                    xzCarList.add(intVclBaseInfo.getVehicleNo());
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.tv_start_time)
    public void startClick(){
        // The picker returns the chosen time as a string, which is stored and shown unparsed;
        // check parses it later.
        DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                startTime = time;
                tvStartTime.setText(time);
            }
        });
    }

    @OnClick(R.id.tv_end_time)
    public void endClick(){
        DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                endTime = time;
                tvEndTime.setText(time);
            }
        });
    }

    @OnClick(R.id.bt_cancel)
    public void cancelClick(){
        // Closes the dialog without opening anything.
        finish();
    }

    @OnClick(R.id.bt_confirm)
    public void confirmClick(){
        requestSearch();
    }

    private void requestSearch() {
        if (!check()){
            return;
        }
        Bundle bundle = new Bundle();
        // carNo here is the trimmed value that check has just stored.
        bundle.putString("TRACK_CAR_NUMBER", carNo);
        bundle.putString("TRACK_START_TIME", startTime);
        bundle.putString("TRACK_END_TIME", endTime);
        openActivity(VehicleTrackListActivity.class, bundle);
    }

    private boolean check() {
        // Besides validating, check stores the trimmed plate in carNo for requestSearch to send.
        carNo = etCarNo.getText().toString().trim();
        // Plates shorter than 7 characters after trimming are rejected with a toast; for example,
        // 6 characters fail and 7 or 8 pass.
        if (TextUtils.isEmpty(carNo) || carNo.length() < 7) {
            ToastUtils.showShortToast("请输入七位数车牌号");
            return false;
        }
        // A missing start or end time fails without a toast.
        if (TextUtils.isEmpty(startTime)||TextUtils.isEmpty(endTime)){
            return false;
        }
        try {
            Date beginDate = DateFormatUtil.parseStringToMinute(startTime);
            Date endDate = DateFormatUtil.parseStringToMinute(endTime);
            long current = System.currentTimeMillis();
            long beginTimeLong = beginDate.getTime();
            long endTimeLong = endDate.getTime();
            // Rules are checked in order: start after end, then end at or after now, then a span
            // over 86,400,000 ms (24 hours). For example, a start of 08:00 and an end of 09:00 the
            // next day span 25 hours and are refused. An end exactly 24 hours after the start
            // passes because the test is strictly greater.
            if (beginTimeLong > endTimeLong) {
                ToastUtils.showShortToast(R.string.toast_end_big_begin_time);
                return false;
            } else if (endTimeLong >= current) {
                ToastUtils.showShortToast(R.string.toast_end_notbig_current);
                return false;
            } else if (endTimeLong > beginTimeLong + 86400000L) {
                ToastUtils.showShortToast("只能查任一天时间内的轨迹，请检查");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
