/*
 * One map cluster: a fixed center taken from its first point, the points added to it, and the
 * Marker that draws it. Only code in this package can create it or change its points and marker.
 */
package com.bravivo.zhanglu.model.cluster;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个聚合点：以第一个加入的点为中心，包含距离中心一定范围内的所有点，地图上由一个 Marker 表示
 */
public class Cluster {
    /**
     * Final, so points added later never move the center.
     */
    private final LatLng centerLatLng;
    private final List<ClusterItem> clusterItems = new ArrayList<>();
    private Marker marker;

    Cluster(LatLng centerLatLng) {
        this.centerLatLng = centerLatLng;
    }

    void addClusterItem(ClusterItem item) {
        clusterItems.add(item);
    }

    public int getClusterCount() {
        return clusterItems.size();
    }

    LatLng getCenterLatLng() {
        return centerLatLng;
    }

    public List<ClusterItem> getClusterItems() {
        // Returns the live list, so changes made through it alter the count.
        return clusterItems;
    }

    public Marker getMarker() {
        return marker;
    }

    void setMarker(Marker marker) {
        this.marker = marker;
    }
}
