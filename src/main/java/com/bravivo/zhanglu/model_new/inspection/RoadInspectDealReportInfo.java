/*
 * Plain bean for reporting how an inspection finding was handled. It holds when it was handled,
 * the address and position text, what was done, and the longitude and latitude.
 */
package com.bravivo.zhanglu.model_new.inspection;

/**
 * 巡查处理上报实体类
 */
public class RoadInspectDealReportInfo {
    /**
     * The handling time is a string, so the caller decides its format.
     */
    private String dealTime;
    private String address;
    private String position;
    private String dealDetail;
    /**
     * Coordinates are doubles that read 0.0 until set, which looks the same as a real zero.
     */
    private double longitude;
    private double latitude;

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDealDetail() {
        return dealDetail;
    }

    public void setDealDetail(String dealDetail) {
        this.dealDetail = dealDetail;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
