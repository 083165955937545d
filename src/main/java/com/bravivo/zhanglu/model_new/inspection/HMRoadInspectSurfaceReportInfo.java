/*
 * Holds the fields of one surface inspection report in mutable fields with getters and setters,
 * with no logic of its own: each setter stores its argument as given, and nothing checks ranges,
 * formats or nulls. The date and times are kept as plain strings and are never parsed, so nothing
 * here checks that the start time comes before the end time. The covered road ranges are held as a
 * list of HMRoadInspectScopeInfo, which HMSurfaceInspectDetailInfo also uses. Until set, fields
 * keep Java defaults: null for the strings and the list, 0 for squard and weather, and 0.0f for
 * Mileage.
 */
package com.bravivo.zhanglu.model_new.inspection;

import java.util.List;

/**
 * 路面检查实体类(巡查上报实体类)
 */
public class HMRoadInspectSurfaceReportInfo {

    /// <summary>
    /// 巡查UID
    /// </summary>
    private String inspectUID;
    /// <summary>
    /// 巡查日期
    /// </summary>
    private String inspectDate;
    /// <summary>
    /// 巡查开始时间
    /// </summary>
    private String inspectStartTime;
    /// <summary>
    /// 巡查结束时间
    /// </summary>
    private String inspectEndTime;
    /// <summary>
    /// 班别
    /// </summary>
    private int squard;
    /// <summary>
    /// 天气
    /// </summary>
    private int weather;
    /// <summary>
    /// 巡查车辆UID
    /// </summary>
    private String intVclUID;
    /// <summary>
    /// 人员信息
    /// </summary>
    private String personnel;
    /// <summary>
    /// 巡查道路信息
    /// </summary>
    private List<HMRoadInspectScopeInfo> scopeList;


    /// <summary>
    /// 巡查路段里程
    /// </summary>
    private float Mileage;

    public String getInspectUID() {
        return inspectUID;
    }

    public void setInspectUID(String inspectUID) {
        this.inspectUID = inspectUID;
    }

    public String getInspectDate() {
        return inspectDate;
    }

    public void setInspectDate(String inspectDate) {
        this.inspectDate = inspectDate;
    }

    public String getInspectStartTime() {
        return inspectStartTime;
    }

    public void setInspectStartTime(String inspectStartTime) {
        this.inspectStartTime = inspectStartTime;
    }

    public String getInspectEndTime() {
        return inspectEndTime;
    }

    public void setInspectEndTime(String inspectEndTime) {
        this.inspectEndTime = inspectEndTime;
    }

    public int getSquard() {
        return squard;
    }

    public void setSquard(int squard) {
        this.squard = squard;
    }

    public int getWeather() {
        return weather;
    }

    public void setWeather(int weather) {
        this.weather = weather;
    }

    public String getIntVclUID() {
        return intVclUID;
    }

    public void setIntVclUID(String intVclUID) {
        this.intVclUID = intVclUID;
    }

    public String getPersonnel() {
        return personnel;
    }

    public void setPersonnel(String personnel) {
        this.personnel = personnel;
    }

    /**
     * Returns the stored list reference itself, not a copy, so changes made through it are seen by
     * this object; it is null until setScopeList is called.
     */
    public List<HMRoadInspectScopeInfo> getScopeList() {
        return scopeList;
    }

    public void setScopeList(List<HMRoadInspectScopeInfo> scopeList) {
        this.scopeList = scopeList;
    }

    /**
     * Mileage is a float, so a value like 12.3f reads back as the nearest float, which widens to
     * 12.300000190734863 as a double, not exactly 12.3.
     */
    public float getMileage() {
        return Mileage;
    }

    /**
     * The field is capitalized and the parameter is not, so the plain assignment reaches the field
     * without this.; a parameter also named Mileage would shadow the field and turn this line into
     * a self-assignment.
     */
    public void setMileage(float mileage) {
        Mileage = mileage;
    }
}
