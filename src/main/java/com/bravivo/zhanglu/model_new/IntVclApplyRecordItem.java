/*
 * Holds one row of an application record list: its UID, start date and addresses, audit status as
 * both an int code and display text, apply date, and road, direction, position, speed and
 * detail-type data. Compared with IntVclAlarmInfo, RoadDirection is a String here and Speed is a
 * double. Values cannot be copied between the two classes without conversion.
 */
package com.bravivo.zhanglu.model_new;

public class IntVclApplyRecordItem {

	private String RecordUID;
	private String  StartDate;
	private String  StartAddress;
	private String EndAddress;
	/**
	 * AuditStatus and AuditStatusContent are set independently, and nothing here keeps the code
	 * and its text in step.
	 */
	private int AuditStatus;
	private String  AuditStatusContent;
	private String ApplyDate;
	private String  RoadUID;
	private String  RoadDirection;
	private String  DirectionDescription;
	/**
	 * Longitude and Latitude are doubles that default to 0.0. A record with no position set cannot
	 * be told apart from one at 0,0.
	 */
	private double  Longitude;
	private double  Latitude;
	/**
	 * Speed is a double, so fractional values are kept. An unset value reads as 0.0.
	 */
	private double  Speed;
	private int VehicleDetailType;

	public String getRecordUID() {
		return RecordUID;
	}

	public void setRecordUID(String recordUID) {
		RecordUID = recordUID;
	}

	public String getStartDate() {
		return StartDate;
	}

	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

	public String getStartAddress() {
		return StartAddress;
	}

	public void setStartAddress(String startAddress) {
		StartAddress = startAddress;
	}

	public String getEndAddress() {
		return EndAddress;
	}

	public void setEndAddress(String endAddress) {
		EndAddress = endAddress;
	}

	public int getAuditStatus() {
		return AuditStatus;
	}

	public void setAuditStatus(int auditStatus) {
		AuditStatus = auditStatus;
	}

	public String getAuditStatusContent() {
		return AuditStatusContent;
	}

	public void setAuditStatusContent(String auditStatusContent) {
		AuditStatusContent = auditStatusContent;
	}

	public String getApplyDate() {
		return ApplyDate;
	}

	public void setApplyDate(String applyDate) {
		ApplyDate = applyDate;
	}

	public String getRoadUID() {
		return RoadUID;
	}

	public void setRoadUID(String roadUID) {
		RoadUID = roadUID;
	}

	public String getRoadDirection() {
		return RoadDirection;
	}

	public void setRoadDirection(String roadDirection) {
		RoadDirection = roadDirection;
	}

	public String getDirectionDescription() {
		return DirectionDescription;
	}

	public void setDirectionDescription(String directionDescription) {
		DirectionDescription = directionDescription;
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

	public int getVehicleDetailType() {
		return VehicleDetailType;
	}

	public void setVehicleDetailType(int vehicleDetailType) {
		VehicleDetailType = vehicleDetailType;
	}

	public double getSpeed() {
		return Speed;
	}

	public void setSpeed(double speed) {
		Speed = speed;
	}
}
