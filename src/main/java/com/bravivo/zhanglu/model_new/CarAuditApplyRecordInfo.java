/*
 * Holds a vehicle department's audit decision for an application, together with the driver, driver
 * phone, vehicle number and vehicle organization. Each is a plain field behind a getter and setter
 * with no validation.
 */
package com.bravivo.zhanglu.model_new;

import com.alibaba.fastjson.annotation.JSONField;

public class CarAuditApplyRecordInfo {
    private String carDepartmentAuditUser;
    /**
     * The JSON key is IsCarDepartmentAuditPass, while the accessors isCarDepartmentAuditPass and
     * setCarDepartmentAuditPass give the bean property carDepartmentAuditPass. A missing value
     * reads as false, the same as a failed audit.
     */
    @JSONField(name = "IsCarDepartmentAuditPass")
    private boolean carDepartmentAuditPass;
    private String carDepartmentAuditRemark;
    /**
     * The audit date is stored as an unparsed String, matching how AuditApplyRecordInfo keeps its
     * department audit date.
     */
    private String carDepartmentAuditDate;
    /**
     * Driver, phone, vehicle and organization are Strings that stay null until set; nothing here
     * checks the phone number's format.
     */
    private String driver;
    private String driverPhone;
    private String vehicleNo;
    private String vehicleOrg;

    public String getCarDepartmentAuditUser() {
        return carDepartmentAuditUser;
    }

    public void setCarDepartmentAuditUser(String carDepartmentAuditUser) {
        this.carDepartmentAuditUser = carDepartmentAuditUser;
    }

    public boolean isCarDepartmentAuditPass() {
        return carDepartmentAuditPass;
    }

    public void setCarDepartmentAuditPass(boolean carDepartmentAuditPass) {
        this.carDepartmentAuditPass = carDepartmentAuditPass;
    }

    public String getCarDepartmentAuditRemark() {
        return carDepartmentAuditRemark;
    }

    public void setCarDepartmentAuditRemark(String carDepartmentAuditRemark) {
        this.carDepartmentAuditRemark = carDepartmentAuditRemark;
    }

    public String getCarDepartmentAuditDate() {
        return carDepartmentAuditDate;
    }

    public void setCarDepartmentAuditDate(String carDepartmentAuditDate) {
        this.carDepartmentAuditDate = carDepartmentAuditDate;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getVehicleOrg() {
        return vehicleOrg;
    }

    public void setVehicleOrg(String vehicleOrg) {
        this.vehicleOrg = vehicleOrg;
    }
}
