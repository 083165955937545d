/*
 * Collects an other-inspection report (project, patrol vehicle, planned start and end time,
 * description), checks it and posts it to the RoadInspect service as ReportOtherInspectInfo.
 * Vehicle choices are loaded from VehicleData when the view is set up and kept in mCarTagList,
 * with the chosen one in mCurrCartTag. When a sticky HMOtherInspectDetailInfo is delivered, the
 * screen switches to editing: it fills the form and sets mDetailInfo, whose InspectUID is then
 * sent with the report. On success the screen posts CommonSubmitChooseActivity.FinishEvent, opens
 * InspectionOtherDetailActivity and closes itself.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.submit;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.internalvehicle.IntVclBaseAppInfo;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.bravivo.zhanglu.model_new.inspection.HMOtherInspectDetailInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectOtherReportInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.common.CommonSubmitChooseActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.detail.InspectionOtherDetailActivity;
import com.bravivo.zhanglu.utils.PopUtils;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;
import com.bravivo.zhanglu.widget.xpop.BottomListPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *其他巡查
 */

public class SubmitOtherActivity extends BaseActivity {

    @BindView(R.id.formProject)
    EventFormItem formProject;
    @BindView(R.id.formPatrolCar)
    EventFormItem formPatrolCar;
    @BindView(R.id.formStartTime)
    EventFormItem formStartTime;
    @BindView(R.id.formEndTime)
    EventFormItem formEndTime;
    @BindView(R.id.formPatrolDesc)
    EventFormItem formPatrolDesc;
    @BindView(R.id.tvOk)
    TextView tvOk;

    /**
     * Filled once by requestCarData and empty until that response arrives, which onCarClicked
     * checks before showing the popup.
     */
    private List<TagTypeInfo> mCarTagList = new ArrayList<>(); //所有车辆标签
    /**
     * Selected vehicle, whose key is sent as IntVclUID; set by the first loaded vehicle, by a
     * popup choice or by onEditEvent.
     */
    private TagTypeInfo mCurrCartTag;

