/*
 * Shows the latest position of monitored vehicles as map markers and counts them by vehicle type
 * in four labels. initData fetches a full snapshot into mAllDataList, and socket enter and out
 * events later merge into or remove from that same list. Each change clears the map and redraws
 * everything through addMarkerToMap. The search dialog either narrows the markers to one type and
 * direction inside a polygon built from road pile points, or opens the history-track screen for
 * one plate. The socket message (1, 1) is posted after the first load and on later resumes, and
 * (1, 2) on stop and after a search or track jump.
 */
package com.bravivo.zhanglu.ui.busdanger;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.bravivo.framework.utils.CommonUtil;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.ConstantType;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventSendSocketMessage;
import com.bravivo.zhanglu.eventbus.event.EventSocketBusDanger;
import com.bravivo.zhanglu.eventbus.event.EventSocketDangerOut;
import com.bravivo.zhanglu.greendao.helper.PileInfoHelper;
import com.bravivo.zhanglu.model.PileInfo;
import com.bravivo.zhanglu.model.busdanger.BusDangerousDynamicData;
import com.bravivo.zhanglu.model.busdanger.SocketPushBusDanger;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.utils.MapUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 危险品地图位置监控
 */

public class BusDangerNewActivity extends BaseMapActivity {
    /**
     * Bundle keys that redirectToHistoryTrack uses to pass the plate and the time range to the
     * history screen.
     */
    public static final String EXTRA_PLATE                    = "EXTRA_PLATE";
    public static final String EXTRA_BEGIN_TIME               = "EXTRA_BEGIN_TIME";
    public static final String EXTRA_END_TIME                 = "EXTRA_END_TIME";
    public static final String EXTRA_CAR_TYPE                 = "EXTRA_CAR_TYPE";
    public static final String EXTRA_PLATE_COLOR              = "plateColor";
    /**
     * Label prefixes; a label reads prefix plus count, so three type-1 vehicles give "专线班车：3".
     */
    public static final String BANCHE                         = "专线班车：";
    public static final String BAOCHE                         = "旅游包车：";
    public static final String HUOCHE                         = "重型货车：";
    public static final String WEIXIAN                        = "危化品车：";
    /**
     * The four labels count vehicle types 1, 2, 3 and 4 respectively, matching the switch in
     * addMarkerToMap.
     */
    @BindView(R.id.tv_banche)
    TextView tvBanche;
    @BindView(R.id.tv_baoche)
    TextView tvBaoche;
    @BindView(R.id.tv_huoche)
    TextView tvHuoche;
    @BindView(R.id.tv_weixian)
    TextView tvWeixian;

