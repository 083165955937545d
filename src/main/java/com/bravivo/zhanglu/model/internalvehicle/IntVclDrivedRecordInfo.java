/*
 * Records one planned vehicle trip: the vehicle, the driver and contact numbers, origin and
 * destination, and planned departure, arrival and return times. It also holds a byte state,
 * creator and editor audit fields, and a list of IntVclUserInfo entries attached to the trip.
 * Every time value is a String, so nothing here checks a format or an order between departure,
 * arrival and return. The object is a plain carrier: getters return exactly what the setters
 * stored, and no field is derived from another.
 */
package com.bravivo.zhanglu.model.internalvehicle;

import java.util.List;

public class IntVclDrivedRecordInfo {

    /**
     * Nothing here generates or checks recordUID, so keeping it unique is up to whoever sets it.
     */
    private String recordUID;
    private String systemUID;
    private String vehicleNo;
    private String driver;
    private String driverTel;
    private String vehicleTel;
    private String origin;
    private String destination;
    /**
     * Kept as text like the other time fields; comparing two of them by String order matches time
     * order only if every value uses one fixed-width format.
     */
    private String planDepartureTime;
    private String planArrivalTime;
    private String planReturnTime;
    private String remark;
    /**
     * A byte, so only values from -128 to 127 fit; a cast such as (byte) 200 wraps to -56.
     */
    private byte recordState;
    private String creationTime;
    private String systemCode;
    /**
     * recordCreatorName and recordCreator are separate fields, so setting one never fills the
     * other, and the same holds for the editor pair.
     */
    private String recordCreatorName;
    private String recordEditorName;
    private String lastUpdateTime;
    private String recordCreator;
    private String recordEditor;
    /**
     * Starts null rather than empty, so code reading it before setIntVclUserInfoList has been
     * called must handle null.
     */
    private List<IntVclUserInfo> intVclUserInfoList;

    public String getRecordUID() {
        return recordUID;
    }

    public void setRecordUID(String recordUID) {
        this.recordUID = recordUID;
    }

    public String getSystemUID() {
        return systemUID;
    }

    public void setSystemUID(String systemUID) {
        this.systemUID = systemUID;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getDriverTel() {
        return driverTel;
    }

    public void setDriverTel(String driverTel) {
        this.driverTel = driverTel;
    }

    public String getVehicleTel() {
        return vehicleTel;
    }

    public void setVehicleTel(String vehicleTel) {
        this.vehicleTel = vehicleTel;
    }

    public String getRecordCreator() {
        return recordCreator;
    }

    public void setRecordCreator(String recordCreator) {
        this.recordCreator = recordCreator;
    }

    public String getRecordEditor() {
        return recordEditor;
    }

    public void setRecordEditor(String recordEditor) {
        this.recordEditor = recordEditor;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getPlanDepartureTime() {
        return planDepartureTime;
    }

    public void setPlanDepartureTime(String planDepartureTime) {
        this.planDepartureTime = planDepartureTime;
    }

    public String getPlanArrivalTime() {
        return planArrivalTime;
    }

    public void setPlanArrivalTime(String planArrivalTime) {
        this.planArrivalTime = planArrivalTime;
    }

    public String getPlanReturnTime() {
        return planReturnTime;
    }

    public void setPlanReturnTime(String planReturnTime) {
        this.planReturnTime = planReturnTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public byte getRecordState() {
        return recordState;
    }

    public void setRecordState(byte recordState) {
        this.recordState = recordState;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getRecordCreatorName() {
        return recordCreatorName;
    }

    public void setRecordCreatorName(String recordCreatorName) {
        this.recordCreatorName = recordCreatorName;
    }

    public String getRecordEditorName() {
        return recordEditorName;
    }

    public void setRecordEditorName(String recordEditorName) {
        this.recordEditorName = recordEditorName;
    }

    public List<IntVclUserInfo> getIntVclUserInfoList() {
        return intVclUserInfoList;
    }

    /**
     * Keeps the given list reference without copying, so the record and the caller share one list.
     */
    public void setIntVclUserInfoList(List<IntVclUserInfo> intVclUserInfoList) {
        this.intVclUserInfoList = intVclUserInfoList;
    }

}
