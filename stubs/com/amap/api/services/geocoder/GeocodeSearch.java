// Stand-in for AMap's GeocodeSearch (a remote service): reverse geocoding from the stand-in place table, answered on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Answers from the fixed place table, not AMap's service, and never with an error code.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        String address = Places.address(query.point.getLatitude(), query.point.getLongitude(), query.radius);
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(address));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, 1000);
            }
        });
    }
}
