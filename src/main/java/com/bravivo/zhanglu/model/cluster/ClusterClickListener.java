/*
 * Callback for a tapped map marker, given the list of ClusterItem entries it groups.
 */
package com.bravivo.zhanglu.model.cluster;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * 点击事件监听接口
 */
public interface ClusterClickListener {
	void onClick(Marker marker, List<ClusterItem> clusterItems);
}
