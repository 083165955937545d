/*
 * Bundles two AMap offline map lists, one of cities and one of provinces, passed together into the
 * constructor. Both references are stored as given, so a null list or a list modified later
 * reaches readers unchanged. Each list can also be replaced on its own through its setter.
 */
package com.bravivo.zhanglu.eventbus.event;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapProvince;

import java.util.ArrayList;

public class EventOfflineMap {
    /**
     * Both fields are typed as ArrayList rather than List, so callers must supply that concrete
     * class.
     */
    private ArrayList<OfflineMapCity> offlineMapCityList;
    private ArrayList<OfflineMapProvince> offlineMapProvinceList;

    public EventOfflineMap(ArrayList<OfflineMapCity> offlineMapCityList, ArrayList<OfflineMapProvince> offlineMapProvinceList) {
        this.offlineMapCityList = offlineMapCityList;
        this.offlineMapProvinceList = offlineMapProvinceList;
    }

    public ArrayList<OfflineMapCity> getOfflineMapCityList() {
        return offlineMapCityList;
    }

    public void setOfflineMapCityList(ArrayList<OfflineMapCity> offlineMapCityList) {
        this.offlineMapCityList = offlineMapCityList;
    }

    public ArrayList<OfflineMapProvince> getOfflineMapProvinceList() {
        return offlineMapProvinceList;
    }

    public void setOfflineMapProvinceList(ArrayList<OfflineMapProvince> offlineMapProvinceList) {
        this.offlineMapProvinceList = offlineMapProvinceList;
    }
}
