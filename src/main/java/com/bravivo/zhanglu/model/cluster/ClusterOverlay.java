/*
 * Groups map points by turning clusterSize pixels into meters at the current zoom and latitude.
 * Each point joins the first cluster whose center is closer than that distance, or starts a new
 * cluster centered on itself. The constructor makes this object the map's camera listener: every
 * move is posted on EventBus, and every finished move re-clusters all points. Each marker carries
 * its Cluster as its object and gets its icon from the optional ClusterRender. assignClusters
 * posts AddClusterSuccess with a copy of the cluster list.
 */
package com.bravivo.zhanglu.model.cluster;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图点聚合：把屏幕上相距不足 clusterSize 像素的点合成一个 Marker（Marker 的 object 为 Cluster）。
 * 接管地图的镜头变化监听：镜头变化时把 CameraPosition 经 EventBus 转发，镜头停止后重新聚合，
 * 每次整体聚合完成后发出 AddClusterSuccess。
 */
public class ClusterOverlay implements AMap.OnCameraChangeListener {

    private final AMap mAMap;
    /**
     * 聚合范围（像素）
     */
    private final int mClusterSize;
    /**
     * Every point added so far; each full pass starts again from this list.
     */
    private final List<ClusterItem> mClusterItems = new ArrayList<>();
    /**
     * Clusters from the last pass. Each one owns its marker, and markers are removed through it.
     */
    private final List<Cluster> mClusters = new ArrayList<>();
    private ClusterRender mClusterRender;
    private ClusterClickListener mClusterClickListener;

    public ClusterOverlay(AMap amap, List<ClusterItem> clusterItems, int clusterSize, Context context) {
        mAMap = amap;
        mClusterSize = clusterSize;
        if (clusterItems != null) {
            mClusterItems.addAll(clusterItems);
        }
        // Set before the first pass so later moves re-cluster. This replaces any camera listener
        // set earlier on the map.
        amap.setOnCameraChangeListener(this);
        // This first pass runs before any renderer can be set, so its markers use the default icon
        // until the next pass.
        if (!mClusterItems.isEmpty()) {
            assignClusters();
        }
    }

    public void setClusterRenderer(ClusterRender render) {
        mClusterRender = render;
    }

    public void setOnClusterClickListener(ClusterClickListener clusterClickListener) {
        mClusterClickListener = clusterClickListener;
    }

    /**
     * 加入一个点：并入距离范围内的已有聚合点（刷新其 Marker），否则新建一个聚合点
     */
    public void addClusterItem(ClusterItem item) {
        mClusterItems.add(item);
        // Incremental path: only this point is placed, other clusters are not redone, and no
        // AddClusterSuccess is posted. If the zoom changed since the last pass, this distance
        // differs from the one the other clusters used.
        double distance = getClusterDistance();
        Cluster cluster = findCluster(item, distance);
        if (cluster == null) {
            cluster = new Cluster(item.getPosition());
            mClusters.add(cluster);
        }
        cluster.addClusterItem(item);
        // Redraws only the touched cluster. addMarker removes the old marker first, so the icon is
        // not duplicated.
        addMarker(cluster);
    }

    /**
     * 按当前比例尺把所有点重新聚合并重画
     */
    public void assignClusters() {
        // Markers are removed before the list is cleared; otherwise they would stay on the map
        // with no cluster pointing to them.
        removeAllMarkers();
        mClusters.clear();
        double distance = getClusterDistance();
        // The result depends on item order, because a point becomes a center only when no earlier
        // center is within range. Example: B is 0.8×distance from A, and C is 1.5×distance from A
        // but 0.8× from B. B joins A's cluster, while C starts its own.
        for (ClusterItem item : mClusterItems) {
            Cluster cluster = findCluster(item, distance);
            if (cluster == null) {
                cluster = new Cluster(item.getPosition());
                mClusters.add(cluster);
            }
            cluster.addClusterItem(item);
        }
        for (Cluster cluster : mClusters) {
            addMarker(cluster);
        }
        // A copy is posted, so listeners keep their list when mClusters is cleared on the next
        // pass.
        EventBus.getDefault().post(new AddClusterSuccess(new ArrayList<>(mClusters)));
    }

    /**
     * 从聚合中移除这些点并重新聚合
     */
    public void removeMarker(List<ClusterItem> items) {
        // Removal uses ClusterItem.equals, which that class does not override, so the same
        // instances must be passed.
        mClusterItems.removeAll(items);
        assignClusters();
    }

    /**
     * 移除所有点及其 Marker
     */
    public void clear() {
        // Markers go first for the same reason as in assignClusters.
        removeAllMarkers();
        mClusters.clear();
        mClusterItems.clear();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Posts the raw CameraPosition on every move. Re-clustering waits until the move finishes.
        EventBus.getDefault().post(cameraPosition);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        assignClusters();
    }

    /**
     * 当前比例尺下 clusterSize 像素对应的米数（256 像素瓦片的墨卡托比例尺）
     */
    private double getClusterDistance() {
        CameraPosition position = mAMap.getCameraPosition();
        // 156543.03392 m is one pixel's width at zoom 0 on the equator. It is scaled by
        // cos(latitude) and halved per zoom level. At zoom 10 on the equator that is about 152.87
        // m per pixel, so clusterSize 100 gives about 15287 m.
        double metersPerPixel = 156543.03392 * Math.cos(Math.toRadians(position.target.latitude))
                / Math.pow(2, position.zoom);
        return metersPerPixel * mClusterSize;
    }

    private Cluster findCluster(ClusterItem item, double distance) {
        for (Cluster cluster : mClusters) {
            // Takes the first cluster in range, not the nearest, and measures only to the center
            // with a strict <. A cluster's points can therefore lie farther apart from each other
            // than this distance.
            if (AMapUtils.calculateLineDistance(item.getPosition(), cluster.getCenterLatLng()) < distance) {
                return cluster;
            }
        }
        return null;
    }

    private void addMarker(Cluster cluster) {
        // The old marker is dropped so an updated cluster never has two markers on the map.
        if (cluster.getMarker() != null) {
            cluster.getMarker().remove();
        }
        MarkerOptions options = new MarkerOptions().position(cluster.getCenterLatLng());
        if (mClusterRender != null) {
            // Without a renderer, the map's default marker icon is used.
            options.icon(mClusterRender.getCustomBitmapDescriptor(cluster.getClusterCount(), cluster));
        }
        Marker marker = mAMap.addMarker(options);
        // The cluster is stored on the marker so marker handlers can get it back through
        // getObject.
        marker.setObject(cluster);
        cluster.setMarker(marker);
    }

    private void removeAllMarkers() {
        for (Cluster cluster : mClusters) {
            if (cluster.getMarker() != null) {
                cluster.getMarker().remove();
                // Nulled so addMarker does not remove an already removed marker again.
                cluster.setMarker(null);
            }
        }
    }

    /**
     * 一次整体聚合完成，带上新的聚合点（及其新 Marker）
     */
    public static class AddClusterSuccess {
        /**
         * Holds the copied list, but the Cluster objects inside are shared with the overlay, so
         * later passes may replace their markers.
         */
        private final List<Cluster> clusterList;

        AddClusterSuccess(List<Cluster> clusterList) {
            this.clusterList = clusterList;
        }

        public List<Cluster> getClusterList() {
            return clusterList;
        }
    }
}
