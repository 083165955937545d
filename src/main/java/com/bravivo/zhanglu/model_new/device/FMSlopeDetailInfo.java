/*
 * Holds the detail record for one slope as a mutable bean: private fields, each with a paired
 * getter and setter, and no validation. The one-way flag and the length are strings, so whatever
 * form they arrive in is passed through unchanged, while the position is a double pair that reads
 * 0 until set. Pictures and the favourite record are held by reference and start as null.
 */
package com.bravivo.zhanglu.model_new.device;

import com.bravivo.zhanglu.model_new.OMFavoriteInfo;

import java.util.List;

/**
 * 边坡详情
 */
public class FMSlopeDetailInfo {
    //边坡UID
    private String SlopeUID;
    //系统编码
    private String SystemCode;
    //边坡名称
    private String SlopeName;
    //路由名称
    private String RoadName;
    //单双向
    private String OneWay;
    //起始桩号
    private String BeginPile;
    //结束桩号
    private String EndPile;
    //经度
    private double longitude;
    //纬度
    private double latitude;
    //全长
    private String Length;

    /**
     * Picture entries for the slope; the getter returns this same list, so edits through it change
     * this object.
     */
    private List<String> slopePictures;
    /**
     * Favourite state for this slope; null until assigned.
     */
    private OMFavoriteInfo favoriteInfo;


    public String getSlopeUID() {
        return SlopeUID;
    }

    public void setSlopeUID(String slopeUID) {
        SlopeUID = slopeUID;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    public String getSlopeName() {
        return SlopeName;
    }

    public void setSlopeName(String slopeName) {
        SlopeName = slopeName;
    }

    public String getRoadName() {
        return RoadName;
    }

    public void setRoadName(String roadName) {
        RoadName = roadName;
    }

    public String getOneWay() {
        return OneWay;
    }

    /**
     * Takes any string; nothing limits it to particular values.
     */
    public void setOneWay(String oneWay) {
        OneWay = oneWay;
    }

    public String getBeginPile() {
        return BeginPile;
    }

    public void setBeginPile(String beginPile) {
        BeginPile = beginPile;
    }

    public String getEndPile() {
        return EndPile;
    }

    public void setEndPile(String endPile) {
        EndPile = endPile;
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

    /**
     * Length comes back as text, not a number, so callers parse it if needed.
     */
    public String getLength() {
        return Length;
    }

    public void setLength(String length) {
        Length = length;
    }

    public List<String> getSlopePictures() {
        return slopePictures;
    }

    public void setSlopePictures(List<String> slopePictures) {
        this.slopePictures = slopePictures;
    }

    public OMFavoriteInfo getFavoriteInfo() {
        return favoriteInfo;
    }

    public void setFavoriteInfo(OMFavoriteInfo favoriteInfo) {
        this.favoriteInfo = favoriteInfo;
    }
}
