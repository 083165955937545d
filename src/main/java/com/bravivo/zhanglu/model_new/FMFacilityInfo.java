/*
 * Holds a road's other facility: the road it belongs to, its direction, identifier, system code
 * and name, with plain getters and setters.
 */
package com.bravivo.zhanglu.model_new;

/**
 * 路段其他设施
 */

public class FMFacilityInfo {


    private String RoadUID; //路段GUID

    /**
     * An int, so a facility whose direction was never set reads 0, which can't be told apart from
     * a direction coded 0.
     */
    private int RoadDirection; //方向

    private String FacilityUID; //其他设施GUID

    private String SystemCode;//系统代码

    private String FacilityName; //名称

    public String getRoadUID() {
        return RoadUID;
    }

    public void setRoadUID(String roadUID) {
        RoadUID = roadUID;
    }

    public int getRoadDirection() {
        return RoadDirection;
    }

    public void setRoadDirection(int roadDirection) {
        RoadDirection = roadDirection;
    }

    public String getFacilityUID() {
        return FacilityUID;
    }

    public void setFacilityUID(String facilityUID) {
        FacilityUID = facilityUID;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    public String getFacilityName() {
        return FacilityName;
    }

    public void setFacilityName(String facilityName) {
        FacilityName = facilityName;
    }
}
