/*
 * Plain data holder for an event report: incident type and source, a description, the alarm time,
 * the driving direction, begin and end stake positions with their distances, coordinates, road and
 * position identifiers, and weather. It has no logic. Each field is read and written through its
 * own getter and setter, and the one fastjson annotation changes the JSON key used for extraType.
 */
package com.bravivo.zhanglu.model_new;

import com.alibaba.fastjson.annotation.JSONField;

public class OtherEventReportInfo {
    /**
     * Primitive int, so a weather value that was never set reads as 0 rather than null; the
     * capitalized field name does not affect the accessors, which are named getWeather and
     * setWeather.
     */
    private int Weather;

    public int getWeather() {
        return Weather;
    }

    public void setWeather(int weather) {
        Weather = weather;
    }

    /**
     * Boxed Integer, unlike the int parent type and source, so a missing incident type stays null
     * and can be told apart from 0; unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer incidentType;
    private int incidentParentType;
    private int incidentSource;
    private String unEventTypeName;
    private String incidentDetail; //事件描述
    private String occurTime; //报警时间
    private int roadDirection; //行车方向
    private String beginPile; //桩号
    /**
     * Boxed like endPileDistance, so either distance may be left null while the stake strings are
     * set.
     */
    private Integer beginPileDistance; //桥梁桩号距离
    private String endPile; //桥梁桩号
    private Integer endPileDistance; //桥梁桩号距离
    /**
     * Longitude and latitude are primitive doubles, so a position that was never set reads as 0.0,
     * 0.0 rather than null.
     */
    private double longitude;
    private double latitude;
    /**
     * fastjson reads and writes this field under the JSON key PExtraType instead of extraType,
     * both when serializing and when parsing.
     */
    @JSONField(name = "PExtraType")
    private String extraType;

    private String roadUID;
    private String positionUID;
    /**
     * An int code that defaults to 0; nothing here limits its range.
     */
    private int positionType;

    public Integer getIncidentType() {
        return incidentType;
    }

    public void setIncidentType(Integer incidentType) {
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

    public Integer getBeginPileDistance() {
        return beginPileDistance;
    }

    public void setBeginPileDistance(Integer beginPileDistance) {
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

    public void setUnEventTypeName(String unEventTypeName) {
        this.unEventTypeName = unEventTypeName;
    }

    public String getUnEventTypeName() {
        return unEventTypeName;
    }
}
