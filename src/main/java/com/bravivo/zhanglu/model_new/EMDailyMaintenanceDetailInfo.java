/*
 * Holds the full detail of one daily-maintenance incident: type hierarchy, road and direction,
 * begin and end piles, coordinates, position, scope with its unit, planned times, responsible
 * contact, favourite state and the list of handling records. Apart from getUnitString, every
 * member only stores or returns a field. getUnitString turns the integer ScopeUnit into a display
 * word. EMDailyMaintenanceReportInfo.getUintInt maps those words back, so the two form a matching
 * pair for codes 1, 2, 3 and 99.
 */
package com.bravivo.zhanglu.model_new;

import com.bravivo.zhanglu.model.user.SysFavoriteInfo;

import java.util.List;

/**
 * 日常巡查详情
 */

public class EMDailyMaintenanceDetailInfo {
    private String IncidentUID;
    private String SystemCode;
    private String IncidentNo;
    /**
     * State is a bare int. No constants or checks here say which values are valid, and an unset
     * state reads 0.
     */
    private int State;
    /**
     * Three type levels are stored side by side (root, parent and type), each as an int code, and
     * parent and type also have a matching name string. Nothing here keeps a code and its name
     * consistent.
     */
    private int IncidentRootType;
    private String IncidentTypeDescription;
    private int IncidentType;
    private String IncidentTypeName;
    private int IncidentParentType;
    private String IncidentParentTypeName;
    private String IncidentDetail;
    private String Duration;

    private String RoadUID;
    private String RoadName;
    /**
     * Direction is kept both as an int code and as a separate display name, and the two are set
     * independently.
     */
    private int RoadDirection;
    private String RoadDirectionName;

    /**
     * PExtraType is an int here, while EMDailyMaintenanceReportInfo carries the same JSON key as a
     * String through its extraType field.
     */
    private int PExtraType;

    /**
     * Each end of the stretch is held three ways: pile label, integer distance, and a combined
     * pile-and-distance string. The combined string is stored as given, not built from the other
     * two, so they can disagree if set separately.
     */
    private String BeginPile;
    private int BeginPileDistance;
    private String BeginPileAndDistance;


    /**
     * Handling records for this incident, kept in whatever order the list was set. The list is
     * null until set and is returned by reference, not copied.
     */
    private List<EMDailyMaintenanceDealInfo> DailyMaintenanceDealList;

    private String EndPile;
    private int EndPileDistance;
    private String EndPileAndDistance;

    /**
     * Coordinates read 0.0 until set, and no flag here marks them as missing.
     */
    private double Longitude;
    private double Latitude;

    private String PositionUID;
    private int PositionType;
    private String Position;

    //处理范围
    private String Scope;
    /**
     * ScopeUnit holds the unit code for Scope. Pass it to getUnitString to get the word to show;
     * for example, 2 gives 平方米. Scope itself is text, and ScopeDescription is a separate string
     * that nothing here derives.
     */
    private int ScopeUnit;
    private String ScopeDescription;
    //处理进展
    private String Progress;
    //预计作业时间
    private String PlanOccurTime;
    /**
     * PlanEndTime pairs with PlanOccurTime as the planned working window. Both are strings, and
     * their order is not checked.
     */
    private String PlanEndTime;

    private String Department;
    private String Header;
    private String Telephone;
    /**
     * FavoriteInfo is null until set, and this class never looks inside it.
     */
    private SysFavoriteInfo FavoriteInfo;
    private String UnEventTypeName;

    public String getIncidentUID() {
        return IncidentUID;
    }

