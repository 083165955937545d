/*
 * Report form of a special-duty item. It swaps the inspection link for location pairs, road,
 * bridge and bridge bottom zone, each as an id plus a display name, alongside the planned start
 * time and personnel. It is plain data with getters and setters.
 */
package com.bravivo.zhanglu.model_new.inspection;

/**
 * 安防设施巡查事件记录 -> 特勤实体类
 */
public class HMRoadInspectSpecialReportInfo {

    /**
     * Every location is stored as an id plus a name. The name is not derived from the id, so the
     * two can disagree if a caller fills only one.
     */
    private String roadUID;

    private String roadName;

    private String bridgeUID;

    private String bridgeName;

    /**
     * This is the most specific location level here, below road and bridge. Any of the three
     * levels may be null if the source leaves it out.
     */
    private String bridgeBottomZoneUID;

    private String bridgeBottomZoneName;

    /**
     * The planned start time is a string, copied as-is with no date handling.
     */
    private String planStartTime;

    /**
     * A single text field. No list structure is imposed on how many people it names.
     */
    private String personnel;

    public String getRoadUID() {
        return roadUID;
    }

    public void setRoadUID(String roadUID) {
        this.roadUID = roadUID;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public String getBridgeUID() {
        return bridgeUID;
    }

    public void setBridgeUID(String bridgeUID) {
        this.bridgeUID = bridgeUID;
    }

    public String getBridgeName() {
        return bridgeName;
    }

    public void setBridgeName(String bridgeName) {
        this.bridgeName = bridgeName;
    }

    public String getBridgeBottomZoneUID() {
        return bridgeBottomZoneUID;
    }

    public void setBridgeBottomZoneUID(String bridgeBottomZoneUID) {
        this.bridgeBottomZoneUID = bridgeBottomZoneUID;
    }

    public String getBridgeBottomZoneName() {
        return bridgeBottomZoneName;
    }

    public void setBridgeBottomZoneName(String bridgeBottomZoneName) {
        this.bridgeBottomZoneName = bridgeBottomZoneName;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public String getPersonnel() {
        return personnel;
    }

    public void setPersonnel(String personnel) {
        this.personnel = personnel;
    }
}
