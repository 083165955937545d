/*
 * Carries a zoom type string, an AMap LatLng and an untyped model object, all set at construction,
 * plus a second untyped obj field.
 */
package com.bravivo.zhanglu.eventbus.event;

import com.amap.api.maps.model.LatLng;

/**
 * <p>描述：对应监控类型缩放地图显示。</p>
 */
public class EventZoomMap {
    private String zoomType;
    private LatLng latLng;
    /**
     * Both model and obj are plain Object, so receivers must cast them; obj stays null unless
     * setObj is called.
     */
    private Object model;
    private Object obj;

    public EventZoomMap(String zoomType, LatLng latLng, Object model) {
        this.zoomType = zoomType;
        this.latLng = latLng;
        this.model = model;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public String getZoomType() {
        return zoomType;
    }

    public void setZoomType(String zoomType) {
        this.zoomType = zoomType;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public Object getModel() {
        return model;
    }

    public void setModel(Object model) {
        this.model = model;
    }
}
