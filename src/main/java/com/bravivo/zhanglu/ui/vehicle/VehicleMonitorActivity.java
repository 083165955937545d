/*
 * Loads every internal vehicle's latest dynamic data from the server, keeps it in commonCarList
 * with a parallel list of plate numbers, and draws one map marker per vehicle, with a separate
 * icon for each vehicle type and a stopped icon when locatorrate is 0. Socket push events that
 * update, add or remove vehicles are merged on single-thread executors while holding the
 * activity's monitor. Each merge then posts EventComputerPushCar(2), which redraws all markers on
 * the main thread. Four type buttons show or hide that type's markers, but only when the matching
 * permission code is present. The executors exist only between onStart and onStop.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.orhanobut.logger.Logger;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultListCallback;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventComputerPushCar;
import com.bravivo.zhanglu.eventbus.event.EventDoubleTapRefresh;
import com.bravivo.zhanglu.eventbus.event.EventSendSocketMessage;
import com.bravivo.zhanglu.eventbus.event.EventSocketCar;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.internalvehicle.IntVclDynamicData;
import com.bravivo.zhanglu.model_new.SocketVehicleOut;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.utils.MapUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the map's marker-click and map-click callback, which together open and close marker
 * info windows.
 */
public class VehicleMonitorActivity extends BaseMapActivity implements AMap.OnMarkerClickListener, AMap.OnMapClickListener {
    /**
     * Each of the four type buttons keeps TAG_DEFAULT or TAG_DOING as its view tag, and onClick
     * reads that tag to decide whether to show or hide markers.
     */
    @BindView(R.id.ivYH)
    ImageView btnCarYh;
    @BindView(R.id.ivJY)
    ImageView btnCarJy;
    @BindView(R.id.ivLZ)
    ImageView btnCarLz;
    @BindView(R.id.ivXz)
    ImageView btnCarXz;

    /**
     * Shown by btnShow and hidden again by any tap on the map.
     */
    @BindView(R.id.cardShow)
    CardView cardShow;

    /**
     * The last tapped marker, kept so a map tap or a double-tap refresh can close its info window.
     */
    private Marker currentClickMarker;
    /**
     * commonCarList is the master list: entry i belongs to the plate at index i of
     * originCarNumber. The per-type lists are subsets that are rebuilt whenever markers are
     * redrawn.
     */
    private List<IntVclDynamicData> commonCarList, yhCarList = new ArrayList<>();
    /**
     * Permission string checked with contains on codes that end in a comma, such as "P0301,".
     */
    private String power;

    /**
     * Holds type-2 vehicles and decides whether the jy button can toggle.
     */
    private List<IntVclDynamicData> zjCarList = new ArrayList<>();

    private List<IntVclDynamicData> lzCarList= new ArrayList<>();

    private List<IntVclDynamicData> xzCarList= new ArrayList<>();

    /**
     * Markers are kept per type so one type can be destroyed without clearing the whole map.
     */
    private List<Marker> xzMarkerList= new ArrayList<>();
    private List<Marker> lzMarkerList= new ArrayList<>();
    private List<Marker> yhMarkerList= new ArrayList<>();
    private List<Marker> jyMarkerList= new ArrayList<>();
    public static final String EXTRA_CAR_NUMBER = "EXTRA_CAR_NUMBER";
    public static final String EXTRA_PLATE_COLOR = "PlateColor";
    public static final String EXTRA_CAR_INT_TYPE = "EXTRA_CAR_INT_TYPE";
    /**
     * Passed to RequestManager in getAllCarData so onDestroy can cancel that request by tag.
     */
    public final String THIS_UI_REQUEST_TAG = "VehicleMonitorActivity request tag";

