/*
 * Lets the user review and edit which toll stations on each merged highway road a surface
 * inspection report covers, along with its patrol mileage, and then submits the report. A sticky
 * HMRoadInspectSurfaceReportInfo event delivered to selectRoad seeds the mileage field and the
 * scope list, then initRoadData builds one checkbox row per road with child rows for the stations
 * already in the report. The per-road add buttons, delete icons and checkbox listeners all share
 * countTagList, and they re-enable or disable the save button after each change. submitData groups
 * countTagList back into per-road scopes, writes them and the mileage into the same report object,
 * and posts it.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.internal.MDTintHelper;
import com.alibaba.fastjson.JSON;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.ConstantType;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.FacilityItemInfo;
import com.bravivo.zhanglu.model.RoadInfo;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.facility.TollStationInfo;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectScopeInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectStationInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectSurfaceReportInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.utils.PopUtils;
import com.bravivo.zhanglu.widget.xpop.BottomListPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

/**
 * 公路巡查上报
 */
public class EditInspectionRoadNextActivity extends BaseActivity {
    @BindView(R.id.layoutAdd)
    LinearLayout layoutAdd;
    @BindView(R.id.linearLayout)
    LinearLayout layoutPatrol;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.etPatrolCount)
    EditText etPatrolCount;
    /**
     * Toll-station tags currently selected across all roads. The add, delete and uncheck handlers
     * modify it, submitData reads it, and initRoadData clears it on every rebuild.
     */
    private List<TagTypeInfo> countTagList;

    private List<RoadInfo> mRoadInfoList;
    /**
     * Passed to the bottom popup as its current selection, but nothing in this class assigns it.
     */
    private TagTypeInfo mCurrTag;
    /**
     * The report's existing per-road scopes; initRoadData uses them only to pre-check roads and
     * pre-fill stations.
     */
    private List<HMRoadInspectScopeInfo> mScopeInfoList;
    /**
     * The incoming report object; submitData overwrites its mileage and scope list in place before
     * serialising it.
     */
    private HMRoadInspectSurfaceReportInfo mReportInfo;
    /**
     * One params instance is passed to every road row; its top margin is set before each addView.
     */
    LinearLayout.LayoutParams paramsParent = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    LinearLayout.LayoutParams paramsChild = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_road_next;
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.title_message_changes);
    }

    @Subscribe(sticky = true)
    public void selectRoad(HMRoadInspectSurfaceReportInfo reportInfo) {
        EventUtil.removeStickyEvent(reportInfo);
        etPatrolCount.setText(String.valueOf(reportInfo.getMileage()));
        mScopeInfoList = reportInfo.getScopeList();
        mReportInfo = reportInfo;

        initRoadData();
    }

    private void initRoadData() {
        // Road list comes from local base data, not from the report, so every known road gets a
        // row whether or not the report covers it.
        mRoadInfoList = BaseDataHelper.getHighwayMergeRoadRecordList();
        if (EmptyUtils.isListEmpty(mRoadInfoList)) {
            ToastUtils.showShortToast(R.string.base_data_error);
            return;
        } else {
            // From here the whole list is rebuilt from scratch, so a second delivered report
            // replaces the rows and selections instead of appending to them.
            layoutPatrol.setVisibility(View.VISIBLE);
            if (countTagList == null) {
                countTagList = new ArrayList<>();
            } else {
                countTagList.clear();
            }

            layoutAdd.removeAllViews();
            for (int i = 0; i < mRoadInfoList.size(); i++) {
                View view = View.inflate(mContext, R.layout.item_inspection_road_add, null);
                final RoadInfo roadInfo = mRoadInfoList.get(i);

                // Holds this road's selectable stations; each tag keeps the station UID and name
                // as key and value, the road UID and name as parent, and the merge distance as its
                // tag.
                final List<TagTypeInfo> tollTagList = new ArrayList<>();
                List<FacilityItemInfo> facilityItemInfoList = roadInfo.getMergeInfoList();
                if (!EmptyUtils.isListEmpty(facilityItemInfoList)) {
                    for (FacilityItemInfo itemInfo : facilityItemInfoList) {
                        // Only merge entries of the station type become choices; each one's JSON
                        // is parsed as a TollStationInfo.
                        if (itemInfo.getMergeType() == ConstantType.MERGE_TYPE_STATION) {
                            TollStationInfo toll = JSON.parseObject(itemInfo.getMergeJson(), TollStationInfo.class);
                            TagTypeInfo tag = new TagTypeInfo(toll.getTollStationUID(), toll.getTollStationName());
                            tag.setParentKey(roadInfo.getRoadUID());
                            tag.setParentValue(roadInfo.getRoadName());
                            tag.setTag(itemInfo.getDistance());
                            tollTagList.add(tag);
                        }
                    }
                }
                TextView mRoadName = (TextView) view.findViewById(R.id.tvRoadName);
                CheckBox mBoxRoad = (CheckBox) view.findViewById(R.id.cbRoad);
                final LinearLayout childLayoutAdd = (LinearLayout) view.findViewById(R.id.childLayoutAdd);
                final RelativeLayout layoutBtn = (RelativeLayout) view.findViewById(R.id.layoutBtn);
                final ImageView nameAddBtn = (ImageView) view.findViewById(R.id.tvAdd);
                mRoadName.setText(roadInfo.getRoadName());
                // Report scopes are matched to roads by road name, not UID. A matching road is
                // pre-checked, its add button is wired, and every report station whose UID equals
                // a tag key gets a child row.
                for (final HMRoadInspectScopeInfo item : mScopeInfoList) {
                    if (item.getRoadName().equals(roadInfo.getRoadName())) {
                        mBoxRoad.setChecked(true);
                        layoutBtn.setVisibility(View.VISIBLE);
                        // Wires the add button directly, because setChecked runs before the
                        // checkbox listener below is attached and so does not trigger it.
                        initListener(nameAddBtn, tollTagList, childLayoutAdd);
                        List<HMRoadInspectStationInfo> stationList = item.getStationList();
                        for (HMRoadInspectStationInfo toll : stationList) {
                            for (TagTypeInfo tag : tollTagList) {
                                if (toll.getTollStationUID().equals(tag.getKey())) {
                                    countTagList.add(tag);
                                    initTagListener(tag, childLayoutAdd);
                                }
                            }
                        }
                    }
                }
                // Checking shows and rewires the add button. Unchecking removes this road's
                // selected tags from countTagList, clears the road's child rows, and re-evaluates
                // the save button.
                mBoxRoad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            layoutBtn.setVisibility(View.VISIBLE);
                            initListener(nameAddBtn, tollTagList, childLayoutAdd);
                        } else {

                            if (countTagList.size() > 0) {
                                // Collects this road's tags whose station name equals the name of
                                // any selected tag, then removes them all with removeAll.
                                deleteTagList.clear();
                                for (TagTypeInfo info : tollTagList) {
                                    for (TagTypeInfo tag : countTagList) {
                                        if (tag.getValue().equals(info.getValue())) {
                                            deleteTagList.add(info);
                                        }
                                    }
                                }
                                countTagList.removeAll(deleteTagList);
                            }
                            tvSave.setEnabled(countTagList.size() > 0);
                            layoutBtn.setVisibility(View.GONE);
                            childLayoutAdd.removeAllViews();
                        }

                    }
                });
                //checkbox背景颜色
                MDTintHelper.setTint(mBoxRoad, SkinCompatResources.getColor(this, R.color.primary));
                paramsParent.topMargin = 15;
                layoutAdd.addView(view, paramsParent);
            }
        }
    }

    private List<TagTypeInfo> deleteTagList = new ArrayList<>();

    /**
     * Each click opens a bottom list of the given road's stations. A picked tag already in
     * countTagList, compared by reference, only produces a toast; otherwise it is added, gets a
     * child row, and enables saving.
     */
    private void initListener(ImageView addBtn, final List<TagTypeInfo> tagTypeInfoList, final LinearLayout childAdd) {

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtils.showBottomListPopup("", mContext, tagTypeInfoList, mCurrTag, null, new BottomListPopup.onSelectListener() {
                    @Override
                    public void onSelect(final TagTypeInfo tag) {
                        for (TagTypeInfo info : countTagList) {
                            if (info == tag) {
                                ToastUtils.showLongToast("数据已添加");
                                return;
                            }
                        }
                        countTagList.add(tag);
                        tvSave.setEnabled(countTagList.size() > 0);
                        initTagListener(tag, childAdd);
                    }
                });

            }
        });
    }

    /**
     * Inflates one removable child row for a selected station. Its delete icon removes that exact
     * tag object and row, and disables saving once nothing is left selected.
     */
    private void initTagListener(final TagTypeInfo tag, final LinearLayout childAdd) {
        final View view = View.inflate(mContext, R.layout.item_inspection_road_add_child, null);
        TextView name = view.findViewById(R.id.tvName);
        ImageView delete = view.findViewById(R.id.imgClear);
        name.setText(tag.getValue());
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countTagList.remove(tag);
                childAdd.removeView(view);
                tvSave.setEnabled(countTagList.size() > 0);
            }
        });
        paramsChild.topMargin = 5;
        childAdd.addView(view, paramsChild);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @OnClick(R.id.tvSave)
    public void onViewClicked() {
        submitData();
    }

    /**
     * Requires at least one selected station and a non-blank mileage that Float.parseFloat
     * accepts, for example "12.5" becomes 12.5f. Input such as "12km" shows a toast and stops.
     */
    private void submitData() {
        String countNum = etPatrolCount.getText().toString().trim();
        if (EmptyUtils.isListEmpty(countTagList)) {
            ToastUtils.showLongToast("路段地点必选");
            return;
        } else if (TextUtils.isEmpty(countNum)) {
            ToastUtils.showLongToast("巡查里程不能为空");
            return;
        }
        float mileage;
        try {
            mileage = Float.parseFloat(countNum);
        } catch (NumberFormatException e) {
            ToastUtils.showLongToast("巡查里程格式不正确");
            return;
        }
        // Rebuilds scopes in mRoadInfoList order by matching each tag's parent key to a road UID;
        // roads with no selected station are left out. With tags A1 and A2 under road A and none
        // under road B, one scope for A with two stations results.
        List<HMRoadInspectScopeInfo> scopeInfoList = new ArrayList<>();
        for (RoadInfo roadInfo : mRoadInfoList) {
            HMRoadInspectScopeInfo scopeInfo = new HMRoadInspectScopeInfo();
            List<HMRoadInspectStationInfo> stationInfoList = new ArrayList<>();
            for (TagTypeInfo tag : countTagList) {
                if (tag.getParentKey().equals(roadInfo.getRoadUID())) {
                    HMRoadInspectStationInfo stationInfo = new HMRoadInspectStationInfo(tag.getKey(), tag.getValue());
                    stationInfoList.add(stationInfo);
                }
            }
            if (stationInfoList.size() > 0) {
                scopeInfo.setRoadUID(roadInfo.getRoadUID());
                scopeInfo.setRoadName(roadInfo.getRoadName());
                scopeInfo.setRoadCode(roadInfo.getRoadCode());
                scopeInfo.setStationList(stationInfoList);
                scopeInfoList.add(scopeInfo);
            }
        }

        mReportInfo.setMileage(mileage);
        mReportInfo.setScopeList(scopeInfoList);
        // Dates in the report are written as yyyy-MM-dd HH:mm:ss; the JSON goes out as
        // InspectReportInfo beside the report's InspectUID.
        String jsonMode = JSON.toJSONStringWithDateFormat(mReportInfo, "yyyy-MM-dd HH:mm:ss");
        Map<String, String> map = ParamHelper.defaultBuild("ReportSurfaceInspectInfo")
                .param("InspectUID", mReportInfo.getInspectUID())
                .param("InspectReportInfo", jsonMode)
                .build()
                .getMap();
        getApiService()
                .post("RoadInspect", map)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, "上报失败") {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // On success, posts REFRESH_DETAIL on the default EventBus before
                        // finishing, so subscribed screens can reload; any other result keeps the
                        // screen open for a retry.
                        if (result.isSuccess()) {
                            ToastUtils.showLongToast("上报成功");
                            EventBus.getDefault().post(EventEnum.REFRESH_DETAIL);
                            finish();
                        } else {
                            ToastUtils.showLongToast("上报失败");
                        }
                    }
                });
    }
}
