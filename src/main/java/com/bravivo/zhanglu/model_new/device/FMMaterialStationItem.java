/*
 * Holds one station entry, with identity, road, name, pile and direction as strings and a double
 * position, each reached through a plain getter and setter pair with no checks. It carries no
 * picture list or favourite record, unlike the bridge, culvert and slope detail classes in this
 * package.
 */
package com.bravivo.zhanglu.model_new.device;

/**
 * 物资管理
 */
public class FMMaterialStationItem {
    //站点Id
    private String StationUID;
    //系统编码
    private String SystemCode;
    //路由名称
    private String RoadName;
    //站点名称
    private String StationName;
    //桩号
    private String PileNo;

    /**
     * Longitude in a capitalised field; reads 0 until the setter runs.
     */
    private double Longitude;

    /**
     * Latitude, likewise 0 until set, so an unset position reads as 0, 0.
     */
    private double Latitude;
    //方向
    private String DirectionDescription;

    /**
     * Accessor names follow bean style even though the field is capitalised.
     */
    public String getStationUID() {
        return StationUID;
    }

    public void setStationUID(String stationUID) {
        StationUID = stationUID;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    public String getRoadName() {
        return RoadName;
    }

    public void setRoadName(String roadName) {
        RoadName = roadName;
    }

    public String getStationName() {
        return StationName;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }

    public String getPileNo() {
        return PileNo;
    }

    public void setPileNo(String pileNo) {
        PileNo = pileNo;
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

    public String getDirectionDescription() {
        return DirectionDescription;
    }

    /**
     * Stored as given; no check is made on the text.
     */
    public void setDirectionDescription(String directionDescription) {
        DirectionDescription = directionDescription;
    }

}
