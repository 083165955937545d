/*
 * Helpers for AMap screens: toggling the traffic layer against a persisted flag, building marker
 * options and icons from drawables, converting between the map's LatLng and the search library's
 * LatLonPoint, and fitting the camera to a set of points. addMarkerAndComputeCamera redraws the
 * map with a single event marker, then picks from cameras stored as JSON in base data the one on
 * the event's road whose distance is closest to the event's pile position. All methods are static;
 * the only value written is the isTraffic preference.
 */
package com.bravivo.zhanglu.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.bravivo.framework.utils.SPUtil;
import com.bravivo.zhanglu.ConstantType;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.event.BaseEventDetail;
import com.bravivo.zhanglu.model.facility.BasicDevice;

import java.util.ArrayList;
import java.util.List;

public class MapUtil {

    /**
     * 是否显示实时路况
     *
     * @param mContext
     * @param aMap
     * @param traffic_ibt
     */
    public static void controlTraffic(Context mContext, AMap aMap, ImageButton traffic_ibt) {
        // Flips the stored flag and applies the new value, so repeated calls alternate; with
        // nothing stored, the default false makes the first call turn traffic on.
        boolean isTraffic = SPUtil.getBoolean("isTraffic", false);
        if (isTraffic) { //是否显示实时路况，为true显示
            SPUtil.putBoolean("isTraffic", false);
            aMap.setTrafficEnabled(false);// 显示实时交通状况
            traffic_ibt.setBackgroundResource(R.drawable.btn_traffic_gone_new);
        } else {
            SPUtil.putBoolean("isTraffic", true);
            aMap.setTrafficEnabled(true);// 显示实时交通状况
            traffic_ibt.setBackgroundResource(R.drawable.btn_traffic_visibly_new);
        }
    }

    /**
     * 是否显示实时路况
     *
     * @param mContext
     * @param aMap
     * @param traffic_ibt
     */
    public static void controlTrafficByClick(Context mContext, AMap aMap, ImageButton traffic_ibt) {
        // Reads with default true and applies the inverse of the stored flag without writing it
        // back, so repeated calls give the same result until controlTraffic changes the flag.
        boolean isTraffic = SPUtil.getBoolean("isTraffic", true);
        if (isTraffic) { //是否显示实时路况，为true显示
            aMap.setTrafficEnabled(false);// 显示实时交通状况
            traffic_ibt.setBackgroundResource(R.drawable.btn_traffic_gone_new);
        } else {
            aMap.setTrafficEnabled(true);// 显示实时交通状况
            traffic_ibt.setBackgroundResource(R.drawable.btn_traffic_visibly_new);
        }
    }


    /**
     * 用图片资源生成marker图标
     *
     * @param context
     * @param rightDrawableId
     * @return
     */
    public static BitmapDescriptor getMarkerIcon(Context context, int rightDrawableId) {
        // The ImageView is never attached to a layout; fromView renders it into the bitmap used as
        // the marker icon.
        ImageView mIvMarkerLocation = new ImageView(context);
        mIvMarkerLocation.setImageResource(rightDrawableId);
        return BitmapDescriptorFactory.fromView(mIvMarkerLocation);
    }

