/*
 * Holds the full detail of one surface inspection: the fields also found in
 * HMRoadInspectSurfaceReportInfo (UID, date, times, squard, weather, intVclUID, personnel,
 * mileage, scopeList), their display texts (modeName, squardContent, weatherName, vehicleNo),
 * planned and actual end times, an item code and a preview URL. It also holds a list of
 * HMRoadInspectDealInfo, one HMRoadInspectStatisticsInfo and two lists of
 * HMRoadInspectFieldProjectRelationInfo. All lists and the statistics object are stored and
 * returned by reference, and each is null until set. Codes and their display texts are set
 * separately, so nothing keeps them in step.
 */
package com.bravivo.zhanglu.model_new.inspection;

import java.util.List;

/**
 * 路面检查详情
 */

public class HMSurfaceInspectDetailInfo {
    private String inspectUID;

    private String systemCode;

    /**
     * mode is the numeric code and modeName its text; nothing derives one from the other.
     */
    private int mode;

    private String modeName;

    /**
     * squard is a numeric code, with squardContent below as its text; an unset squard reads as 0.
     */
    private int squard;

    private String squardContent;

    private int state;

    /**
     * intVclUID and vehicleNo are separate strings; setting one leaves the other unchanged.
     */
    private String intVclUID;

    private String vehicleNo;

    /**
     * weather holds a number and weatherName the text shown for it; both must be set by the
     * caller.
     */
    private int weather;

    private String weatherName;

    /**
     * Date and times are unparsed strings, so nothing checks their format or order.
     */
    private String inspectDate;

    private String inspectStartTime;

    private String inspectEndTime;

    private String planEndTime;

    private String endTime;

    private String personnel;

    /**
     * A float, with the same precision limits as Mileage in HMRoadInspectSurfaceReportInfo, so
     * both can carry the same values without loss.
     */
    private float mileage;

    private String inspectProject;

    private String previewUrl;

    /**
     * Uses the same element type as the report class, so scope entries can pass between the two
     * without conversion.
     */
    private List<HMRoadInspectScopeInfo> scopeList;

    private List<HMRoadInspectDealInfo> dealList;

    /**
     * The only capitalized field in this class; its setter assigns without this. because the
     * parameter name differs by case.
     */
    private HMRoadInspectStatisticsInfo InspectStatistics;

    /**
     * fieldList and customFieldList share one element type, so the only thing that tells an entry
     * apart is which of the two lists holds it.
     */
    private List<HMRoadInspectFieldProjectRelationInfo> fieldList;

    private List<HMRoadInspectFieldProjectRelationInfo> customFieldList;

    public String getInspectUID() {
        return inspectUID;
    }

    public void setInspectUID(String inspectUID) {
        this.inspectUID = inspectUID;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public int getSquard() {
        return squard;
    }

    public void setSquard(int squard) {
        this.squard = squard;
    }

    public String getSquardContent() {
        return squardContent;
    }

    public void setSquardContent(String squardContent) {
        this.squardContent = squardContent;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getIntVclUID() {
        return intVclUID;
    }

    public void setIntVclUID(String intVclUID) {
        this.intVclUID = intVclUID;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public int getWeather() {
        return weather;
    }

    public void setWeather(int weather) {
        this.weather = weather;
    }

    public String getWeatherName() {
        return weatherName;
    }

    public void setWeatherName(String weatherName) {
        this.weatherName = weatherName;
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

    public String getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPersonnel() {
        return personnel;
    }

    public void setPersonnel(String personnel) {
        this.personnel = personnel;
    }

    public float getMileage() {
        return mileage;
    }

    public void setMileage(float mileage) {
        this.mileage = mileage;
    }

    public String getInspectProject() {
        return inspectProject;
    }

    public void setInspectProject(String inspectProject) {
        this.inspectProject = inspectProject;
    }

    public List<HMRoadInspectScopeInfo> getScopeList() {
        return scopeList;
    }

    public void setScopeList(List<HMRoadInspectScopeInfo> scopeList) {
        this.scopeList = scopeList;
    }

    /**
     * Returns the stored list itself; it is null unless setDealList was called.
     */
    public List<HMRoadInspectDealInfo> getDealList() {
        return dealList;
    }

    public void setDealList(List<HMRoadInspectDealInfo> dealList) {
        this.dealList = dealList;
    }

    public HMRoadInspectStatisticsInfo getInspectStatistics() {
        return InspectStatistics;
    }

    /**
     * Assignment without this. works because the field is capitalized and the parameter is not.
     */
    public void setInspectStatistics(HMRoadInspectStatisticsInfo inspectStatistics) {
        InspectStatistics = inspectStatistics;
    }

    public List<HMRoadInspectFieldProjectRelationInfo> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<HMRoadInspectFieldProjectRelationInfo> fieldList) {
        this.fieldList = fieldList;
    }

    public List<HMRoadInspectFieldProjectRelationInfo> getCustomFieldList() {
        return customFieldList;
    }

    public void setCustomFieldList(List<HMRoadInspectFieldProjectRelationInfo> customFieldList) {
        this.customFieldList = customFieldList;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }
}
