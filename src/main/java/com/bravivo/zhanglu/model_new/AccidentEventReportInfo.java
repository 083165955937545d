/*
 * Carries one incident report as a mutable bean: coordinates, road and position identifiers, a
 * start and end pile with distances, direction, weather, level, type and source codes, a
 * property-loss flag and free-text detail. Each field has a plain getter and setter with no
 * checks. The numeric codes are stored exactly as given, and their meanings are defined elsewhere.
 * Fastjson's JSONField annotation renames one field when it is serialized or parsed.
 */
package com.bravivo.zhanglu.model_new;

import com.alibaba.fastjson.annotation.JSONField;

public class AccidentEventReportInfo {
    private double longitude;
    private double latitude;
    /**
     * occurTime is kept as an unparsed String, so its format is whatever the producer sent;
     * nothing here checks it.
     */
    private String occurTime;
    private String roadUID;
    private String positionUID;
    private String beginPile;
    private int beginPileDistance;
    private String endPile;
    /**
     * endPileDistance is a boxed Integer, while beginPileDistance is a primitive int. An end
     * distance can therefore be absent (null), whereas a missing begin distance reads as 0. A
     * caller that unboxes getEndPileDistance() into an int will throw NullPointerException when no
     * value was set.
     */
    private Integer endPileDistance;
    /**
     * roadDirection through incidentType, and referTo below, are primitive int codes, so any left
     * unset read as 0, the same as an explicit 0.
     */
    private int roadDirection;
    private int weather;
    private int incidentLevel;
    private int positionType;
    private int incidentParentType;
    private int incidentSource;
    private int incidentType;
    private boolean hasHighwayPropertyLoss;
    private String incidentDetail;
    private String unEventTypeName;
    private int referTo;
    /**
     * The JSON key for this field is PExtraType, not the name derived from the field or its
     * accessors.
     */
    @JSONField(name = "PExtraType")
    private String extraType;

    public String getUnEventTypeName() {
        return unEventTypeName;
    }

    public void setUnEventTypeName(String unEventTypeName) {
        this.unEventTypeName = unEventTypeName;
    }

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

    public String getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public int getIncidentLevel() {
        return incidentLevel;
    }

    public void setIncidentLevel(int incidentLevel) {
        this.incidentLevel = incidentLevel;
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

    public Integer getEndPileDistance() {
        return endPileDistance;
    }

    public void setEndPileDistance(Integer endPileDistance) {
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

    public int getWeather() {
        return weather;
    }

    public void setWeather(int weather) {
        this.weather = weather;
    }

    /**
     * The getter is named isHasHighwayPropertyLoss, so bean tools see the property as
     * hasHighwayPropertyLoss; renaming either accessor changes that name.
     */
    public boolean isHasHighwayPropertyLoss() {
        return hasHighwayPropertyLoss;
    }

    public void setHasHighwayPropertyLoss(boolean hasHighwayPropertyLoss) {
        this.hasHighwayPropertyLoss = hasHighwayPropertyLoss;
    }


    public int getReferTo() {
        return referTo;
    }

    public void setReferTo(int referTo) {
        this.referTo = referTo;
    }

    public String getExtraType() {
        return extraType;
    }

    public void setExtraType(String extraType) {
        this.extraType = extraType;
    }
}
