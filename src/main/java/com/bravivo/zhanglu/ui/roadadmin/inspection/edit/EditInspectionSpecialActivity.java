/*
 * Lets the user edit the basic data of a special inspection record: road, bridge, bottom zone
 * ("project"), planned start time and personnel, then sends the changes to the server. The record
 * arrives as a sticky EventBus event; its handler fills the time and people fields and starts a
 * cascade of selections: road list from local base data, then bridges for the chosen road, then
 * zones for the chosen bridge, each fetched from the server. The three current tags are the shared
 * state that the pickers, the cascade and the submit all read and write. Changing a higher level
 * always resets and refetches the levels below it.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.edit;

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
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.RoadInfo;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model_new.FMBridgeBottomZoneItem;
import com.bravivo.zhanglu.model_new.FMFacilityInfo;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectSpecialReportInfo;
import com.bravivo.zhanglu.model_new.inspection.HMSpecialInspectDetailInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.utils.PopUtils;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;
import com.bravivo.zhanglu.widget.xpop.BottomListPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditInspectionSpecialActivity extends BaseActivity {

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

    private HMSpecialInspectDetailInfo mDetailInfo;
    private List<TagTypeInfo> mRoadTagList = new ArrayList<>();
    private List<TagTypeInfo> mBridgeTagList;
    private List<TagTypeInfo> mProjectTagList;
    private TagTypeInfo mCurrRoadTag;
    private TagTypeInfo mCurrBridgeTag;
    private TagTypeInfo mCurrProjectTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_special;
    }

    @Override
    protected String setToolBarTitle() {
        return "信息修改";
    }

    /**
     * Sticky, so a detail record posted before this subscriber exists is still delivered to it.
     * This is the entry point that starts the whole cascade through initSpinView.
     */
    @Subscribe(sticky = true)
    public void editSpecialBasic(HMSpecialInspectDetailInfo dataEvent) {
        this.mDetailInfo = dataEvent;
        String time = DateFormatUtil.formatDayMinute(dataEvent.getPlanStartTime());
        formTime.setItemContent(time);
        formPeople.setEtItemContent(dataEvent.getPersonnel());
        initSpinView();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    /**
     * Builds the road list from local base data. If that data is empty it only shows a toast, so
     * no road, bridge or zone gets loaded.
     */
    private void initSpinView() {
        List<RoadInfo> roadInfoList = BaseDataHelper.getHighwayMergeRoadRecordList();
        if (EmptyUtils.isListEmpty(roadInfoList)) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        }

        for (RoadInfo info : roadInfoList) {
            mRoadTagList.add(new TagTypeInfo(info.getRoadUID(), info.getRoadName()));
        }
        if (mRoadTagList.size() > 0) {
            // A tag built from the edited record is looked up via TagTypeInfo equality, so the
            // record's own road entry is the one selected if present, otherwise the first road.
            TagTypeInfo tag = new TagTypeInfo(mDetailInfo.getRoadUID(), mDetailInfo.getRoadName());
            // indexOf gives -1 when the record's road is not in the list, so the ternary falls
            // back to item 0.
            int index = mRoadTagList.indexOf(tag);
            mCurrRoadTag = mRoadTagList.get(index >= 0 ? index : 0);
            formRoad.setItemContent(mCurrRoadTag.getValue());

            // Passing true makes the bridge and zone steps also preselect the record's own
            // entries, not the first ones.
            requestBridge(true);
        }
    }

    // isEventBus: preselect the bridge of the edited record instead of the first one
    private void requestBridge(final boolean isEventBus) {
        // Clears the bridge and zone before the request starts, so until the reply arrives submit
        // fails its null checks instead of sending a bridge from the previous road.
        clearName();

        // The list is created on the first call and cleared after that, so a second road choice
        // does not add to the old bridges.
        if (mBridgeTagList == null) {
            mBridgeTagList = new ArrayList<>();
        } else {
            mBridgeTagList.clear();
        }
        Map<String, String> map = ParamHelper.defaultBuild("GetFacilityByType")
                .param("RoadUID", mCurrRoadTag.getKey())
                .param("FacilityType", "4")
                .build()
                .getMap();
        // bindToLifecycle ties the request to the activity's lifecycle, so a reply that arrives
        // after the screen has closed is not handled.
        getApiService().post("DeviceData", map)
                .compose(RxHelper.scheduleListResult(FMFacilityInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<FMFacilityInfo>>(mContext, null) {

                    @Override
                    public void onNext(List<FMFacilityInfo> result) {
                        // An empty reply leaves the bridge and zone as placeholders and skips the
                        // zone request.
                        for (FMFacilityInfo info : result) {
                            mBridgeTagList.add(new TagTypeInfo(info.getFacilityUID(), info.getFacilityName()));
                        }
                        if (mBridgeTagList.size() > 0) {
                            TagTypeInfo tag = new TagTypeInfo(mDetailInfo.getBridgeUID(), mDetailInfo.getBridgeName());
                            int index = 0;
                            if (mBridgeTagList.contains(tag)) {
                                index = mBridgeTagList.indexOf(tag);
                            }
                            // If isEventBus is false, or the record's bridge is not in the list,
                            // index stays 0 and the first bridge is chosen. For example, after the
                            // user picks a new road, requestBridge(false) selects bridge 0
                            // whatever the record had.
                            mCurrBridgeTag = mBridgeTagList.get(isEventBus ? index : 0);
                            formBridge.setItemContent(mCurrBridgeTag.getValue());

                            // Chains into the zone request with the same flag, so the record's
                            // zone is only matched on the first load.
                            requestBridgeUP(isEventBus);
                        }
                    }

                });
    }

    private void clearName() {
        formBridge.setItemContent("请选择所属桥梁");
        formProject.setItemContent("请选择项目名称");
        mCurrBridgeTag = null;
        mCurrProjectTag = null;
    }

    // isEvent: preselect the bottom zone of the edited record instead of the first one
    private void requestBridgeUP(final boolean isEvent) {
        if (mProjectTagList == null) {
            mProjectTagList = new ArrayList<>();
        } else {
            mProjectTagList.clear();
        }
        // Resets the zone here as well, because a bridge picked from the popup calls this method
        // directly without clearName.
        formProject.setItemContent("请选择项目名称");
        mCurrProjectTag = null;

        Map<String, String> map = ParamHelper.defaultBuild("GetAllBridgeBottomZoneInfo")
                .param("BridgeUID", mCurrBridgeTag.getKey())
                .build()
                .getMap();
        getApiService().post("DeviceData", map)
                .compose(RxHelper.scheduleListResult(FMBridgeBottomZoneItem.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<FMBridgeBottomZoneItem>>(mContext, null) {

                    @Override
                    public void onNext(List<FMBridgeBottomZoneItem> result) {
                        for (FMBridgeBottomZoneItem info : result) {
                            mProjectTagList.add(TagTypeInfo.createChild(info.getBridgeBottomZoneUID(), info.getBridgeBottomZoneName()));
                        }
                        if (mProjectTagList.size() > 0) {
                            TagTypeInfo tag = new TagTypeInfo(mDetailInfo.getBridgeBottomZoneUID(), mDetailInfo.getBridgeBottomZoneName());
                            int index = 0;
                            if (mProjectTagList.contains(tag)) {
                                index = mProjectTagList.indexOf(tag);
                            }
                            // Same rule as for the bridge: the record's zone when isEvent is true
                            // and it is found, otherwise entry 0.
                            mCurrProjectTag = mProjectTagList.get(isEvent ? index : 0);
                            formProject.setItemContent(mCurrProjectTag.getValue());
                        }
                    }

                });
    }

    @OnClick(R.id.formRoad)
    public void onRoadClicked() {
        // The road tag only changes inside the callback. A new road refetches bridges and zones
        // with false, so both drop to their first entries.
        PopUtils.showBottomListPopup("", mContext, mRoadTagList, mCurrRoadTag, formRoad, new BottomListPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mCurrRoadTag = tag;
                formRoad.setItemContent(tag.getValue());

                requestBridge(false);
            }
        });
    }

    @OnClick(R.id.formBridge)
    public void onBridgeClicked() {
        // A new bridge refetches only the zones. The road stays as it is.
        PopUtils.showBottomListPopup("", mContext, mBridgeTagList, mCurrBridgeTag, formBridge, new BottomListPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo tag) {
                mCurrBridgeTag = tag;
                formBridge.setItemContent(tag.getValue());

                requestBridgeUP(false);
            }
        });
    }

    @OnClick(R.id.formProject)
    public void onProjectClicked() {
        // The zone is the last level, so picking one starts no request.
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
        DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picked time is kept only as displayed text, and submit reads it back from
                // the field.
                formTime.setItemContent(time);
            }
        });
    }

    @OnClick(R.id.tvOk)
    public void onViewClicked() {
        submitInspectionData();
    }

    /**
     * Validation checks that the displayed texts are non-empty and that a bridge and zone are
     * chosen. IDs are then taken from the current tag selections.
     */
    private void submitInspectionData() {
        // The bridge and zone placeholder labels are non-empty, so the text checks cannot catch a
        // missing choice. The null checks on the two tags do that.
        String road = formRoad.getTvItemContentText();
        String bridge = formBridge.getTvItemContentText();
        String project = formProject.getTvItemContentText();
        String time = formTime.getTvItemContentText();
        String people = formPeople.getEtItemContent();
        if (TextUtils.isEmpty(road) || TextUtils.isEmpty(bridge) || TextUtils.isEmpty(project) || TextUtils.isEmpty(time) || TextUtils.isEmpty(people)
                || mCurrBridgeTag == null || mCurrProjectTag == null) {
            ToastUtils.showLongToast("存在必填项未填");
            return;
        }

        HMRoadInspectSpecialReportInfo reportInfo = new HMRoadInspectSpecialReportInfo();
        // IDs and names come from the tags. The zone name is taken from the displayed text, which
        // equals mCurrProjectTag's value because both places that set the tag also set that text.
        reportInfo.setRoadUID(mCurrRoadTag.getKey());
        reportInfo.setRoadName(mCurrRoadTag.getValue());
        reportInfo.setBridgeUID(mCurrBridgeTag.getKey());
        reportInfo.setBridgeName(mCurrBridgeTag.getValue());
        reportInfo.setBridgeBottomZoneUID(mCurrProjectTag.getKey());
        reportInfo.setBridgeBottomZoneName(project);
        reportInfo.setPlanStartTime(time);
        reportInfo.setPersonnel(people);

        // The date pattern applies to Date-typed properties. The time set above is the displayed
        // string.
        String jsonMode = JSON.toJSONStringWithDateFormat(reportInfo, "yyyy-MM-dd HH:mm:ss");

        // The record's InspectUID tells the server which inspection the serialized report
        // replaces.
        Map<String, String> map = ParamHelper.defaultBuild("ReportSpecialInspectInfo")
                .param("InspectUID", mDetailInfo.getInspectUID())
                .param("InspectReportInfo", jsonMode)
                .build()
                .getMap();
        getApiService().post("RoadInspect", map)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        if (result.isSuccess()) {
                            ToastUtils.showLongToast("上报成功");
                            // REFRESH_DETAIL is posted only on success, so subscribers reload
                            // before this screen closes. On failure the screen stays open with its
                            // input for another try.
                            EventBus.getDefault().post(EventEnum.REFRESH_DETAIL);
                            finish();
                        } else {
                            ToastUtils.showLongToast("上报失败");
                        }
                    }

                });
    }

}
