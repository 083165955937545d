/*
 * Holds one position and status snapshot for a vehicle: identifiers, plate colour and type,
 * coordinates, heading, position time, mileage, fuel, temperature and free-text status fields.
 * Fields are stored exactly as set, with no unit conversion or range check. Numeric fields default
 * to zero, so an unset coordinate reads as 0.0 rather than as missing.
 */
package com.bravivo.zhanglu.model.internalvehicle;

public class IntVclDynamicData {

    private String VehicleNo;
    private int PlateColor;
    private String SystemCode;
    private int VehicleType;
    private String VehicleTypeName;
    private String Attribution;
    private String VehicleDeviceID;
    private String DriverMobileNo;
    /**
     * Longitude and Latitude use double, while the mileage, OilCount and Temperature fields use
     * float and so carry less precision.
     */
    private double Longitude;
    private double Latitude;
    /**
     * Locatorrate is an int, so a fractional value cannot be stored in it.
     */
    private int Locatorrate;
    /**
     * No wrapping or range check is applied, so any angle value set is returned unchanged.
     */
    private int AngleDirection;
    /**
     * Nothing here parses or checks PositionTime.
     */
    private String PositionTime;
    private float DayMileage;
    /**
     * As a float this keeps about seven significant digits: 123456.78f is stored as 123456.78125,
     * and not every whole number above 16,777,216 can be represented exactly.
     */
    private float AllMileage;
    private String Statement;
    private String Position;
    /**
     * IsEffective is a String rather than a boolean, so an unset value reads as null instead of
     * false.
     */
    private String IsEffective;
    private float OilCount;
    private String SIMCard;
    private float Temperature;

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String VehicleNo) {
        // The parameter has the same name as the field, so the this. prefix is what makes the
        // assignment reach the field; without it the parameter would be assigned to itself and the
        // field would stay null.
        this.VehicleNo = VehicleNo;
    }

    public int getPlateColor() {
        return PlateColor;
    }

    public void setPlateColor(int PlateColor) {
        this.PlateColor = PlateColor;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String SystemCode) {
        this.SystemCode = SystemCode;
    }

    public int getVehicleType() {
        return VehicleType;
    }

    public void setVehicleType(int VehicleType) {
        this.VehicleType = VehicleType;
    }

    public String getVehicleTypeName() {
        return VehicleTypeName;
    }

    public void setVehicleTypeName(String VehicleTypeName) {
        this.VehicleTypeName = VehicleTypeName;
    }

    public String getAttribution() {
        return Attribution;
    }

    public void setAttribution(String Attribution) {
        this.Attribution = Attribution;
    }

    public String getVehicleDeviceID() {
        return VehicleDeviceID;
    }

    public void setVehicleDeviceID(String VehicleDeviceID) {
        this.VehicleDeviceID = VehicleDeviceID;
    }

    public String getDriverMobileNo() {
        return DriverMobileNo;
    }

    public void setDriverMobileNo(String DriverMobileNo) {
        this.DriverMobileNo = DriverMobileNo;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double Longitude) {
        this.Longitude = Longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double Latitude) {
        this.Latitude = Latitude;
    }

    public int getLocatorrate() {
        return Locatorrate;
    }

    public void setLocatorrate(int Locatorrate) {
        this.Locatorrate = Locatorrate;
    }

    public int getAngleDirection() {
        return AngleDirection;
    }

    public void setAngleDirection(int AngleDirection) {
        this.AngleDirection = AngleDirection;
    }

    public String getPositionTime() {
        return PositionTime;
    }

    public void setPositionTime(String PositionTime) {
        this.PositionTime = PositionTime;
    }

    public float getDayMileage() {
        return DayMileage;
    }

    public void setDayMileage(float DayMileage) {
        this.DayMileage = DayMileage;
    }

    public float getAllMileage() {
        return AllMileage;
    }

    public void setAllMileage(float AllMileage) {
        this.AllMileage = AllMileage;
    }

    public String getStatement() {
        return Statement;
    }

    public void setStatement(String Statement) {
        this.Statement = Statement;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String Position) {
        this.Position = Position;
    }

    public String getIsEffective() {
        return IsEffective;
    }

    public void setIsEffective(String IsEffective) {
        this.IsEffective = IsEffective;
    }

    public float getOilCount() {
        return OilCount;
    }

    public void setOilCount(float OilCount) {
        this.OilCount = OilCount;
    }

    public String getSIMCard() {
        return SIMCard;
    }

    public void setSIMCard(String SIMCard) {
        this.SIMCard = SIMCard;
    }

    public float getTemperature() {
        return Temperature;
    }

    public void setTemperature(float Temperature) {
        this.Temperature = Temperature;
    }
}