    /**
     * 在地图上添加marker
     * 同时查找对应的摄像头
     *
     * @param context
     * @param aMap          地图对象
     * @param transportCode 事件类型
     * @param latLng        经纬度点
     * @param baseModel     事件对象
     * @return 返回最靠近的摄像头
     */
    public static BasicDevice addMarkerAndComputeCamera(Context context,
                                                        AMap aMap,
                                                        int transportCode, LatLng latLng,
                                                        BaseEventDetail baseModel) {
        // Road direction is read up front and later selects which camera list to search.
        int direction = baseModel.getRoadDirection();

        //移除原有的marker
        aMap.clear();

        //显示标注点事件类型图片
        BitmapDescriptor constructionDescriptor = getMarkerIcon(context, R.drawable.marker_record_construction);
        BitmapDescriptor accidentDescriptor = getMarkerIcon(context, R.drawable.marker_accident);
        BitmapDescriptor otherDescriptor = getMarkerIcon(context, R.drawable.marker_other);
        BitmapDescriptor jamDescriptor = getMarkerIcon(context, R.drawable.marker_jam_event);

        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        if (!TextUtils.isEmpty(baseModel.getBeginPile()) && !TextUtils.isEmpty(baseModel.getEndPile()) && !TextUtils.equals(baseModel.getEndPile(), "K")) {
            String beginPileStr = PileUtils.displayPile(baseModel.getBeginPile(), baseModel.getBeginPileDistance());
            String endPileStr = PileUtils.displayPile(baseModel.getEndPile(), baseModel.getEndPileDistance());
        }
        options.title(baseModel.getIncidentTypeName());

        // Codes 3, 6, 10 and 12 pick the construction, accident, other and jam icons; any other
        // code leaves the icon unset.
        if (transportCode == 3) {
            options.icon(constructionDescriptor);
        } else if (transportCode == 6) {
            options.icon(accidentDescriptor);
        } else if (transportCode == 10) {
            options.icon(otherDescriptor);
        } else if (transportCode == 12) {
            options.icon(jamDescriptor);
        }
        aMap.addMarker(options);
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));

        //查找摄像头
        String cameraListStr;
        // Anything other than up or down falls back to the list stored for both directions.
        if (direction == ConstantType.DIRECTION_UP) {
            cameraListStr = BaseDataHelper.getBaseDataByKey("keyUpCamera");
        } else if (direction == ConstantType.DIRECTION_DOWN) {
            cameraListStr = BaseDataHelper.getBaseDataByKey("keyDownCamera");
        } else {
            cameraListStr = BaseDataHelper.getBaseDataByKey("keyBothCamera");
        }
        // No stored camera list yields no camera, though the marker has already been drawn.
        if (TextUtils.isEmpty(cameraListStr)) {
            return null;
        }

        List<BasicDevice> modelList = JSON.parseArray(cameraListStr, BasicDevice.class);

        List<BasicDevice> transList = new ArrayList();

        // Only cameras whose roadUID equals the event's are candidates; a camera with a null
        // roadUID is skipped.
        for (BasicDevice model : modelList) {
            if (model.getRoadUID() != null && model.getRoadUID().equals(baseModel.getRoadUID())) {
                transList.add(model);
            }
        }

        if (TextUtils.isEmpty(baseModel.getBeginPile())) {
            return null;
        }
        List<Integer> distanceList = new ArrayList<>();
        String eventDistanceStr = "";
        if (baseModel != null) {
            // The first character is dropped and the rest must be digits, otherwise
            // Integer.valueOf throws. A null or empty begin pile has already returned null above.
            eventDistanceStr = baseModel.getBeginPile().substring(1, baseModel.getBeginPile().length());
        }
        // Kilometre number times 1000 plus the pile distance: begin pile K12 with distance 345
        // gives 12 * 1000 + 345 = 12345.
        Integer eventDistance = Integer.valueOf(eventDistanceStr) * 1000 + baseModel.getBeginPileDistance();
        for (BasicDevice model : transList) {
            distanceList.add(Integer.valueOf(model.getDistance()));
        }
        // No camera on the event's road returns null.
        if (distanceList.size() == 0) {
            return null;
        }
        // Linear scan for the smallest absolute gap, seeded with the first camera; with event
        // 12345 and cameras at 12000, 12500 and 13000 the gaps are 345, 155 and 655, so 12500
        // wins. Strict < keeps the earlier camera on a tie.
        int distance = Math.abs(distanceList.get(0) - eventDistance);
        int nearestCameraDistance = distanceList.get(0);
        for (Integer i : distanceList) {
            int di = Math.abs(i - eventDistance);
            if (di < distance) {
                distance = di;
                nearestCameraDistance = i;
            }
        }

        // distanceList and transList share indices because both were filled in the same order;
        // indexOf returns the first match, so cameras with equal distance resolve to the earlier
        // one.
        int index = distanceList.indexOf(nearestCameraDistance);

        return transList.get(index);
    }

    /**
     * 得到marker，并设置位置
     *
     * @param lat 纬度
     * @param lng 经度
     * @return
     */
    public static MarkerOptions getMarker(double lat, double lng) {
        MarkerOptions marker = new MarkerOptions();
        marker.position(new LatLng(lat, lng));
        return marker;
    }

    public static MarkerOptions getMarker(LatLng latLng) {
        MarkerOptions marker = new MarkerOptions();
        marker.position(latLng);
        return marker;
    }

    /**
     * 创建marker，并设置图片
     *
     * @param mContext
     * @param latLng
     * @param rightDrawableId
     * @return
     */
    public static MarkerOptions getMarkerOptions(Context mContext, LatLng latLng, int rightDrawableId) {
        return new MarkerOptions().position(latLng)
                .icon(getMarkerIcon(mContext, rightDrawableId));
    }

    public static LatLonPoint convertToLatLonPoint(LatLng latlon) {
        return new LatLonPoint(latlon.latitude, latlon.longitude);
    }

    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * 自适应屏幕地图
     *
     * @param aMap 地图对象
     * @param list 需要显示的点集合
     */
    public static void autoAdaptiveScreen(AMap aMap, List<LatLng> list) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latlng : list) {
            builder.include(latlng);
        }
        // A padding of 200 pixels keeps edge points away from the screen border; moveCamera jumps
        // without animation.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
    }
}
