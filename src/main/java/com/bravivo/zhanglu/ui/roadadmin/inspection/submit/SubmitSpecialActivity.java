/*
 * Lets the user fill in a bridge-underside inspection report and send it to the server. Road
 * choices come from local base data. Picking a road fetches that road's bridges, and picking a
 * bridge fetches its bottom zones; each step preselects the first result and resets the levels
 * below it. The chosen tags (a key plus a display value) live in fields shared by the network
 * callbacks, the picker popups and the submit step. Submitting requires five non-empty form texts
 * and three selected tags, posts the report as JSON, and on success broadcasts a finish event,
 * opens the detail screen and closes this one.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.submit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.RoadInfo;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model_new.FMBridgeBottomZoneItem;
import com.bravivo.zhanglu.model_new.FMFacilityInfo;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectSpecialReportInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.common.CommonSubmitChooseActivity;
import com.bravivo.zhanglu.ui.roadadmin.inspection.detail.InspectionSpecialDetailActivity;
import com.bravivo.zhanglu.utils.PopUtils;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;
import com.bravivo.zhanglu.widget.xpop.BottomListPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SubmitSpecialActivity extends BaseActivity {
    /**
     * Intent extra name under which startThis passes the caller's key.
     */
    public static final String KEY = "KEY";

    @BindView(R.id.formRoad)
    EventFormItem formRoad;
    @BindView(R.id.formBridge)
    EventFormItem formBridge;
    @BindView(R.id.formProject)
    EventFormItem formProject;
    @BindView(R.id.formTime)
    EventFormItem formTime;
    @BindView(R.id.formPeople)
    EventFormItem formPeople;
    @BindView(R.id.tvOk)
    TextView tvOk;

    /**
     * Filled with road names in the same loop that builds mRoadTagList.
     */
    private List<String> mProjectList = new ArrayList<>();
    /**
     * Road options built from base data; the road picker reads this list, and an empty list makes
     * a click show a no-data toast instead.
     */
    private List<TagTypeInfo> mRoadTagList = new ArrayList<>() ;
    /**
     * Current selection at each level; null means nothing is chosen at that level, which blocks
     * submission. Choosing a higher level sets the lower ones back to null.
     */
    private TagTypeInfo mCurrRoadTag, mCurrBridgeTag, mCurrProjectTag;
    /**
     * Null until the first bridge or zone request, then created once and cleared and refilled on
     * each later request, so the same list instance is reused.
     */
    private List<TagTypeInfo> mBridgeTagList, mProjectTagList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_special;
    }

    @Override
    protected String setToolBarTitle() {
        return "桥下空间巡查";
    }

    /**
     * Opens this screen, putting key into the intent under KEY.
     */
    public static void startThis(Context context, String key) {
        Intent intent = new Intent(context, SubmitSpecialActivity.class);
        intent.putExtra(KEY, key);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Fills the road choices and starts the chained bridge and zone requests.
        initSpinView();
    }

    private void initSpinView() {
        // Road choices come from locally stored base data, not the network; if there are none, a
        // toast is shown and the road list stays empty, so the road picker later reports no data.
        List<RoadInfo> roadInfoList = BaseDataHelper.getHighwayMergeRoadRecordList();
        if (EmptyUtils.isListEmpty(roadInfoList)) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }

        for (RoadInfo info : roadInfoList) {
            mProjectList.add(info.getRoadName());
            // Each road becomes a tag of its UID and name; the UID is what the bridge request
            // sends as RoadUID.
            mRoadTagList.add(new TagTypeInfo(info.getRoadUID(), info.getRoadName()));
        }

        if (mRoadTagList.size() > 0) {
            // The first road is preselected so bridges load without user action, e.g. roads A and
            // B leave A shown and A's bridges requested.
            mCurrRoadTag = mRoadTagList.get(0);
            formRoad.setItemContent(mCurrRoadTag.getValue());
            requestBridge();
        }
    }

    private void requestBridge() {
        // Resets the bridge and zone labels and selections before the request, so a bridge from
        // the previous road can't be submitted while the new list loads or if it comes back empty.
        clearName();

        if (mBridgeTagList == null) {
            mBridgeTagList = new ArrayList<>();
        } else {
            mBridgeTagList.clear();
        }

        // Asks for facilities of the given type on the current road; mCurrRoadTag must be non-null
        // here, and both callers set it just before.
        Map<String, String> map = ParamHelper.defaultBuild("GetFacilityByType")
                .param("RoadUID", mCurrRoadTag.getKey())
                .param("FacilityType", "4")
                .build().getMap();

        // scheduleListResult maps the response to a list of FMFacilityInfo, and bindToLifecycle
        // ends the stream at the matching lifecycle event of this activity.
        getApiService().post("DeviceData", map)
                .compose(RxHelper.<FMFacilityInfo>scheduleListResult(FMFacilityInfo.class))
                .compose(this.<List<FMFacilityInfo>>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<FMFacilityInfo>>(mContext, null) {
                    @Override
                    public void onNext(List<FMFacilityInfo> result) {
                        // Results are appended to the list cleared before the request; with an
                        // empty result no bridge is selected and no zone request is made, so the
                        // placeholders stay shown.
                        for (FMFacilityInfo info : result) {
                            mBridgeTagList.add(new TagTypeInfo(info.getFacilityUID(), info.getFacilityName()));
                        }
                        if (mBridgeTagList.size() > 0) {
                            mCurrBridgeTag = mBridgeTagList.get(0);
                            formBridge.setItemContent(mCurrBridgeTag.getValue());
                            // Chains the zone request for the preselected bridge, so one road
                            // choice can set off two requests in sequence.
                            requestBridgeUP();
                        }
                    }

                });
    }

    /**
     * Only resets the bridge and zone levels; the road selection is left as it is.
     */
    private void clearName() {
        formBridge.setItemContent("请选择所属桥梁");
        formProject.setItemContent("请选择项目名称");
        mCurrBridgeTag = null;
        mCurrProjectTag = null;
    }

    private void requestBridgeUP() {
        if (mProjectTagList == null) {
            mProjectTagList = new ArrayList<>();
        } else {
            mProjectTagList.clear();
        }

        // Clears the zone before the request, so a zone of the previous bridge can't remain after
        // a bridge change.
        formProject.setItemContent("请选择项目名称");
        mCurrProjectTag = null;

        // Fetches the bottom zones of the current bridge; both callers set mCurrBridgeTag just
        // before calling.
        Map<String, String> map = ParamHelper.defaultBuild("GetAllBridgeBottomZoneInfo")
                .param("BridgeUID", mCurrBridgeTag.getKey())
                .build().getMap();

        getApiService().post("DeviceData", map)
                .compose(RxHelper.<FMBridgeBottomZoneItem>scheduleListResult(FMBridgeBottomZoneItem.class))
                .compose(this.<List<FMBridgeBottomZoneItem>>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<FMBridgeBottomZoneItem>>(mContext, null) {
                    @Override
                    public void onNext(List<FMBridgeBottomZoneItem> result) {
                        for (FMBridgeBottomZoneItem info : result) {
                            // Zones are built with TagTypeInfo.createChild rather than the
                            // constructor used for roads and bridges.
                            mProjectTagList.add(TagTypeInfo.createChild(info.getBridgeBottomZoneUID(), info.getBridgeBottomZoneName()));
                        }
                        if (mProjectTagList.size() > 0) {
                            // The first zone is preselected, so after a road pick all three levels
                            // are filled whenever each request returns data.
                            mCurrProjectTag = mProjectTagList.get(0);
                            formProject.setItemContent(mCurrProjectTag.getValue());
                        }
                    }

                });
    }


    @OnClick(R.id.formRoad)
    public void onRoadClicked() {
        if (EmptyUtils.isListEmpty(mRoadTagList)) {
            ToastUtils.showLongToast("暂没有数据");
            return;
        }

        // Shows the road list with the current road marked; any pick, even of the same road,
        // reloads bridges and resets the bridge and zone.
        PopUtils.showBottomListPopup("", mContext, mRoadTagList, mCurrRoadTag, formRoad, new BottomListPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mCurrRoadTag = tag;
                formRoad.setItemContent(tag.getValue());
                requestBridge();
            }
        });
    }

    @OnClick(R.id.formBridge)
    public void onBridgeClicked() {
        if (EmptyUtils.isListEmpty(mBridgeTagList)) {
            ToastUtils.showLongToast("暂没有数据");
            return;
        }

        // Picking a bridge refetches zones and clears the current zone, but keeps the road.
        PopUtils.showBottomListPopup("", mContext, mBridgeTagList, mCurrBridgeTag, formBridge, new BottomListPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mCurrBridgeTag = tag;
                formBridge.setItemContent(tag.getValue());
                requestBridgeUP();
            }
        });
    }

    @OnClick(R.id.formProject)
    public void onProjectClicked() {
        if (EmptyUtils.isListEmpty(mProjectTagList)) {
            ToastUtils.showLongToast("暂没有数据");
            return;
        }

        // The zone is the last level, so a pick only updates the selection and the label.
        PopUtils.showBottomListPopup("", mContext, mProjectTagList, mCurrProjectTag, formProject, new BottomListPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mCurrProjectTag = tag;
                formProject.setItemContent(tag.getValue());
            }
        });
    }

    @OnClick(R.id.formTime)
    public void onTimeClicked() {
        // The picked time string is only shown in the form; submit reads it back from the label as
        // PlanStartTime.
        DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                formTime.setItemContent(time);
            }
        });
    }

    @OnClick(R.id.tvOk)
    public void onViewClicked() {
        submitInspectionData();
    }


    private void submitInspectionData() {
        // Values are read from the labels; the road, bridge and zone texts mirror the tag values
        // set alongside them.
        String road = formRoad.getTvItemContentText();
        String bridge = formBridge.getTvItemContentText();
        String project = formProject.getTvItemContentText();
        String time = formTime.getTvItemContentText();
        String people = formPeople.getEtItemContent();

        // the form items show placeholder text when nothing is selected, so the tags are checked too
        if (!TextUtils.isEmpty(road) && !TextUtils.isEmpty(bridge) && !TextUtils.isEmpty(project)
                && !TextUtils.isEmpty(time) && !TextUtils.isEmpty(people)
                && mCurrRoadTag != null && mCurrBridgeTag != null && mCurrProjectTag != null) {

            // UIDs and names come from the tags, except the zone name, which uses the label text;
            // every selection path sets that label from the same tag value.
            HMRoadInspectSpecialReportInfo reportInfo = new HMRoadInspectSpecialReportInfo();
            reportInfo.setRoadUID(mCurrRoadTag.getKey());
            reportInfo.setRoadName(mCurrRoadTag.getValue());
            reportInfo.setBridgeUID(mCurrBridgeTag.getKey());
            reportInfo.setBridgeName(mCurrBridgeTag.getValue());
            reportInfo.setBridgeBottomZoneUID(mCurrProjectTag.getKey());
            reportInfo.setBridgeBottomZoneName(project);
            reportInfo.setPlanStartTime(time);
            reportInfo.setPersonnel(people);

            // fastjson serialises the report and writes any Date fields as year-month-day and
            // 24-hour hour:minute:second.
            String jsonMode = JSON.toJSONStringWithDateFormat(reportInfo, "yyyy-MM-dd HH:mm:ss");
            Map<String, String> map = ParamHelper.defaultBuild("ReportSpecialInspectInfo")
                    .param("InspectUID", "")
                    .param("InspectReportInfo", jsonMode)
                    .build().getMap();

            // The report goes to the RoadInspect service as the InspectReportInfo parameter of
            // ReportSpecialInspectInfo.
            getApiService().post("RoadInspect", map)
                    .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                    .compose(this.<EditedResultInfo>bindToLifecycle())
                    .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                        @Override
                        public void onNext(EditedResultInfo result) {
                            // On success the finish event goes out on the default EventBus, the
                            // detail screen opens with the returned message as its argument, and
                            // this screen closes; on failure the form stays filled for another
                            // try.
                            if (result.isSuccess()) {
                                ToastUtils.showLongToast("上报成功");
                                EventBus.getDefault().post(new CommonSubmitChooseActivity.FinishEvent());
                                InspectionSpecialDetailActivity.startThis(mContext, result.getMessage());
                                finish();
                            } else {
                                ToastUtils.showLongToast("上报失败");
                            }
                        }

                    });
        } else {
            // Shown when any of the five texts is empty or any of the three tags is null.
            ToastUtils.showLongToast("存在必填项未填");
        }

    }
}