    public void setIncidentUID(String incidentUID) {
        IncidentUID = incidentUID;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    public String getIncidentNo() {
        return IncidentNo;
    }

    public void setIncidentNo(String incidentNo) {
        IncidentNo = incidentNo;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getIncidentRootType() {
        return IncidentRootType;
    }

    public void setIncidentRootType(int incidentRootType) {
        IncidentRootType = incidentRootType;
    }

    public String getIncidentTypeDescription() {
        return IncidentTypeDescription;
    }

    public void setIncidentTypeDescription(String incidentTypeDescription) {
        IncidentTypeDescription = incidentTypeDescription;
    }

    public int getIncidentType() {
        return IncidentType;
    }

    public void setIncidentType(int incidentType) {
        IncidentType = incidentType;
    }

    public String getIncidentTypeName() {
        return IncidentTypeName;
    }

    public void setIncidentTypeName(String incidentTypeName) {
        IncidentTypeName = incidentTypeName;
    }

    public int getIncidentParentType() {
        return IncidentParentType;
    }

    public void setIncidentParentType(int incidentParentType) {
        IncidentParentType = incidentParentType;
    }

    public String getIncidentParentTypeName() {
        return IncidentParentTypeName;
    }

    public void setIncidentParentTypeName(String incidentParentTypeName) {
        IncidentParentTypeName = incidentParentTypeName;
    }

    public String getUnEventTypeName() {
        return UnEventTypeName;
    }

    public void setUnEventTypeName(String unEventTypeName) {
        UnEventTypeName = unEventTypeName;
    }

    public String getIncidentDetail() {
        return IncidentDetail;
    }

    public void setIncidentDetail(String incidentDetail) {
        IncidentDetail = incidentDetail;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getRoadUID() {
        return RoadUID;
    }

    public void setRoadUID(String roadUID) {
        RoadUID = roadUID;
    }

    public String getRoadName() {
        return RoadName;
    }

    public void setRoadName(String roadName) {
        RoadName = roadName;
    }

    public int getRoadDirection() {
        return RoadDirection;
    }

    public void setRoadDirection(int roadDirection) {
        RoadDirection = roadDirection;
    }

    public String getRoadDirectionName() {
        return RoadDirectionName;
    }

    public void setRoadDirectionName(String roadDirectionName) {
        RoadDirectionName = roadDirectionName;
    }

    public int getPExtraType() {
        return PExtraType;
    }

    public void setPExtraType(int PExtraType) {
        this.PExtraType = PExtraType;
    }

    public String getBeginPile() {
        return BeginPile;
    }

    public void setBeginPile(String beginPile) {
        BeginPile = beginPile;
    }

    public int getBeginPileDistance() {
        return BeginPileDistance;
    }

    public void setBeginPileDistance(int beginPileDistance) {
        BeginPileDistance = beginPileDistance;
    }

    public String getBeginPileAndDistance() {
        return BeginPileAndDistance;
    }

    public void setBeginPileAndDistance(String beginPileAndDistance) {
        BeginPileAndDistance = beginPileAndDistance;
    }

    public List<EMDailyMaintenanceDealInfo> getDailyMaintenanceDealList() {
        return DailyMaintenanceDealList;
    }

    public void setDailyMaintenanceDealList(List<EMDailyMaintenanceDealInfo> dailyMaintenanceDealList) {
        DailyMaintenanceDealList = dailyMaintenanceDealList;
    }

    public String getEndPile() {
        return EndPile;
    }

    public void setEndPile(String endPile) {
        EndPile = endPile;
    }

    public int getEndPileDistance() {
        return EndPileDistance;
    }

    public void setEndPileDistance(int endPileDistance) {
        EndPileDistance = endPileDistance;
    }

    public String getEndPileAndDistance() {
        return EndPileAndDistance;
    }

    public void setEndPileAndDistance(String endPileAndDistance) {
        EndPileAndDistance = endPileAndDistance;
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

    public String getPositionUID() {
        return PositionUID;
    }

    public void setPositionUID(String positionUID) {
        PositionUID = positionUID;
    }

    public int getPositionType() {
        return PositionType;
    }

    public void setPositionType(int positionType) {
        PositionType = positionType;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getScope() {
        return Scope;
    }

    public void setScope(String scope) {
        Scope = scope;
    }

    public int getScopeUnit() {
        return ScopeUnit;
    }

    public void setScopeUnit(int scopeUnit) {
        ScopeUnit = scopeUnit;
    }

    public String getScopeDescription() {
        return ScopeDescription;
    }

    public void setScopeDescription(String scopeDescription) {
        ScopeDescription = scopeDescription;
    }

    public String getProgress() {
        return Progress;
    }

    public void setProgress(String progress) {
        Progress = progress;
    }

    public String getPlanOccurTime() {
        return PlanOccurTime;
    }

    public void setPlanOccurTime(String planOccurTime) {
        PlanOccurTime = planOccurTime;
    }

    public String getPlanEndTime() {
        return PlanEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        PlanEndTime = planEndTime;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public String getHeader() {
        return Header;
    }

    public void setHeader(String header) {
        Header = header;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public SysFavoriteInfo getFavoriteInfo() {
        return FavoriteInfo;
    }

    public void setFavoriteInfo(SysFavoriteInfo favoriteInfo) {
        FavoriteInfo = favoriteInfo;
    }

    /**
     * Maps a scope unit code to its display word: 1 gives 米, 2 gives 平方米, 3 gives 个, and 99 and
     * every other code give 其他, including 0 from an unset ScopeUnit. Since 99 returns the same
     * word as the default, the result cannot show whether a code was 99 or unknown. Feeding it
     * back to getUintInt yields 99 in both cases; for example, 7 gives 其他, which maps back to 99.
     */
    public static String getUnitString(int unit) {
        switch (unit) {
            case 1:
                return "米";
            case 2:
                return "平方米";
            case 3:
                return "个";
            case 99:
                return "其他";
            default:
                return "其他";
        }
    }
}
