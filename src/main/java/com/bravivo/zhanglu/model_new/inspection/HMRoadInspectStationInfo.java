/*
 * Pairs a toll station id with its display name. It has an empty constructor for setter-based
 * filling and a two-argument constructor that sets both fields at once.
 */
package com.bravivo.zhanglu.model_new.inspection;

public class HMRoadInspectStationInfo {
    private String tollStationUID;
    private String tollStationName;

    /**
     * Leaves both fields null. Callers using this constructor must set them through the setters
     * afterwards.
     */
    public HMRoadInspectStationInfo() {
    }

    public HMRoadInspectStationInfo(String tollStationUID, String tollStationName) {
        this.tollStationUID = tollStationUID;
        this.tollStationName = tollStationName;
    }

    public String getTollStationUID() {
        return tollStationUID;
    }

    public void setTollStationUID(String tollStationUID) {
        this.tollStationUID = tollStationUID;
    }

    public String getTollStationName() {
        return tollStationName;
    }

    public void setTollStationName(String tollStationName) {
        this.tollStationName = tollStationName;
    }
}
