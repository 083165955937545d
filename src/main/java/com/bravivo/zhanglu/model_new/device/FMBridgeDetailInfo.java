/*
 * Holds the detail record for one bridge as a mutable bean: every field is private and is read and
 * written only through its paired getter and setter, with no validation, conversion or derived
 * values. Name, code and road fields are strings, the position is a double longitude and latitude
 * pair, and the measured limits are floats. Unset numeric fields therefore read as 0 rather than
 * null. The picture list and favourite record are kept by reference, so callers share them with
 * this object.
 */
package com.bravivo.zhanglu.model_new.device;

import com.bravivo.zhanglu.model_new.OMFavoriteInfo;

import java.util.List;

/**
 * 桥梁详情
 */
public class FMBridgeDetailInfo {
    //桥梁UID
    private String bridgeUID;

    //系统编号
    private String systemCode;

    //桥梁名称
    private String bridgeName;

    //路由名称
    private String roadName;
    //桥梁类别
    private String bridgeTypeName;
    //开始桩号
    private String beginPile;
    //结束桩号
    private String endPile;
    //经度
    private double longitude;
    //纬度
    private double latitude;
    //桥梁全长
    private float length;
    //限重
    private float weightLimit;
    //限速
    private float speedLimit;
    //车道数
    private int laneCount;

    /**
     * Picture entries for the bridge, one string each; stays null until the setter runs, so
     * readers must handle null as well as an empty list.
     */
    private List<String> bridgePictures;
    /**
     * Favourite state attached to this bridge; null until assigned.
     */
    private OMFavoriteInfo favoriteInfo;

    public String getBridgeUID() {
        return bridgeUID;
    }

    public void setBridgeUID(String bridgeUID) {
        this.bridgeUID = bridgeUID;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getBridgeName() {
        return bridgeName;
    }

    public void setBridgeName(String bridgeName) {
        this.bridgeName = bridgeName;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public String getBridgeTypeName() {
        return bridgeTypeName;
    }

    public void setBridgeTypeName(String bridgeTypeName) {
        this.bridgeTypeName = bridgeTypeName;
    }

    public String getBeginPile() {
        return beginPile;
    }

    public void setBeginPile(String beginPile) {
        this.beginPile = beginPile;
    }

    public String getEndPile() {
        return endPile;
    }

    public void setEndPile(String endPile) {
        this.endPile = endPile;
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
     * Length, weight limit and speed limit are floats that read 0 until set, the same as a stored
     * 0.
     */
    public float getLength() {
        return length;
    }

    public void setLength(float length) {
        this.length = length;
    }

    public float getWeightLimit() {
        return weightLimit;
    }

    public void setWeightLimit(float weightLimit) {
        this.weightLimit = weightLimit;
    }

    public float getSpeedLimit() {
        return speedLimit;
    }

    public void setSpeedLimit(float speedLimit) {
        this.speedLimit = speedLimit;
    }

    public int getLaneCount() {
        return laneCount;
    }

    public void setLaneCount(int laneCount) {
        this.laneCount = laneCount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up here
     * too.
     */
    public List<String> getBridgePictures() {
        return bridgePictures;
    }

    /**
     * Keeps the given reference as is; passing null clears the pictures.
     */
    public void setBridgePictures(List<String> bridgePictures) {
        this.bridgePictures = bridgePictures;
    }

    public OMFavoriteInfo getFavoriteInfo() {
        return favoriteInfo;
    }

    public void setFavoriteInfo(OMFavoriteInfo favoriteInfo) {
        this.favoriteInfo = favoriteInfo;
    }
}
