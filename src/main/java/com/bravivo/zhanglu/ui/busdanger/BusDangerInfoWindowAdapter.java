/*
 * Builds the popup shown above a map marker whose object is a BusDangerousDynamicData, filling in
 * its plate, speed, direction text and vehicle type. Markers without an object get null here, so
 * the map falls back to its own window. getInfoContents always returns null.
 */
package com.bravivo.zhanglu.ui.busdanger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.busdanger.BusDangerousDynamicData;

public class BusDangerInfoWindowAdapter implements AMap.InfoWindowAdapter{

    private Context mContext;

    public BusDangerInfoWindowAdapter(Context context){
        this.mContext = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        Object markerObj = marker.getObject();
        // Returning null for markers without data lets the map use its default window for them.
        if (markerObj != null) {

            // Assumes that every marker object on a map using this adapter is a
            // BusDangerousDynamicData.
            BusDangerousDynamicData model = (BusDangerousDynamicData) markerObj;

            // A fresh view is inflated with no parent on every call.
            View view = LayoutInflater.from(mContext).inflate(R.layout.window_bus_danger, null);
            TextView tvVehicleNo = (TextView) view.findViewById(R.id.tvVehicleNo);
            TextView tvSpeed = (TextView) view.findViewById(R.id.tvSpeed);
            TextView tvDirection = (TextView) view.findViewById(R.id.tvDirection);
            TextView tvType = (TextView) view.findViewById(R.id.tvType);

            tvVehicleNo.setText(model.getVehicleNo());
            // The speed is shown with its unit appended; for example, 60 becomes "60km/h".
            tvSpeed.setText(model.getLocatorrate() + "km/h");
            tvDirection.setText(model.getDirectionDescription());
            tvType.setText(model.getVehicleTypeName());
            return view;
        }
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
