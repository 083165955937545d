/*
 * Builds the custom info window for AMap markers that carry vehicle dynamic data, showing the
 * plate, speed and type name; getInfoContents always returns null.
 */
package com.bravivo.zhanglu.ui.vehicle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.internalvehicle.IntVclDynamicData;

public class VehicleWindowAdapter implements AMap.InfoWindowAdapter {
    private Context mContext;

    public VehicleWindowAdapter(Context context) {
        mContext = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        Object markerObj = marker.getObject();
        // A marker with no attached object gets no custom window view.
        if (markerObj==null){
            return null;
        }
        // Any marker that does carry an object must carry IntVclDynamicData, or this cast throws.
        final IntVclDynamicData dynamicData = (IntVclDynamicData) markerObj;
        // A fresh view is inflated with no parent on every call, so nothing is reused between
        // markers.
        View view = LayoutInflater.from(mContext).inflate(R.layout.window_bus_danger, null);
        TextView tvVehicleNo = (TextView) view.findViewById(R.id.tvVehicleNo);
        TextView tvSpeed = (TextView) view.findViewById(R.id.tvSpeed);
        TextView tvType = (TextView) view.findViewById(R.id.tvType);

        tvVehicleNo.setText(dynamicData.getVehicleNo());
        // Speed gets a km/h suffix with no space; for example, 60 is shown as 60km/h.
        tvSpeed.setText(dynamicData.getLocatorrate() + "km/h");
        tvType.setText(dynamicData.getVehicleTypeName());
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
