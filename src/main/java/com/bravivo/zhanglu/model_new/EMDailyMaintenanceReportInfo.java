/*
 * Gathers what is reported for a new daily-maintenance incident: type codes, source, detail text,
 * planned times, direction, pile span, coordinates, scope with unit, road and position ids, and
 * the responsible contact. Apart from getUintInt, members only store and return fields. getUintInt
 * turns a unit word back into the integer code for scopeUnit, reversing
 * EMDailyMaintenanceDetailInfo.getUnitString for codes 1, 2, 3 and 99.
 */
package com.bravivo.zhanglu.model_new;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 日常养护上报信息
 */
public class EMDailyMaintenanceReportInfo {

    private int incidentType;
    private int incidentParentType;
    /**
     * incidentSource has no counterpart in the detail class, and it reads 0 until set.
     */
    private int incidentSource;
    private String incidentDetail;
    private String planOccurTime;
    private String planEndTime;
    private int roadDirection;
    private String beginPile;
    /**
     * Pile distances are ints that read 0 until set, so an unset distance reads as a point at the
     * pile itself.
     */
    private int beginPileDistance;
    private String endPile;
    private int endPileDistance;
    private double longitude;
    private double latitude;
    private String scope;
    /**
     * scopeUnit accepts any int because the setter does not check it. A -1 from getUintInt is
     * stored as is, and getUnitString would show it as 其他.
     */
    private int scopeUnit;
    /**
     * With fastjson this field is written and read under the key PExtraType rather than extraType.
     * It is a String here, although the detail class holds PExtraType as an int.
     */
    @JSONField(name = "PExtraType")
    private String extraType;
    private String roadUID;
    private String positionUID;
    private int positionType;
    private String department;
    private String header;
    private String telephone;

    public int getIncidentType() {
        return incidentType;
    }

    public void setIncidentType(int incidentType) {
        this.incidentType = incidentType;
    }

    public int getIncidentParentType() {
        return incidentParentType;
    }

    public void setIncidentParentType(int incidentParentType) {
        this.incidentParentType = incidentParentType;
    }

    public int getIncidentSource() {
        return incidentSource;
    }

    public void setIncidentSource(int incidentSource) {
        this.incidentSource = incidentSource;
    }

    public String getIncidentDetail() {
        return incidentDetail;
    }

    public void setIncidentDetail(String incidentDetail) {
        this.incidentDetail = incidentDetail;
    }

    public String getPlanOccurTime() {
        return planOccurTime;
    }

    public void setPlanOccurTime(String planOccurTime) {
        this.planOccurTime = planOccurTime;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }

    public int getRoadDirection() {
        return roadDirection;
    }

    public void setRoadDirection(int roadDirection) {
        this.roadDirection = roadDirection;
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

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public int getScopeUnit() {
        return scopeUnit;
    }

    public void setScopeUnit(int scopeUnit) {
        this.scopeUnit = scopeUnit;
    }

    public String getExtraType() {
        return extraType;
    }

    public void setExtraType(String extraType) {
        this.extraType = extraType;
    }

    public String getRoadUID() {
        return roadUID;
    }

    public void setRoadUID(String roadUID) {
        this.roadUID = roadUID;
    }

    public String getPositionUID() {
        return positionUID;
    }

    public void setPositionUID(String positionUID) {
        this.positionUID = positionUID;
    }

    public int getPositionType() {
        return positionType;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * Maps a unit word to its code: 米 gives 1, 平方米 gives 2, 个 gives 3, 其他 gives 99, and any other
     * string gives -1. The match is exact, so a word with surrounding spaces also gives -1. A null
     * argument throws NullPointerException, because a Java switch on a null String does. Round
     * trip: getUnitString(2) is 平方米, which maps back to 2.
     */
    public static int getUintInt(String unit) {
        switch (unit) {
            case "米":
                return 1;
            case "平方米":
                return 2;
            case "个":
                return 3;
            case "其他":
                return 99;
            default:
                return -1;
        }
    }
}
