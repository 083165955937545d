/*
 * Shows the details of one vehicle alarm on a map screen. initView reads the plate, plate colour,
 * alarm type, vehicle type, direction, coordinates, stay duration and pile number from the intent
 * extras. It then picks a nearby camera through BusinessBox, puts a vehicle marker on the map and
 * zooms to it, and asks the server for the vehicle's owner record, whose reply fills the text
 * rows. Tapping the camera pile text posts a sticky event carrying that camera and opens the
 * camera detail screen. Tapping a marker that holds a BasicDevice opens the same screen with that
 * device and the camera list.
 */
package com.bravivo.zhanglu.ui.busdanger;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bravivo.framework.utils.CommonUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCameraDetail;
import com.bravivo.zhanglu.model.busdanger.DWVehicleInfoForAPP;
import com.bravivo.zhanglu.model.facility.BasicDevice;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.BusinessBox;
import com.bravivo.zhanglu.ui.highway.DeviceCameraDetailActivity;
import com.bravivo.zhanglu.utils.BizUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BusDangerDetailActivity extends BaseMapActivity implements AMap.OnMarkerClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_bd_company)
    TextView tvBdCompany;
    @BindView(R.id.tv_bd_contact)
    TextView tvBdContact;
    @BindView(R.id.tv_bd_phone)
    TextView tvBdPhone;
    @BindView(R.id.tv_camera_pile)
    TextView tvCameraPile;
    @BindView(R.id.tv_licence_code)
    TextView tvLicenceCode;
    @BindView(R.id.tv_alarm_type)
    TextView tvAlarmType;
    @BindView(R.id.tvDuration)
    TextView tvDuration;

    /**
     * Parsed from the "lat,lng" extra; stays null when that extra is missing or empty.
     */
    private LatLng carLatLng;
    /**
     * Chosen from mPileNo and carDirection; when it is null, tvCameraPile is left at its layout
     * visibility and text.
     */
    private BasicDevice bestNearCamera;
    /**
     * Passed as the camera list extra on marker clicks, and sorted in place by BasicDevice's own
     * ordering before each pass.
     */
    private List<BasicDevice> cameraList;
    /**
     * Vehicle type code (default 0) that picks the marker icon.
     */
    private int carTransType;
    /**
     * Sent as a decimal string together with the plate to identify the vehicle on the server.
     */
    private int plateColor;
    private String carNumber;
    /**
     * Default 0; used with mPileNo to choose the nearby camera.
     */
    private int carDirection;
    private String mPileNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_danger_detail;
    }

    @Override
    protected String setToolBarTitle() {
        // Uses the plate number as the title when it is present, and otherwise the fixed
        // alarm-detail title.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String plate = bundle.getString("EXTRA_PLATE");
            if (!TextUtils.isEmpty(plate)) {
                return plate;
            }
        }
        return "告警详情";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registered before any marker is added, so taps on every marker reach onMarkerClick.
        aMap.setOnMarkerClickListener(this);

        // Created before the extras check, so onMarkerClick always has a non-null list, even when
        // the screen opens without data.
        cameraList = new ArrayList<>();

        Bundle bundle = getIntent().getExtras();
        //没传数据，直接返回
        if (bundle == null) {
            return;
        }
        // Missing int extras read as 0.
        plateColor = bundle.getInt("EXTRA_PLATE_COLOR");
        carNumber = bundle.getString("EXTRA_PLATE");
        String typeName = bundle.getString("EXTRA_ALARM_TYPE_NAME");
        tvAlarmType.setText(typeName);
        carTransType = bundle.getInt("EXTRA_BD_VEHICLE_TYPE", 0);
        carDirection = bundle.getInt("EXTRA_DIRECTION", 0);

        String latlng = bundle.getString("EXTRA_LATLNG");
        String duration = bundle.getString("duration");
        // A null or empty duration hides the row entirely, so no bare label is shown.
        if (TextUtils.isEmpty(duration)) {
            tvDuration.setVisibility(View.GONE);
        } else {
            tvDuration.setText("停留时间：" + duration);
            tvDuration.setVisibility(View.VISIBLE);
        }
        mPileNo = bundle.getString("EXTRA_END_TIME");//直接当Pileno用

        // This order matters: addNearCameraToMap needs mPileNo and carDirection, which were just
        // read, and handlerLatLng needs carNumber for the marker title and carTransType for its
        // icon.
        addNearCameraToMap();
        handlerLatLng(latlng);
        requestData();
    }

    private void handlerLatLng(String latlng) {
        if (TextUtils.isEmpty(latlng)) {
            return;
        }
        // Expects latitude first, then longitude; for example "30.25,120.16" gives LatLng(30.25,
        // 120.16).
        String[] strs = latlng.split(",");
        carLatLng = new LatLng(Double.parseDouble(strs[0]), Double.parseDouble(strs[1]));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(carLatLng);
        markerOptions.title(carNumber);
        markerOptions.icon(BizUtils.getBDImgMarker(mContext, carTransType));
        aMap.addMarker(markerOptions);

        // Animates the view to the vehicle at zoom level 13.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(carLatLng, 13));
    }

    private void addNearCameraToMap() {
        bestNearCamera = BusinessBox.chooseNearCameraToMap(mPileNo, carDirection);
        if (bestNearCamera != null) {
            tvCameraPile.setVisibility(View.VISIBLE);
            tvCameraPile.setText(bestNearCamera.getPileNo());
        }
    }

    private void requestData() {
        // The plate is the lookup key, so no request is sent without it.
        if (TextUtils.isEmpty(carNumber)) {
            return;
        }
        // Builds the GetAlarmVehicleInfo parameters; a plate colour of 2, for example, is sent as
        // "2".
        Map<String, String> map = ParamHelper.defaultBuild("GetAlarmVehicleInfo")
                .param("VehicleNo", carNumber)
                .param("PlateColor", String.valueOf(plateColor))
                .build().getMap();
        // The reply is parsed into DWVehicleInfoForAPP, and bindToLifecycle ends the subscription
        // with this activity's lifecycle, so onNext only reaches a live screen.
        getApiService().post("VehicleData", map)
                .compose(RxHelper.<DWVehicleInfoForAPP>scheduleModelResult(DWVehicleInfoForAPP.class))
                .compose(this.<DWVehicleInfoForAPP>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<DWVehicleInfoForAPP>(mContext, null) {
                    @Override
                    public void onNext(DWVehicleInfoForAPP result) {
                        handlerResult(result);
                    }
                });
    }

    private void handlerResult(DWVehicleInfoForAPP result) {
        // A null reply leaves every row at its layout text.
        if (result == null) {
            return;
        }

        // Each null field still shows its label with an empty value, so no row ever reads "null".
        // The contact row is built by joining strings rather than from a string resource.
        if (result.getVehicleType() == null) {
            tvCarType.setText(CommonUtil.strFormat(mContext, R.string.car_type, ""));
        } else {
            tvCarType.setText(CommonUtil.strFormat(mContext, R.string.car_type, result.getVehicleType()));
        }
        if (result.getOwnerName() == null) {
            tvBdCompany.setText(CommonUtil.strFormat(mContext, R.string.car_company, ""));
        } else {
            tvBdCompany.setText(CommonUtil.strFormat(mContext, R.string.car_company, result.getOwnerName()));
        }
        if (result.getPrincipalName() == null) {
            tvBdContact.setText(" 联 系 人 ：");
        } else {
            tvBdContact.setText(" 联 系 人 ：" + result.getPrincipalName());
        }
        if (result.getPrincipalTelephone() == null) {
            tvBdPhone.setText(CommonUtil.strFormat(mContext, R.string.car_phone, ""));
        } else {
            tvBdPhone.setText(CommonUtil.strFormat(mContext, R.string.car_phone, result.getPrincipalTelephone()));
        }
        if (result.getLicenseCode() == null) {
            tvLicenceCode.setText(CommonUtil.strFormat(mContext, R.string.car_licence_code, ""));
        } else {
            tvLicenceCode.setText(CommonUtil.strFormat(mContext, R.string.car_licence_code, result.getLicenseCode()));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Sorts the shared list in place, so the receiving screen gets it ordered.
        Collections.sort(cameraList);
        // The vehicle marker is added without an object, so it yields null here and opens nothing.
        // Any object that is present must be a BasicDevice.
        BasicDevice markerModel = (BasicDevice) marker.getObject();

        if (markerModel != null) {
            Bundle bun = new Bundle();
            bun.putParcelable("EXTRA_CAMERA_MODEL", markerModel);
            bun.putParcelableArrayList("EXTRA_CAMERA_LIST", (ArrayList<? extends Parcelable>) cameraList);
            openActivity(DeviceCameraDetailActivity.class, bun);
        }
        // Returning false lets the map go on with its default marker-click handling.
        return false;
    }

    @OnClick(R.id.tv_camera_pile)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_camera_pile) {
            // The event is sticky so that DeviceCameraDetailActivity can read the camera after it
            // starts. It carries the chosen camera, 0 and that camera's direction.
            EventUtil.postStickyEvent(new EventCameraDetail(bestNearCamera, 0, bestNearCamera.getDirection()));
            openActivity(DeviceCameraDetailActivity.class);
        }
    }
}
