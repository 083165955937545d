/*
 * Shows one highway system on an AMap map. It draws the road lines from locally stored pile
 * coordinates and fetches events, congestion, tunnels, material stations and other facilities from
 * the server. Toll stations, service areas, information boards and cameras are read from local
 * base data. Loading starts in onMapLoaded; each category keeps a data list, a marker list and a
 * tag on its toggle icon (TAG_DEFAULT or TAG_DOING) that records whether its markers are shown.
 * Toggle clicks draw or destroy a category's markers, and refresh reloads the two event feeds. A
 * child click in a marker's info window posts that marker's record, with its whole list, as a
 * detail event.
 */
package com.bravivo.zhanglu.group_version.roadsection;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventRedirectToStationDetail;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.greendao.helper.PileInfoHelper;
import com.bravivo.zhanglu.model.FacilityItemInfo;
import com.bravivo.zhanglu.model.PileInfo;
import com.bravivo.zhanglu.model.RoadInfo;
import com.bravivo.zhanglu.model.facility.BasicDevice;
import com.bravivo.zhanglu.model.facility.ServiceAreaInfo;
import com.bravivo.zhanglu.model.facility.TollStationInfo;
import com.bravivo.zhanglu.model_new.EMCongestionEventItem;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.model_new.FMTunnelItem;
import com.bravivo.zhanglu.model_new.device.FMMaterialStationItem;
import com.bravivo.zhanglu.model_new.device.FMOtherFacilityItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.event_new.EventManage4Activity;
import com.bravivo.zhanglu.ui.highway.MapWatchInfoWindowAdapter;
import com.bravivo.zhanglu.ui.highway.PPFacilityWatchActivity;
import com.bravivo.zhanglu.ui.perception.PPJamEventActivity;
import com.bravivo.zhanglu.utils.MapUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoadMapWatchActivity extends BaseMapActivity {
    /**
     * Uses the PAGE_NAME extra of the launching intent as the toolbar title.
     */
    @Override
    protected String setToolBarTitle() {
        return getIntent().getStringExtra("PAGE_NAME");
    }

    /**
     * Shows the sum of accident (type 6) and other (type 10) events; construction events are not
     * counted. Clicking it opens the event management screen.
     */
    @BindView(R.id.tvAccidentNum)
    TextView tvAccidentNum;       //事件数
    /**
     * Shows the congestion count; clicking it opens the congestion list screen with the system
     * code bundle.
     */
    @BindView(R.id.tvBlockNum)
    TextView tvBlockNum;          //拥堵数量


    /**
     * Holds every event of the last event response, including types other than 3, 6 and 10, which
     * go into none of the category lists below.
     */
    private List<EMEventBaseItem> mCurrEventlList = new ArrayList<>();  //所有事件信息
    /**
     * Type 6 events; together with the type 10 list they drive the counter text, and this list
     * alone drives the accident toggle.
     */
    private List<EMEventBaseItem> mAccidentEventList = new ArrayList<>();   //事故类事件
    private List<EMEventBaseItem> mConstructionEventList = new ArrayList<>();  //施工类事件
    /**
     * Type 10 events; handlerEvent refills this list together with the other two category lists on
     * each event response.
     */
    private List<EMEventBaseItem> mOtherEventList = new ArrayList<>();

    /**
     * Only ever refilled in place by handlerBlockEvent and never reassigned, so controlBlockEvent
     * always reads a non-null list.
     */
    private List<EMCongestionEventItem> mBlockEventList = new ArrayList<>();  //拥堵事件列表

    /**
     * Unlike the event lists, these are reassigned whole when data arrives rather than refilled in
     * place. The later add and toggle methods read whatever list is current at click time.
     */
    private List<FMTunnelItem> mTunnelList = new ArrayList<>();    //隧道列表
    private List<TollStationInfo> mTollStationList = new ArrayList<>();     //收费站列表
    private List<ServiceAreaInfo> mServiceList = new ArrayList<>();         //服务区列表
    private List<BasicDevice> mCmsList = new ArrayList<>();                 //情报板列表
    private List<BasicDevice> mCameraList = new ArrayList<>();              //摄像枪列表
    private List<FMMaterialStationItem> mMaterialStationList = new ArrayList<>();
    private List<FMOtherFacilityItem> mOtherFacilityItemsList = new ArrayList<>(); // 其他设施list

    /**
     * The marker whose info window was opened last; a map tap hides that window.
     */
    private Marker mCurrMarker;
    /**
     * Carries SystemCode to the congestion and event screens opened from the two count labels.
     */
    private Bundle mBundle;

    /**
     * Each marker list holds the markers currently drawn for one category. Removing them needs
     * both clearMarker, which destroys them on the map, and clear() on the list, so that the list
     * no longer holds destroyed markers.
     */
    private List<Marker> tollMarkerList = new ArrayList<>();                    //收费站图标
    private List<Marker> serviceMarkerList = new ArrayList<>();                 //服务区图标
    private List<Marker> accidentMarkerList = new ArrayList<>();                //事故图标
    private List<Marker> constructionMarkerList = new ArrayList<>();       //施工事件图标list
    private List<Marker> otherMarkerList = new ArrayList<>();      //其他事件图标list
    private List<Marker> blockMarkerList = new ArrayList<>();       //拥堵事件图标list
    private List<Marker> cmsMarkerList = new ArrayList<>();       //情报板
    private List<Marker> cameraMarkerList = new ArrayList<>();    //摄像枪图标
    private List<Marker> tunnelMarkerList = new ArrayList<>();    //隧道图标
    /**
     * Material station markers are added only by their toggle; refreshData leaves this list alone.
     */
    private List<Marker> materialStationMarkerList = new ArrayList<>();

    /**
     * Collects the valid pile coordinates of every drawn road so the camera can frame them;
     * rebuilt on each drawLineIntoMap call.
     */
    private LatLngBounds.Builder mBuilder;
    /**
     * SystemCode from the intent; when empty, getBuildMap and drawLineIntoMap fall back to
     * BaseDataHelper.getSystemCode().
     */
    private String mSystemCode;

    /**
     * Each toggle icon's tag is its on/off state: TAG_DEFAULT means the category's markers are
     * hidden, TAG_DOING means they are shown. The image is switched to match.
     */
    @BindView(R.id.ivAccident)
    ImageView ivAccident;
    @BindView(R.id.ivConstruct)
    ImageView ivConstruct;
    @BindView(R.id.ivOther)
    ImageView ivOther;
    @BindView(R.id.ivBlock)
    ImageView ivBlock;
    @BindView(R.id.ivTunnel)
    ImageView ivTunnel;
    @BindView(R.id.ivToll)
    ImageView ivToll;
    @BindView(R.id.ivCms)
    ImageView ivCms;
    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.ivMaterialStation)
    ImageView ivMaterialStation;

    /**
     * Panel holding the category toggles; btnShow reveals it, and any map or marker tap hides it
     * again.
     */
    @BindView(R.id.cardShow)
    CardView cardShow;

    /**
     * Tag values compared as strings in the control methods; any tag other than TAG_DEFAULT is
     * read as shown.
     */
    public static final String TAG_DEFAULT = "default";
    public static final String TAG_DOING = "doing";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_watch;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Stored here so that getBuildMap and drawLineIntoMap can read it when the map and
        // requests run later.
        mSystemCode = getIntent().getStringExtra("SystemCode");

        // Built once; both count labels open their screens with this same bundle.
        mBundle = new Bundle();
        mBundle.putString("SystemCode", mSystemCode);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.group_fish_diagram, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, including fishDiagram, is also passed on to the superclass. The facility
        // watch screen is opened without the system code bundle.
        if (item.getItemId() == R.id.fishDiagram){
            openActivity(PPFacilityWatchActivity.class);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isCompass() {
        return true;
    }


    @Override
    public void onMapLoaded() {
        setInfoWindowAdapter();
        drawLineIntoMap();
        // Material stations and tunnels are only cached; their markers appear when the user turns
        // their toggle on.
        requestMaterialStationData();
        // Other facilities are drawn as soon as their response arrives, with no toggle.
        requestOtherDeviceData();
        // Events and congestion are drawn on arrival and set their toggle icons to shown when
        // non-empty.
        requestCurrentEventData();
        requestBlockEventData();
        requestTunnelData();
        // Toll, service, board and camera lists come from local data and start hidden; refreshData
        // later sets their icons to TAG_DEFAULT.
        handlerTollData();
        handlerServiceData();
        handlerCmsData();
        handlerCameraData();
    }

    /**
     * Installs one adapter for all markers; the adapter is given the system code.
     */
    private void setInfoWindowAdapter() {
        MapWatchInfoWindowAdapter mapWatchInfoWindowAdapter = new MapWatchInfoWindowAdapter(mContext, mSystemCode);
        mapWatchInfoWindowAdapter.setOnChildClick(new MapWatchInfoWindowAdapter.OnChildClick() {
            @Override
            public void onChildClick(Marker marker) {
                // The adapter reports a click on its child view together with the marker it
                // belongs to, and sendEvent decides what to post.
                sendEvent(marker);
            }
        });
        aMap.setInfoWindowAdapter(mapWatchInfoWindowAdapter);
    }

    /**
     * Draws one 40-pixel polyline per stored road of the current system code, joining its piles in
     * the order PileInfoHelper returns them. It then animates the camera to fit all valid pile
     * points. When the stored road JSON is empty or parses to an empty list, nothing is drawn and
     * the camera stays put.
     */
    private void drawLineIntoMap() {
        mBuilder = new LatLngBounds.Builder();
        // Road list is a JSON array stored under keyHighwayList and parsed with fastjson into
        // RoadInfo objects.
        String roadJson = BaseDataHelper.getBaseDataByKey("keyHighwayList");
        if(!TextUtils.isEmpty(roadJson)){
            List<RoadInfo> roadInfoList = JSON.parseArray(roadJson, RoadInfo.class);
            if(!EmptyUtils.isListEmpty(roadInfoList)){
                for(RoadInfo roadInfo: roadInfoList){
                    // Only roads whose SystemCode equals the intent's one, or the stored one when
                    // absent, are drawn.
                    if(!TextUtils.equals(TextUtils.isEmpty(mSystemCode) ? BaseDataHelper.getSystemCode() : mSystemCode, roadInfo.getSystemCode())){
                        continue;
                    }
                    List<LatLng> latLngList = new ArrayList<>();
                    // A road with no piles still gets an empty polyline and adds nothing to the
                    // bounds.
                    List<PileInfo> pileList = PileInfoHelper.queryPileListByRoadUID(roadInfo.getRoadUID());

                    if(!EmptyUtils.isListEmpty(pileList)){
                        for(PileInfo pileInfo: pileList){
                            LatLng latLng = new LatLng(pileInfo.getLatitude(), pileInfo.getLongitude());
                            latLngList.add(latLng);
                            // Every pile goes into the line, but only some go into the bounds. A
                            // pile at (0, 120.1), or one with equal latitude and longitude such as
                            // (30.5, 30.5), is skipped, while (30.2, 120.1) is included, so zero
                            // or equal coordinates don't stretch the camera view.
                            if(pileInfo.getLatitude() != pileInfo.getLongitude() && pileInfo.getLatitude() != 0 && pileInfo.getLongitude() != 0){
                                mBuilder.include(latLng);
                            }
                        }
                    }

                    PolylineOptions polylineOptions = new PolylineOptions();
                    polylineOptions.addAll(latLngList);
                    polylineOptions.width(40);
                    polylineOptions.color(getResources().getColor(R.color.road_color));
                    aMap.addPolyline(polylineOptions);
                }
                // Built after the loop so the bounds cover every matching road, not just the last
                // one.
                LatLngBounds latLngBounds = mBuilder.build();
                // The 150 is padding in pixels kept around the bounds when framing.
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 150));
            }
        }
    }

    /**
     * Builds the request parameters for one server method name and adds the system code: the
     * intent value, else the stored one. All five server requests share this map builder.
     */
    private Map<String, String> getBuildMap(String methodName) {
        Map<String, String> map = ParamHelper.defaultBuild(methodName).systemCode(TextUtils.isEmpty(mSystemCode) ?
                BaseDataHelper.getSystemCode() : mSystemCode)
                .build().getMap();
        return map;
    }

    //其他类设施
    private void requestOtherDeviceData() {
        // Posts to DeviceData; the response is parsed as a list of FMOtherFacilityItem, and the
        // subscription is bound to this activity's lifecycle.
        getApiService().post("DeviceData", getBuildMap("GetAlwaysShowFalicityInfo"))
                .compose(RxHelper.<FMOtherFacilityItem>scheduleListResult(FMOtherFacilityItem.class))
                .compose(this.<List<FMOtherFacilityItem>>bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<FMOtherFacilityItem>>(null) {

                    @Override
                    public void onNext(List<FMOtherFacilityItem> result) {
                        // Kept so sendEvent can pass the whole list along with the tapped
                        // facility.
                        mOtherFacilityItemsList = result;
                        // Drawn at once. These markers are not stored in any marker list, so
                        // neither a toggle nor refreshData removes them.
                        addOtherDeviceMarker(result);
                    }
                });

    }

    //添加其他类设施
    private void addOtherDeviceMarker(List<FMOtherFacilityItem> result) {
        if (result == null || result.size() == 0) {
            return;
        }

        // One icon descriptor is created and shared by all markers of the batch.
        BitmapDescriptor blockIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_other_device);
        for (FMOtherFacilityItem model : result) {
            String title = model.getFacilityName();
            MarkerOptions options = new MarkerOptions();
            options.title(title);
            options.icon(blockIcon);
            options.position(new LatLng(model.getLatitude(), model.getLongitude()));
            Marker marker = aMap.addMarker(options);
            // The record attached to the marker is what sendEvent inspects when the info window's
            // child is clicked.
            marker.setObject(model);
        }
    }

    //加载物资站数据
    private void requestMaterialStationData() {
        // Only stores the list. addMaterialStationMarker draws from it when the toggle is turned
        // on, so a toggle before the response arrives shows a toast instead.
        getApiService().post("DeviceData", getBuildMap("GetAllMaterialStationInfo"))
                .compose(RxHelper.<FMMaterialStationItem>scheduleListResult(FMMaterialStationItem.class))
                .compose(this.<List<FMMaterialStationItem>>bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<List<FMMaterialStationItem>>(null) {

                    @Override
                    public void onNext(List<FMMaterialStationItem> result) {
                        mMaterialStationList = result;
                    }
                });

    }


    //添加物资站
    private void addMaterialStationMarker() {
        // Reads the field rather than a parameter, so it draws whatever response arrived last.
        if (mMaterialStationList == null || mMaterialStationList.size() == 0) {
            return;
        }


        BitmapDescriptor blockIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_material_station);
        for (FMMaterialStationItem model : mMaterialStationList) {
            String title = model.getStationName();
            MarkerOptions options = new MarkerOptions();
            options.title(title);
            options.icon(blockIcon);
            options.position(new LatLng(model.getLatitude(), model.getLongitude()));
            Marker marker = aMap.addMarker(options);
            marker.setObject(model);
            materialStationMarkerList.add(marker);
        }
    }

    /**
     * 从服务器获实时事件信息
     */
    private void requestCurrentEventData() {

        // Fetches all current events without a progress dialog; each response replaces the
        // category lists and redraws their markers.
        getApiService().post("EventData", getBuildMap("GetAllCurrentEvent"))
                .compose(RxHelper.<EMEventBaseItem>scheduleListResult(EMEventBaseItem.class))
                .compose(this.<List<EMEventBaseItem>>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<EMEventBaseItem>>(mContext, "事件刷新失败") {
                    @Override
                    protected boolean isShowDialog() {
                        return false;
                    }

                    @Override
                    public void onNext(List<EMEventBaseItem> result) {
                        // On an empty response the count shows 0 and the icons are recomputed from
                        // the emptied category lists. Existing event markers are removed.
                        if (result == null || result.size() == 0) {
                            handlerEvent(new ArrayList<EMEventBaseItem>());
                            clearMarker(constructionMarkerList);
                            clearMarker(accidentMarkerList);
                            clearMarker(otherMarkerList);
                            constructionMarkerList.clear();
                            accidentMarkerList.clear();
                            otherMarkerList.clear();
                            // handlerEvent has already written this text for the empty list;
                            // setting it again gives the same 突发：0.
                            tvAccidentNum.setText("突发：0");
                            setEventImageTag();
                            return;
                        }
                        // Sorting must run before the clear and add calls, since addEventMarker
                        // draws from the refreshed category lists.
                        handlerEvent(result);
                        // Old markers of all three categories are destroyed before redrawing.
                        // addEventMarker empties each non-empty category's marker list before
                        // adding, so every category with events ends up shown whatever its
                        // previous toggle state. This matches the TAG_DOING icons handlerEvent has
                        // just set.
                        clearMarker(constructionMarkerList);
                        clearMarker(accidentMarkerList);
                        clearMarker(otherMarkerList);

                        addEventMarker(mConstructionEventList);
                        addEventMarker(mAccidentEventList);
                        addEventMarker(mOtherEventList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the lists and markers from the previous response stay; only
                        // the counter reads 突发：0.
                        super.onError(e);
                        tvAccidentNum.setText("突发：0");
                    }
                });
    }

    /**
     * 处理来自服务器的事件信息
     * 将施工类、事故类和其他类事件分别存储
     */
    private void handlerEvent(List<EMEventBaseItem> result) {
        // Copies into the existing lists rather than reassigning, so the field references stay the
        // same for the toggles.
        if (mCurrEventlList != null) {
            mCurrEventlList.clear();
            mCurrEventlList.addAll(result);
        }

        if (mConstructionEventList != null) {
            mConstructionEventList.clear();
        }

        if (mAccidentEventList != null) {
            mAccidentEventList.clear();
        }

        if (mOtherEventList != null) {
            mOtherEventList.clear();
        }

        // Sorts by incident type: 3 is construction, 6 accident, 10 other, and any other type
        // stays only in mCurrEventlList. Example: types [3, 6, 6, 10, 7] give 1 construction, 2
        // accident and 1 other event.
        for (EMEventBaseItem basicEvent : result) {

            if (basicEvent.getIncidentType() == 3) {
                mConstructionEventList.add(basicEvent);

            } else if (basicEvent.getIncidentType() == 6) {
                mAccidentEventList.add(basicEvent);

            } else if (basicEvent.getIncidentType() == 10) {
                mOtherEventList.add(basicEvent);
            }
        }
        // With that example the label reads 突发：3, since construction events are left out of the
        // count.
        tvAccidentNum.setText("突发：" + (mAccidentEventList.size() + mOtherEventList.size()));
        setEventImageTag();
    }

    /**
     * Sets each event icon to TAG_DOING with the selected image when its category has events, else
     * to TAG_DEFAULT with the normal image. The control methods later read these tags to decide
     * whether a click shows or hides.
     */
    private void setEventImageTag() {
        //针对突发的选择值
        if (mAccidentEventList.size() > 0) {
            ivAccident.setTag(TAG_DOING);
            ivAccident.setImageResource(R.drawable.watch_accident_select);
        } else {
            ivAccident.setTag(TAG_DEFAULT);
            ivAccident.setImageResource(R.drawable.watch_accident_normal);
        }

        //针对施工的处理
        if (mConstructionEventList.size() > 0) {
            ivConstruct.setTag(TAG_DOING);
            ivConstruct.setImageResource(R.drawable.watch_construct_select);
        } else {
            ivConstruct.setTag(TAG_DEFAULT);
            ivConstruct.setImageResource(R.drawable.watch_construct_normal);
        }

        //针对其他的处理
        if (mOtherEventList.size() > 0) {
            ivOther.setTag(TAG_DOING);
            ivOther.setImageResource(R.drawable.watch_other_select);
        } else {
            ivOther.setTag(TAG_DEFAULT);
            ivOther.setImageResource(R.drawable.watch_other_normal);
        }

    }


    /**
     * 绘制事件图标
     */
    private void addEventMarker(List<EMEventBaseItem> eventList) {
        // Empty input returns before touching any marker list.
        if (eventList == null || eventList.size() == 0) {
            return;
        }

        // The category of the whole batch is taken from the first event, so callers pass one
        // category list at a time. That category's marker list is only emptied here, not
        // destroyed, so callers destroy its markers first where needed.
        if (eventList.get(0).getIncidentType() == 3) {
            constructionMarkerList.clear();
        } else if (eventList.get(0).getIncidentType() == 6){
            accidentMarkerList.clear();
        } else if (eventList.get(0).getIncidentType() == 10){
            otherMarkerList.clear();
        }

        BitmapDescriptor constructionIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_construct_event);
        BitmapDescriptor accidentIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_accident_event);
        BitmapDescriptor otherIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_other_event);

        MarkerOptions options;
        for (EMEventBaseItem model : eventList) {
            String title = model.getIncidentTypeName();

            options = new MarkerOptions();

            // Icon and title follow each event's own type, which within a category list equals the
            // first event's type.
            if (model.getIncidentType() == 6) {
                options.title(title);
                options.icon(accidentIcon);
            } else if (model.getIncidentType() == 10){
                options.title(title);
                options.icon(otherIcon);
            } else if (model.getIncidentType() == 3){
                options.icon(constructionIcon);
                options.title(title);
            }

            // Every event gets a marker at its own latitude and longitude, even if it matched none
            // of the three types above.
            options.position(new LatLng(model.getLatitude(), model.getLongitude()));

            Marker marker = aMap.addMarker(options);
            marker.setObject(model);

            // The marker joins the list of the batch's category (the first event's type), so that
            // category's toggle can later destroy it.
            if (eventList.get(0).getIncidentType() == 3){
                constructionMarkerList.add(marker);
            } else if (eventList.get(0).getIncidentType() == 6) {
                accidentMarkerList.add(marker);
            } else if (eventList.get(0).getIncidentType() == 10) {
                otherMarkerList.add(marker);
            }
        }
    }

    /**
     * 从服务器获取拥堵事件信息
     */
    private void requestBlockEventData() {
        // Fetches congestion events without a progress dialog; each response replaces
        // mBlockEventList, destroys the old markers and draws the new ones.
        getApiService().post("EventData", getBuildMap("GetAllCongestionEvent"))
                .compose(RxHelper.<EMCongestionEventItem>scheduleListResult(EMCongestionEventItem.class))
                .compose(this.<List<EMCongestionEventItem>>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<EMCongestionEventItem>>(mContext, "事件刷新失败") {
                    @Override
                    protected boolean isShowDialog() {
                        return false;
                    }

                    @Override
                    public void onNext(List<EMCongestionEventItem> result) {
                        // Count and icon state are set before redrawing; with an empty result the
                        // label shows 拥堵：0 and no markers are drawn.
                        handlerBlockEvent(result);
                        clearMarker(blockMarkerList);
                        addBlockEventMarker(mBlockEventList);
                    }
                });
    }

    /**
     * 处理拥堵事件
     */
    private void handlerBlockEvent(List<EMCongestionEventItem> result) {
        // Copies into the existing list so mBlockEventList keeps its identity; the toggle and the
        // redraw both read it.
        if (mBlockEventList != null) {
            mBlockEventList.clear();
            mBlockEventList.addAll(result);
        }

        // A non-empty list marks the congestion toggle as shown, matching the markers drawn right
        // after.
        tvBlockNum.setText("拥堵：" + mBlockEventList.size());
        if (mBlockEventList.size() > 0) {
            ivBlock.setTag(TAG_DOING);
            ivBlock.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.btn_watch_jam_press));
        } else {
            ivBlock.setTag(TAG_DEFAULT);
            ivBlock.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.btn_watch_jam_normal));
        }
    }

    /**
     * 将拥堵事件添加到地图上
     */
    private void addBlockEventMarker(List<EMCongestionEventItem> blockEventList) {
        if (blockEventList == null || blockEventList.size() == 0) {
            return;
        }

        BitmapDescriptor blockIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_block_event);
        MarkerOptions options;

        for (EMCongestionEventItem model : blockEventList) {
            String title = model.getIncidentTypeName();
            options = new MarkerOptions();
            options.title(title);
            options.icon(blockIcon);
            options.position(new LatLng(model.getLatitude(), model.getLongitude()));
            Marker marker = aMap.addMarker(options);
            marker.setObject(model);
            blockMarkerList.add(marker);
        }
    }

    /**
     * 从服务器获取隧道数据
     */
    private void requestTunnelData() {
        // Only caches the tunnel list; tunnels are drawn only when their toggle is turned on.
        getApiService().post("DeviceData", getBuildMap("GetAllTunnelInfo"))
                .compose(RxHelper.<FMTunnelItem>scheduleListResult(FMTunnelItem.class))
                .compose(this.<List<FMTunnelItem>>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<List<FMTunnelItem>>(mContext, null) {

                    @Override
                    public void onNext(List<FMTunnelItem> result) {
                        // The response object replaces the field, so the previous list is dropped.
                        mTunnelList = result;
                    }
                });
    }

    /**
     * 将隧道添加到地图上
     */
    private void addTunnelMarker() {
        // Draws from the cached list, so a toggle before the response arrives is stopped by the
        // empty check in controlTunnel instead.
        if (mTunnelList == null || mTunnelList.size() == 0) {
            return;
        }

        BitmapDescriptor blockIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_tunnel);
        MarkerOptions options;
        for (FMTunnelItem model : mTunnelList) {
            String title = model.getTunnelName();
            options = new MarkerOptions();
            options.title(title);
            options.icon(blockIcon);
            options.position(new LatLng(model.getLatitude(), model.getLongitude()));
            Marker marker = aMap.addMarker(options);
            marker.setObject(model);
            tunnelMarkerList.add(marker);
        }
    }

    /**
     * 获取收费站数据列表
     */
    public void handlerTollData() {
        // Parses the keyTollStation JSON array; when the stored value is empty, the previous list,
        // initially empty, is kept.
        String tollStationListJson = BaseDataHelper.getBaseDataByKey("keyTollStation");
        if (!TextUtils.isEmpty(tollStationListJson)) {
            mTollStationList = JSON.parseArray(tollStationListJson, TollStationInfo.class);
        }
    }

    /**
     * 添加收费站图标
     */
    private void addTollMarker() {
        if (mTollStationList == null || mTollStationList.size() == 0) {
            return;
        }

        BitmapDescriptor blockIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_toll);
        MarkerOptions options;
        for (TollStationInfo tollStationInfo : mTollStationList) {
            String title = tollStationInfo.getTollStationName();
            options = new MarkerOptions();
            options.title(title);
            options.icon(blockIcon);
            options.position(new LatLng(tollStationInfo.getLatitude(), tollStationInfo.getLongitude()));
            Marker marker = aMap.addMarker(options);
            marker.setObject(tollStationInfo);
            tollMarkerList.add(marker);
        }
    }

    /**
     * 获取服务区数据列表
     */
    public void handlerServiceData() {
        // Same pattern as the toll loader, using the keyServiceArea entry.
        String serviceAreaListJson = BaseDataHelper.getBaseDataByKey("keyServiceArea");
        if (!TextUtils.isEmpty(serviceAreaListJson)) {
            mServiceList = JSON.parseArray(serviceAreaListJson, ServiceAreaInfo.class);
        }
    }

    /**
     * 添加服务区图标
     */
    private void addServiceMarker() {
        if (mServiceList == null || mServiceList.size() == 0) {
            return;
        }

        BitmapDescriptor blockIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_service);
        MarkerOptions options;
        for (ServiceAreaInfo serviceAreaInfo : mServiceList) {
            String title = serviceAreaInfo.getServiceAreaName();
            options = new MarkerOptions();
            options.title(title);
            options.icon(blockIcon);
            options.position(new LatLng(serviceAreaInfo.getLatitude(), serviceAreaInfo.getLongitude()));
            Marker marker = aMap.addMarker(options);
            marker.setObject(serviceAreaInfo);
            serviceMarkerList.add(marker);
        }
    }

    /**
     * 获取情报板数据列表
     */
    public void handlerCmsData() {
        // Builds a fresh list on each call from the merged road records. Every up-way and down-way
        // device of every merge entry is gathered, then only devices of type 2 are kept as
        // information boards.
        mCmsList = new ArrayList<>();
        List<BasicDevice> deviceBaseList = new ArrayList<>();
        List<RoadInfo> roadInfoList = BaseDataHelper.getHighwayMergeRoadRecordList();

        if (roadInfoList != null && roadInfoList.size() > 0) {
            for (RoadInfo roadInfo : roadInfoList) {
                List<FacilityItemInfo> mergeInfoList = roadInfo.getMergeInfoList();
                if (mergeInfoList != null && mergeInfoList.size() > 0) {
                    for (FacilityItemInfo facilityItemInfo : mergeInfoList) {
                        deviceBaseList.addAll(facilityItemInfo.getUpWayDevices());
                        deviceBaseList.addAll(facilityItemInfo.getDownWayDevices());
                    }
                }
            }
        }

        // Example: a merge entry with up-way devices of types 2 and 5 and a down-way device of
        // type 2 yields two boards.
        for (BasicDevice basicDevice : deviceBaseList) {
            if (basicDevice.getDeviceType() == 2) {
                mCmsList.add(basicDevice);
            }
        }

    }

    /**
     * 添加情报板图标
     */
    private void addCmsMarker() {
        // Board markers get no title, only the icon and the device record.
        if (mCmsList == null || mCmsList.size() == 0) {
            return;
        }

        BitmapDescriptor blockIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_cms);
        MarkerOptions options;
        for (BasicDevice deviceBase : mCmsList) {
            options = new MarkerOptions();
            options.icon(blockIcon);
            options.position(new LatLng(deviceBase.getLatitude(), deviceBase.getLongitude()));
            Marker marker = aMap.addMarker(options);
            marker.setObject(deviceBase);
            cmsMarkerList.add(marker);
        }
    }

    /**
     * 获取摄像枪数据
     */
    public void handlerCameraData() {
        // The camera list comes from the keyBothCamera JSON array; empty storage leaves the
        // current list.
        String deviceStr = BaseDataHelper.getBaseDataByKey("keyBothCamera");
        if (!TextUtils.isEmpty(deviceStr)) {
            mCameraList = JSON.parseArray(deviceStr, BasicDevice.class);
        }
    }

    /**
     * 添加摄像枪图标
     */
    private void addCameraMarker() {
        // Camera markers also carry no title.
        if (mCameraList == null || mCameraList.size() == 0) {
            return;
        }

        BitmapDescriptor blockIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_camera);
        MarkerOptions options;
        for (BasicDevice deviceBase : mCameraList) {
            options = new MarkerOptions();
            options.icon(blockIcon);
            options.position(new LatLng(deviceBase.getLatitude(), deviceBase.getLongitude()));
            Marker marker = aMap.addMarker(options);
            marker.setObject(deviceBase);
            cameraMarkerList.add(marker);
        }
    }

    /**
     * 清除markerList
     */
    private void clearMarker(List<Marker> markerList) {
        // Only destroys the markers on the map; the list itself keeps them, so callers that want
        // the category empty call clear() afterwards.
        if (markerList.size() > 0) {
            for (Marker marker : markerList) {
                marker.destroy();
            }
        }
    }

    /**
     * One handler for all panel and label clicks; the view id picks the action.
     */
    @OnClick({R.id.tvBlockNum, R.id.tvAccidentNum, R.id.btnShow, R.id.btnRefresh, R.id.layoutAccident,
            R.id.layoutToll, R.id.layoutTunnel, R.id.layoutConstruct, R.id.layoutService, R.id.layoutMaterialStation,
            R.id.layoutOther, R.id.layoutCms, R.id.layoutBlock, R.id.layoutCamera})
    public void onClick(View view) {

        switch (view.getId()) {
            //跳转到拥堵事件界面
            case R.id.tvBlockNum:
                // Both screens receive the same bundle, which holds only SystemCode.
                openActivity(PPJamEventActivity.class, mBundle);
                break;
            //跳转到突发事件界面
            case R.id.tvAccidentNum:
                openActivity(EventManage4Activity.class, mBundle);
                break;
            //弹出列表
            case R.id.btnShow:
                // Made visible, then faded to 0.9 alpha; hiding in onMapClick and onMarkerClick
                // only sets GONE.
                cardShow.setVisibility(View.VISIBLE);
                cardShow.animate().alpha(0.9f);
                break;
            //刷新事件数据
            case R.id.btnRefresh:
                refreshData();
                break;
            //显示突发事件
            case R.id.layoutAccident:
                controlAccident();
                break;
            //显示收费站
            case R.id.layoutToll:
                controlToll();
                break;
            //显示隧道
            case R.id.layoutTunnel:
                controlTunnel();
                break;
            //施工事件
            case R.id.layoutConstruct:
                controlConstruction();
                break;
            //服务区
            case R.id.layoutService:
                controlService();
                break;
            //物资站
            case R.id.layoutMaterialStation:
                controlMaterialStation();
                break;
            //其他事件
            case R.id.layoutOther:
                controlOther();
                break;
            //情报板
            case R.id.layoutCms:
                controlCms();
                break;
            //拥堵事件
            case R.id.layoutBlock:
                controlBlockEvent();
                break;
            //摄像机
            case R.id.layoutCamera:
                controlCamera();
                break;
        }
    }

    /**
     * Hides the toll, service, board, camera and tunnel categories by destroying their markers and
     * resetting their icons to TAG_DEFAULT. It then refetches the two event feeds, whose responses
     * redraw events and congestion. The cached data lists themselves are not reloaded.
     */
    private void refreshData() {
        clearMarker(tollMarkerList);
        clearMarker(serviceMarkerList);
        clearMarker(cmsMarkerList);
        clearMarker(cameraMarkerList);
        clearMarker(tunnelMarkerList);
        tollMarkerList.clear();
        serviceMarkerList.clear();
        cmsMarkerList.clear();
        cameraMarkerList.clear();
        tunnelMarkerList.clear();

        // Resetting the tags keeps the icons consistent with the now empty marker lists, so the
        // next toggle click shows them again.
        ivCamera.setTag(TAG_DEFAULT);
        ivCamera.setImageResource(R.drawable.watch_camera_normal);
        ivTunnel.setTag(TAG_DEFAULT);
        ivTunnel.setImageResource(R.drawable.watch_tunnel_normal);
        ivCms.setTag(TAG_DEFAULT);
        ivCms.setImageResource(R.drawable.watch_cms_normal);
        ivService.setTag(TAG_DEFAULT);
        ivService.setImageResource(R.drawable.watch_service_normal);
        ivToll.setTag(TAG_DEFAULT);
        ivToll.setImageResource(R.drawable.watch_toll_normal);


        // The event responses set their own icons through setEventImageTag and handlerBlockEvent,
        // so they are not reset here.
        requestCurrentEventData();
        requestBlockEventData();
    }

    //突发事件
    public void controlAccident() {
        // Without accident events the click only shows a toast and leaves the tag untouched.
        if (mAccidentEventList.size() == 0) {
            ToastUtils.showShortToast("无事故事件");
            return;
        }
        // isDefault true means the markers are hidden: the click switches to TAG_DOING and draws.
        // Otherwise it switches back, destroys the markers and empties their list.
        boolean isDefault = ivAccident.getTag().toString().equals(TAG_DEFAULT);
        ivAccident.setTag(isDefault ? TAG_DOING : TAG_DEFAULT);
        ivAccident.setImageResource(isDefault ? R.drawable.watch_accident_select : R.drawable.watch_accident_normal);
        if (isDefault) {
            addEventMarker(mAccidentEventList);
        } else {
            clearMarker(accidentMarkerList);
            accidentMarkerList.clear();
        }
    }

    //施工
    public void controlConstruction() {
        if (mConstructionEventList.size() == 0) {
            ToastUtils.showShortToast("无施工事件");
            return;
        }
        boolean isDefault = ivConstruct.getTag().toString().equals(TAG_DEFAULT);
        ivConstruct.setTag(isDefault ? TAG_DOING : TAG_DEFAULT);
        ivConstruct.setImageResource(isDefault ? R.drawable.watch_construct_select : R.drawable.watch_construct_normal);
        if (isDefault) {
            addEventMarker(mConstructionEventList);
        } else {
            clearMarker(constructionMarkerList);
            constructionMarkerList.clear();
        }
    }

    //其他
    public void controlOther() {
        if (mOtherEventList.size() == 0) {
            ToastUtils.showShortToast("无其他事件");
            return;
        }
        boolean isDefault = ivOther.getTag().toString().equals(TAG_DEFAULT);
        ivOther.setTag(isDefault ? TAG_DOING : TAG_DEFAULT);
        ivOther.setImageResource(isDefault ? R.drawable.watch_other_select : R.drawable.watch_other_normal);
        if (isDefault) {
            addEventMarker(mOtherEventList);
        } else {
            clearMarker(otherMarkerList);
            otherMarkerList.clear();
        }
    }

    //拥堵事件
    public void controlBlockEvent() {
        if (mBlockEventList.size() == 0) {
            ToastUtils.showShortToast("无拥堵事件");
            return;
        }
        // This toggle uses the watch_block images, while handlerBlockEvent sets the btn_watch_jam
        // ones.
        boolean isDefault = ivBlock.getTag().toString().equals(TAG_DEFAULT);
        ivBlock.setTag(isDefault ? TAG_DOING : TAG_DEFAULT);
        ivBlock.setImageResource(isDefault ? R.drawable.watch_block_select : R.drawable.watch_block_normal);
        if (isDefault) {
            addBlockEventMarker(mBlockEventList);
        } else {
            clearMarker(blockMarkerList);
            blockMarkerList.clear();
        }
    }

    //隧道
    public void controlTunnel() {
        // Also checks for null, since mTunnelList holds whatever the response delivered.
        if (mTunnelList == null || mTunnelList.size() == 0){
            ToastUtils.showShortToast("无隧道数据！");
            return;
        }
        boolean isDefault = ivTunnel.getTag().toString().equals(TAG_DEFAULT);
        ivTunnel.setTag(isDefault ? TAG_DOING : TAG_DEFAULT);
        ivTunnel.setImageResource(isDefault ? R.drawable.watch_tunnel_select : R.drawable.watch_tunnel_normal);
        if (isDefault) {
            addTunnelMarker();
        } else {
            clearMarker(tunnelMarkerList);
            tunnelMarkerList.clear();
        }
    }

    //物资站
    private void controlMaterialStation() {
        if (mMaterialStationList == null || mMaterialStationList.size() == 0){
            ToastUtils.showShortToast("无物资站数据！");
            return;
        }
        boolean isDefault = ivMaterialStation.getTag().toString().equals(TAG_DEFAULT);
        ivMaterialStation.setTag(isDefault ? TAG_DOING : TAG_DEFAULT);
        ivMaterialStation.setImageResource(isDefault ? R.drawable.watch_material_station_sel : R.drawable.watch_material_station_normal);
        if (isDefault) {
            addMaterialStationMarker();
        } else {
            clearMarker(materialStationMarkerList);
            materialStationMarkerList.clear();
        }
    }

    //收费站
    public void controlToll() {
        // No empty check here: with no stations the icon still switches while addTollMarker
        // returns at once.
        boolean isDefault = ivToll.getTag().toString().equals(TAG_DEFAULT);
        ivToll.setTag(isDefault ? TAG_DOING : TAG_DEFAULT);
        ivToll.setImageResource(isDefault ? R.drawable.watch_toll_select : R.drawable.watch_toll_normal);
        if (isDefault) {
            addTollMarker();
        } else {
            // The list is cleared after destroying, as for service areas, boards and cameras.
            clearMarker(tollMarkerList);
            tollMarkerList.clear();
        }
    }

    //服务区
    public void controlService() {
        if (mServiceList.size() == 0) {
            ToastUtils.showLongToast("无服务区数据");
            return;
        }
        boolean isDefault = ivService.getTag().toString().equals(TAG_DEFAULT);
        ivService.setTag(isDefault ? TAG_DOING : TAG_DEFAULT);
        ivService.setImageResource(isDefault ? R.drawable.watch_service_select : R.drawable.watch_service_normal);
        if (isDefault) {
            addServiceMarker();
        } else {
            clearMarker(serviceMarkerList);
            serviceMarkerList.clear();
        }
    }

    //情报板
    public void controlCms() {
        if (mCmsList.size() == 0) {
            ToastUtils.showLongToast("无情报板数据");
            return;
        }
        boolean isDefault = ivCms.getTag().toString().equals(TAG_DEFAULT);
        ivCms.setTag(isDefault ? TAG_DOING : TAG_DEFAULT);
        ivCms.setImageResource(isDefault ? R.drawable.watch_cms_select : R.drawable.watch_cms_normal);
        if (isDefault) {
            addCmsMarker();
        } else {
            clearMarker(cmsMarkerList);
            cmsMarkerList.clear();
        }
    }

    //摄像枪
    public void controlCamera() {
        if (mCameraList.size() == 0) {
            ToastUtils.showLongToast("无摄像枪数据");
            return;
        }
        boolean isDefault = ivCamera.getTag().toString().equals(TAG_DEFAULT);
        ivCamera.setTag(isDefault ? TAG_DOING : TAG_DEFAULT);
        ivCamera.setImageResource(isDefault ? R.drawable.watch_camera_select : R.drawable.watch_camera_normal);
        if (isDefault) {
            addCameraMarker();
        } else {
            clearMarker(cameraMarkerList);
            cameraMarkerList.clear();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // After the base handling, a tap on the map hides the toggle panel and closes the last
        // opened info window.
        super.onMapClick(latLng);
        cardShow.setVisibility(View.GONE);
        if (mCurrMarker != null) {
            mCurrMarker.hideInfoWindow();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        cardShow.setVisibility(View.GONE);
        // Remembered so the next map tap can hide this window.
        mCurrMarker = marker;
        marker.showInfoWindow();
        // Returning false leaves the click unconsumed, so the map's own marker handling still runs
        // after the info window is shown.
        return false;
    }


    private void sendEvent(Marker marker) {
        // The marker's attached record decides which detail is posted: material station, toll
        // station, service area or other facility, each with its full list. Markers of events,
        // congestion, tunnels, boards and cameras post nothing.
        Object markerObj = marker.getObject();
        EventRedirectToStationDetail detail;
        if (markerObj instanceof FMMaterialStationItem) {
            detail = new EventRedirectToStationDetail();
            detail.setFMMaterialStationItem((FMMaterialStationItem) markerObj);
            detail.setFMMaterialStationItemList(mMaterialStationList);
            EventUtil.postStickyEvent(detail);
        } else if (markerObj instanceof TollStationInfo) {
            // Toll stations use the two-argument constructor instead of setters.
            detail = new EventRedirectToStationDetail((TollStationInfo) markerObj, mTollStationList);
            EventUtil.postStickyEvent(detail);
        } else if (markerObj instanceof ServiceAreaInfo) {
            detail = new EventRedirectToStationDetail();
            detail.setServiceAreaInfo((ServiceAreaInfo) markerObj);
            detail.setServiceAreaInfoList(mServiceList);
            EventUtil.postStickyEvent(detail);
        } else if (markerObj instanceof FMOtherFacilityItem) {
            detail = new EventRedirectToStationDetail();
            detail.setFMOtherFacilityItem((FMOtherFacilityItem) markerObj);
            detail.setFMOtherFacilityItemList(mOtherFacilityItemsList);
            EventUtil.postStickyEvent(detail);
        }
    }
}
