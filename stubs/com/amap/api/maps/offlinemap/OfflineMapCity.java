// Stand-in for AMap's OfflineMapCity: the offline map package of one city and its download state.
package com.amap.api.maps.offlinemap;

public class OfflineMapCity {
    private final String city;
    private final long size;
    int state = OfflineMapStatus.CHECKUPDATES;

    OfflineMapCity(String city, long size) {
        this.city = city;
        this.size = size;
    }

    public String getCity() {
        return city;
    }

    public long getSize() {
        return size;
    }

    public int getState() {
        return state;
    }
}