    /**
     * Per-type lists are cleared and refilled on every non-empty addMarkerToMap call; only their
     * sizes are read, to fill the labels.
     */
    private List<BusDangerousDynamicData> mHuocheDataList    = new ArrayList<>();
    private List<BusDangerousDynamicData> mWeixianDataList   = new ArrayList<>();
    private List<BusDangerousDynamicData> mBancheDataList    = new ArrayList<>();
    private List<BusDangerousDynamicData> mBaocheDataList    = new ArrayList<>();
    /**
     * Full current vehicle set: replaced by each request, merged and pruned by socket events, and
     * read by both search paths; drawing a filtered search result leaves it unchanged.
     */
    private List<BusDangerousDynamicData> mAllDataList       = new ArrayList<>();
    /**
     * Last tapped marker and its data; mCurrData pre-fills the search dialog and is not reset when
     * the map is cleared.
     */
    private Marker                        mCurrMarker;
    private BusDangerousDynamicData       mCurrData;
    /**
     * Stays true until the first response arrives, so onResume does not post the socket message
     * before any data is loaded.
     */
    private boolean                       isFirstEnter       = true;
    private String mCarTypeName = "";
    private BDSearchDialog mSearchDialog;
    /**
     * Polygon from the latest road query; filterCarByPile tests positions against it, so
     * queryPileList must run first.
     */
    private Polygon               mPolygon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_danger;
    }

    @Override
    protected String setToolBarTitle() {
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected void initData() {
        requestVehicleData();
    }

    //请求接口获取数据
    private void requestVehicleData() {
        // AppContext.updateTime is shared state, sent as the updated-time parameter and moved
        // forward after each successful response.
        Map<String, String> paramMap = ParamHelper.defaultBuild("GetAllLastestVehicleDynamic")
                .updatedTime(AppContext.updateTime)
                .build()
                .getMap();
        // bindToLifecycle ends the subscription with the activity lifecycle, so a late response
        // does not touch a finished screen.
        getApiService().post("VehicleData", paramMap)
                .compose(RxHelper.<BusDangerousDynamicData>scheduleListResult(BusDangerousDynamicData.class))
                .compose(this.<List<BusDangerousDynamicData>>bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<BusDangerousDynamicData>>(null) {
                    @Override
                    public void onNext(List<BusDangerousDynamicData> busDangerousDynamicData) {
                        // The response list object itself becomes mAllDataList, so later socket
                        // merges modify it in place.
                        mAllDataList = busDangerousDynamicData;
                        isFirstEnter = false;
                        // Posted only once data is in place; from now on onResume repeats it.
                        EventUtil.postEvent(new EventSendSocketMessage(1, 1));
                        AppContext.updateTime = DateFormatUtil.getCurrentTimeStr();
                        // Clearing removes every marker and any drawn polygon before the full
                        // redraw.
                        aMap.clear();
                        addMarkerToMap(busDangerousDynamicData);
                    }
                });
    }

    /**
     * On null or empty input only the counters reset; the map is not cleared here, so callers
     * clear it first.
     */
    private void addMarkerToMap(List<BusDangerousDynamicData> busDangerousDynamicData) {

        //自定义标记点

        if(busDangerousDynamicData == null || busDangerousDynamicData.size() == 0){
            clearCarCount();
            return;
        }

        mHuocheDataList.clear();
        mWeixianDataList.clear();
        mBancheDataList.clear();
        mBaocheDataList.clear();

        final BitmapDescriptor bancheIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_bus);
        final BitmapDescriptor baocheIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_travel_car);
        final BitmapDescriptor huocheIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_goods_car);
        final BitmapDescriptor weixianIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_danger_car);
        MarkerOptions options;
        ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();
        for (BusDangerousDynamicData tmp :
                busDangerousDynamicData) {

            options = new MarkerOptions();

            // A vehicle type outside 1 to 4 still gets a marker with no custom icon, but it is
            // counted in no label.
            switch (tmp.getVehicleType()) {
                case 1:
                    options.icon(bancheIcon);
                    mBancheDataList.add(tmp);
                    break;
                case 2:
                    options.icon(baocheIcon);
                    mBaocheDataList.add(tmp);
                    break;
                case 3:
                    options.icon(huocheIcon);
                    mHuocheDataList.add(tmp);
                    break;
                case 4:
                    options.icon(weixianIcon);
                    mWeixianDataList.add(tmp);
                    break;
            }

            //添加marker
            options.title(tmp.getVehicleNo())
                    .position(new LatLng(tmp.getLatitude(), tmp.getLongitude()));
            markerOptionsList.add(options);

        }
        // The second argument asks the map to move to the added markers. The loop below pairs
        // marker i with data i by index, which relies on one marker per option in the same order.
        ArrayList<Marker> markers = aMap.addMarkers(markerOptionsList, true);
        for(int i=0; i<markers.size();i++){
            // The stored record is what onMarkerClick reads back into mCurrData.
            markers.get(i).setObject(busDangerousDynamicData.get(i));
        }

        tvBanche.setText(mBancheDataList.size() == 0 ? BANCHE + "0" : BANCHE + mBancheDataList.size());
        tvBaoche.setText(mBaocheDataList.size() == 0 ? BAOCHE + "0" : BAOCHE + mBaocheDataList.size());
        tvHuoche.setText(mHuocheDataList.size() == 0 ? HUOCHE + "0" : HUOCHE + mHuocheDataList.size());
        tvWeixian.setText(mWeixianDataList.size() == 0 ? WEIXIAN + "0" : WEIXIAN + mWeixianDataList.size());
    }

    //刷新
    @OnClick(R.id.btn_refresh)
    public void refreshData() {
        requestVehicleData();
    }

    //点击搜索
    @OnClick(R.id.btn_search)
    public void showSearchDialog(){
        // With no tapped vehicle, the dialog gets a null plate and colour -1; otherwise it starts
        // with the tapped vehicle's plate and colour.
        if(mCurrData==null) {
            mSearchDialog = new BDSearchDialog(BusDangerNewActivity.this, null, -1);
        }else{
            mSearchDialog = new BDSearchDialog(BusDangerNewActivity.this, mCurrData.getVehicleNo(), mCurrData.getPlateColor());
        }
        mSearchDialog.setOnSectionSearchListener(new BDSearchDialog.OnSectionSearchListener() {
            @Override
            public void onSearch(String roadUID, int carType, int carDirection, String pileFirst, String pileSecond) {
                processSearchCarType(roadUID, carType, carDirection, pileFirst, pileSecond);
            }
        });
        mSearchDialog.setOnTrackSearchListener(new BDSearchDialog.OnTrackSearchListener() {
            @Override
            public void onTrackSearch(String plate, String beginTime, String endTime, int plateColor) {
                redirectToHistoryTrack(plate, beginTime, endTime, plateColor);
            }
        });
        mSearchDialog.show();
    }

    /**
     * Needs a non-empty plate and both times; otherwise it shows a toast and keeps the dialog
     * open.
     */
    private void redirectToHistoryTrack(String carNumber, String beginTime, String endTime, int plateColor) {
        if (!TextUtils.isEmpty(carNumber)) {
            if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
                // No break, so the last vehicle with this number decides the type name. If none
                // matches, mCarTypeName stays empty.
                mCarTypeName = "";
                for (int k = 0; k < mAllDataList.size(); k++) {
                    BusDangerousDynamicData busDangerousDynamicData = mAllDataList.get(k);
                    if (busDangerousDynamicData.getVehicleNo().equals(carNumber)) {
                        // 该车辆对应的车辆类型
                        mCarTypeName = busDangerousDynamicData.getVehicleTypeName();
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString(EXTRA_PLATE, carNumber);
                bundle.putString(EXTRA_BEGIN_TIME, beginTime);
                bundle.putString(EXTRA_END_TIME, endTime);
                // The type name comes from the snapshot, so a plate not currently on the map sends
                // an empty name.
                bundle.putString("EXTRA_BD_VEHICLE_TYPE_NAME", mCarTypeName);
                bundle.putInt("EXTRA_PLATE_COLOR", plateColor);
                openActivity(HistoryRecordBusDangerActivity.class, bundle);
                mSearchDialog.dismiss();
                // The dialog is closed and the stop message (1, 2) posted only after the history
                // screen is opened.
                EventUtil.postEvent(new EventSendSocketMessage(1, 2));
            } else {
                ToastUtils.showShortToast(R.string.toast_begin_end_time);
            }
        } else {
            ToastUtils.showShortToast(R.string.toast_car_nember);
        }
    }

    /**
     * Order matters: queryPileList sets mPolygon before filterCarByPile reads it, and the type and
     * direction filter runs on the full snapshot.
     */
    private void processSearchCarType(String roadUID, int carType, int carDirection, String pileFirst, String pileSecond) {
        queryPileList(roadUID, pileFirst, pileSecond);
        List<BusDangerousDynamicData> filterList = filterCarByTypeAndDirection(carType, carDirection);
        List<BusDangerousDynamicData> resultList = filterCarByPile(filterList);
        handlerResultList(resultList);
    }

    /**
     * Either branch closes the dialog and posts (1, 2). An empty result leaves a blank map with
     * zero counts and shows a toast.
     */
    private void handlerResultList(List<BusDangerousDynamicData> resultList) {
        if (resultList.size() > 0) {
            aMap.clear();
            addMarkerToMap(resultList);
        } else {
            aMap.clear();
            clearCarCount();
            ToastUtils.showShortToast(R.string.toast_history_data);
        }

        mSearchDialog.dismiss();
        EventUtil.postEvent(new EventSendSocketMessage(1, 2));
    }

    /**
     * Keeps, in order, only the vehicles whose position lies inside the current mPolygon.
     */
    private List<BusDangerousDynamicData> filterCarByPile(List<BusDangerousDynamicData> filterList) {
        List<BusDangerousDynamicData> searchResultList = new ArrayList<>();
        for (BusDangerousDynamicData dataSearch : filterList) {
            boolean contains = mPolygon.contains(new LatLng(dataSearch.getLatitude(), dataSearch.getLongitude()));
            if (contains) {
                searchResultList.add(dataSearch);
            }
        }
        return searchResultList;
    }

    /**
     * The dialog's carType codes differ from the vehicle types. Code 3 keeps all vehicles and
     * ignores direction; 1 selects type 1, 4 selects type 2, 5 selects type 3 and 2 selects type
     * 4. For example, carType 4 with DIRECTION_UP keeps type-2 vehicles heading up. Any other code
     * gives an empty list.
     */
    private List<BusDangerousDynamicData> filterCarByTypeAndDirection(int carType, int carDirection) {
        List<BusDangerousDynamicData> carTypeList = new ArrayList<>();
        for (BusDangerousDynamicData data : mAllDataList) {
            if (carType == 3) {
                carTypeList.add(data);
            } else {
                switch (data.getVehicleType()) {
                    case 1:
                        if (carType == 1) {
                            addToCarTypeList(carDirection, carTypeList, data);
                        }
                        break;
                    case 2:
                        if (carType == 4) {
                            addToCarTypeList(carDirection, carTypeList, data);
                        }
                        break;
                    case 3:
                        if (carType == 5) {
                            addToCarTypeList(carDirection, carTypeList, data);
                        }
                        break;
                    case 4:
                        if (carType == 2) {
                            addToCarTypeList(carDirection, carTypeList, data);
                        }
                        break;
                }
            }
        }
        return carTypeList;
    }

    /**
     * The record is added and then removed if the direction differs. In effect it is kept unless
     * carDirection is UP or DOWN and the vehicle's direction is not the same; any other
     * carDirection keeps every vehicle.
     */
    private void addToCarTypeList(int carDirection, List<BusDangerousDynamicData> carTypeList, BusDangerousDynamicData data) {
        carTypeList.add(data);
        if (carDirection == ConstantType.DIRECTION_UP) {
            if (data.getDirection() != ConstantType.DIRECTION_UP) {
                carTypeList.remove(data);
            }
        } else if (carDirection == ConstantType.DIRECTION_DOWN) {
            if (data.getDirection() != ConstantType.DIRECTION_DOWN) {
                carTypeList.remove(data);
            }
        }
    }

    //处理道路形状
    private void queryPileList(String roadUID, String pileFirst, String pileSecond) {
        // "all" builds one outline from every stored pile. Both bounds empty selects the whole
        // road; otherwise CommonUtil expands the two pile numbers into the list of piles between
        // them on that road.
        if (TextUtils.equals(roadUID, "all")) {
            // 全线道路
            List<PileInfo> roadAllPile = PileInfoHelper.queryPileInfoList();
            addPolygonToMap(roadAllPile); // 全线封闭区域
        } else {
            if (TextUtils.isEmpty(pileFirst) && pileSecond.isEmpty()) {
                // 单个道路
                List<PileInfo> roadAllPile = PileInfoHelper.queryPileListByRoadUID(roadUID);
                addPolygonToMap(roadAllPile); // 该道路封闭区域
            } else {
                // 根据桩号查对应的间隔之间的桩号集合
                List<String> minBetweenMaxPileList = CommonUtil.getMinBetweenMaxPileList(pileFirst, pileSecond);
                // 该道路，该桩号集合间的范围
                List<PileInfo> betweenPile = PileInfoHelper.queryPileByNOList(roadUID, minBetweenMaxPileList);
                addPolygonToMap(betweenPile); // 该道路间封闭区域
            }
        }
    }

    /**
     * Builds a closed ring from the road edges: left points in list order, then right points in
     * reverse. Piles A, B, C give L_A, L_B, L_C, R_C, R_B, R_A. Collections.reverse reorders the
     * caller's list in place.
     */
    private void addPolygonToMap(List<PileInfo> pileInfoList) {
        List<LatLng> polygonPoint = new ArrayList<>();
        for (PileInfo left : pileInfoList) {
            polygonPoint.add(new LatLng(left.getLeftLatitude(), left.getLeftLongitude()));
        }
        Collections.reverse(pileInfoList);
        for (PileInfo right : pileInfoList) {
            polygonPoint.add(new LatLng(right.getRightLatitude(), right.getRightLongitude()));
        }

        PolygonOptions options = new PolygonOptions();
        options.fillColor(getResources().getColor(R.color.colorPrimaryDark));
        options.strokeColor(getResources().getColor(R.color.color_transparent_black));
        options.addAll(polygonPoint);
        mPolygon = aMap.addPolygon(options);
    }

    private void clearCarCount() {
        tvBanche.setText(BANCHE + "0");
        tvBaoche.setText(BAOCHE + "0");
        tvHuoche.setText(HUOCHE + "0");
        tvWeixian.setText(WEIXIAN + "0");
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
        // The info window adapter is set only once the map reports it has loaded.
        aMap.setInfoWindowAdapter(new BusDangerInfoWindowAdapter(mContext));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true marks the click as handled, so the map's default marker handling is
        // skipped and the info window is opened here.
        mCurrMarker = marker;
        mCurrData = (BusDangerousDynamicData) marker.getObject();
        mCurrMarker.showInfoWindow();
        return true;
    }

    //地图点击时关闭标注
    @Override
    public void onMapClick(LatLng latLng) {
        // Only the window is hidden; mCurrMarker and mCurrData keep the selection for the search
        // dialog.
        if (mCurrMarker != null && mCurrMarker.isInfoWindowShown()) {
            mCurrMarker.hideInfoWindow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped because the initial request's onNext posts this message
        // itself.
        if(!isFirstEnter){
            EventUtil.postEvent(new EventSendSocketMessage(1, 1));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posted on every stop, including when the history screen covers this one.
        EventUtil.postEvent(new EventSendSocketMessage(1, 2));
    }

    //进入socket
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBDEnter(EventSocketBusDanger msg) {
        List<BusDangerousDynamicData> list = msg.getBusDangerList();

        if(list != null && list.size() != 0){
            for(BusDangerousDynamicData busDangerousDynamicData:list){

                if(mAllDataList.contains(busDangerousDynamicData)){

                    int index = mAllDataList.indexOf(busDangerousDynamicData);
                    mAllDataList.set(index, busDangerousDynamicData);

                }else {

                    mAllDataList.add(busDangerousDynamicData);

                }
            }
            aMap.clear();
            addMarkerToMap(mAllDataList);
        }
    }

    //出socket
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBDOut(EventSocketDangerOut dangerOut) {
        List<SocketPushBusDanger> list = dangerOut.getModel();

        if(list != null && list.size() != 0){
            for(SocketPushBusDanger socketPushBusDanger:list) {
                BusDangerousDynamicData busDangerousDynamicData = new BusDangerousDynamicData();
                busDangerousDynamicData.setVehicleNo(socketPushBusDanger.getVehicleNo());

                if (mAllDataList.contains(busDangerousDynamicData)) {
                    // remove drops only the first equal entry.
                    mAllDataList.remove(busDangerousDynamicData);
                }
            }
            aMap.clear();
            addMarkerToMap(mAllDataList);
        }
    }
}
