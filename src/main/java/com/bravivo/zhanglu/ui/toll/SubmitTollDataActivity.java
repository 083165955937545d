/*
 * Collects one toll station's charge amount and exit traffic flow for a single day and reports
 * them to the server. initView shows yesterday's date and builds a date picker limited to the past
 * year, and initData fills the spinner from cached station JSON; the spinner listener then keeps
 * the chosen station's UID and name in fields. A submit tap reads the two inputs, validates them
 * in isVerify, and asks the server whether data already exists for that station and date. If data
 * exists the user must confirm before submitTollDate sends the report; if not, the report goes
 * straight out. Both requests share one tag so onDestroy can cancel them.
 */
package com.bravivo.zhanglu.ui.toll;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultModelCallback;
import com.bravivo.framework.utils.CommonUtil;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.toll.RefreshTollDataList;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.event.EMTollStationChargeInfo;
import com.bravivo.zhanglu.model.event.TollStationModel;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.utils.SkinUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class SubmitTollDataActivity extends BaseActivity {


    @BindView(R.id.spin_toll_all)
    Spinner         spinTollAll;
    @BindView(R.id.tv_date_time)
    TextView        tvDateTime;
    @BindView(R.id.tv_toll_money)
    EditText        tvTollMoney;
    @BindView(R.id.tv_exit_flow)
    EditText        tvExitFlow;

    /**
     * Station names in the same order as mStationList, so a spinner position indexes both lists.
     */
    private List<String>        mAllToll          = new ArrayList<>();
    private List<TollStationModel>  mStationList;
    private TollStationModel    mTollStationModel;
    /**
     * mTimeDate is rewritten on every getDefaultDate call and always holds yesterday's date;
     * mDateStr holds the date chosen in the picker.
     */
    private String              mTollUID,mTollName, mDateStr, mMoney, mFlow, mTimeDate;
    private DatePickerDialog    mDialog;
    /**
     * Set to true by the first tap on the date label and never reset, after which both submit
     * paths use mDateStr instead of mTimeDate.
     */
    private boolean             isTime;
    /**
     * Filled by isVerify from the parsed inputs and read later by submitTollDate, so a report
     * always carries the last values that passed validation.
     */
    private double              mTollMoney;
    private int                 mCarFlow;
    /**
     * Attached to both the existence check and the report so onDestroy can cancel them together.
     */
    private final String THIS_UI_REQUEST_TAG = "SubmitTollDataActivity request tag";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toll_data;
    }

    @Override
    protected String setToolBarTitle() {
        return "收费数据上报";
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still tagged for this screen before the activity is torn down.
        RequestManager.cancelByTag(THIS_UI_REQUEST_TAG);
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Starts the label at yesterday; getDefaultDate also stores that value in mTimeDate, which
        // a submit uses until the label is tapped.
        tvDateTime.setText(getDefaultDate());
        tvDateTime.setOnClickListener(listener);

        Calendar calendar = Calendar.getInstance();
        // The picker opens on the day before today's day of month, with the 0-based Calendar month
        // passed through unchanged.
        mDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                String mTime = "";
                String mDay = "";
                // DatePicker months run from 0 to 11, so month 0 becomes "01" and month 9 becomes
                // "10"; only months below 9 need a leading zero after adding one.
                if (month < 9) { //月数需要+1才是正常日期 0-1月，1-2月注意了
                    mTime = "0" + (month + 1);
                } else {
                    mTime = String.valueOf(month + 1);
                }

                // Pads single-digit days, so day 5 becomes "05".
                if (day < 10) {
                    mDay = "0" + day;
                } else {
                    mDay = String.valueOf(day);
                }
                // Builds the date string from the event_search_time resource pattern using the
                // year and the two zero-padded parts.
                mDateStr = CommonUtil.strFormat(mContext, R.string.event_search_time, year, mTime, mDay);
                try {
                    Date chooseDate = DateFormatUtil.formateDate(mDateStr);
                    Date     nowDate = DateFormatUtil.formateDate(getDefaultDate());
                    // Both dates are parsed with the same formatter, so any pick later than
                    // yesterday (only today, given the max date) is replaced with yesterday.
                    if (nowDate.getTime() < chooseDate.getTime()){
                        ToastUtils.showShortToast("所选时间不能为当天");
                        mDateStr = getDefaultDate();
                        tvDateTime.setText(getDefaultDate());
                    }else {
                        tvDateTime.setText(mDateStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)-1);

        //设置最小时间为前一年
        Calendar curDate = Calendar.getInstance();
        Date date = new Date();
        curDate.setTime(date);
        // The earliest pickable date is exactly one year before the current moment.
        curDate.add(Calendar.YEAR, -1);
        mDialog.getDatePicker().setMinDate(curDate.getTimeInMillis());

        //设置最大时间为当前时间
        Calendar calendarDate = Calendar.getInstance();
        date = new Date();
        calendarDate.setTime(date);
        // Adding zero days leaves the current time, so today stays pickable in the dialog but is
        // rejected in onDateSet.
        calendarDate.add(Calendar.DATE,0);
        mDialog.getDatePicker().setMaxDate(calendarDate.getTime().getTime());

    }
    /**
     * Returns yesterday formatted by formatDateDay, and also caches it in mTimeDate as a side
     * effect.
     */
    private String getDefaultDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE,-1);
        mTimeDate = DateFormatUtil.formatDateDay(new Date(calendar.getTimeInMillis()));
        return mTimeDate;
    }

    @Override
    protected void initData() {
        // When nothing is cached the spinner gets no adapter, no station is ever selected, and
        // isVerify stops every submit at the empty-name check.
        String jsonString = BaseDataHelper.getBaseDataByKey("keyTollStation");
        if (!TextUtils.isEmpty(jsonString)) {
            mStationList = JSON.parseArray(jsonString, TollStationModel.class);
            for (TollStationModel model : mStationList) {
                mAllToll.add(model.getTollStationName());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mAllToll);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinTollAll.setAdapter(adapter);
        }

        // Android's Spinner reports its initial selection through this listener, so the first
        // station is recorded without a tap.
        onClickToll();
    }

    /**选择收费站*/
    private void onClickToll() {
        spinTollAll.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ((TextView)view).setTextSize(16);
                // Position i maps into mStationList because mAllToll was built from it in the same
                // order.
                mTollStationModel = mStationList.get(i);
                mTollUID = mTollStationModel.getTollStationUID();
                mTollName = (String) adapterView.getItemAtPosition(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    @OnClick(R.id.tv_submit)
    public void onClick(View view) {
        // Picks the date from the picker once the label has been tapped, otherwise yesterday.
        String time;
        if (isTime) {
            time = mDateStr;
        } else {
            time = mTimeDate;
        }

        tollChargeExist(time);

    }

    private void tollChargeExist(final String time) {

        // Inputs are read here, before validation, so isVerify and the later report both see what
        // is currently typed.
        mMoney = tvTollMoney.getText().toString().trim();
        mFlow = tvExitFlow.getText().toString().trim();
        //确定用户已填写数据
        if (!isVerify()) {
            return;
        }

        // Sends the station UID and date; the server answers with DataValue "True" when a record
        // already exists and "False" when it does not.
        new RequestManager.Builder()
                .url(Api.API_TOLL_EVENT_DATA)
                .methodName("TollStationChargeExists")
                .systemCode(BaseDataHelper.getSystemCode())
                .tag(THIS_UI_REQUEST_TAG)
                .field("TollStationUID", mTollUID)
                .field("ChargeDate", time)
                .build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoadingDialog(R.string.dialog_loading);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A cancelled request skips hiding the loading dialog, but the failure toast is
                // shown either way.
                if (!RequestManager.isCanceled(e)) {
                    hideLoadingDialog();
                }
                ToastUtils.showShortToast("请求失败，请稍后再试");

            }

            @Override
            public void onResponse(String response, int id) {
                hideLoadingDialog();
                JSONObject jsonObject = JSON.parseObject(response);
                String result = jsonObject.getString("DataValue");

                // Any DataValue other than "True" or "False" ends the flow with the dialog hidden
                // and nothing submitted.
                if (result.equals("True")) {
                    String content = mTollName+"已存在"+time+"的收费数据，是否上报？";
                    SkinUtils.getDialogBuilder(mContext)
                            .title("提示").content(content)
                            .positiveText("确定").negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Confirming sends the report even though data for that date
                                    // already exists.
                                    submitTollDate();
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else if (result.equals("False")) {

                    submitTollDate();
                }
            }
        });
    }

    /**
     * Checks run in this order: station name, amount and flow present, both parse, amount within
     * limit, neither is zero; the first failure shows a toast and stops. For example, a flow of
     * "12.5" fails Integer.valueOf and shows the invalid-number toast.
     */
    private boolean isVerify() {
        // 收费站名不能为空
        if (TextUtils.isEmpty(mTollName)) {
            ToastUtils.showShortToast("收费站名不能为空");
            return false;
        }
        //收费金额不能为空
        if (TextUtils.isEmpty(mMoney)) {
            ToastUtils.showShortToast("收费金额不能为空");
            return false;
        }
        //车流量不能为空
        if (TextUtils.isEmpty(mFlow)) {
            ToastUtils.showShortToast("车流量不能为空");
            return false;
        }
        try {
            mTollMoney = Double.valueOf(mMoney);
            mCarFlow = Integer.valueOf(mFlow);
        } catch (NumberFormatException e) {
            ToastUtils.showShortToast("请输入有效的数字");
            return false;
        }
        // The amount must stay below ten million, so 9999999.99 passes and 10000000 is rejected.
        if (mTollMoney > 9999999.99) {
            ToastUtils.showShortToast("收费金额超出最大限制：千万");
            return false;
        }

        // A zero in either field rejects the whole submission, even when the other value is valid.
        if (mTollMoney == 0 || mCarFlow == 0) {
            ToastUtils.showShortToast("数据不可为0");
            return false;
        }
        return true;
    }

    /**
     * Relies on the fields set by the spinner listener and by a successful isVerify, so it must
     * only run after validation; the date is chosen by the same isTime rule as onClick.
     */
    private void submitTollDate() {

        EMTollStationChargeInfo emTollStationChargeInfo = new EMTollStationChargeInfo();
        emTollStationChargeInfo.setTollStationName(mTollName);
        if (isTime) {
            emTollStationChargeInfo.setChargeDate(mDateStr);
        } else {
            emTollStationChargeInfo.setChargeDate(mTimeDate);
        }
        emTollStationChargeInfo.setChargeAmount(mTollMoney);
        emTollStationChargeInfo.setExportTrafficFlow(mCarFlow);
        emTollStationChargeInfo.setTollStationUID(mTollUID);
        // The whole record is serialized to JSON and sent as one form field.
        String Json = JSON.toJSONString(emTollStationChargeInfo);

        new RequestManager.Builder()
                .url(Api.API_TOLL_EVENT_DATA)
                .methodName("ReportTollStationChargeInfo")
                .systemCode(BaseDataHelper.getSystemCode())
                .tag(THIS_UI_REQUEST_TAG)
                .field("EMTollStationChargeInfo",Json)
                .build().execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {
            @Override
            public void onResponse(EditedResultInfo result, String resultCode, String errorMessage) {
                hideLoadingDialog();
                // State 1 means success; any other state shows the server's message, and a null
                // result only hides the dialog.
                if (result != null) {
                    if (result.getState() == 1) {
                        ToastUtils.showShortToast(R.string.toast_submit_success);
                        //上报完后刷新列表的界面
                        EventUtil.postEvent(new RefreshTollDataList());
                        finish();
                    } else {
                        ToastUtils.showShortToast(result.getMessage());
                    }
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                showLoadingDialog(R.string.submiting);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                hideLoadingDialog();
                ToastUtils.showShortToast(R.string.submit_error);
            }
        });


    }

    /**
     * Handles taps on the date label: it switches submission to the picked date and seeds mDateStr
     * with yesterday, so closing the picker without choosing still leaves a usable date.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            isTime = true;
            if (mDateStr == null) {
                mDateStr = mTimeDate;
            }
            mDialog.show();
        }
    };

}
