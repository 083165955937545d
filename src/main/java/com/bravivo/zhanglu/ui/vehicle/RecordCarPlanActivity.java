/*
 * Collects a vehicle-use plan from a form and submits it to the vehicle data service. On start,
 * initView requests the vehicle list and fills the plate field's autocomplete with matching plate
 * numbers. Taps on the three time rows open one shared date-time picker. The picker returns its
 * text through SaveData, and the field `to` records which row asked for it. Taps on the two
 * address views open a map chooser, whose choice comes back as a sticky event. submitUseCarPlan
 * validates the form, posts the record as JSON, and on success opens the plan list and closes;
 * onDestroy cancels any request still running.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultListCallback;
import com.bravivo.framework.http.callback.DefaultModelCallback;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.RegularUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCarPlanAddress;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.internalvehicle.IntVclBaseAppInfo;
import com.bravivo.zhanglu.model.internalvehicle.IntVclDrivedRecordInfo;
import com.bravivo.zhanglu.model.internalvehicle.IntVclUserInfo;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.ui.amap.MapChoosePointActivity;
import com.bravivo.zhanglu.widget.dialog.DataPickerPopWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;

public class RecordCarPlanActivity extends BaseActivity implements DataPickerPopWindow.PopDataPickerWindow {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_car_no)
    AutoCompleteTextView etCarNo;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.rl_start_time)
    RelativeLayout rlStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rl_end_time)
    RelativeLayout rlEndTime;
    @BindView(R.id.tv_back_time)
    TextView tvBackTime;
    @BindView(R.id.rl_back_time)
    RelativeLayout rlBackTime;
    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;
    @BindView(R.id.tv_end_address)
    TextView tvEndAddress;
    @BindView(R.id.et_driver)
    EditText etDriver;
    @BindView(R.id.et_driver_phone)
    EditText etDriverPhone;
    @BindView(R.id.et_car_user)
    EditText etCarUser;
    @BindView(R.id.et_use_desc)
    EditText etUseDesc;
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Which time row the next picker result fills: 1 departure, 2 expected arrival, 3 return, 0
     * none; set by onClick and reset to 0 by SaveData.
     */
    int to;
    /**
     * Snapshot of the current time taken by Time(); these values only reach the picker when it is
     * first created.
     */
    private Calendar calendar1;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;//分
    private int second;//秒
    /**
     * Created lazily on the first time-row tap and reused afterwards, so its initial date comes
     * from that first opening.
     */
    private DataPickerPopWindow dataPickerPopWindow;

    /**
     * Bundle key telling MapChoosePointActivity which address is wanted (1 start, 2 destination);
     * the same numbers come back as the event type in getChoosePointAddress.
     */
    public static final String EXTRA_ADDRESS_TYPE = "EXTRA_ADDRESS_TYPE";
    /**
     * Shared by both requests in this screen so that onDestroy can cancel them with a single call.
     */
    public final String THIS_UI_REQUEST_TAG = "RecordCarPlanActivity request tag";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_car;
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.title_record_plan);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Fetches the vehicle list only to build plate suggestions; a null or empty result leaves
        // the field without a dropdown, but typing is still allowed.
        new RequestManager.Builder()
                .url(Api.API_VEHICLE_DATA)
                .systemCode(BaseDataHelper.getSystemCode())
                .tag(THIS_UI_REQUEST_TAG)
                .methodName("GetIntVclBaseInfo").build().execute(new DefaultListCallback<IntVclBaseAppInfo>(IntVclBaseAppInfo.class) {
            @Override
            public void onResponse(List<IntVclBaseAppInfo> result, String code, String msg) {
                if (result == null || result.size() <= 0) {
                    return;
                }
                ArrayList<String> carNoList = new ArrayList<>();
                for (IntVclBaseAppInfo intVclBaseInfo : result) {
                    // Only entries with vehicle type 5 and use state 1 are offered; for example,
                    // if three vehicles come back and one matches, the dropdown lists one plate.
                    if (intVclBaseInfo.getVehicleType() == 5 && intVclBaseInfo.getUseState() == 1) {
                        carNoList.add(intVclBaseInfo.getVehicleNo());
                    }
                }
                etCarNo.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_dropdown_item_1line, carNoList));
            }
        });

    }

    @OnClick({R.id.rl_start_time, R.id.rl_end_time, R.id.rl_back_time, R.id.tv_start_address,
            R.id.tv_end_address, R.id.btn_ok})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.btn_ok:
                submitUseCarPlan();
                break;
            // Each time row sets `to` before opening the picker, because the shared picker reports
            // back through SaveData without saying which row opened it.
            case R.id.rl_start_time:
                to = 1;
                Time();
                break;
            case R.id.rl_end_time:
                to = 2;
                Time();
                break;
            case R.id.rl_back_time:
                to = 3;
                Time();
                break;
            // Both address views open the same chooser and differ only in the type value passed in
            // the bundle.
            case R.id.tv_start_address:
                bundle = new Bundle();
                bundle.putInt(EXTRA_ADDRESS_TYPE, 1);
                openActivity(MapChoosePointActivity.class, bundle);
                break;
            case R.id.tv_end_address:
                Bundle bun = new Bundle();
                bun.putInt(EXTRA_ADDRESS_TYPE, 2);
                openActivity(MapChoosePointActivity.class, bun);
                break;
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns, so nothing is
     * sent until every rule passes.
     */
    private void submitUseCarPlan() {
        final String carNo = etCarNo.getText().toString().trim();
        String startTime = tvStartTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        String backTime = tvBackTime.getText().toString();
        String startAddress = tvStartAddress.getText().toString();
        String endAddress = tvEndAddress.getText().toString();
        String driver = etDriver.getText().toString();
        String driverPhone = etDriverPhone.getText().toString();
        String useCarPerson = etCarUser.getText().toString();
        String useCarDesc = etUseDesc.getText().toString();
        if (TextUtils.isEmpty(carNo)) {
            ToastUtils.showShortToast("车牌号不能为空");
            return;
        }
        // A plate containing '*' skips the RegularUtil pattern check, but it must still pass the
        // 7-character length check further down.
        if (!carNo.contains("*")) {
            boolean isCarNumber = RegularUtil.isCarNumber(carNo);
            if (!isCarNumber) {
                ToastUtils.showShortToast(R.string.car_number_wrong);
                return;
            }
        }
        if (TextUtils.isEmpty(startTime)) {
            ToastUtils.showShortToast("出发时间不能为空");
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            ToastUtils.showShortToast("预计到达时间不能为空");
            return;
        }
        if (TextUtils.isEmpty(backTime)) {
            ToastUtils.showShortToast("返程时间不能为空");
            return;
        }
        if (TextUtils.isEmpty(startAddress)) {
            ToastUtils.showShortToast("出发地不能为空");
            return;
        }
        if (TextUtils.isEmpty(endAddress)) {
            ToastUtils.showShortToast("目的地不能为空");
            return;
        }
        if (TextUtils.isEmpty(driver)) {
            ToastUtils.showShortToast("司机姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(useCarPerson)) {
            ToastUtils.showShortToast("用车人不能为空");
            return;
        }
        // Runs after the pattern check, so a 6-character plate is rejected here even if the
        // pattern accepted it.
        if (carNo.length() != 7) {
            ToastUtils.showShortToast("请输入7个正确车牌号码的长度");
            return;
        }
        if (driver.length() > 5) {
            ToastUtils.showShortToast("请输入4个字内的司机名字");
            return;
        }
        // The phone field has no separate empty check; this length rule rejects an empty value. A
        // value such as "1380013800a" passes the length check but fails the digits-only match
        // below.
        if (driverPhone.length() != 11) {
            ToastUtils.showShortToast("司机电话长度只能为11个数字长度");
            return;
        }
        Pattern p = Pattern.compile("[0-9]+");
        Matcher m = p.matcher(driverPhone);
        if (!m.matches()) {
            ToastUtils.showShortToast("只能输入数字");
            return;
        }
        if (useCarPerson.length() > 18) {
            ToastUtils.showShortToast("用车人不能大于18个字的长度");
            return;
        }
        if (useCarDesc.length() > 100) {
            ToastUtils.showShortToast("用车描述不能大于100个字的长度");
            return;
        }

        // The three time strings come from the picker and are parsed only to compare their order;
        // the model below still receives the original strings.
        Date startDate = null;
        Date endDate = null;
        Date backDate = null;
        try {
            startDate = DateFormatUtil.parseStringToSecondS(startTime);
            endDate = DateFormatUtil.parseStringToSecondS(endTime);
            backDate = DateFormatUtil.parseStringToSecondS(backTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        long startLong = startDate.getTime();
        long endLong = endDate.getTime();
        long backLong = backDate.getTime();
        // Equal times are allowed. Departure is compared to return only through arrival: for
        // departures at 08:00, arrivals at 10:00 and returns at 18:00, both checks pass.
        if (endLong < startLong) {
            ToastUtils.showShortToast("预计到达时间必须大于出发时间");
            return;
        }
        if (endLong > backLong) {
            ToastUtils.showShortToast("返程时间必须大于预计到达时间");
            return;
        }

        // Names are split on the ASCII comma only; "A,B" gives two users, while "A,,B" gives an
        // empty name in the middle, and a trailing comma adds nothing.
        List<IntVclUserInfo> infoList = new ArrayList<>();
        if (useCarPerson.contains(",")) {
            String[] useCarPersons = useCarPerson.split(",");
            for (String carPerson : useCarPersons) {
                IntVclUserInfo intVclUserInfo = new IntVclUserInfo();
                intVclUserInfo.setVclUserName(carPerson);
                infoList.add(intVclUserInfo);
            }
        } else {
            IntVclUserInfo intVclUserInfo = new IntVclUserInfo();
            intVclUserInfo.setVclUserName(useCarPerson);
            infoList.add(intVclUserInfo);
        }
        IntVclDrivedRecordInfo model = new IntVclDrivedRecordInfo();
        model.setVehicleNo(carNo);
        model.setDriver(driver);
        model.setDriverTel(driverPhone);
        model.setPlanDepartureTime(startTime);
        model.setPlanArrivalTime(endTime);
        model.setPlanReturnTime(backTime);
        model.setRemark(useCarDesc);
        model.setOrigin(startAddress);
        model.setDestination(endAddress);
        model.setRecordUID("00000000-0000-0000-0000-000000000000");
        model.setIntVclUserInfoList(infoList);
        // fastjson turns the model, including its user list, into the JSON text sent as the
        // IntVclDrivedRecordInfo form field.
        String modelJson = JSON.toJSONString(model);

        new RequestManager.Builder()
                .url(Api.API_VEHICLE_DATA)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("InputIntVclDrivedRecordInfo")
                .tag(THIS_UI_REQUEST_TAG)
                .field("IntVclDrivedRecordInfo", modelJson).build()
                .execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {
                    @Override
                    public void onResponse(EditedResultInfo result, String code, String msg) {
                        // A null result is ignored silently. A state of 1 counts as success and
                        // replaces this screen with the plan list; any other state shows an error
                        // and keeps the form for another try.
                        if (result == null) return;
                        if (result.getState() == 1) {
                            ToastUtils.showShortToast("录入成功");
                            openActivity(CarPlanActivity.class);
                            finish();
                        } else {
                            ToastUtils.showShortToast("录入失败，请重新尝试");
                        }
                    }
                });

    }

    /**
     * Reads the current time on every call, but the values only matter when the picker is first
     * built; later taps reuse the existing picker as it is.
     */
    private void Time() {
        calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(System.currentTimeMillis());
        year = calendar1.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0), and it is passed to the picker unchanged.
        month = calendar1.get(Calendar.MONTH) ;
        day = calendar1.get(Calendar.DAY_OF_MONTH);
        hour = calendar1.get(Calendar.HOUR_OF_DAY);
        minute = calendar1.get(Calendar.MINUTE);
        second = calendar1.get(Calendar.SECOND);

        if (dataPickerPopWindow == null) {
            dataPickerPopWindow = new DataPickerPopWindow(mContext, year, month, day, hour, minute, second);
            dataPickerPopWindow.setOnBirthdayListener(this);
        }
        dataPickerPopWindow.showAtLocation(ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Picker callback: it writes the picker's text into the row chosen by `to`, then resets `to`;
     * with `to` at 0 nothing is changed.
     */
    @Override
    public void SaveData(String birthday) {
        if (to == 1) {
            tvStartTime.setText(birthday);
        }
        if (to == 2) {
            tvEndTime.setText(birthday);
        }
        if (to == 3) {
            tvBackTime.setText(birthday);
        }
        to = 0;
    }

    /**
     * Sticky delivery hands over an address posted while this screen was not receiving events.
     * Removing the event stops it from being delivered again; types other than 1 or 2 are ignored.
     */
    @Subscribe(sticky = true)
    public void getChoosePointAddress(EventCarPlanAddress event) {
        EventUtil.removeStickyEvent(event);
        String address = event.getAddress();
        if (event.getType() == 1) {
            tvStartAddress.setText(address);
        } else if (event.getType() == 2) {
            tvEndAddress.setText(address);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels this screen's requests before teardown so their callbacks do not touch views
        // after the activity is gone.
        RequestManager.cancelByTag(THIS_UI_REQUEST_TAG);
        super.onDestroy();
    }
}
