/*
 * Base activity that hosts an AMap TextureMapView and sets up its camera, controls, traffic style,
 * night or day map type and marker info window. initView calls initMap first, which creates the
 * map, moves the camera to the locally stored centre and registers this activity as map, marker,
 * click and camera listener. After that the optional traffic button is set up from a saved
 * preference. The lifecycle overrides pass resume, pause, destroy and saved state on to the map
 * view, and getCentreLatLng can re-centre the map from a server request.
 */
package com.bravivo.zhanglu.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyTrafficStyle;
import com.orhanobut.logger.Logger;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultModelCallback;
import com.bravivo.framework.utils.SPUtil;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.app.SystemManagerInfo;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.utils.MapUtil;

/**
 * @Description: 地图基类
 */

public abstract class BaseMapActivity extends BaseActivity implements
        AMap.OnMapLoadedListener, AMap.OnMarkerClickListener,
        AMap.OnMapClickListener, AMap.OnCameraChangeListener {
    /**
     * Set by BaseMapActivity_ViewBinding; the layout must contain R.id.mapView.
     */
    @BindView(R.id.mapView)
    TextureMapView mapView;
    /**
     * Obtained from mapView in initMap; every method that uses it must run after initMap.
     */
    protected AMap aMap;
    /**
     * Found by id rather than bound, because only some subclass layouts have btn_traffic; it stays
     * null when absent.
     */
    protected ImageButton mBtnTraffic;

    /**
     * 是否显示指南针
     */
    public boolean isCompass() {
        return false;
    }

    public TextureMapView getMapView() {
        return mapView;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // initMap must come first, because the traffic set-up below calls aMap.setTrafficEnabled.
        initMap(savedInstanceState);

        mBtnTraffic = (ImageButton) findViewById(R.id.btn_traffic);
        if (null != mBtnTraffic) {
            // Traffic starts off unless "isTraffic" has been saved as true; the button background
            // is set to match the layer's state.
            boolean isTraffic = SPUtil.getBoolean("isTraffic", false);
            aMap.setTrafficEnabled(isTraffic);
            mBtnTraffic.setBackgroundResource(isTraffic ?
                    R.drawable.btn_traffic_visibly_new : R.drawable.btn_traffic_gone_new);
            mBtnTraffic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapUtil.controlTraffic(mContext, aMap, mBtnTraffic);
                }
            });
        }

    }

    protected void initMap(Bundle savedInstanceState) {
        // The map view must receive onCreate with the saved state before getMap is called.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // The camera moves to the stored centre before the listeners are attached below.
        moveMapCenter();

        aMap.getUiSettings().setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);// 设置logo位置
        aMap.getUiSettings().setZoomControlsEnabled(false);// 缩放按钮不显示
        aMap.getUiSettings().setScaleControlsEnabled(true);//显示比例尺
        aMap.getUiSettings().setCompassEnabled(isCompass());// 设置指南针是否显示

        // One ARGB colour per congestion level, taken from the inline comments below.
        MyTrafficStyle myTrafficStyle = new MyTrafficStyle();
        //设置路况条特定形式的颜色
        int slowColor = 0xffffac5d; //缓行
        int smoothColor = 0xff5ecd78; //畅通
        int congestedColor = 0xfff06966; //拥堵
        int seriousCongestedColor = 0xffa32b1a; //严重拥堵
        myTrafficStyle.setSlowColor(slowColor);
        myTrafficStyle.setCongestedColor(congestedColor);
        myTrafficStyle.setSeriousCongestedColor(seriousCongestedColor);
        myTrafficStyle.setSmoothColor(smoothColor);
        aMap.setMyTrafficStyle(myTrafficStyle);

        aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
        aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
        aMap.setOnMapClickListener(this);
        aMap.setOnCameraChangeListener(this);
        // The map type follows the app's night-mode check at creation time; a mode change after
        // this is not applied here.
        if (AppContext.isNightMode(this)) {
            aMap.setMapType(AMap.MAP_TYPE_NIGHT);
        } else {
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        }

        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            // One view is inflated lazily and reused for every marker. A marker with an empty
            // title shows no text.
            View infoWindow = null;

            @Override
            public View getInfoWindow(Marker marker) {
                if (infoWindow == null) {
                    infoWindow = LayoutInflater.from(
                            mContext).inflate(
                            R.layout.custom_info_window, null);
                }
                TextView tvContent = (TextView) infoWindow.findViewById(R.id.tv_content);
                if (!TextUtils.isEmpty(marker.getTitle())) {
                    tvContent.setText(marker.getTitle());
                } else {
                    tvContent.setText("");
                }
                return infoWindow;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // getInfoWindow always returns a view, so this content hook is not used for the
                // window.
                return null;
            }
        });
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns false so the marker click is not reported as handled; subclasses override it to
        // handle marker taps.
        return false;
    }

    public void moveMapCenter() {
        // Uses the stored system info; with none stored this method does nothing and the camera
        // stays where it is.
        SystemManagerInfo systemInfo = BaseDataHelper.getCenterLatLng();
        if (systemInfo != null) {
            // Instant move (no animation) to the stored centre, zoom level and rotation, with tilt
            // fixed at 0.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(
                            new LatLng(systemInfo.getCenterLatitude(),
                                    systemInfo.getCenterLongitude()),
                            systemInfo.getMapZoomLevel(), 0,
                            systemInfo.getMapRotate()));
            aMap.moveCamera(cameraUpdate);

        }
    }


    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The zoom is read from aMap itself rather than from the cameraPosition argument, and is
        // only logged.
        float zoom = aMap.getCameraPosition().zoom;
        Logger.d("zoom:" + zoom);
    }

    public void getCentreLatLng() {
        // Asks the server for GetSystemManagerInfo and animates to its centre at a fixed zoom of
        // 10; the server's zoom level and rotation are not used. A null result leaves the camera
        // unchanged.
        new RequestManager.Builder().url(Api.API_USER_DATA).methodName("GetSystemManagerInfo")
                .field("OsType", "1").systemCode(BaseDataHelper.getSystemCode()).build()
                .execute(new DefaultModelCallback<SystemManagerInfo>(SystemManagerInfo.class) {
                    @Override
                    public void onResponse(SystemManagerInfo result, int id) {
                        if (result != null) {
                            double lat = result.getCenterLatitude();
                            double lng = result.getCenterLongitude();

                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom
                                    (new LatLng(lat, lng), 10));
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle step is passed on to mapView, which the map view needs in order to pause,
        // resume and free its rendering.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        // The map view is destroyed before the activity's own onDestroy runs.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

}
