/*
 * Shows a vehicle's recorded route on an AMap map and replays it with a moving car icon. Track
 * points arrive through two sticky EventBus subscribers; they are turned into LatLng values, drawn
 * as a textured gradient polyline and framed by the camera, and one subscriber also fills the
 * vehicle info panel. The play button builds a SmoothMarker along the points on its first press,
 * then toggles pause and resume, while the speed button raises the marker speed in steps of SPEED.
 * mPointList, playbackState, isPlay and speed are shared by these handlers, and the marker's stop
 * callback resets them so the next press starts a fresh replay.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.eventbus.car.EventCarDangerData;
import com.bravivo.zhanglu.eventbus.car.EventCarHistoryTrack;
import com.bravivo.zhanglu.model.busdanger.BusDangerousDynamicData;
import com.bravivo.zhanglu.model.internalvehicle.IntVclDynamicData;
import com.bravivo.zhanglu.widget.track.PointsUtil;
import com.bravivo.zhanglu.widget.track.SmoothMarker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class VehicleHistoryTrackActivity extends BaseMapActivity implements SmoothMoveMarker.MoveListener {

    @BindView(R.id.img_start)
    ImageButton imgStart;//开始动画、暂停动画
    @BindView(R.id.img_speed)
    ImageButton tvSpeed;
    @BindView(R.id.btn_zoom_big)
    ImageButton btnZoomBig;
    @BindView(R.id.btn_zoom_small)
    ImageButton btnZoomSmall;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.layout_vehicle_info)
    RelativeLayout layoutVehicleInfo;

    /**
     * Latest track, replaced by each received event; trackPlay writes into it and plays a subList
     * view of it.
     */
    private List<LatLng> mPointList;
    private Polyline mPolyline;
    private SmoothMoveMarker mSmoothMarker;
    /**
     * True while the marker is moving; startMove flips it, the stop callback clears it, and the
     * speed button is refused while it is false.
     */
    private boolean isPlay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_history_track;
    }

    @Override
    protected String setToolBarTitle() {
        return "历史轨迹";
    }


    //1011 表示尚未开始播放，播放开始后为 101
    private int playbackState = 1011;
    private SmoothMarker smoothMarker;
    /**
     * Current replay speed: starts at SPEED and grows by SPEED per speed press, e.g. 600, then
     * 1200, then 1800; the stop callback sets it back to SPEED.
     */
    private float speed = SPEED;
    private static final float SPEED = 600f;

    /**
     * Only changes the speed button's background alpha to 222 out of 255; the map camera is not
     * touched here.
     */
    @Override
    public void moveMapCenter() {
        tvSpeed.getBackground().setAlpha(222);
    }


    /**
     * Sticky, so the last posted track event is still delivered after subscribing; a list
     * EmptyUtils reports as empty keeps the previous track and draws nothing.
     */
    @Subscribe(sticky = true)
    public void receiverPoints(EventCarHistoryTrack e) {
        List<BusDangerousDynamicData> dynamicDataList = e.getList();
        if (!EmptyUtils.isListEmpty(dynamicDataList)) {
            mPointList = packagePointList(dynamicDataList);
            displayTrack(mPointList);
        }
    }

    /**
     * Same flow for per-vehicle data, plus the info panel; a null or empty list is ignored and the
     * panel stays as it was.
     */
    @Subscribe(sticky = true)
    public void receiverPoints(EventCarDangerData e) {
        List<IntVclDynamicData> dynamicDataList = e.getList();
        if (dynamicDataList != null && dynamicDataList.size() > 0) {
            mPointList = packagePointListByCar(dynamicDataList);
            displayTrack(mPointList);
            // The plate number comes from the first record only; the times and type name come from
            // the event itself.
            initVehicleInfo(dynamicDataList.get(0), e.getBeginTime(), e.getEndTime(), e.getTypeName());
        }
    }

    private void initVehicleInfo(IntVclDynamicData dynamic, String beginTime, String endTime, String typeName) {
        layoutVehicleInfo.setVisibility(View.VISIBLE);
        tvCarNumber.setText(dynamic.getVehicleNo());
        tvStartTime.setText(beginTime);
        tvEndTime.setText(endTime);
        tvCarType.setText(typeName);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }


    /**
     * Keeps the input order, so the polyline and replay follow the records as delivered.
     */
    private List<LatLng> packagePointList(List<BusDangerousDynamicData> dynamicDataList) {

        List<LatLng> pointList = new ArrayList<>();
        for (BusDangerousDynamicData dynamicData : dynamicDataList) {
            pointList.add(new LatLng(dynamicData.getLatitude(), dynamicData.getLongitude()));
        }
        return pointList;

    }

    private List<LatLng> packagePointListByCar(List<IntVclDynamicData> dynamicDataList) {

        List<LatLng> pointList = new ArrayList<>();
        for (IntVclDynamicData dynamicData : dynamicDataList) {
            pointList.add(new LatLng(dynamicData.getLatitude(), dynamicData.getLongitude()));
        }
        return pointList;

    }

    /**
     * Each call adds a new polyline and mPolyline keeps only the newest one. The bounds are built
     * from mPointList, which both callers have just set to pointList, and they only pass non-empty
     * lists, which build() needs. The camera then fits the bounds with 50 pixels of padding.
     */
    private void displayTrack(List<LatLng> pointList) {
        mPolyline = aMap.addPolyline(new PolylineOptions()
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.ic_custom_texture))
                .addAll(pointList)
                .useGradient(true)
                .width(35));

        List<LatLng> points = mPointList;
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < points.size(); i++) {
            b.include(points.get(i));
        }
        LatLngBounds bounds = b.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));

    }


    /**
     * 开始移动
     */
    @OnClick(R.id.img_start)
    public void startMove() {

        // Replay needs a drawn track and at least two points to form a path.
        if (mPolyline == null || mPointList.size() <= 1) {
            ToastUtils.showShortToast("暂无轨迹数据!");
            return;
        }
        // The first press after a load, or after a replay has ended, builds and starts the marker.
        if (playbackState == 1011) {
            trackPlay();
        }
        // On the first press trackPlay has already started the movement while isPlay is still
        // false, so this branch calls resumeMove and switches to the pause icon; later presses
        // alternate between pause and resume.
        if (isPlay) {
            isPlay = false;
            smoothMarker.pauseMove();
            imgStart.setBackgroundResource(R.drawable.icon_history_play);
        } else {
            isPlay = true;
            smoothMarker.resumeMove();
            imgStart.setBackgroundResource(R.drawable.icon_history_pause);
        }
    }

    private void trackPlay() {
        // Marks the replay as started, so further presses only toggle pause and resume.
        playbackState = 101;
        List<LatLng> points = mPointList;
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < points.size(); i++) {
            b.include(points.get(i));
        }
        LatLngBounds bounds = b.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));


        // Drops any earlier marker so that only one car icon stays on the map.
        if (smoothMarker != null) {
            smoothMarker.destroy();
        }
        smoothMarker = new SmoothMarker(aMap);
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.icon_car));//设置平滑移动的图标
        LatLng drivePoint = points.get(0);
        // The index in pair.first is where playback begins: that entry is replaced by the first
        // track point, and the marker runs from it to the end of the list.
        Pair<Integer, LatLng> pair = PointsUtil.calShortestDistancePoint(points, drivePoint);
        points.set(pair.first, drivePoint);
        // subList is a view backed by mPointList, not a copy.
        List<LatLng> subList = points.subList(pair.first, points.size());
        smoothMarker.setPoints(subList);
        smoothMarker.setSpeed(SPEED);
        smoothMarker.setMoveListener(new SmoothMarker.SmoothMarkerMoveListener() {
            @Override
            public void move(double vMoveDistance, double vTotalDistance) {
            }

            // Runs when the marker reaches the end; it puts the state back to its initial values
            // so the play and speed buttons behave as before the first press.
            @Override
            public void stop() {
                //结束的时候，恢复播放的初始值
                playbackState = 1011;
                isPlay = false;
                isSpeed = true;
                speed = SPEED;
                imgStart.setBackgroundResource(R.drawable.icon_history_play);
            }
        });
        smoothMarker.startSmoothMove();
    }

    @Override
    public void move(double v) {
    }

    /**
     * Releases the marker before the base class tears down the activity.
     */
    @Override
    public void onDestroy() {
        if (smoothMarker != null) {
            smoothMarker.destroy();
            smoothMarker = null;
        }
        super.onDestroy();
    }


    private boolean isSpeed=true;

    @OnClick({R.id.img_speed, R.id.btn_zoom_big, R.id.btn_zoom_small})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_speed:
                // Speeding up is only allowed while a replay is running and not paused.
                if (playbackState == 1011 || !isPlay) {
                    ToastUtils.showShortToast("暂不能加速");
                } else {
                    // Each press adds SPEED again, e.g. two presses take 600 to 1800; the hint
                    // toast is shown only on the first speed-up of each replay.
                    speed += SPEED;
                    smoothMarker.changeSpeed(speed);
                    if (isSpeed){
                        ToastUtils.showShortToast("可以不断加速哟！");
                        isSpeed=false;
                    }
                }
                break;
            case R.id.btn_zoom_big:
                aMap.animateCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.btn_zoom_small:
                aMap.animateCamera(CameraUpdateFactory.zoomOut());
                break;
        }
    }
}
