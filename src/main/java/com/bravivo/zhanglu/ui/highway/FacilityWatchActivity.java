/*
 * Shows the facilities of one highway and lets the user switch highways, either from a road picker
 * panel or through hub rows that link to crossing roads. initData fills the picker from merged
 * highway records and loads the default road. Later road changes pass a road UID under ROAD_CODE
 * through openActivity, and onNewIntent reloads the title and rows from it. Item child clicks are
 * routed by view type: station and service names post a sticky detail event and open a detail
 * screen, while hub buttons open a crossing road.
 */
package com.bravivo.zhanglu.ui.highway;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.ConstantType;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.FacilityWatchListAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventRedirectToStationDetail;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.greendao.helper.HighWayRoadHelper;
import com.bravivo.zhanglu.model.FacilityItemInfo;
import com.bravivo.zhanglu.model.RoadInfo;
import com.bravivo.zhanglu.model.facility.RoadRelationInfo;
import com.bravivo.zhanglu.model.facility.ServiceAreaInfo;
import com.bravivo.zhanglu.model.facility.TollStationInfo;
import com.bravivo.zhanglu.utils.SkinUtils;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 设施监控
 *
 */
public class FacilityWatchActivity extends BaseActivity {
    /**
     * Rows of FacilityItemInfo for the current road, fed through mAdapter.
     */
    @BindView(R.id.recycler_facility)
    RecyclerView recyclerFacility;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Shows the current road name, and tapping it opens or closes the road picker panel rlAction.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Panel that holds the road picker rcvRoad; it is hidden again once a road is picked.
     */
    @BindView(R.id.rl_action)
    RelativeLayout rlAction;
    @BindView(R.id.rcv_road)
    RecyclerView rcvRoad;

    private FacilityWatchListAdapter mAdapter;

