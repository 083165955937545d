/*
 * Holds the full detail of one road-administration inspection: the list-row fields of
 * RMRoadInspectBaseItem (UID, system code, mode, mode name, address, state, planned start,
 * duration, creator name), plus vehicle UID and plate, planned and actual end, a description, the
 * creator, a list of RoadInspectScopeInfo ranges and a list of RMRoadInspectDealInfo disposals.
 * Each disposal carries its own InspectUID, and nothing here sets or checks it against this
 * object's InspectUID. Duration is a stored string, not worked out from the start and end times.
 * Both lists are stored and returned by reference and are null until set.
 */
package com.bravivo.zhanglu.model_new.inspection;

import java.util.List;

/**
 * 路政巡查详情实体类
 */

public class RMRoadInspectDetailInfo {

    /// <summary>
    /// RecID
    /// </summary>
    private String InspectUID;
    /// <summary>
    /// 系统编码
    /// </summary>
    private String SystemCode;
    /// <summary>
    /// 巡查类型
    /// </summary>
    private int Mode;
    /// <summary>
    /// 巡查类型名称
    /// </summary>
    private String ModeName;
    /// <summary>
    /// 地点
    /// </summary>
    private String ProjectAddress;
    /// <summary>
    /// 巡查状态
    /// </summary>
    private int State;
    /// <summary>
    /// 巡查车辆编码
    /// </summary>
    private String intVclUID;
    /// <summary>
    /// 巡查车辆车牌号
    /// </summary>
    private String VehicleNo;
    /// <summary>
    /// 巡查开始时间
    /// </summary>
    private String PlanStartTime;
    /// <summary>
    /// 巡查结束时间
    /// </summary>
    private String PlanEndTime;
    /// <summary>
    /// 持续时长
    /// </summary>
    private String Duration;
    /// <summary>
    /// 巡查休息情况及预计下次时间
    /// </summary>
    private String Description;
    /// <summary>
    /// 添加人员
    /// </summary>
    private String BasCreatorName;
    /// <summary>
    /// 添加人
    /// </summary>
    private String BasCreator;
    /// <summary>
    /// 巡查范围
    /// </summary>
    private List<RoadInspectScopeInfo> ScopeList;
    /// <summary>
    /// 巡查处置信息
    /// </summary>
    private List<RMRoadInspectDealInfo> DealList;

    /// <summary>
    /// 实际结束时间
    /// </summary>
    private String EndTime;

    public String getInspectUID() {
        return InspectUID;
    }

    public void setInspectUID(String inspectUID) {
        InspectUID = inspectUID;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    public int getMode() {
        return Mode;
    }

    public void setMode(int mode) {
        Mode = mode;
    }

    public String getModeName() {
        return ModeName;
    }

    public void setModeName(String modeName) {
        ModeName = modeName;
    }

    public String getProjectAddress() {
        return ProjectAddress;
    }

    public void setProjectAddress(String projectAddress) {
        ProjectAddress = projectAddress;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    /**
     * intVclUID is the one lowercase field here, paired with VehicleNo; the two are set
     * separately.
     */
    public String getIntVclUID() {
        return intVclUID;
    }

    /**
     * Needs this. because the parameter has exactly the field's name; without it the assignment
     * would only write the parameter.
     */
    public void setIntVclUID(String intVclUID) {
        this.intVclUID = intVclUID;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public String getPlanStartTime() {
        return PlanStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        PlanStartTime = planStartTime;
    }

    public String getPlanEndTime() {
        return PlanEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        PlanEndTime = planEndTime;
    }

    /**
     * Returned as stored; it is not recomputed when PlanStartTime or EndTime changes.
     */
    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getBasCreatorName() {
        return BasCreatorName;
    }

    public void setBasCreatorName(String basCreatorName) {
        BasCreatorName = basCreatorName;
    }

    /**
     * BasCreator and BasCreatorName are independent fields, and setting one does not fill the
     * other.
     */
    public String getBasCreator() {
        return BasCreator;
    }

    public void setBasCreator(String basCreator) {
        BasCreator = basCreator;
    }

    /**
     * Elements are RoadInspectScopeInfo, not the HMRoadInspectScopeInfo used by the HM detail
     * classes, so scope lists cannot be moved between the two without conversion.
     */
    public List<RoadInspectScopeInfo> getScopeList() {
        return ScopeList;
    }

    public void setScopeList(List<RoadInspectScopeInfo> scopeList) {
        ScopeList = scopeList;
    }

    /**
     * Returns the stored disposal list itself; it is null when no list was set.
     */
    public List<RMRoadInspectDealInfo> getDealList() {
        return DealList;
    }

    public void setDealList(List<RMRoadInspectDealInfo> dealList) {
        DealList = dealList;
    }

    /**
     * The actual end, separate from PlanEndTime; it stays null until set.
     */
    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }
}
