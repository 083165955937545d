/*
 * Carries the details of one inspection record: identifiers, the creating mode with its name, a
 * progress state, vehicle data, planned and actual times, the inspected item, a duration, notes, a
 * creator name and a list of HMRoadInspectDealInfo entries. All times and the duration are held as
 * strings, so the class does no date arithmetic or formatting. Every value is set and read through
 * plain accessors with no checks.
 */
package com.bravivo.zhanglu.model_new.inspection;

import java.util.List;

public class HMOtherInspectDetailInfo {
	private String InspectUID; // 巡检UID
	private String SystemCode; // 调用系统标识
	/**
	 * Mode is a bare int with no constants defined here, and ModeName carries its label
	 * separately; nothing links the two, so a caller that changes one has to update the other
	 * itself.
	 */
	private int Mode; // 方式，标识巡检是手动创建还是根据计划任务执行
	private String ModeName; // 方式名称
	private int State; // 状态，即巡检的进展状态
	private String VehicleNo; // 车牌号
	private String IntVclUID; // 巡检VehicleUID
	private String PlanStartTime; // 计划开始时间
	private String PlanEndTime; // 计划完成时间
	private String EndTime; // 完成时间
	private String InspectProject; // 巡检项目
	/**
	 * Text rather than a number, and nothing here computes it from PlanStartTime or EndTime; it
	 * holds whatever the caller stored.
	 */
	private String Duration; // 持续时间，从开始巡检到完成时的持续时间

	private String Description; // 描述，对该巡检记录的补充说明
	private String BasCreatorName; // 该巡检的创建者名称

	/**
	 * The list reference is stored and returned as is, so callers share it, and it stays null
	 * until setDealList is called.
	 */
	private List<HMRoadInspectDealInfo> DealList;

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

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}

	public String getIntVclUID() {
		return IntVclUID;
	}

	public void setIntVclUID(String intVclUID) {
		IntVclUID = intVclUID;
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

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getInspectProject() {
		return InspectProject;
	}

	public void setInspectProject(String inspectProject) {
		InspectProject = inspectProject;
	}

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

	public List<HMRoadInspectDealInfo> getDealList() {
		return DealList;
	}

	public void setDealList(List<HMRoadInspectDealInfo> dealList) {
		DealList = dealList;
	}

}
