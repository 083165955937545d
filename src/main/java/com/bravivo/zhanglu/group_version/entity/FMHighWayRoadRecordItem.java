/*
 * Holds one road record as three strings, a road UID, a system code and a road name, each with a
 * plain getter and setter.
 */
package com.bravivo.zhanglu.group_version.entity;

public class FMHighWayRoadRecordItem {

    /**
     * All three fields start as null and stay null until their setters are called.
     */
    private String RoadUID;
    private String SystemCode;
    private String RoadName;

    public String getRoadUID() {
        return RoadUID;
    }

    public void setRoadUID(String roadUID) {
        RoadUID = roadUID;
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
}
