/*
 * Holds one road incident as a mutable bean layered on BaseEventDetail: location (piles,
 * coordinates, road, direction), type and level, state, update time, latest picture and a watch
 * flag. Methods marked @Override replace members declared by BaseEventDetail, so code that holds
 * only a BaseEventDetail reads and writes this class's fields through them. The unmarked accessors
 * can be reached only through this type. No accessor validates or converts its value.
 */
package com.bravivo.zhanglu.model_new;

import com.bravivo.zhanglu.model.event.BaseEventDetail;

public class EMEventBaseItem extends BaseEventDetail {
    private String SystemCode;
    /**
     * Primitive, so State, IncidentType and incidentLevel read 0 until set, and an unset value
     * can't be told apart from an explicit 0.
     */
    private int State;
    private String IncidentUID;
    private int IncidentType;
    private String IncidentTypeName;
    private String Statement;
    private String BeginPile;
    private String EndPile;
    /**
     * Coordinates default to 0.0 until set; nothing checks their range.
     */
    private double Longitude;
    private double Latitude;
    private String Direction;
    private String RoadName;
    private String updateTime;
    private int incidentLevel;
    private String incidentLevelContent;
    private String lastedPicUrl;

    /**
     * Defaults to false; read through isWatch and written through setIsWatch.
     */
    private boolean IsWatch;

    @Override
    public String getSystemCode() {
        return SystemCode;
    }

    @Override
    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    @Override
    public int getState() {
        return State;
    }

    @Override
    public void setState(int state) {
        State = state;
    }

    @Override
    public String getIncidentUID() {
        return IncidentUID;
    }

    @Override
    public void setIncidentUID(String incidentUID) {
        IncidentUID = incidentUID;
    }

    @Override
    public int getIncidentType() {
        return IncidentType;
    }

    @Override
    public void setIncidentType(int incidentType) {
        IncidentType = incidentType;
    }

    @Override
    public String getIncidentTypeName() {
        return IncidentTypeName;
    }

    @Override
    public void setIncidentTypeName(String incidentTypeName) {
        IncidentTypeName = incidentTypeName;
    }

    public String getStatement() {
        return Statement;
    }

    public void setStatement(String statement) {
        Statement = statement;
    }

    @Override
    public String getBeginPile() {
        return BeginPile;
    }

    @Override
    public void setBeginPile(String beginPile) {
        BeginPile = beginPile;
    }

    @Override
    public String getEndPile() {
        return EndPile;
    }

    @Override
    public void setEndPile(String endPile) {
        EndPile = endPile;
    }

    @Override
    public double getLongitude() {
        return Longitude;
    }

    @Override
    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    @Override
    public double getLatitude() {
        return Latitude;
    }

    @Override
    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public String getDirection() {
        return Direction;
    }

    public void setDirection(String direction) {
        Direction = direction;
    }

    /**
     * Update time is kept as a String; no parsing or format check is done here.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String getRoadName() {
        return RoadName;
    }

    @Override
    public void setRoadName(String roadName) {
        RoadName = roadName;
    }

    @Override
    public int getIncidentLevel() {
        return incidentLevel;
    }

    @Override
    public void setIncidentLevel(int incidentLevel) {
        this.incidentLevel = incidentLevel;
    }

    public String getIncidentLevelContent() {
        return incidentLevelContent;
    }

    public void setIncidentLevelContent(String incidentLevelContent) {
        this.incidentLevelContent = incidentLevelContent;
    }

    public String getLastedPicUrl() {
        return lastedPicUrl;
    }

    public void setLastedPicUrl(String lastedPicUrl) {
        this.lastedPicUrl = lastedPicUrl;
    }

    public boolean isWatch() {
        return IsWatch;
    }

    public void setIsWatch(boolean watch) {
        IsWatch = watch;
    }
}
