/*
 * A chosen place with id, title, description, coordinates and a type. Equality and hash use only
 * the id, so two picks of the same POI with different text or type count as equal.
 */
package com.bravivo.zhanglu.model;

/**
 * 选点结果（由 PoiItem、定位或地图点选转换而来，可存为搜索历史）；type 区分用途（如起点/终点）
 */
public class MyPoi {
    private String id;
    private String title;
    private String content;
    private double lat;
    private double lng;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 搜索历史按 POI 编号去重
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MyPoi)) return false;
        MyPoi other = (MyPoi) o;
        // A null id equals nothing but the same instance, so items without an id are never merged
        // as duplicates. For example, two objects with id "p1" are equal, but two with null ids
        // are not.
        return id != null && id.equals(other.id);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal ids give equal hashes, and every null-id item hashes to 0.
        return id == null ? 0 : id.hashCode();
    }
}
