/*
 * First step of a road-inspection report: the user picks a date, shift, patrol start and end time,
 * weather and vehicle and enters personnel, and the screen checks them before moving on. Shift
 * options are fixed, weather options come from stored base data, and vehicles are fetched from
 * VehicleData; each list has a current tag whose key goes into the report. initNextData builds an
 * HMRoadInspectSurfaceReportInfo, posts it as a sticky event and opens SubmitRoadNextActivity. The
 * screen finishes when a CommonSubmitChooseActivity.FinishEvent arrives, which SubmitOtherActivity
 * posts after a successful report.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.submit;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.event.EventTypeCommon;
import com.bravivo.zhanglu.model.internalvehicle.IntVclBaseAppInfo;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectSurfaceReportInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.common.CommonSubmitChooseActivity;
import com.bravivo.zhanglu.utils.PopUtils;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.bravivo.zhanglu.widget.ListContainer;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;
import com.bravivo.zhanglu.widget.xpop.BottomListPopup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SubmitRoadActivity extends BaseActivity {

    @BindView(R.id.formDate)
    EventFormItem formDate;
    @BindView(R.id.formClasses)
    EventFormItem formClasses;
    @BindView(R.id.tvPatrolStartTime)
    TextView tvPatrolStartTime;
    @BindView(R.id.tvPatrolEndTime)
    TextView tvPatrolEndTime;
    @BindView(R.id.formWeather)
    EventFormItem formWeather;
    @BindView(R.id.formPatrolCar)
    EventFormItem formPatrolCar;
    @BindView(R.id.formPatrolPeople)
    EventFormItem formPatrolPeople;
    @BindView(R.id.tvNext)
    TextView tvNext;


    /**
     * Starts empty and is replaced by the first fixed option in initClassesType, so initNextData
     * reads getKeyInt from a real option.
     */
    private TagTypeInfo mCurrClassTag = new TagTypeInfo();
    private List<TagTypeInfo> mClassTagList;

    /**
     * Epoch millis from the start label, set in initNextData. It stays 0 until a label parses and
     * keeps its previous value when a later parse returns null.
     */
    private long mStartLong = 0; //录入开始时间的long
    private long mEndLong = 0; //录入结束时间的long

    /**
     * Weather options from base data; stays null when that data is missing or unreadable.
     */
    private List<TagTypeInfo> mWeatherTagList;
    private TagTypeInfo mCurrWeatherTag;

    private List<TagTypeInfo> mCarTagList = new ArrayList<>(); //所有车辆标签
    private TagTypeInfo mCurrCarTag;

    /**
     * 收到提交完成事件时关闭页面
     */

    @Subscribe
    public void finishEvent(CommonSubmitChooseActivity.FinishEvent event) {
        // Lets this first step close together with the rest of the submit flow once success is
        // reported.
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_road;
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.title_inspection);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initClassesType();
        initCarData();
    }

    private void initCarData() {
        // When a non-empty list arrives, the first vehicle always becomes the selection and
        // replaces any earlier choice. An empty list leaves mCurrCarTag null and the vehicle field
        // blank, and the required check in initNextData then reports it.
        getApiService().post("VehicleData", ParamHelper.defaultMap("GetIntVclBaseInfo"))
                .compose(RxHelper.scheduleListResult(IntVclBaseAppInfo.class))
                .compose(this.<List<IntVclBaseAppInfo>>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<IntVclBaseAppInfo>>(mContext, "") {
                    @Override
                    public void onNext(List<IntVclBaseAppInfo> result) {
                        if (result.size() > 0) {
                            for (IntVclBaseAppInfo info : result) {
                                mCarTagList.add(new TagTypeInfo(info.getIntVclUID(), info.getVehicleNo()));
                            }
                            mCurrCarTag = mCarTagList.get(0);
                            formPatrolCar.setItemContent(mCurrCarTag.getValue());
                        }
                    }
                });
    }

    /**
     * 初始化班次类型
     */
    private void initClassesType() {
        // Shift keys 1, 2 and 3 are sent through getKeyInt as the report's Squard value; the first
        // option is preselected.
        mClassTagList = new ArrayList<>();
        mClassTagList.add(new TagTypeInfo("1", "早班"));
        mClassTagList.add(new TagTypeInfo("2", "中班"));
        mClassTagList.add(new TagTypeInfo("3", "晚班"));
        mCurrClassTag = mClassTagList.get(0);
        formClasses.setItemContent(mCurrClassTag.getValue());
        //天气采用 EventTypeCommon 里面的 天气标签

        String eventTypeJson = BaseDataHelper.getBaseDataByKey("keyEventType");
        // Weather depends on the stored event-type data. If it is absent, a toast is shown and
        // weather stays unset, so the required check in initNextData blocks the next step.
        if (TextUtils.isEmpty(eventTypeJson)) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }

        EventTypeCommon mEventTypeCommon;
        mEventTypeCommon = JSON.parseObject(eventTypeJson, EventTypeCommon.class);

        // A null parse result is handled the same way as missing data.
        if (mEventTypeCommon == null) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }

        mWeatherTagList = ListContainer.packageChild(mEventTypeCommon.getWeatherTypeList(), 0, null);

        // The first weather type is preselected and shown so the field is filled by default.
        mCurrWeatherTag = mWeatherTagList.get(0);
        formWeather.setItemContent(mCurrWeatherTag.getValue());
    }

    @OnClick(R.id.formDate)
    public void onDateClicked() {
        DateTimePicker picker = DateTimePicker.showDate(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                formDate.setItemContent(time);
            }
        });
        picker.getDatePickerDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    /**
     * 班次
     */
    @OnClick(R.id.formClasses)
    public void onClassesClicked() {
        PopUtils.showBottomListPopup("请选择", mContext, mClassTagList, mCurrClassTag, formClasses, new BottomListPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mCurrClassTag = tag;
                formClasses.setItemContent(tag.getValue());
            }
        });
    }

    /**
     * 开始时间
     */
    @OnClick(R.id.tvPatrolStartTime)
    public void onStartClicked() {
        // The picked text is parsed and reformatted before display. Any parsing or formatting
        // exception is printed and leaves the label unchanged.
        DateTimePicker picker = DateTimePicker.showHMSDate(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                try {
                    Date date = DateFormatUtil.tempDateHM(time);
                    String HM = DateFormatUtil.parseDateToStrgMonth(date);
                    tvPatrolStartTime.setText(HM);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        picker.getDatePickerDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    /**
     * 结束时间
     */
    @OnClick(R.id.tvPatrolEndTime)
    public void onEndClicked() {
        // Same conversion as the start time, written to the end label.
        DateTimePicker picker = DateTimePicker.showHMSDate(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                try {
                    Date date = DateFormatUtil.tempDateHM(time);
                    String HM = DateFormatUtil.parseDateToStrgMonth(date);
                    tvPatrolEndTime.setText(HM);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        picker.getDatePickerDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    /**
     * 天气
     */
    @OnClick(R.id.formWeather)
    public void onWeatherClicked() {
        PopUtils.showBottomListPopup("请选择", mContext, mWeatherTagList, mCurrWeatherTag, formWeather, new BottomListPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mCurrWeatherTag = tag;
                formWeather.setItemContent(tag.getValue());
            }
        });
    }

    /**
     * 巡查车辆
     */
    @OnClick(R.id.formPatrolCar)
    public void onCarClicked() {
        PopUtils.showBottomListPopup("请选择", mContext, mCarTagList, mCurrCarTag, formPatrolCar, new BottomListPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mCurrCarTag = tag;
                formPatrolCar.setItemContent(tag.getValue());
            }
        });
    }

    /**
     * 检查数据并跳转下一页
     */
    @OnClick(R.id.tvNext)
    public void onViewClicked() {
        initNextData();
    }

    /**
     * 检查数据并跳转下一页
     */
    private void initNextData() {
        String date = formDate.getTvItemContentText();
        String classes = formClasses.getTvItemContentText();
        String startTime = tvPatrolStartTime.getText().toString().trim();
        String endTime = tvPatrolEndTime.getText().toString().trim();
        String weather = formWeather.getTvItemContentText();
        String patrolCar = formPatrolCar.getTvItemContentText();
        String people = formPatrolPeople.getEtItemContent();
        // All seven fields are required. The two time labels are plain TextViews, so they are
        // checked by their trimmed text.
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(classes) || TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) ||
                TextUtils.isEmpty(weather) || TextUtils.isEmpty(patrolCar) || TextUtils.isEmpty(people)) {
            ToastUtils.showLongToast("存在必填项未填");
            return;
        }

        // The labels are parsed again to millis for the order check; a null parse keeps the
        // previous mStartLong or mEndLong.
        String timeBegin = tvPatrolStartTime.getText().toString().trim();
        Date d = DateFormatUtil.tempDateHM(timeBegin);
        if (d != null) {
            mStartLong = d.getTime();
        }

        String timeEnd = tvPatrolEndTime.getText().toString().trim();
        Date dE = DateFormatUtil.tempDateHM(timeEnd);
        if (dE != null) {
            mEndLong = dE.getTime();
        }

        // Equal times pass; only a start later than the end blocks. For example, start 3,600,000
        // ms and end 1,800,000 ms gives 3,600,000 > 1,800,000, so the toast shows and nothing is
        // posted.
        if (mStartLong > mEndLong) {
            ToastUtils.showLongToast("结束时间不能小于开始时间");
            return;
        }

        HMRoadInspectSurfaceReportInfo reportInfo = new HMRoadInspectSurfaceReportInfo();
        // Shift, weather and vehicle are sent as the keys of the current tags; date and times are
        // sent as the displayed text.
        reportInfo.setSquard(mCurrClassTag.getKeyInt());
        reportInfo.setInspectDate(date);
        reportInfo.setInspectStartTime(startTime);
        reportInfo.setInspectEndTime(endTime);
        reportInfo.setWeather(mCurrWeatherTag.getKeyInt());
        reportInfo.setIntVclUID(mCurrCarTag.getKey());
        reportInfo.setPersonnel(people);

        // Sticky, so EventBus still holds the report for a subscriber that registers after this
        // screen hands over to SubmitRoadNextActivity.
        EventUtil.postStickyEvent(reportInfo);

        openActivity(SubmitRoadNextActivity.class);
    }
}
