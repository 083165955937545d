/*
 * Lets callers supply a cluster's marker look, as a Drawable or a map BitmapDescriptor, from its
 * item count.
 */
package com.bravivo.zhanglu.model.cluster;

import android.graphics.drawable.Drawable;

import com.amap.api.maps.model.BitmapDescriptor;

/**
 * 通过实现该接口，获取自定义ClusterItem的标记点的外观样式
 */
public interface ClusterRender {

	Drawable getDrawAble(int clusterNum,Cluster cluster);

	BitmapDescriptor getCustomBitmapDescriptor(int clusterNum,Cluster cluster);

}
