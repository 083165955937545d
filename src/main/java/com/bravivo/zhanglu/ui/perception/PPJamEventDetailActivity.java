/*
 * Shows one congestion event on a map with its details and the pictures from a nearby camera.
 * initView reads the event id, system code and event type from the intent, sets the type icon,
 * requests the event detail and sets up the picture list. When the detail arrives, jamEventDetail
 * fills the text views, places a marker for the jam and one for any related event, and fits the
 * camera to them. It then looks up the nearest camera by pile number; if one is found, its pile
 * number becomes a clickable label and its pictures are loaded into the list. Tapping the label
 * hands the camera to DeviceCameraDetailActivity through a sticky event.
 */
package com.bravivo.zhanglu.ui.perception;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.PPJamPicAdapter;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCameraDetail;
import com.bravivo.zhanglu.model.facility.BasicDevice;
import com.bravivo.zhanglu.model.facility.VideoSetting;
import com.bravivo.zhanglu.model_new.CongestionEventDetailInfo;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.BusinessBox;
import com.bravivo.zhanglu.ui.highway.DeviceCameraDetailActivity;
import com.bravivo.zhanglu.utils.MapUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * 拥堵事件详情页面
 */
public class PPJamEventDetailActivity extends BaseMapActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_jam_event_detail;
    }

    @BindView(R.id.tv_down_camera)
    TextView tvDownCamera;
    @BindView(R.id.fl_play_view)
    FrameLayout flPlayView;
    @BindView(R.id.tv_pile)
    TextView tvPile;
    @BindView(R.id.tv_jam_add)
    TextView tvJamAdd;
    @BindView(R.id.tv_jam_sustain)
    TextView tvJamSustain;
    @BindView(R.id.tv_jam_distance)
    TextView tvJamDistance;
    @BindView(R.id.tv_jam_speed)
    TextView tvJamSpeed;
    @BindView(R.id.tv_cause)
    TextView tvCause;
    @BindView(R.id.recycler_jam_pic)
    RecyclerView recyclerJamPic;
    @BindView(R.id.image_view)
    ImageView imgType;
    private PPJamPicAdapter mJamPicAdapter;
    private LatLng mJamLatLng;
    private String mEventId;
    /**
     * The marker whose info window was last opened, so a tap elsewhere on the map can close it.
     */
    private Marker currMarker;
    private String mSystemCode;
    private LinearLayoutManager mLayoutManager;
    /**
     * Collects every marker position so the camera can be fitted to all of them.
     */
    private LatLngBounds.Builder mBuilder;
    /**
     * Set only when a camera near the event's pile number is found; the camera label click relies
     * on it.
     */
    private BasicDevice mNearCameraModel;
    private ArrayList<String> cameraPhotoList;

    @Override
    protected String setToolBarTitle() {
        return "拥堵详情";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mEventId = getIntent().getExtras().getString(PPJamEventActivity.JAM_EVENT_ID);
        mSystemCode = getIntent().getExtras().getString("SystemCode");
        int eventType = getIntent().getExtras().getInt(PPJamEventActivity.JAM_EVENT_TYPE);
        //事件类型
        setEventType(eventType);
        requestData(mEventId);
        initRecycler();
    }

    /**
     * Uses the same type-to-icon mapping as the list rows: 3, 6 and 10 each pick a drawable, and
     * any other type leaves the image from the layout unchanged.
     */
    private void setEventType(int eventType) {
        int resId = -1;
        switch (eventType) {
            case 3: {
                //施工事件
                resId = R.drawable.watch_construct_select;
            }
            break;
            case 6: {
                //交通事故
                resId = R.drawable.watch_accident_select;
            }
            break;
            case 10: {
                //其他事件
                resId = R.drawable.watch_other_select;
            }
            break;
        }
        if (resId != -1) {
            imgType.setImageResource(resId);
        }
    }

    private void initRecycler() {
        cameraPhotoList = new ArrayList<>();
        mJamPicAdapter = new PPJamPicAdapter(new ArrayList<java.lang.String>());
        mLayoutManager = new LinearLayoutManager(mContext);
        recyclerJamPic.setLayoutManager(mLayoutManager);
        // With nested scrolling off, the picture list does not pass its scrolls to an enclosing
        // scrolling parent.
        recyclerJamPic.setNestedScrollingEnabled(false);
        recyclerJamPic.setAdapter(mJamPicAdapter);
        if (mJamPicAdapter.getData() != null) {
            recyclerJamPic.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The map is shown only while the first picture row is visible, and it is
                    // removed from layout (GONE) once the list scrolls past that row.
                    if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
                        getMapView().setVisibility(View.VISIBLE);
                    } else {
                        getMapView().setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void requestData(String id) {
        // Asks "EventData" for the detail of the given event id under the system code from the
        // intent.
        Map<String, String> map = ParamHelper.defaultBuild("GetCongestionEventDetailInfo")
                .param("EventId", id).
                        systemCode(mSystemCode).build().getMap();
        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleModelResult(CongestionEventDetailInfo.class)).compose(bindToLifecycle()).subscribe(new ProgressDialogSubscriber<CongestionEventDetailInfo>(mContext, null) {
            @Override
            public void onNext(CongestionEventDetailInfo result) {
                jamEventDetail(result);
            }
        });
    }

    private void jamEventDetail(CongestionEventDetailInfo result) {
        tvPile.setText(result.getNearPileNo() + "附近");
        tvJamAdd.setText(result.getoStartAddr());
        tvJamSustain.setText(result.getContinueTime());
        // The raw distance is shown in metres and the speed in km/h, with no conversion.
        tvJamDistance.setText(result.getJamDist() + "m");
        tvJamSpeed.setText(result.getJamSpeed() + "km/h");
        tvCause.setText("原因：" + result.getHandleReason());
        // Clearing the map first removes markers from any earlier call, so only this event and its
        // related event remain.
        aMap.clear();
        mBuilder = new LatLngBounds.Builder();
        mJamLatLng = new LatLng(result.getLatitude(), result.getLongitude());
        MarkerOptions openOptions = new MarkerOptions();
        openOptions.position(mJamLatLng);
        openOptions.title(result.getNearPileNo() + "附近");
        openOptions.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_block_event));
        // A first animation zooms to level 12 on the jam. The bounds animation below then replaces
        // it, fitting all included points with 200 pixels of padding.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mJamLatLng, 12));
        aMap.addMarker(openOptions);
        mBuilder.include(mJamLatLng);
        //相关事件
        EMEventBaseItem relationEvent = result.getRelationEvent();
        if (relationEvent != null) {
            BitmapDescriptor bitmapDescriptor = null;
            //加入相关事件图标
            switch (relationEvent.getIncidentType()) {
                case 3: {
                    //施工事件
                    bitmapDescriptor = MapUtil.getMarkerIcon(mContext, R.drawable.marker_construct_event);
                }
                break;
                case 6: {
                    //交通事故
                    bitmapDescriptor = MapUtil.getMarkerIcon(mContext, R.drawable.marker_accident_event);
                }
                break;
                case 10: {
                    //其他事件
                    bitmapDescriptor = MapUtil.getMarkerIcon(mContext, R.drawable.marker_other_event);
                }
                break;
            }
            MarkerOptions eventOptions = new MarkerOptions();
            eventOptions.position(new LatLng(relationEvent.getLatitude(), relationEvent.getLongitude()));
            eventOptions.title(relationEvent.getIncidentTypeName());
            eventOptions.icon(bitmapDescriptor);
            aMap.addMarker(eventOptions);
            // With a related event the bounds span both points; without one they cover only the
            // jam point.
            mBuilder.include(eventOptions.getPosition());
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(mBuilder.build(), 200));
        //绑定摄像机
        addNearCameraToMap(result);
    }

    /**
     * 查找附近摄像机并显示其桩号
     */
    private void addNearCameraToMap(CongestionEventDetailInfo openEventModel) {
        String pileNo = openEventModel.getNearPileNo();
        // Without a pile number there is nothing to search by, so no camera label or pictures are
        // shown.
        if (TextUtils.isEmpty(pileNo)) {
            return;
        }
        mNearCameraModel = BusinessBox.chooseNearCameraToMap(pileNo, 3);
        if (mNearCameraModel != null) {
            tvDownCamera.setText(mNearCameraModel.getPileNo());
            tvDownCamera.setVisibility(View.VISIBLE);
            // Pictures are requested only for a camera that was found, using that camera's own
            // system code rather than mSystemCode.
            requestCameraDetail(mNearCameraModel);
        }
    }

    /**
     * 请求摄像机图片
     */
    private void requestCameraDetail(BasicDevice basicDevice) {
        Map<String, String> map = ParamHelper.defaultBuild("GetCameraPictures")
                .param("DeviceUID", basicDevice.getDeviceUID()).
                        systemCode(basicDevice.getSystemCode()).build().getMap();
        getApiService().post("DeviceData", map)
                .compose(RxHelper.scheduleModelResult(VideoSetting.class)).compose(bindToLifecycle()).subscribe(new ProgressDialogSubscriber<VideoSetting>(mContext, null) {
            @Override
            public void onNext(VideoSetting result) {
                // Only a non-empty picture list replaces the adapter data; a null or empty one
                // keeps what is shown.
                if (result.getVideoPictures() != null && result.getVideoPictures().size() > 0) {
                    mJamPicAdapter.setNewData(result.getVideoPictures());
                }
            }
        });
    }

    @OnClick(R.id.tv_down_camera)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_down_camera:
                //监控
                EventUtil.postStickyEvent(new EventCameraDetail(mNearCameraModel, 0,mNearCameraModel.getDirection()));
                openActivity(DeviceCameraDetailActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        currMarker = marker;
        // Returning true marks the click as handled, so the map skips its default marker handling.
        // The marker is remembered for onMapClick.
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        super.onMapClick(latLng);
        // Closes the info window opened by the last marker tap.
        if (currMarker != null) {
            currMarker.hideInfoWindow();
        }
    }
}