    /**
     * TAG_DOING on a button means markers of that type are currently on the map, and TAG_DEFAULT
     * means they are not.
     */
    public static final String TAG_DEFAULT = "default";
    public static final String TAG_DOING = "doing";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_monitor;
    }

    @Override
    protected String setToolBarTitle() {
        // Title comes from the "PAGE_NAME" extra; getStringExtra returns null when the caller did
        // not put it.
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Read once; every permission check in this class calls contains on it, so it must not be
        // null.
        power = BaseDataHelper.getBaseDataByKey("keyPermission");
    }

    @Override
    protected void initData() {
        super.initData();
        // Set before the request so getOriginCarNo() iterates an empty list rather than null until
        // data arrives.
        commonCarList = new ArrayList<>();
        getAllCarData();
    }

    /**
     * Maps each permission code to one button (P0301 lz, P0302 yh, P0303 jy, P0304 xz), the same
     * mapping onClick uses.
     */
    private void carPowers() {
        if (power.contains("P0301,")) {
            btnCarLz.setVisibility(View.VISIBLE);
        } else {
            btnCarLz.setVisibility(View.GONE);
        }

        if (power.contains("P0302,")) {
            btnCarYh.setVisibility(View.VISIBLE);
        } else {
            btnCarYh.setVisibility(View.GONE);
        }

        if (power.contains("P0303,")) {
            btnCarJy.setVisibility(View.VISIBLE);
        } else {
            btnCarJy.setVisibility(View.GONE);
        }

        if (power.contains("P0304,")) {
            btnCarXz.setVisibility(View.VISIBLE);
        } else {
            btnCarXz.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化
     */
    public void getAllCarData() {
        // Fetches the full vehicle list; DefaultListCallback parses the response into
        // IntVclDynamicData items.
        new RequestManager.Builder()
                .url(Api.API_VEHICLE_DATA)
                .systemCode(BaseDataHelper.getSystemCode())
                .tag(THIS_UI_REQUEST_TAG)
                .methodName("GetAllInternalVehicleDynamicData")
                .build().execute(new DefaultListCallback<IntVclDynamicData>(IntVclDynamicData.class) {
            @Override
            public void onResponse(List<IntVclDynamicData> result, String code, String msg) {
                // On a null or empty result a toast is shown and the existing lists and markers
                // are kept; no socket message is sent.
                if (result == null || result.size() == 0) {
                    ToastUtils.showShortToast(R.string.toast_request_date_wrong_car);
                    return;
                }
                // Same monitor as the synchronized methods and the push runnables, so a merge
                // never sees commonCarList and originCarNumber out of step.
                synchronized (VehicleMonitorActivity.this) {
                    commonCarList = result;
                    // Rebuilds originCarNumber in the result's order so index i matches
                    // commonCarList index i.
                    getOriginCarNo(result);
                    filterCarByType(commonCarList);
                }
                // Sends the same socket message (2, 1) that onResume sends, once the initial data
                // is in place.
                EventUtil.postEvent(new EventSendSocketMessage(2, 1));
            }
        });
    }

    /**
     * 获取各类车数据
     */

    private synchronized void filterCarByType(List<IntVclDynamicData> result) {
        // Full rebuild: empties the per-type and marker lists, clears the map, then adds a marker
        // for each vehicle of type 5, 1, 2 or 3. Any other type gets no marker and no list.
        lzCarList.clear();
        zjCarList.clear();
        yhCarList.clear();
        xzCarList.clear();
        xzMarkerList.clear();
        lzMarkerList.clear();
        yhMarkerList.clear();
        jyMarkerList.clear();

        // aMap.clear removes every overlay, which is why the marker lists above are emptied first.
        aMap.clear();
        BitmapDescriptor yhIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_vehicle_yh);
        BitmapDescriptor jyIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_vehicle_jy);
        BitmapDescriptor lzIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_vehicle_lz);
        BitmapDescriptor xzIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_vehicle_xz);

        BitmapDescriptor yhIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_vehicle_yh_off);
        BitmapDescriptor jyIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_vehicle_jy_off);
        BitmapDescriptor lzIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_vehicle_lz_off);
        BitmapDescriptor xzIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_vehicle_xz_off);

        // One MarkerOptions is reused; every case sets icon, title and position before addMarker,
        // so nothing carries over from the previous vehicle.
        MarkerOptions options = new MarkerOptions();
        for (IntVclDynamicData model : result) {
            switch (model.getVehicleType()) {
                case 5:
                    xzCarList.add(model);
                    options.icon(xzIcon);
                    // The _off icon replaces the normal one only when locatorrate is exactly 0.
                    if (model.getLocatorrate() == 0){
                        options.icon(xzIconStop);
                    }
                    options.title(model.getVehicleNo());
                    options.position(new LatLng(model.getLatitude(), model.getLongitude()));
                    Marker markerxz = aMap.addMarker(options);
                    // The marker carries its data model, so the info window adapter can reach the
                    // vehicle from the marker.
                    markerxz.setObject(model);
                    xzMarkerList.add(markerxz);
                    break;
                case 1:
                    lzCarList.add(model);
                    options.icon(lzIcon);
                    if (model.getLocatorrate() == 0){
                        options.icon(lzIconStop);
                    }
                    options.title(model.getVehicleNo());
                    options.position(new LatLng(model.getLatitude(), model.getLongitude()));
                    Marker markerlz = aMap.addMarker(options);
                    markerlz.setObject(model);
                    lzMarkerList.add(markerlz);
                    break;
                case 2:// 救援车
                    zjCarList.add(model);
                    options.icon(jyIcon);
                    if (model.getLocatorrate() == 0){
                        options.icon(jyIconStop);
                    }
                    options.title(model.getVehicleNo());
                    options.position(new LatLng(model.getLatitude(), model.getLongitude()));
                    Marker markerjy = aMap.addMarker(options);
                    markerjy.setObject(model);
                    jyMarkerList.add(markerjy);
                    break;
                case 3://养护车
                    yhCarList.add(model);
                    options.icon(yhIcon);
                    if (model.getLocatorrate() == 0){
                        options.icon(yhIconStop);
                    }
                    options.title(model.getVehicleNo());
                    options.position(new LatLng(model.getLatitude(), model.getLongitude()));
                    Marker markeryh = aMap.addMarker(options);
                    markeryh.setObject(model);
                    yhMarkerList.add(markeryh);
                    break;
            }
        }

        // Button state follows the data, not the previous toggle: for example, three type-1
        // vehicles set the lz tag to TAG_DOING and its select image, while zero vehicles set
        // TAG_DEFAULT and the normal image.
        if (lzCarList.size() > 0) {
            btnCarLz.setTag(TAG_DOING);
            btnCarLz.setImageResource(R.drawable.vehicle_lz_select);
        } else {
            btnCarLz.setTag(TAG_DEFAULT);
            btnCarLz.setImageResource(R.drawable.vehicle_lz_normal);
        }
        if (zjCarList.size() > 0) {
            btnCarJy.setTag(TAG_DOING);
            btnCarJy.setImageResource(R.drawable.vehicle_jy_select);
        } else {
            btnCarJy.setTag(TAG_DEFAULT);
            btnCarJy.setImageResource(R.drawable.vehicle_jy_normal);
        }
        if (yhCarList.size() > 0) {
            btnCarYh.setTag(TAG_DOING);
            btnCarYh.setImageResource(R.drawable.vehicle_yh_select);
        } else {
            btnCarYh.setTag(TAG_DEFAULT);
            btnCarYh.setImageResource(R.drawable.vehicle_yh_normal);
        }

        if (xzCarList.size() > 0) {
            btnCarXz.setTag(TAG_DOING);
            btnCarXz.setImageResource(R.drawable.vehicle_xz_select);
        } else {
            btnCarXz.setTag(TAG_DEFAULT);
            btnCarXz.setImageResource(R.drawable.vehicle_xz_normal);
        }
    }
    /**
     * 显示类型为5的车辆
     */
    private synchronized void xzCarByType(List<IntVclDynamicData> result) {

        // Shows only type-5 vehicles from the list passed in, recording their markers so a later
        // toggle can destroy them.
        xzMarkerList.clear();
        MarkerOptions options = new MarkerOptions();
        BitmapDescriptor xzIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_vehicle_xz);
        BitmapDescriptor xzIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_vehicle_xz_off);

        for (IntVclDynamicData model : result) {
            // Other types are skipped; the icon rules match filterCarByType.
            if (model.getVehicleType() != 5) continue;

            xzCarList.add(model);
            options.icon(xzIcon);
            if (model.getLocatorrate() == 0){
                options.icon(xzIconStop);
            }
            options.title(model.getVehicleNo());
            options.position(new LatLng(model.getLatitude(), model.getLongitude()));
            Marker marker = aMap.addMarker(options);
            marker.setObject(model);
            xzMarkerList.add(marker);

        }
    }
    /**
     * 显示类型为1的车辆
     */
    private synchronized void lzCarByType(List<IntVclDynamicData> result) {

        // Same pattern as xzCarByType, for type 1 and the lz lists.
        lzMarkerList.clear();
        MarkerOptions options = new MarkerOptions();
        BitmapDescriptor lzIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_vehicle_lz);
        BitmapDescriptor lzIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_vehicle_lz_off);

        for (IntVclDynamicData model : result) {
            if (model.getVehicleType() != 1) continue;

            lzCarList.add(model);
            options.icon(lzIcon);
            if (model.getLocatorrate() == 0){
                options.icon(lzIconStop);
            }
            options.title(model.getVehicleNo());
            options.position(new LatLng(model.getLatitude(), model.getLongitude()));
            Marker marker = aMap.addMarker(options);
            marker.setObject(model);
            lzMarkerList.add(marker);

        }
    }
    /**
     * 养护车
     */
    private synchronized void yhCarByType(List<IntVclDynamicData> result) {

        // Same pattern, for type 3 and the yh lists.
        yhMarkerList.clear();
        MarkerOptions options = new MarkerOptions();
        BitmapDescriptor yhIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_vehicle_yh);
        BitmapDescriptor yhIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_vehicle_yh_off);


        for (IntVclDynamicData model : result) {
            if (model.getVehicleType() != 3) continue;

            yhCarList.add(model);
            options.icon(yhIcon);
            if (model.getLocatorrate() == 0){
                options.icon(yhIconStop);
            }
            options.title(model.getVehicleNo());
            options.position(new LatLng(model.getLatitude(), model.getLongitude()));
            Marker marker = aMap.addMarker(options);
            marker.setObject(model);
            yhMarkerList.add(marker);

        }
    }
    /**
     * 救援车
     */
    private synchronized void jyCarByType(List<IntVclDynamicData> result) {

        // Same pattern, for type 2; the vehicles go into zjCarList, which the jy button checks.
        jyMarkerList.clear();
        MarkerOptions options = new MarkerOptions();
        BitmapDescriptor jyIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_vehicle_jy);
        BitmapDescriptor jyIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_vehicle_jy_off);

        for (IntVclDynamicData model : result) {
            if (model.getVehicleType() != 2) continue;

            zjCarList.add(model);
            options.icon(jyIcon);
            if (model.getLocatorrate() == 0){
                options.icon(jyIconStop);
            }
            options.title(model.getVehicleNo());
            options.position(new LatLng(model.getLatitude(), model.getLongitude()));
            Marker marker = aMap.addMarker(options);
            marker.setObject(model);
            jyMarkerList.add(marker);

        }
    }
    /**
     * Clear Marker
     */
    private void clearMarker(List<Marker> markerList) {
        // Destroys each marker on the map but leaves the references in the list; the matching show
        // method clears the list before refilling it.
        if (markerList.size() > 0) {
            for (Marker marker: markerList) {
                marker.destroy();
            }
        }
    }
    @Override
    public void onMapLoaded() {
        super.onMapLoaded();

        // Set once the map has loaded; the adapter renders windows opened by showInfoWindow.
        aMap.setInfoWindowAdapter(new VehicleWindowAdapter(mContext));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the tap so the map's default marker handling does not run; the
        // marker is kept for later hiding.
        currentClickMarker = marker;
        marker.showInfoWindow();
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A map tap closes both the card and any open info window.
        cardShow.setVisibility(View.GONE);
        if (currentClickMarker!=null&&currentClickMarker.isInfoWindowShown()){
            currentClickMarker.hideInfoWindow();
        }
    }

    @OnClick({R.id.layoutYH, R.id.layoutJY, R.id.layoutLZ,R.id.layoutXZ, R.id.btnRefresh, R.id.btnShow, R.id.btnSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutYH: {
                // Without the permission the user gets toast_power_impose. With it but with no
                // vehicles of that type, the user gets toast_no_date and the tag stays unchanged.
                if (power.contains("P0302,")) {
                    if (yhCarList.size() == 0) {
                        ToastUtils.showShortToast(R.string.toast_no_date);
                        return;
                    }
                    // Posts (2, 2), the same message onPause sends.
                    EventUtil.postEvent(new EventSendSocketMessage(2, 2));
                    // The tag was set by filterCarByType, which always runs before yhCarList can
                    // be non-empty. TAG_DEFAULT flips to TAG_DOING and redraws type-3 markers from
                    // commonCarList, while TAG_DOING flips back and destroys them.
                    boolean isDefault = btnCarYh.getTag().toString().equals(TAG_DEFAULT);
                    btnCarYh.setTag(isDefault?TAG_DOING:TAG_DEFAULT);
                    btnCarYh.setImageResource(isDefault?R.drawable.vehicle_yh_select:R.drawable.vehicle_yh_normal);
                    if (isDefault){
                        yhCarByType(commonCarList);
                    }else {
                        clearMarker(yhMarkerList);
                    }

                }else {
                    ToastUtils.showShortToast(R.string.toast_power_impose);
                }
                break;
            }
            case R.id.layoutJY: {
                // Same toggle as the yh case, using code P0303, zjCarList and jyMarkerList.
                if (power.contains("P0303,")) {
                    if (zjCarList.size() == 0) {
                        ToastUtils.showShortToast(R.string.toast_no_date);
                        return;
                    }
                    EventUtil.postEvent(new EventSendSocketMessage(2, 2));
                    boolean isDefault = btnCarJy.getTag().toString().equals(TAG_DEFAULT);
                    btnCarJy.setTag(isDefault?TAG_DOING:TAG_DEFAULT);
                    btnCarJy.setImageResource(isDefault?R.drawable.vehicle_jy_select:R.drawable.vehicle_jy_normal);
                    if (isDefault){
                        jyCarByType(commonCarList);
                    }else {
                        clearMarker(jyMarkerList);
                    }
                }else {
                    ToastUtils.showShortToast(R.string.toast_power_impose);
                }
                break;
            }
            case R.id.layoutLZ: {
                // Same toggle, using code P0301 and the lz lists.
                if (power.contains("P0301,")) {
                    if (lzCarList.size() == 0) {
                        ToastUtils.showShortToast(R.string.toast_no_date);
                        return;
                    }
                    EventUtil.postEvent(new EventSendSocketMessage(2, 2));
                    boolean isDefault = btnCarLz.getTag().toString().equals(TAG_DEFAULT);
                    btnCarLz.setTag(isDefault?TAG_DOING:TAG_DEFAULT);
                    btnCarLz.setImageResource(isDefault?R.drawable.vehicle_lz_select:R.drawable.vehicle_lz_normal);
                    if (isDefault){
                        lzCarByType(commonCarList);
                    }else {
                        clearMarker(lzMarkerList);
                    }

                }else{
                    ToastUtils.showShortToast(R.string.toast_power_impose);
                }
                break;
            }
            case R.id.layoutXZ: {
                // Same toggle, using code P0304 and the xz lists.
                if (power.contains("P0304,")) {
                    if (xzCarList.size() == 0) {
                        ToastUtils.showShortToast(R.string.toast_no_date);
                        return;
                    }
                    EventUtil.postEvent(new EventSendSocketMessage(2, 2));
                    boolean isDefault = btnCarXz.getTag().toString().equals(TAG_DEFAULT);
                    btnCarXz.setTag(isDefault?TAG_DOING:TAG_DEFAULT);
                    btnCarXz.setImageResource(isDefault?R.drawable.vehicle_xz_select:R.drawable.vehicle_xz_normal);
                    if (isDefault){
                        xzCarByType(commonCarList);
                    }else {
                        clearMarker(xzMarkerList);
                    }

                }else{
                    ToastUtils.showShortToast(R.string.toast_power_impose);
                }
                break;
            }
            case R.id.btnRefresh: {
                // Refetches the full list, which redraws every marker and resets all four buttons.
                getAllCarData();
                break;
            }
            case R.id.btnSearch: {
                // Opens the search screen through the base class helper.
                openActivity(VehicleTrackSearchDialog.class);
                break;
            }
            case R.id.btnShow:
                // Fades the card to 0.9 alpha; a map tap hides it with GONE and leaves that alpha
                // as it is.
                cardShow.setVisibility(View.VISIBLE);
                cardShow.animate().alpha(0.9f);
                break;
        }
    }

    /**
     * 隐藏InfoWindow
     */
    private void hideInfoWindowAndBottom(){
        // Only closes the info window; the card's visibility is untouched.
        if (currentClickMarker!=null&&currentClickMarker.isInfoWindowShown()){
            currentClickMarker.hideInfoWindow();
        }
    }

    /**
     * 双击刷新
     */
    @Subscribe(sticky = true)
    public void doubleTapRefresh(EventDoubleTapRefresh doubleTapRefresh){
        // Only type-3 events are handled here. Removing the sticky event stops it from being
        // delivered again on the next registration, while other types stay sticky.
        if (doubleTapRefresh.getDoubleTapType() == 3){
            hideInfoWindowAndBottom();
            EventUtil.removeStickyEvent(doubleTapRefresh);
            getAllCarData();
        }
    }
    /**
     * Plate numbers parallel to commonCarList; the push handlers use indexOf on it to find a
     * vehicle's position.
     */
    private ArrayList<String> originCarNumber = new ArrayList<>();

    /**
     * 获取当前车辆车牌号
     */
    public ArrayList<String> getOriginCarNo() {
        // Builds a fresh copy from commonCarList instead of returning originCarNumber.
        ArrayList<String> originCarNo = new ArrayList<>();
        for (IntVclDynamicData intVclDynamicData : commonCarList) {
            originCarNo.add(intVclDynamicData.getVehicleNo());
        }
        return originCarNo;
    }

    /**
     * 获取推送车数据
     */
    public ArrayList<String> getPushCarNo(List<IntVclDynamicData> list) {
        // Keeps the input order, so index i matches list.get(i) in onSocketPushEvent.
        ArrayList<String> pushCarNo = new ArrayList<>();
        for (IntVclDynamicData intVclDynamicData : list) {
            pushCarNo.add(intVclDynamicData.getVehicleNo());
        }
        return pushCarNo;
    }
    /**
     * 记录请求结果的车牌号，顺序与commonCarList一致
     */
    public ArrayList<String> getOriginCarNo(List<IntVclDynamicData> resultData) {
        // Refills the field in place and returns it, so callers share the live list.
        originCarNumber.clear();
        for (IntVclDynamicData busDangerousDynamicData : resultData) {
            originCarNumber.add(busDangerousDynamicData.getVehicleNo());
        }
        return originCarNumber;
    }

    /**
     * 获取离开车辆车牌号
     */
    public synchronized ArrayList<String> getPushOutCarNo(List<SocketVehicleOut> list) {
        // Synchronized on the activity, so it waits while another thread holds that monitor.
        ArrayList<String> pushCarNo = new ArrayList<>();
        for (SocketVehicleOut busDangerousDynamicData : list) {
            pushCarNo.add(busDangerousDynamicData.getVehicleNo());
        }
        return pushCarNo;
    }

    /**
     * Single-thread pools, so pushes of each kind are applied in arrival order; they are created
     * in onStart and shut down in onStop.
     */
    private ExecutorService pushEventPool;
    private ExecutorService pushCarOutPool;
    /**
     * 内部车推送
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketPushEvent(final EventSocketCar msg) {
        // The subscriber runs on the main thread but moves the merge off it. submit is only
        // accepted while the pool is live, between onStart and onStop.
        pushEventPool.submit(new Runnable() {
            @Override
            public void run() {
                final List<IntVclDynamicData> list = msg.getCarList();
                if (list == null || list.size() == 0) return;
                Logger.e("推送内部车流数量："+list.size());
                ArrayList<String> pushCarNo = getPushCarNo(list);
                synchronized (VehicleMonitorActivity.this) {
                    ArrayList<String> originCarNo = originCarNumber;

                    // Nothing is merged until the initial load has filled originCarNumber.
                    if (originCarNo == null || originCarNo.size() == 0) return;

                    for (int i = 0; i < pushCarNo.size(); i++) {
                        String pushStr = pushCarNo.get(i);
                        IntVclDynamicData pushModel = list.get(i);
                        // Example: plates [A, B] and a push of [B, C]. B is found at 1, so
                        // commonCarList[1] is replaced; C is appended to both lists, giving plates
                        // [A, B, C] with matching data.
                        if (originCarNo.contains(pushStr)) {// 原有车辆
                            int originIndex = originCarNo.indexOf(pushStr);
                            commonCarList.set(originIndex, pushModel);
                        } else {// 新增车辆

                            commonCarList.add(pushModel);
                            originCarNo.add(pushModel.getVehicleNo());
                        }
                    }
                }
                // Posted after the lock is released. The early returns above skip it, so in those
                // cases no redraw happens.
                EventUtil.postEvent(new EventComputerPushCar(2));
            }
        });
    }

    /**
     * 内部车离开
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketPushCarOut(final List<SocketVehicleOut> socketVehicleOutList) {
        pushCarOutPool.submit(new Runnable() {
            @Override
            public void run() {
                // Example: plates [A, B, C] and a departure of [B]. Index 1 is removed from both
                // lists, leaving [A, C] and keeping them aligned; plates not found are ignored.
                if (socketVehicleOutList == null || socketVehicleOutList.size() == 0) return;
                ArrayList<String> pushCarNo = getPushOutCarNo(socketVehicleOutList);
                synchronized (VehicleMonitorActivity.this) {
                    ArrayList<String> originCarNo = originCarNumber;

                    if (originCarNo == null || originCarNo.size() == 0) return;

                    for (int i = 0; i < pushCarNo.size(); i++) {
                        String pushStr = pushCarNo.get(i);

                        if (originCarNo.contains(pushStr)) {// 原有车辆
                            int originIndex = originCarNo.indexOf(pushStr);
                            commonCarList.remove(originIndex);
                            originCarNo.remove(originIndex);
                        }
                    }
                }
                EventUtil.postEvent(new EventComputerPushCar(2));
            }
        });
    }

    /**
     * 车流数据计算完成后刷新地图
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void computeSuccessEvent(EventComputerPushCar msg) {
        // Only type-2 results redraw this screen.
        if (msg.getType() != 2) return;

        // Redraws from the merged master list; filterCarByType is synchronized, so it waits for
        // any merge in progress.
        filterCarByType(commonCarList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause: (2, 1) is posted here and (2, 2) there.
        EventUtil.postEvent(new EventSendSocketMessage(2, 1));
    }

    @Override
    public void onPause() {
        super.onPause();
        EventUtil.postEvent(new EventSendSocketMessage(2, 2));
    }

    @Override
    public void onDestroy() {
        // Cancels any pending vehicle request made under this screen's tag.
        RequestManager.cancelByTag(THIS_UI_REQUEST_TAG);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // New pools are made on each start because a pool that has been shut down cannot accept
        // tasks again.
        pushEventPool = Executors.newFixedThreadPool(1);
        pushCarOutPool = Executors.newFixedThreadPool(1);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // shutdownNow interrupts the running merge and drops queued pushes; merges already applied
        // stay in the lists.
        pushEventPool.shutdownNow();
        pushCarOutPool.shutdownNow();
    }
}
