/*
 * Describes one under-bridge zone as a plain bean: identifier, system code, name, the road it lies
 * on, direction, pile number with distance, and coordinates.
 */
package com.bravivo.zhanglu.model_new;

/**
 * Each getter returns its field and each setter overwrites it without checks. The class has no
 * equals or hashCode, so two instances with the same BridgeBottomZoneUID are still unequal under
 * equals.
 */
public class FMBridgeBottomZoneItem {

    /**
     * GUID
     */
    private String BridgeBottomZoneUID;

    /**
     * 系统代码
     */
    private String SystemCode;

    /**
     * 名称
     */
    private String BridgeBottomZoneName;

    /**
     * 路段GUID
     */
    private String RoadUID;

    /**
     * 方向
     */
    private String RoadDirection;

    /**
     * 桩号
     */
    private String PileNo;

    /**
     * 距离
     */
    private int PileDistance;

    /**
     * 经度
     */
    private double Longitude;

    /**
     * 纬度
     */
    private double Latitude;

    public String getBridgeBottomZoneUID() {
        return BridgeBottomZoneUID;
    }

    public void setBridgeBottomZoneUID(String bridgeBottomZoneUID) {
        BridgeBottomZoneUID = bridgeBottomZoneUID;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    public String getBridgeBottomZoneName() {
        return BridgeBottomZoneName;
    }

    public void setBridgeBottomZoneName(String bridgeBottomZoneName) {
        BridgeBottomZoneName = bridgeBottomZoneName;
    }

    public String getRoadUID() {
        return RoadUID;
    }

    public void setRoadUID(String roadUID) {
        RoadUID = roadUID;
    }

    /**
     * Returns direction as a String, while FMFacilityInfo holds its RoadDirection as an int, so
     * moving values between them needs a conversion.
     */
    public String getRoadDirection() {
        return RoadDirection;
    }

    public void setRoadDirection(String roadDirection) {
        RoadDirection = roadDirection;
    }

    public String getPileNo() {
        return PileNo;
    }

    public void setPileNo(String pileNo) {
        PileNo = pileNo;
    }

    /**
     * PileDistance is a primitive int, so an unset distance reads as 0, the same as a real
     * distance of 0; longitude and latitude likewise read 0.0 until set.
     */
    public int getPileDistance() {
        return PileDistance;
    }

    public void setPileDistance(int pileDistance) {
        PileDistance = pileDistance;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }
}
