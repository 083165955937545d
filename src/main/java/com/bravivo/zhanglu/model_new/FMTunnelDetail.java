/*
 * Holds the full description of one tunnel: identity and road, type, start and end piles with
 * their distances, length, lane count, speed and height limits, region, mountain-crossing text,
 * coordinates and a list of per-direction devices. Every field is reached through a plain getter
 * and setter, and none is derived from another.
 */
package com.bravivo.zhanglu.model_new;

import java.util.List;

/**
 * No equals or hashCode override, so two detail objects with the same tunnelUID are equal only if
 * they are the same instance; FMTunnelItem, by contrast, compares by tunnelUID.
 */
public class FMTunnelDetail {
    private String tunnelUID;
    private String systemCode;
    private String roadUID;
    private String tunnelName;
    private int tunnelType;
    private String beginPile;
    /**
     * Each pile distance is an int paired with its pile string; an unset distance reads 0.
     */
    private int beginPileDistance;
    private String endPile;
    private int endPileDistance;
    /**
     * Stored, not computed: setting beginPileDistance or endPileDistance does not change
     * tunnelLength.
     */
    private int tunnelLength;

    /**
     * laneCount and speedLimit default to 0 until set, so a 0 may mean the value was never filled
     * in.
     */
    private int laneCount;
    private int speedLimit;
    /**
     * Height limit is a String while speedLimit is an int, so comparing height limits numerically
     * needs parsing first.
     */
    private String heightLimit;
    private String region;
    private String acrossMountain;

    /**
     * Coordinates default to 0.0 until set.
     */
    private double longitude;
    private double latitude;
    /**
     * Null until setDiretionDevices is called; the list is kept by reference, so edits to the
     * caller's list show here.
     */
    private List<DMDiretionDevice> diretionDevices;

    public String getTunnelUID() {
        return tunnelUID;
    }

    public void setTunnelUID(String tunnelUID) {
        this.tunnelUID = tunnelUID;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getRoadUID() {
        return roadUID;
    }

    public void setRoadUID(String roadUID) {
        this.roadUID = roadUID;
    }

    public String getTunnelName() {
        return tunnelName;
    }

    public void setTunnelName(String tunnelName) {
        this.tunnelName = tunnelName;
    }

    public int getTunnelType() {
        return tunnelType;
    }

    public void setTunnelType(int tunnelType) {
        this.tunnelType = tunnelType;
    }

    public String getBeginPile() {
        return beginPile;
    }

    public void setBeginPile(String beginPile) {
        this.beginPile = beginPile;
    }

    public int getBeginPileDistance() {
        return beginPileDistance;
    }

    public void setBeginPileDistance(int beginPileDistance) {
        this.beginPileDistance = beginPileDistance;
    }

    public String getEndPile() {
        return endPile;
    }

    public void setEndPile(String endPile) {
        this.endPile = endPile;
    }

    public int getEndPileDistance() {
        return endPileDistance;
    }

    public void setEndPileDistance(int endPileDistance) {
        this.endPileDistance = endPileDistance;
    }

    public int getTunnelLength() {
        return tunnelLength;
    }

    public void setTunnelLength(int tunnelLength) {
        this.tunnelLength = tunnelLength;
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

    public int getLaneCount() {
        return laneCount;
    }

    public void setLaneCount(int laneCount) {
        this.laneCount = laneCount;
    }

    public int getSpeedLimit() {
        return speedLimit;
    }

    public void setSpeedLimit(int speedLimit) {
        this.speedLimit = speedLimit;
    }

    public String getHeightLimit() {
        return heightLimit;
    }

    public void setHeightLimit(String heightLimit) {
        this.heightLimit = heightLimit;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAcrossMountain() {
        return acrossMountain;
    }

    public void setAcrossMountain(String acrossMountain) {
        this.acrossMountain = acrossMountain;
    }

    public List<DMDiretionDevice> getDiretionDevices() {
        return diretionDevices;
    }

    public void setDiretionDevices(List<DMDiretionDevice> diretionDevices) {
        this.diretionDevices = diretionDevices;
    }
}
