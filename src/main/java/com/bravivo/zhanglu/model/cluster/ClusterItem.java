/*
 * One point fed to clustering: its LatLng, an attached object of any type and an int type code, in
 * plain getters and setters.
 */
package com.bravivo.zhanglu.model.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * 参与聚合的一个点：位置、所带对象及类型（1 桩号 2 摄像头 3 单个事件 4 合并事件 5 边坡）
 */
public class ClusterItem {
    private LatLng position;
    /**
     * Untyped; the type code tells a reader what to cast it to.
     */
    private Object obj;
    private int type;

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