    private RoadSpinnerAdapter mRoadSpiAdapter;
    /**
     * Merged highway records behind the picker, in the same order as the names given to
     * mRoadSpiAdapter, so a picker position indexes this list directly.
     */
    private List<RoadInfo> mSpiRoadList;
    /**
     * Intent extra key that carries the UID of the road to show next.
     */
    public static final String ROAD_CODE = "roadCode";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_facility_watch;
    }

    @Override
    protected String setToolBarTitle() {
        return "";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Order matters: initDownSpinner fills the mRoadSpiAdapter that initRoadSpinner creates,
        // and setDefaultRoad fills the mAdapter that initRecyclerView creates, so swapping either
        // pair reaches a null adapter.
        initRoadSpinner();
        initDownSpinner();
        initRecyclerView();
        setDefaultRoad();
    }

    /**
     * 初始化顶部高速下拉
     */
    private void initRoadSpinner() {
        rcvRoad.setLayoutManager(new LinearLayoutManager(this));
        mRoadSpiAdapter = new RoadSpinnerAdapter();
        rcvRoad.setAdapter(mRoadSpiAdapter);
        // A picked row launches this activity with the picked road's UID, which onNewIntent reads
        // when this instance receives the intent, then hides the panel.
        mRoadSpiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle rightBundle = new Bundle();
                rightBundle.putString(ROAD_CODE, mSpiRoadList.get(position).getRoadUID());
                openActivity(FacilityWatchActivity.class, rightBundle);
                rlAction.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化顶部高速下拉
     */
    private void initDownSpinner() {
        // When the record list is null or empty the picker gets no rows, so the click handler
        // never indexes mSpiRoadList.
        mSpiRoadList = BaseDataHelper.getHighwayMergeRoadRecordList();
        if (!EmptyUtils.isListEmpty(mSpiRoadList)) {
            List<String> roadNameList = new ArrayList<>();
            for (RoadInfo roadInfo : mSpiRoadList) {
                roadNameList.add(roadInfo.getRoadName());
            }
            mRoadSpiAdapter.setNewData(roadNameList);
        }
    }

    /**
     * 设置默认高速
     */
    private void setDefaultRoad() {
        // Looks up the road whose UID is stored under keyDefaultRoad, and with no match the title
        // and the empty list stay as they were set up.
        RoadInfo defaultRoad = HighWayRoadHelper.getHighWayRoadByUID(BaseDataHelper.getBaseDataByKey("keyDefaultRoad"));
        if(defaultRoad != null) {
            tvTitle.setText(defaultRoad.getRoadName());
            List<FacilityItemInfo> infoList = defaultRoad.getMergeInfoList();
            // Merge types above 3 are folded to -1, so a row of type 5 reaches the adapter as -1
            // while type 3 is kept; onNewIntent repeats this rule and the two must stay in step.
            for (FacilityItemInfo info : infoList) {
                if(info.getMergeType() > 3){
                    info.setMergeType(-1);
                }
            }
            mAdapter.setNewData(infoList);
        }
    }


    private void initRecyclerView() {
        recyclerFacility.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty, and setDefaultRoad or onNewIntent later swap in the road's rows.
        mAdapter = new FacilityWatchListAdapter(new ArrayList<FacilityItemInfo>());
        recyclerFacility.setAdapter(mAdapter);
        recyclerFacility.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FacilityItemInfo item = (FacilityItemInfo) adapter.getItem(position);
                // The view type decides how the row's mergeJson is parsed: as one TollStationInfo,
                // as a RoadRelationInfo array, or as one ServiceAreaInfo.
                int itemViewType = adapter.getItemViewType(position);
                switch (itemViewType) {
                    case ConstantType.MERGE_TYPE_STATION: {
                        // Every station row in the adapter is parsed so the detail screen gets the
                        // whole station list besides the tapped one, so three station rows among
                        // ten give a three-item list.
                        List<FacilityItemInfo> mergeInfoList = adapter.getData();
                        List<TollStationInfo> stationList = new ArrayList<>();
                        for (FacilityItemInfo facilityItemInfo : mergeInfoList) {
                            if (facilityItemInfo.getMergeType() == ConstantType.MERGE_TYPE_STATION) {
                                stationList.add(JSON.parseObject(facilityItemInfo.getMergeJson(), TollStationInfo.class));
                            }
                        }
                        TollStationInfo currStation = JSON.parseObject(item.getMergeJson(), TollStationInfo.class);
                        controlStationChildClick(currStation, stationList, adapter, view, position);
                    }
                    break;
                    case ConstantType.MERGE_TYPE_HUB: {
                        List<RoadRelationInfo> modelList = JSON.parseArray(item.getMergeJson(), RoadRelationInfo.class);
                        controlHubChildClick(modelList, adapter, view, position);
                    }
                    break;
                    case ConstantType.MERGE_TYPE_SERVICE: {
                        // In service rows only the station name button reacts, and other child
                        // views are ignored.
                        switch (view.getId()) {
                            case R.id.btn_station_name: {
                                // Gathers every service row in adapter order, parsed the same way
                                // as the tapped one.
                                List<FacilityItemInfo> facilityServiceList = adapter.getData();
                                List<ServiceAreaInfo> serviceList = new ArrayList<>();
                                for (FacilityItemInfo facilityItemInfo : facilityServiceList) {
                                    if(facilityItemInfo.getMergeType() == ConstantType.MERGE_TYPE_SERVICE) {
                                        serviceList.add(JSON.parseObject(facilityItemInfo.getMergeJson(), ServiceAreaInfo.class));
                                    }
                                }

                                ServiceAreaInfo serviceAreaInfo = JSON.parseObject(item.getMergeJson(), ServiceAreaInfo.class);

                                EventRedirectToStationDetail detail = new EventRedirectToStationDetail();
                                detail.setServiceAreaInfo(serviceAreaInfo);
                                detail.setServiceAreaInfoList(serviceList);
                                // The event is posted as sticky before the detail screen starts,
                                // so that screen can pick up the tapped area and its siblings
                                // after it opens.
                                EventUtil.postStickyEvent(detail);
                                ServiceAreaDetailActivity.startThis(mContext,
                                        serviceAreaInfo.getServiceAreaUID(),
                                        false,
                                        "");
                            }
                            break;
                            default:
                                break;
                        }
                    }
                    break;
                    default:
                        break;
                }

            }

            // Only the name button acts: it posts the tapped station with the full station list,
            // then opens TollStationDetailActivity without extras.
            private void controlStationChildClick(TollStationInfo currStation, List<TollStationInfo> stationList, BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_station_name: {
                        EventUtil.postStickyEvent(new EventRedirectToStationDetail(currStation, stationList));
                        FacilityWatchActivity.this.openActivity(TollStationDetailActivity.class);
                    }
                    break;
                    default:
                        break;
                }
            }

            // Both hub buttons follow one rule: a single relation opens its crossing road at once,
            // several relations open a choice dialog, and a relation whose getIsUse is false only
            // shows a toast.
            private void controlHubChildClick(final List<RoadRelationInfo> modelList,
                                              BaseQuickAdapter adapter, View view, final int position) {
                // Names and UIDs are added in modelList order, so the dialog index which selects
                // the matching relation and UID.
                final ArrayList<String> crossNameList = new ArrayList<>();
                final ArrayList<String> crossUIDList = new ArrayList<>();
                switch (view.getId()) {
                    case R.id.btn_left_hub: {
                        // With one relation no dialog is shown, and the early return skips the
                        // list building below.
                        if (modelList.size() == 1) {
                            if (!modelList.get(0).getIsUse()) {
                                ToastUtils.showShortToast(R.string.toast_way_data);
                                return;
                            }
                            Bundle leftBundle = new Bundle();
                            leftBundle.putString(ROAD_CODE, modelList.get(0).getCrossRoadUID());
                            openActivity(FacilityWatchActivity.class, leftBundle);
                            return;
                        }
                        for (RoadRelationInfo info : modelList) {
                            // The left button labels choices with getCrossName, the right one with
                            // getCrossRoadName, and both navigate by getCrossRoadUID.
                            crossNameList.add(info.getCrossName());
                            crossUIDList.add(info.getCrossRoadUID());
                        }
                        SkinUtils.getDialogBuilder(mContext)
                                .content("请选择")
                                .items(crossNameList)
                                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        if (!modelList.get(which).getIsUse()) {
                                            ToastUtils.showShortToast(R.string.toast_way_data);
                                            return false;
                                        }
                                        Bundle rightBundle = new Bundle();
                                        rightBundle.putString(ROAD_CODE, crossUIDList.get(which));
                                        openActivity(FacilityWatchActivity.class, rightBundle);
                                        return false;
                                    }
                                }).show();
                    }
                    break;
                    case R.id.btn_right_hub: {
                        if (modelList.size() == 1) {
                            if (!modelList.get(0).getIsUse()) {
                                ToastUtils.showShortToast(R.string.toast_way_data);
                                return;
                            }
                            Bundle rightBundle = new Bundle();
                            rightBundle.putString(ROAD_CODE, modelList.get(0).getCrossRoadUID());
                            openActivity(FacilityWatchActivity.class, rightBundle);
                            return;
                        }
                        // Builds the same index-aligned name and UID lists as the left button,
                        // differing only in the label getter.
                        for (RoadRelationInfo info : modelList) {
                            crossNameList.add(info.getCrossRoadName());
                            crossUIDList.add(info.getCrossRoadUID());
                        }
                        SkinUtils.getDialogBuilder(mContext)
                                .content("请选择")
                                .items(crossNameList)
                                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        if (!modelList.get(which).getIsUse()) {
                                            ToastUtils.showShortToast(R.string.toast_way_data);
                                            return false;
                                        }
                                        Bundle rightBundle = new Bundle();
                                        rightBundle.putString(ROAD_CODE, crossUIDList.get(which));
                                        openActivity(FacilityWatchActivity.class, rightBundle);
                                        return false;
                                    }
                                }).show();
                    }
                    break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the road UID stored under ROAD_CODE by the picker or a hub click; an unknown UID
        // returns early and keeps the current title and rows.
        String extra = intent.getExtras().getString(ROAD_CODE);
        RoadInfo highwayRoad = HighWayRoadHelper.getHighWayRoadByUID(extra);
        if(highwayRoad == null){
            return;
        }
        tvTitle.setText(highwayRoad.getRoadName());
        List<FacilityItemInfo> mergeInfoList = highwayRoad.getMergeInfoList();
        // Applies the same fold of merge types above 3 to -1 as setDefaultRoad.
        for (FacilityItemInfo info : mergeInfoList) {
            if(info.getMergeType() > 3){
                info.setMergeType(-1);
            }
        }
        mAdapter.setNewData(mergeInfoList);
    }

    /**
     * Toggles the road picker panel between visible and gone.
     */
    @OnClick(R.id.tv_title)
    public void doShowRoad() {
        if (rlAction.getVisibility() == View.VISIBLE) {
            rlAction.setVisibility(View.GONE);
        } else {
            rlAction.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tapping the panel area toggles it the same way the title does, so an open panel closes.
     */
    @OnClick(R.id.rl_action)
    public void doActionClick() {
        if (rlAction.getVisibility() == View.VISIBLE) {
            rlAction.setVisibility(View.GONE);
        } else {
            rlAction.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds each road name string to tv_content in item_facility_road, and the row position is
     * what the picker's click handler indexes mSpiRoadList with.
     */
    private class RoadSpinnerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public RoadSpinnerAdapter() {
            super(R.layout.item_facility_road);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_content, item);
        }
    }
}
