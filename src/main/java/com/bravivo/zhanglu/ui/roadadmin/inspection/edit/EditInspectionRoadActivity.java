/*
 * Lets the user edit the header fields of an existing road-surface inspection record before moving
 * on to the next editing step. A sticky EventBus event delivers the record to inspectionDetail.
 * That method stores it, builds the shift and weather option lists, requests the vehicle list from
 * the server, and fills the form and the three current-selection tags from the record. Date and
 * time pickers and bottom list popups each update both the visible text and the matching tag. Next
 * validates the form, packs a HMRoadInspectSurfaceReportInfo, posts it as a sticky event and opens
 * EditInspectionRoadNextActivity. A REFRESH_DETAIL event closes this screen.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.edit;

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
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.event.EventTypeCommon;
import com.bravivo.zhanglu.model.internalvehicle.IntVclBaseAppInfo;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectSurfaceReportInfo;
import com.bravivo.zhanglu.model_new.inspection.HMSurfaceInspectDetailInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.utils.PopUtils;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.bravivo.zhanglu.widget.ListContainer;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;
import com.bravivo.zhanglu.widget.xpop.BottomListPopup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class EditInspectionRoadActivity extends BaseActivity {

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
     * The record being edited, set only by inspectionDetail. setRoadEdit and initNextData both
     * read it, so they depend on that sticky event having been delivered.
     */
    private HMSurfaceInspectDetailInfo mDetailInfo;

    /**
     * Each option list pairs with a current-selection tag: the tag's key is the id sent on submit
     * and its value is the label shown in the form.
     */
    private List<TagTypeInfo> mClassTagList;
    /**
     * Starts as an empty tag. setRoadEdit then overwrites it with the record's own shift, so an
     * untouched field submits the stored value.
     */
    private TagTypeInfo mCurrClassTag = new TagTypeInfo();

    private List<TagTypeInfo> mWeatherTagList;
    private TagTypeInfo mCurrWeatherTag = new TagTypeInfo();

    /**
     * Created up front because initCarData appends to it asynchronously. A popup opened before the
     * request returns shows only the vehicles received so far.
     */
    private List<TagTypeInfo> mCarTagList = new ArrayList<>();
    private TagTypeInfo mCurrCarTag = new TagTypeInfo();

    /**
     * Parsed start and end times in milliseconds, used only for the start-after-end check in
     * initNextData. They are updated only when parsing succeeds.
     */
    private long mStartLong = 0;
    private long mEndLong = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_road;
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.title_message_changes);
    }

    /**
     * Any other EventEnum value is ignored. Posting REFRESH_DETAIL anywhere closes this screen.
     */
    @Subscribe
    public void onRefreshEvent(EventEnum eventEnum) {
        if (eventEnum == EventEnum.REFRESH_DETAIL) {
            finish();
        }
    }

    /**
     * Sticky delivery means a record posted before this subscriber registers still arrives once it
     * does. The option lists are built before the form is filled; the vehicle list then arrives
     * later through the asynchronous request.
     */
    @Subscribe(sticky = true)
    public void inspectionDetail(HMSurfaceInspectDetailInfo dataEvent) {
        if (dataEvent == null) {
            return;
        }
        mDetailInfo = dataEvent;
        initClassesType();
        initCarData();
        setRoadEdit();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    private void initCarData() {
        // Requests GetIntVclBaseInfo from VehicleData and parses the reply as a list. It binds the
        // subscription to the activity lifecycle and shows a progress dialog with an empty message
        // while the request runs.
        getApiService().post("VehicleData", ParamHelper.defaultMap("GetIntVclBaseInfo"))
                .compose(RxHelper.<IntVclBaseAppInfo>scheduleListResult(IntVclBaseAppInfo.class))
                .compose(this.<List<IntVclBaseAppInfo>>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<IntVclBaseAppInfo>>(mContext, "") {
                    @Override
                    public void onNext(List<IntVclBaseAppInfo> result) {
                        // Each vehicle becomes a tag keyed by its UID and labelled with its plate
                        // number, matching how setRoadEdit fills mCurrCarTag.
                        for (IntVclBaseAppInfo info : result) {
                            mCarTagList.add(new TagTypeInfo(info.getIntVclUID(), info.getVehicleNo()));
                        }
                    }
                });
    }

    private void initClassesType() {
        // The shift options are fixed with keys "1" to "3". On submit, the chosen key is sent as
        // an int through getKeyInt.
        mClassTagList = new ArrayList<>();
        mClassTagList.add(new TagTypeInfo("1", "早班"));
        mClassTagList.add(new TagTypeInfo("2", "中班"));
        mClassTagList.add(new TagTypeInfo("3", "晚班"));

        // Weather options come from base data cached locally under keyEventType. If that data is
        // empty or fails to parse, a toast is shown and mWeatherTagList stays null.
        String eventTypeJson = BaseDataHelper.getBaseDataByKey("keyEventType");
        if (TextUtils.isEmpty(eventTypeJson)) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }
        EventTypeCommon mEventTypeCommon = JSON.parseObject(eventTypeJson, EventTypeCommon.class);
        if (mEventTypeCommon == null) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }
        mWeatherTagList = ListContainer.packageChild(mEventTypeCommon.getWeatherTypeList(), 0, null);

    }

    private void setRoadEdit() {
        formDate.setItemContent(mDetailInfo.getInspectDate());
        formClasses.setItemContent(mDetailInfo.getSquardContent());
        tvPatrolStartTime.setText(mDetailInfo.getInspectStartTime());
        tvPatrolEndTime.setText(mDetailInfo.getInspectEndTime());
        formWeather.setItemContent(mDetailInfo.getWeatherName());
        formPatrolCar.setItemContent(mDetailInfo.getVehicleNo());
        formPatrolPeople.setEtItemContent(mDetailInfo.getPersonnel());

        // Appending "" turns the numeric shift and weather ids into string keys like those in the
        // option lists; for example, squard 2 becomes key "2".
        mCurrClassTag.setKey(mDetailInfo.getSquard() + "");
        mCurrClassTag.setValue(mDetailInfo.getSquardContent());

        mCurrWeatherTag.setKey(mDetailInfo.getWeather() + "");
        mCurrWeatherTag.setValue(mDetailInfo.getWeatherName());

        // The vehicle UID is already a string, so it is used directly as the key.
        mCurrCarTag.setKey(mDetailInfo.getIntVclUID());
        mCurrCarTag.setValue(mDetailInfo.getVehicleNo());
    }

    @OnClick(R.id.formDate)
    public void onDateClicked() {
        DateTimePicker picker = DateTimePicker.showDate(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker's date string goes straight into the form, and initNextData submits
                // that text unchanged as the inspect date.
                formDate.setItemContent(time);
            }
        });

        picker.getDatePickerDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    @OnClick(R.id.formClasses)
    public void onClassesClicked() {
        // The popup receives the current tag so it can mark it. On selection, both the tag and the
        // shown label are replaced, keeping the submitted key in step with the visible text.
        PopUtils.showBottomListPopup("请选择", mContext, mClassTagList, mCurrClassTag, formClasses,
                new BottomListPopup.onSelectListener() {
                    @Override
                    public void onSelect(TagTypeInfo tag) {
                        mCurrClassTag = tag;
                        formClasses.setItemContent(tag.getValue());
                    }
                });
    }

    @OnClick(R.id.tvPatrolStartTime)
    public void onStartClicked() {
        //选择
        DateTimePicker picker = DateTimePicker.showHMSDate(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                try {
                    // The picker's string is parsed with tempDateHM and reformatted before
                    // display, the same parser initNextData uses later. If parsing throws, the
                    // error is only logged and the old text remains.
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

    @OnClick(R.id.tvPatrolEndTime)
    public void onEndClicked() {
        DateTimePicker picker = DateTimePicker.showHMSDate(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                try {
                    // Mirrors onStartClicked for the end time. Both fields must hold text that
                    // tempDateHM can read for the comparison in initNextData to use fresh values.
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

    @OnClick(R.id.formWeather)
    public void onWeatherClicked() {
        // Uses whatever initClassesType produced, which is null when the weather base data could
        // not be loaded.
        PopUtils.showBottomListPopup("请选择", mContext, mWeatherTagList, mCurrWeatherTag, formWeather,
                new BottomListPopup.onSelectListener() {
                    @Override
                    public void onSelect(TagTypeInfo tag) {
                        mCurrWeatherTag = tag;
                        formWeather.setItemContent(tag.getValue());
                    }
                });
    }

    @OnClick(R.id.formPatrolCar)
    public void onCarClicked() {
        // The list here is whatever initCarData has appended so far.
        PopUtils.showBottomListPopup("请选择", mContext, mCarTagList, mCurrCarTag, formWeather,
                new BottomListPopup.onSelectListener() {
                    @Override
                    public void onSelect(TagTypeInfo tag) {
                        mCurrCarTag = tag;
                        formPatrolCar.setItemContent(tag.getValue());
                    }
                });
    }

    @OnClick(R.id.tvNext)
    public void onViewClicked() {
        initNextData();
    }

    /**
     * Reads every field, requires all seven to be non-empty, checks the time order, and then hands
     * off to the next step.
     */
    private void initNextData() {
        String date = formDate.getTvItemContentText();
        String classes = formClasses.getTvItemContentText();
        String startTime = tvPatrolStartTime.getText().toString().trim();
        String endTime = tvPatrolEndTime.getText().toString().trim();
        String weather = formWeather.getTvItemContentText();
        String patrolCar = formPatrolCar.getTvItemContentText();
        String people = formPatrolPeople.getEtItemContent();

        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(classes)
                || TextUtils.isEmpty(startTime)
                || TextUtils.isEmpty(endTime)
                || TextUtils.isEmpty(weather)
                || TextUtils.isEmpty(patrolCar)
                || TextUtils.isEmpty(people)) {
            ToastUtils.showLongToast("存在必填项未填");
            return;
        }

        // Both times are re-parsed and compared in milliseconds. For example, 08:30 to 17:00
        // passes and 17:00 to 08:30 is rejected; equal times pass because only a strictly later
        // start is refused. A failed parse keeps the field's previous value, which starts at 0.
        String timeBegin = tvPatrolStartTime.getText().toString().trim();
        Date dB = DateFormatUtil.tempDateHM(timeBegin);
        if (dB != null) {
            mStartLong = dB.getTime();
        }

        String timeEnd = tvPatrolEndTime.getText().toString().trim();
        Date dE = DateFormatUtil.tempDateHM(timeEnd);
        if (dE != null) {
            mEndLong = dE.getTime();
        }
        if (mStartLong > mEndLong) {
            ToastUtils.showLongToast("开始时间不能大于结束时间");
            return;
        }

        // Shift, weather and vehicle are taken from the selection tags rather than the visible
        // text. The inspect UID, scope list and mileage are carried over unchanged from the
        // record.
        HMRoadInspectSurfaceReportInfo reportInfo = new HMRoadInspectSurfaceReportInfo();
        reportInfo.setInspectUID(mDetailInfo.getInspectUID());
        reportInfo.setSquard(mCurrClassTag.getKeyInt());
        reportInfo.setInspectDate(date);
        reportInfo.setInspectStartTime(startTime);
        reportInfo.setInspectEndTime(endTime);
        reportInfo.setWeather(mCurrWeatherTag.getKeyInt());
        reportInfo.setIntVclUID(mCurrCarTag.getKey());
        reportInfo.setPersonnel(people);
        reportInfo.setScopeList(mDetailInfo.getScopeList());
        reportInfo.setMileage(mDetailInfo.getMileage());

        // The event is posted sticky before the next activity opens, so that activity can receive
        // it after it registers.
        EventUtil.postStickyEvent(reportInfo);
        openActivity(EditInspectionRoadNextActivity.class);

    }
}
