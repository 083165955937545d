/*
 * Holds the fields of a road claim case report as a plain mutable bean: numeric codes are ints,
 * identifiers and free text are strings, and there is one boolean flag. Every accessor reads or
 * writes its field directly with no checks, so null strings and zero codes pass through unchanged.
 * The fastjson annotation renames only the ramp flag's JSON key. The other keys follow the bean
 * property names derived from the getters and setters.
 */
package com.bravivo.zhanglu.model_new.inspection;

import com.alibaba.fastjson.annotation.JSONField;

public class HMRoadClaimCaseReportInfo {
    private String caseNoType;
    /**
     * The parent category and category codes are plain ints. An unset value reads as 0, and
     * nothing here ties a caseType to its caseParentType.
     */
    private int caseParentType;
    private int caseType;
    private String caseReason;
    /**
     * Kept as text with no date format parsed or enforced, so any string, or null, is stored as
     * given.
     */
    private String occurTime;
    private int weather;
    private int positionType;
    /**
     * The identifier strings are carried unchanged, and nothing here checks that they refer to
     * existing records.
     */
    private String positionUID;
    private String roadUID;
    /**
     * fastjson uses IsRamp as the JSON key for this flag instead of the bean name ramp that
     * isRamp() would give. An unset flag reads as false.
     */
    @JSONField(name = "IsRamp")
    private boolean ramp;
    private int roadDirection;
    /**
     * The start and the end are each a pile string plus an int distance. The two pairs are
     * independent, so nothing checks that the end lies past the start.
     */
    private String beginPile;
    private int beginPileDistance;
    private String endPile;
    private int endPileDistance;
    /**
     * Each of these is a single string, so several parties or vehicles can only be held as one
     * combined text.
     */
    private String litigant;
    private String involveVehicle;
    private String moreDescribe;

    public String  getCaseNoType() {
        return caseNoType;
    }

    public void setCaseNoType(String caseNoType) {
        this.caseNoType = caseNoType;
    }

    public int getCaseParentType() {
        return caseParentType;
    }

    public void setCaseParentType(int caseParentType) {
        this.caseParentType = caseParentType;
    }

    public int getCaseType() {
        return caseType;
    }

    public void setCaseType(int caseType) {
        this.caseType = caseType;
    }

    public String getCaseReason() {
        return caseReason;
    }

    public void setCaseReason(String caseReason) {
        this.caseReason = caseReason;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public int getWeather() {
        return weather;
    }

    public void setWeather(int weather) {
        this.weather = weather;
    }

    public int getPositionType() {
        return positionType;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    public String getPositionUID() {
        return positionUID;
    }

    public void setPositionUID(String positionUID) {
        this.positionUID = positionUID;
    }

    public String getRoadUID() {
        return roadUID;
    }

    public void setRoadUID(String roadUID) {
        this.roadUID = roadUID;
    }

    public boolean isRamp() {
        return ramp;
    }

    public void setRamp(boolean ramp) {
        this.ramp = ramp;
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

    public String getLitigant() {
        return litigant;
    }

    public void setLitigant(String litigant) {
        this.litigant = litigant;
    }

    public String getInvolveVehicle() {
        return involveVehicle;
    }

    public void setInvolveVehicle(String involveVehicle) {
        this.involveVehicle = involveVehicle;
    }

    public String getMoreDescribe() {
        return moreDescribe;
    }

    public void setMoreDescribe(String moreDescribe) {
        this.moreDescribe = moreDescribe;
    }
}
