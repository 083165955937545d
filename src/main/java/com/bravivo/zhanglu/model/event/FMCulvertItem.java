/*
 * Plain holder for one culvert: its UID, system code, name, road UID, a single pile number and
 * coordinates, with getters and setters only. Unlike the bridge and slope items it does not
 * override equals or hashCode, so two instances match in a collection only when they are the same
 * object.
 */
package com.bravivo.zhanglu.model.event;

public class FMCulvertItem {
    private String CulvertUID;
    private String SystemCode;
    private String CulvertName;
    private String RoadUID;
    /**
     * A single pile mark, not the begin/end range the bridge and slope items carry.
     */
    private String PileNo;
    private double Longitude;
    private double Latitude;

    public String getCulvertUID() {
        return CulvertUID;
    }

    public void setCulvertUID(String culvertUID) {
        CulvertUID = culvertUID;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    public String getCulvertName() {
        return CulvertName;
    }

    public void setCulvertName(String culvertName) {
        CulvertName = culvertName;
    }

    public String getRoadUID() {
        return RoadUID;
    }

    public void setRoadUID(String roadUID) {
        RoadUID = roadUID;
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
}
