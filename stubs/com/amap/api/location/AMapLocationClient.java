// Stand-in for AMap's AMapLocationClient (a device): reports the position set by the system properties
// amap.lat / amap.lng (default 23.1187207481, 113.3016922173) to the listener on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            double lat = Double.parseDouble(System.getProperty("amap.lat", "23.1187207481"));
            double lng = Double.parseDouble(System.getProperty("amap.lng", "113.3016922173"));
            PoiItem near = Places.nearest(lat, lng);
            String aoi = Places.distance(lat, lng, near.getLatLonPoint()) <= 500 ? near.getTitle() : "";
            // Of the option, only needAddress, onceLocation and interval are read; location mode
            // and HTTP timeout change nothing, unlike AMap.
            String address = option.needAddress ? Places.address(lat, lng, 500) : "";
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(this, option.interval);
            }
            if (listener != null) {
                listener.onLocationChanged(new AMapLocation(lat, lng, address, aoi));
            }
        }
    };

    /**
     * The context is ignored here.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
