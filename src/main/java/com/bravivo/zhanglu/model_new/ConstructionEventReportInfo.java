/*
 * Holds the values a caller supplies to report a construction incident: type, source, contact
 * details, planned start and end, road and direction, a pile-number span with optional offsets,
 * map coordinates and position. The class has only getters and setters. One field carries a
 * fastjson JSONField annotation that fixes its JSON key, while the other fields use the names
 * fastjson derives from their accessors.
 */
package com.bravivo.zhanglu.model_new;

import com.alibaba.fastjson.annotation.JSONField;

public class ConstructionEventReportInfo {
	/**
	 * 事件子类型
	 */
	private Integer incidentType;
	/**
	 * 事件类型ID
	 */
	private int incidentParentType;


	/**
	 * 事件发布源
	 */
	private int incidentSource;

	/**
	 * Held as plain text; no format or length check is made on it here.
	 */
	private String telephone;

	/**
	 * 事件内容
	 */
	private String incidentDetail;
	/**
	 * 发生时间
	 */
	private String planOccurTime;

	/**
	 * 预计结束
	 */
	private String planEndTime;

	/**
	 * 路段
	 */
	private String roadUID;

	/**
	 * 行驶方向
	 */
	private int roadDirection;

	/**
	 * 起始桩号
	 */
	private String beginPile;
	/**
	 * 起始偏移
	 */
	private Integer beginPileDistance;
	/**
	 * 终点桩号
	 */
	private String endPile;
	/**
	 * 终点偏移
	 */
	private Integer endPileDistance;

    /**
     * 所选位置经度
     */
    private double longitude;

    /**
     * 所选位置纬度
     */
    private double latitude;

    /**
     * 位置的UID
     */
    private String positionUID;

    /**
     * 位置类型
     */
    private int positionType;
	/**
	 * Neither this field nor content has a description; both stay null until their setters are
	 * called.
	 */
	private String unEventTypeName;
	private String content;
	/**
	 * 上报单位
	 */
	private String department;
	/**
	 * 拓展类型
	 */
	@JSONField(name = "PExtraType")
	private String extraType;
	/**
	 * 联系人称呼
	 */
	private String header;

	/**
	 * The field annotation makes fastjson read and write this value under the key PExtraType
	 * instead of extraType, so removing the annotation changes the key that incoming and outgoing
	 * JSON must use.
	 */
	public String getExtraType() {
		return extraType;
	}

	public void setExtraType(String extraType) {
		this.extraType = extraType;
	}

	public String getUnEventTypeName() {
		return unEventTypeName;
	}

	public void setUnEventTypeName(String unEventTypeName) {
		this.unEventTypeName = unEventTypeName;
	}

	/**
	 * The field is an Integer and stays null until set, so this getter can return null; the setter
	 * takes a primitive int, so once set the value cannot be cleared back to null through it.
	 */
	public Integer getIncidentType() {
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

	/**
	 * Planned start and end times are kept as text exactly as given, with no parsing or check that
	 * the end follows the start.
	 */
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

	/**
	 * Both offsets are Integers here, so each is null when absent; callers unboxing them must
	 * check for null first.
	 */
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

	/**
	 * Coordinates default to 0.0 when never set, so an unset position reads as 0, 0.
	 */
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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
}
