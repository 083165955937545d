// Stand-in for AMap's OfflineMapManager (a remote download service): keeps the cities of the place table and marks
// a city as downloaded when asked, reporting LOADING then SUCCESS on the main thread.
package com.amap.api.maps.offlinemap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;

import java.util.ArrayList;
import java.util.Arrays;

public class OfflineMapManager {
    private static final ArrayList<OfflineMapCity> CITIES = new ArrayList<>(Arrays.asList(
            new OfflineMapCity("广州市", 41_200_000L), new OfflineMapCity("东莞市", 23_600_000L)));

    public interface OfflineMapDownloadListener {
        void onDownload(int status, int completeCode, String downName);

        void onCheckUpdate(boolean hasNew, String name);

        void onRemove(boolean success, String name, String describe);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OfflineMapDownloadListener listener;

    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
        this.listener = listener;
    }

    public ArrayList<OfflineMapCity> getOfflineMapCityList() {
        return new ArrayList<>(CITIES);
    }

    /**
     * Nothing is downloaded here: for a listed city it posts LOADING and then SUCCESS with 100 at
     * once, where AMap's service reports real progress over time.
     */
    public void downloadByCityName(final String name) throws AMapException {
        for (final OfflineMapCity city : CITIES) {
            if (city.getCity().equals(name)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onDownload(OfflineMapStatus.LOADING, 0, name);
                            city.state = OfflineMapStatus.SUCCESS;
                            listener.onDownload(OfflineMapStatus.SUCCESS, 100, name);
                        }
                    }
                });
                return;
            }
        }
        throw new AMapException("无此城市的离线地图");
    }

    public void destroy() {
        listener = null;
    }
}
