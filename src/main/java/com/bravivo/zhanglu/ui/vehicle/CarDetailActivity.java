/*
 * Shows one internal vehicle. It reads the plate, type and plate colour from the launching intent
 * and requests the vehicle's details from the "VehicleData" service. It then places a marker on
 * the map and fills the driver, user, speed, start, return-time and destination labels. The marker
 * icon depends on the vehicle type and on whether the reported speed is zero, and the camera zooms
 * to the marker. Failed or empty loads can be retried from the empty layout or the subscriber, and
 * both repeat the same request.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.car.CarRefreshUser;
import com.bravivo.zhanglu.model_new.ApplyRecordContent;
import com.bravivo.zhanglu.model_new.IntVclDetailInfoNew;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.utils.MapUtil;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 内部车辆详情
 */
public class CarDetailActivity extends BaseMapActivity {
    @BindView(R.id.btn_traffic)
    ImageButton btnTraffic;
    @BindView(R.id.tv_driver)
    TextView tvDriver;
    @BindView(R.id.tv_use_people)
    TextView tvUsePeople;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_starting)
    TextView tvStarting;
    @BindView(R.id.tv_back_time)
    TextView tvBackTime;
    @BindView(R.id.tv_destination)
    TextView tvDestination;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;

    private String carNumber;
    /**
     * Marker position built from the response; mapLatLng replaces it with a fixed fallback when
     * either coordinate is zero.
     */
    private LatLng latLng;
    /**
     * Selects the icon family in mapLatLng; only the values 1, 2, 3 and 5 have icons.
     */
    private int carType;
    private double lon;
    private int carSpeed;
    /**
     * Sent as the PlateColor request parameter; it is -1 when extras exist without that key.
     */
    private int plateColor;
    private double lan;
    public static final String EXTRA_CAR_NUMBER = "EXTRA_CAR_NUMBER";
    public static final String EXTRA_CAR_TYPE = "EXTRA_CAR_TYPE";
    public static final String EXTRA_CAR_BENGTIME = "EXTRA_CAR_BENGTIME";
    public static final String EXTRA_CAR_ENDTIME = "EXTRA_CAR_ENDTIME";
    public static final String EXTRA_CAR_SPEED = "EXTRA_CAR_SPEED";
    public static final String EXTRA_CAR_LONG = "EXTRA_CAR_LONG";
    public static final String EXTRA_CAR_LANG = "EXTRA_CAR_LANG";
    public static final String EXTRA_CAR_INT = "EXTRA_CAR_INT";

    /**
     * Tag passed to RequestManager.cancelByTag in onDestroy.
     */
    public final String THIS_UI_REQUEST_TAG = "CarDetailActivity request tag";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_detail;
    }

    @Override
    protected String setToolBarTitle() {
        // The toolbar is set up before initView, so the plate is read from the intent here.
        carNumber = getIntent().getStringExtra(EXTRA_CAR_NUMBER);
        if(TextUtils.isEmpty(carNumber)) {
            return "内部车辆详情";
        }
        return carNumber;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras, carNumber keeps the value read in setToolBarTitle, and carType and
        // plateColor keep their field default of 0, so PlateColor is then sent as "0".
        if (bundle != null) {
            carNumber = bundle.getString(EXTRA_CAR_NUMBER);
            // These keys are literal strings, so the caller must put the type under
            // "EXTRA_CAR_INT_TYPE" and the colour under "PlateColor".
            carType = bundle.getInt("EXTRA_CAR_INT_TYPE", 0);
            plateColor = bundle.getInt("PlateColor", -1);
        }
        carDetailData();
    }

    /**
     * 请求数据
     */
    private void carDetailData() {
        // The plate colour is sent as text, so -1 becomes "-1"; VehicleNo is the plate taken from
        // the intent.
        Map<String, String> map = ParamHelper.defaultBuild("GetIntVclDetailInfo")
                .param("PlateColor", String.valueOf(plateColor))
                .param("VehicleNo", carNumber)
                .build().getMap();

        getApiService().post("VehicleData", map)
                .compose(RxHelper.scheduleModelResult(IntVclDetailInfoNew.class))
                .compose(bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<IntVclDetailInfoNew>(mEmptyLayout, null) {
                    @Override
                    public void onNext(IntVclDetailInfoNew result) {
                        super.onNext(result);

                        // Position and speed are stored before mapLatLng runs, because it reads
                        // latLng, carSpeed and carType from the fields.
                        carSpeed = result.getLocatorrate();
                        lon = result.getLongitude();
                        lan = result.getLatitude();
                        latLng = new LatLng(lan, lon);
                        mapLatLng();
                        tvSpeed.setText("车速：" + carSpeed + " km/h");
                        ApplyRecordContent recordInfo = result.getApplyRecordContent();
                        // Without an apply record only the speed label changes, and the other
                        // labels keep the text they had before.
                        if (recordInfo != null) {
                            tvDriver.setText("司机：" + recordInfo.getDriver());
                            tvUsePeople.setText("用车人：" + recordInfo.getApplyUser());
                            tvBackTime.setText("返程时间：" + recordInfo.getEndDate());
                            tvStarting.setText("出发地：" + recordInfo.getStartAddress());
                            tvDestination.setText("目的地：" + recordInfo.getEndAddress());
                        }
                    }

                    @Override
                    protected void onRetryRequest() {
                        super.onRetryRequest();
                        // A retry repeats the full request with the same plate and colour.
                        carDetailData();
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        // Wires the traffic toggle button to the map held by BaseMapActivity.
        MapUtil.controlTraffic(mContext, aMap, btnTraffic);
        mEmptyLayout.setOnEmptyClickListener(new EmptyLayout.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                carDetailData();
            }
        });
    }

    private void mapLatLng() {
        // A zero latitude or longitude is treated as having no fix and is replaced by a fixed
        // coordinate, so the marker and camera still have a place.
        if (latLng.latitude == 0 || latLng.longitude == 0) {
            latLng = new LatLng(23.1187207481,
                    113.3016922173);
        }
        //根据车辆类型显示对应图标
        BitmapDescriptor yhIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_vehicle_yh);
        BitmapDescriptor jyIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_vehicle_jy);
        BitmapDescriptor lzIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_vehicle_lz);
        BitmapDescriptor xzIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_vehicle_xz);

        BitmapDescriptor yhIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_vehicle_yh_off);
        BitmapDescriptor jyIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_vehicle_jy_off);
        BitmapDescriptor lzIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_vehicle_lz_off);
        BitmapDescriptor xzIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_vehicle_xz_off);
        MarkerOptions options = new MarkerOptions();
        options.title(carNumber);
        options.position(latLng);
        options.visible(true);

        Marker marker;
        // Each known type picks the moving or stopped icon (stopped when the speed is 0) and zooms
        // to level 12; for example, type 2 at speed 0 uses marker_vehicle_jy_off. Any other type
        // sets no icon and leaves the camera still, but the marker is still added.
        switch (carType) {
            case 1:
                if (carSpeed == 0) {
                    options.icon(lzIconStop);
                } else {
                    options.icon(lzIcon);
                }
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
                break;
            case 2:
                if (carSpeed == 0) {
                    options.icon(jyIconStop);
                } else {
                    options.icon(jyIcon);
                }
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
                break;
            case 3:
                if (carSpeed == 0) {
                    options.icon(yhIconStop);
                } else {
                    options.icon(yhIcon);
                }
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
                break;
            case 5:
                if (carSpeed == 0) {
                    options.icon(xzIconStop);
                } else {
                    options.icon(xzIcon);
                }
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
                break;
        }
        // A new marker is added on each response, and its info window shows the plate set as the
        // title.
        marker = aMap.addMarker(options);
        marker.showInfoWindow();
    }

    /**
     * Receiving the sticky refresh event only removes it, so later subscribers do not get it
     * again.
     */
    @Subscribe(sticky = true)
    public void onEvent(CarRefreshUser refreshUser) {
        //移除粘性事件
        EventUtil.removeStickyEvent(refreshUser);
    }

    @Override
    public void onDestroy() {
        // Cancels the requests tagged for this screen before the base teardown runs.
        RequestManager.cancelByTag(THIS_UI_REQUEST_TAG);
        super.onDestroy();
    }
}
