/*
 * Shows the facilities along one highway road as a list and lets the user switch roads or open a
 * facility's detail screen. initData fills the road picker from the merged road records, builds
 * the facility list and then loads the stored default road. onNewIntent loads a road again from
 * the ROAD_CODE extra, which both the road picker and hub clicks put in the bundle they open this
 * activity with. Each list entry carries a merge type and a JSON payload, which a child click
 * parses by type and hands to a detail screen through a bundle, a static start method or a sticky
 * event.
 */
package com.bravivo.zhanglu.ui.highway;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.ConstantType;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.PPFacilityWatchListAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventRedirectToStationDetail;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.greendao.helper.HighWayRoadHelper;
import com.bravivo.zhanglu.model.FacilityItemInfo;
import com.bravivo.zhanglu.model.RoadInfo;
import com.bravivo.zhanglu.model.event.FMBridgeItem;
import com.bravivo.zhanglu.model.facility.RoadRelationInfo;
import com.bravivo.zhanglu.model.facility.ServiceAreaInfo;
import com.bravivo.zhanglu.model.facility.TollStationInfo;
import com.bravivo.zhanglu.model_new.FMTunnelItem;
import com.bravivo.zhanglu.ui.perception.PPTunnelDetailActivity;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class PPFacilityWatchActivity extends BaseActivity {
    /**
     * Highest merge type the list handles; any entry with a larger type is rewritten to -1 before
     * display.
     */
    public static final int INDEX_SIZE = 5;
    /**
     * Bundle key for a road UID, written when this activity is opened for another road and read
     * back in onNewIntent.
     */
    public static final String ROAD_CODE = "roadCode";
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    private PPFacilityWatchListAdapter mAdapter;
    private RoadSpinnerAdapter mRoadSpiAdapter;
    /**
     * Road records behind the picker; index i holds the road whose name is row i of
     * mRoadSpiAdapter, so a click position maps straight to its road.
     */
    private List<RoadInfo> mSpiRoadList;
    @BindView(R.id.recycler_facility)
    RecyclerView recyclerFacility;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_action)
    RelativeLayout rlAction;
    @BindView(R.id.rcv_road)
    RecyclerView rcvRoad;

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

    /**
     * The order matters: the picker adapter must exist before initDownSpinner fills it, and
     * mAdapter must exist before setDefaultRoad gives it data, or either call would hit a null
     * field.
     */
    @Override
    protected void initData() {
        if (AppContext.isGroup())
        {
            // In group mode the title uses the first text color, and setDefaultRoad also adds a
            // down arrow to it.
            tvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.first_text_color));
        }
        initRoadSpinner();
        initDownSpinner();
        initRecyclerView();
        setDefaultRoad();
    }

    private void initRoadSpinner() {
        rcvRoad.setLayoutManager(new LinearLayoutManager(this));
        mRoadSpiAdapter = new RoadSpinnerAdapter();
        rcvRoad.setAdapter(mRoadSpiAdapter);

        // A picked road is opened as a new launch of this activity with its UID under ROAD_CODE,
        // and the picker panel is hidden.
        mRoadSpiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle rightBundle = new Bundle();
                rightBundle.putString(ROAD_CODE, mSpiRoadList.get(position).getRoadUID());
                openActivity(PPFacilityWatchActivity.class, rightBundle);
                rlAction.setVisibility(View.GONE);
            }
        });
    }

    private void initDownSpinner() {
        // Names are copied in list order so picker rows line up with mSpiRoadList; with an empty
        // list the picker gets no rows, so no click can index into it.
        mSpiRoadList = BaseDataHelper.getHighwayMergeRoadRecordList();
        if (!EmptyUtils.isListEmpty(mSpiRoadList)) {
            List<String> roadNameList = new ArrayList<>();
            for (RoadInfo roadInfo : mSpiRoadList) {
                roadNameList.add(roadInfo.getRoadName());
            }
            mRoadSpiAdapter.setNewData(roadNameList);
        }
    }

    private void setDefaultRoad() {
        // Looks up the road whose UID is stored under "keyDefaultRoad"; if none is found the title
        // and list stay empty, but the group-mode arrow is still added below.
        RoadInfo defaultRoad = HighWayRoadHelper.getHighWayRoadByUID(BaseDataHelper.getBaseDataByKey("keyDefaultRoad"));
        if (defaultRoad != null) {
            tvTitle.setText(defaultRoad.getRoadName());
            List<FacilityItemInfo> infoList = defaultRoad.getMergeInfoList();
            // Unknown types are remapped in place, so a type of 7 becomes -1 while types 1 to 5
            // pass unchanged.
            for (FacilityItemInfo info : infoList) {
                if (info.getMergeType() > INDEX_SIZE) {
                    info.setMergeType(-1);
                }
            }
            mAdapter.setDirectionDescription(defaultRoad.getHighWayRoadDirectionList());
            mAdapter.setNewData(infoList);
        }
        if (AppContext.isGroup())
        {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_arrow_down, 0);
        }
    }

    private void initRecyclerView() {
        recyclerFacility.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with an empty list; setDefaultRoad or onNewIntent fills it later.
        mAdapter = new PPFacilityWatchListAdapter(new ArrayList<FacilityItemInfo>(), this);
        recyclerFacility.setAdapter(mAdapter);
        // Child clicks are dispatched on the row's view type, and each branch parses the row's
        // mergeJson into the model for that type.
        recyclerFacility.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FacilityItemInfo item = (FacilityItemInfo) adapter.getItem(position);
                int itemViewType = adapter.getItemViewType(position);
                // item view types: 1 toll station, 2 hub, 3 service area, 4 tunnel, 5 bridge
                switch (itemViewType) {
                    case ConstantType.MERGE_TYPE_STATION:
                        // The detail screen receives every toll station on this road, parsed from
                        // all station-type rows in list order, together with the tapped station.
                        List<FacilityItemInfo> mergeInfoList = adapter.getData();
                        List<TollStationInfo> stationList = new ArrayList<>();
                        for (FacilityItemInfo facilityItemInfo : mergeInfoList) {
                            if (facilityItemInfo.getMergeType() == ConstantType.MERGE_TYPE_STATION) {
                                stationList.add(JSON.parseObject(facilityItemInfo.getMergeJson(), TollStationInfo.class));
                            }
                        }
                        TollStationInfo currStation = JSON.parseObject(item.getMergeJson(), TollStationInfo.class);
                        controlStationChildClick(currStation, stationList, adapter, view, position);
                        break;
                    case ConstantType.MERGE_TYPE_HUB:
                        // A hub row holds a JSON array of road relations rather than a single
                        // object.
                        List<RoadRelationInfo> modelList = JSON.parseArray(item.getMergeJson(), RoadRelationInfo.class);
                        controlHubChildClick(modelList, adapter, view, position);
                        break;
                    case ConstantType.MERGE_TYPE_SERVICE:
                        int id = view.getId();
                        // Only the left and right name buttons open the service area; taps on the
                        // row's other child views are ignored.
                        if (id != R.id.btn_station_name && id != R.id.btn_station_name_right) {
                            return;
                        }
                        ServiceAreaInfo serviceAreaInfo = JSON.parseObject(item.getMergeJson(), ServiceAreaInfo.class);
                        ServiceAreaDetailActivity.startThis(mContext, serviceAreaInfo.getServiceAreaUID(), false, serviceAreaInfo.getSystemCode());
                        break;
                    case ConstantType.MERGE_TYPE_TUNNEL:
                        int i = view.getId();
                        // Only the left and right tunnel labels open the tunnel detail.
                        if (i != R.id.tv_tunnel_left && i != R.id.tv_tunnel_right) {
                            return;
                        }
                        FMTunnelItem tunnel = JSON.parseObject(item.getMergeJson(), FMTunnelItem.class);
                        PPTunnelDetailActivity.startThis(mContext, tunnel.getTunnelUID(), tunnel.getSystemCode());
                        break;
                    case ConstantType.MERGE_TYPE_BRIDGE:
                        int viesId = view.getId();
                        // Only the left and right bridge labels react.
                        if (viesId != R.id.tv_bridge_left && viesId != R.id.tv_bridge_right) {
                            return;
                        }
                        FMBridgeItem bridge = JSON.parseObject(item.getMergeJson(), FMBridgeItem.class);
                        // The bridge is posted as a sticky event before BridgeDetailActivity
                        // opens, so the event is already posted by the time that screen starts.
                        EventRedirectToStationDetail detail = new EventRedirectToStationDetail();
                        detail.setFMBridgeItem(bridge);
                        EventUtil.postStickyEvent(detail);
                        openActivity(BridgeDetailActivity.class);
                        break;
                    default:
                        break;
                }
            }

            // Opens toll station detail only for taps on the left or right name button; the tapped
            // station and the full station list travel together in one sticky event posted before
            // the screen opens.
            private void controlStationChildClick(TollStationInfo currStation, List<TollStationInfo> stationList, BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() != R.id.btn_station_name && view.getId() != R.id.btn_station_name_right) {
                    return;
                }
                EventUtil.postStickyEvent(new EventRedirectToStationDetail(currStation, stationList));
                openActivity(TollStationDetailActivity.class);
            }

            // Only the left name button reacts; it opens this activity for the road that crosses
            // at the hub, taken from the first relation in the array.
            private void controlHubChildClick(List<RoadRelationInfo> modelList, BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() != R.id.btn_station_name) {
                    return;
                }
                Bundle leftBundle = new Bundle();
                leftBundle.putString(ROAD_CODE, modelList.get(0).getCrossRoadUID());
                openActivity(PPFacilityWatchActivity.class, leftBundle);
            }
        });
    }

    /**
     * Reloads the screen for the road UID under ROAD_CODE; a null intent, missing extras or an
     * unknown UID leave the current title and list unchanged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            String extra = intent.getExtras().getString(ROAD_CODE);
            RoadInfo highwayRoad = HighWayRoadHelper.getHighWayRoadByUID(extra);
            if (highwayRoad == null) {
                return;
            }
            tvTitle.setText(highwayRoad.getRoadName());
            List<FacilityItemInfo> mergeInfoList = highwayRoad.getMergeInfoList();
            // Same remap as in setDefaultRoad: types above INDEX_SIZE become -1.
            for (FacilityItemInfo info : mergeInfoList) {
                if (info.getMergeType() > INDEX_SIZE) {
                    info.setMergeType(-1);
                }
            }
            mAdapter.setDirectionDescription(highwayRoad.getHighWayRoadDirectionList());
            mAdapter.setNewData(mergeInfoList);
        }
    }

    /**
     * Tapping the title shows the road picker panel if it is hidden and hides it if it is shown.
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
     * Tapping the panel itself toggles it the same way, so a tap while it is shown closes it.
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
     * Picker rows, each showing one road name in tv_content.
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
