/*
 * Carries one vehicle alarm record as plain fields with getters and setters: vehicle number and
 * plate color, alarm time, type code and type name, road, direction and its description, a
 * longitude/latitude position, speed and a detail type. There is no logic, so each value is
 * whatever the caller or parser put there. Unset ints and doubles read as 0.
 */
package com.bravivo.zhanglu.model_new;

/**
 * 车辆记录报警详情
 */
public class IntVclAlarmInfo {
	private String UID;
	private String VehicleNo;
	private int PlateColor;
	private String SystemCode;
	/**
	 * AlarmTime is kept as a String, so any ordering or date arithmetic requires the caller to
	 * parse it first.
	 */
	private String AlarmTime;
	private int AlarmType;
	private String AlarmTypeName;
	private String RoadUID;
	private int RoadDirection;
	private String DirectionDescription;
	private double Longitude;
	private double Latitude;
	private int Speed;
	private int VehicleDetailType;

	public String getUID() {
		return UID;
	}

	/**
	 * The parameter has the same name as the field, so this. is required here. The other setters
	 * take lowerCamel parameters and assign the capitalized field directly.
	 */
	public void setUID(String UID) {
		this.UID = UID;
	}

	public String getVehicleNo() {
		return VehicleNo;
	}

	public void setVehicleNo(String vehicleNo) {
		VehicleNo = vehicleNo;
	}

	public int getPlateColor() {
		return PlateColor;
	}

	public void setPlateColor(int plateColor) {
		PlateColor = plateColor;
	}

	public String getSystemCode() {
		return SystemCode;
	}

	public void setSystemCode(String systemCode) {
		SystemCode = systemCode;
	}

	public String getAlarmTime() {
		return AlarmTime;
	}

	public void setAlarmTime(String alarmTime) {
		AlarmTime = alarmTime;
	}

	public int getAlarmType() {
		return AlarmType;
	}

	public void setAlarmType(int alarmType) {
		AlarmType = alarmType;
	}

	public String getAlarmTypeName() {
		return AlarmTypeName;
	}

	public void setAlarmTypeName(String alarmTypeName) {
		AlarmTypeName = alarmTypeName;
	}

	public String getRoadUID() {
		return RoadUID;
	}

	public void setRoadUID(String roadUID) {
		RoadUID = roadUID;
	}

	public int getRoadDirection() {
		return RoadDirection;
	}

	public void setRoadDirection(int roadDirection) {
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

	public int getSpeed() {
		return Speed;
	}

	public void setSpeed(int speed) {
		Speed = speed;
	}

	public int getVehicleDetailType() {
		return VehicleDetailType;
	}

	public void setVehicleDetailType(int vehicleDetailType) {
		VehicleDetailType = vehicleDetailType;
	}
}