    /**
     * Null means a new report, sent with an empty InspectUID.
     */
    private HMOtherInspectDetailInfo mDetailInfo;//修改时传进不为null

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_road_inspection;
    }

    @Override
    protected String setToolBarTitle() {
        return "其他巡查";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //初始化车辆数据
        requestCarData();


    }

    private void requestCarData() {
        // The response is bound to the activity lifecycle, so results arriving after the screen is
        // gone are not delivered to it.
        getApiService().post("VehicleData", ParamHelper.defaultMap("GetIntVclBaseInfo"))
                .compose(RxHelper.scheduleListResult(IntVclBaseAppInfo.class))
                .compose(this.<List<IntVclBaseAppInfo>>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<IntVclBaseAppInfo>>(mContext, null) {
                    @Override
                    public void onNext(List<IntVclBaseAppInfo> result) {
                        if (result.size() > 0) {
                            for (IntVclBaseAppInfo info : result) {
                                mCarTagList.add(TagTypeInfo.createChild(info.getIntVclUID(), info.getVehicleNo()));
                            }

                            // Keeps a vehicle already set by onEditEvent if that event arrived
                            // before this response; otherwise the first vehicle becomes the
                            // default. An empty result changes nothing and leaves the vehicle
                            // field blank.
                            if (mCurrCartTag == null) {
                                mCurrCartTag = mCarTagList.get(0);
                            }
                            formPatrolCar.setItemContent(mCurrCartTag.getValue());
                        }
                    }
                });
    }

    /**
     * 选择巡查车辆
     */
    @OnClick(R.id.formPatrolCar)
    public void onCarClicked() {
        // With no loaded vehicles there is nothing to pick, so a toast is shown instead of the
        // popup.
        if (EmptyUtils.isListEmpty(mCarTagList)) {
            ToastUtils.showLongToast("暂没有数据");
            return;
        }
        PopUtils.showBottomListPopup("", mContext, mCarTagList, mCurrCartTag, formPatrolCar, new BottomListPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mCurrCartTag = tag;
                formPatrolCar.setItemContent(tag.getValue());
            }
        });
    }

    /**
     * 选择开始时间
     */
    @OnClick(R.id.formStartTime)
    public void onStartClicked() {
        DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                formStartTime.setItemContent(time);
            }
        });
    }

    /**
     * 选择结束时间
     */
    @OnClick(R.id.formEndTime)
    public void onEndClicked() {
        DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                formEndTime.setItemContent(time);
            }
        });
    }

    /**
     * 确定
     */
    @OnClick(R.id.tvOk)
    public void onViewClicked() {
        submitInspectionData();
    }

    private void submitInspectionData() {
        String project = formProject.getEtItemContent();
        String car = formPatrolCar.getTvItemContentText();
        String beginTime = formStartTime.getTvItemContentText();
        String endTime = formEndTime.getTvItemContentText();
        String desc = formPatrolDesc.getEtItemContent();
        // Project, vehicle and both times are required; the description may be empty.
        if (TextUtils.isEmpty(project) || TextUtils.isEmpty(car) || TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) {
            ToastUtils.showLongToast("存在必填项未填");
            return;
        }
        // A true result is taken to mean the start is later than the end and stops the submit;
        // both strings are the raw picker output.
        boolean isCompare = DateFormatUtil.isCompareTime(beginTime, endTime);

        if (isCompare) {
            ToastUtils.showLongToast("开始时间不能大于结束时间");
            return;
        }

        HMRoadInspectOtherReportInfo reportInfo = new HMRoadInspectOtherReportInfo();
        reportInfo.setInspectProject(project);
        // Sends the key of the selected vehicle, not the displayed plate text read into car.
        reportInfo.setIntVclUID(mCurrCartTag.getKey());
        reportInfo.setPlanStartTime(beginTime);
        reportInfo.setPlanEndTime(endTime);
        reportInfo.setDescription(desc);

        // Any Date-typed fields in the model are written with this pattern.
        String jsonModel = JSON.toJSONStringWithDateFormat(reportInfo, "yyyy-MM-dd HH:mm:ss");

        // An empty InspectUID sends a new report; when editing, the UID of the loaded record is
        // sent so the server gets the existing inspection.
        Map<String, String> map = ParamHelper.defaultBuild("ReportOtherInspectInfo")
                .param("InspectUID", mDetailInfo == null ? "" : mDetailInfo.getInspectUID())
                .param("InspectReportInfo", jsonModel).
                        build().getMap();

        getApiService().post("RoadInspect", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // Only success leaves the screen: FinishEvent closes subscribed submit
                        // screens such as SubmitRoadActivity, the detail screen opens with the
                        // returned message, then this activity finishes. On failure the form stays
                        // filled so the user can retry.
                        if (result.isSuccess()) {
                            ToastUtils.showLongToast("上报成功");
                            //通知提交界面页销毁
                            EventBus.getDefault().post(new CommonSubmitChooseActivity.FinishEvent());
                            //跳转到提交信息界面
                            InspectionOtherDetailActivity.startThis(mContext, result.getMessage());
                            finish();
                        } else {
                            ToastUtils.showShortToast("上报失败");
                        }
                    }
                });

    }

    /**
     * Sticky, so a detail posted before this activity subscribed still arrives. Removing it at
     * once stops it from being delivered again to a later subscriber, such as this screen opened
     * afterwards for a new report.
     */
    @Subscribe(sticky = true)
    public void onEditEvent(HMOtherInspectDetailInfo info) {
        if (info == null) return;
        EventBus.getDefault().removeStickyEvent(info);
        mDetailInfo = info;

        formProject.setEtItemContent(info.getInspectProject());
        formPatrolCar.setItemContent(info.getVehicleNo());
        formStartTime.setItemContent(info.getPlanStartTime());
        formEndTime.setItemContent(info.getPlanEndTime());
        formPatrolDesc.setEtItemContent(info.getDescription());
        // Rebuilds the selection from the record, so a submit without reopening the vehicle popup
        // sends the original IntVclUID. If the vehicle list loads later, requestCarData's null
        // check keeps this tag.
        mCurrCartTag = new TagTypeInfo(info.getIntVclUID(), info.getVehicleNo());
    }
}
