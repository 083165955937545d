/*
 * Holds one vehicle alarm record as a mutable bean: alarm identity and type, vehicle and plate,
 * road position and direction, coordinates, pile number, speed, time and duration. Fields are
 * capitalized, but the accessors follow the usual get/set pattern and store or return values
 * unchanged. The comment below lists the fields with their value types. Duration is not among
 * them, and both AlarmTime and Duration are kept as Strings.
 */
package com.bravivo.zhanglu.model_new;

/**
  "UID": "String",
  "AlarmTypeName": "String",
  "SystemCode": "String",
  "VehicleNo": "String",
  "PlateColor": "Int",
  "VehicleDetailType": "Int",
  "RoadUID": "String",
  "RoadDirection": "Int",
  "DirectionDescription": "String",
  "Longitude": "Double",
  "Latitude": "Double",
  "PileNo": "String",
  "AlarmType": "Int",
  "Speed": "Int",
  "AlarmTime": "String"
 */
public class BDAlarmInfo {
    /**
     * Field names start with capitals, unlike the other beans. Accessors such as getVehicleNo and
     * setVehicleNo still give the bean property vehicleNo. getUID gives UID, because its name
     * starts with two capitals.
     */
    private String UID;
    private String AlarmTypeName;
    private String SystemCode;
    private String VehicleNo;
    /**
     * PlateColor, VehicleDetailType, RoadDirection, AlarmType and Speed are primitive ints, so any
     * left unset read as 0. The class holds these codes without interpreting them, and
     * DirectionDescription and AlarmTypeName carry matching text exactly as supplied.
     */
    private int PlateColor;
    private int VehicleDetailType;
    private String RoadUID;
    private int RoadDirection;
    private String DirectionDescription;
    private double Longitude;
    private double Latitude;
    private String PileNo;
    private int AlarmType;
    private int Speed;
    private String AlarmTime;
    /**
     * Duration is a String like AlarmTime, so no unit or format is enforced here.
     */
    private String Duration;

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getPileNo() {
        return PileNo;
    }

    public void setPileNo(String pileNo) {
        PileNo = pileNo;
    }

    public String getUID() {
        return UID;
    }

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
