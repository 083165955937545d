/*
 * Vehicle details: type, owner, principal name and phone, and licence code, all as strings with
 * plain getters and setters.
 */
package com.bravivo.zhanglu.model.busdanger;

/**
 * 两客一危车辆信息
 */
public class DWVehicleInfoForAPP {
    /**
     * A String here, unlike the int VehicleType in BDHistoryTrajectory, so values from the two
     * classes cannot be compared directly.
     */
    private String VehicleType;
    private String OwnerName;
    private String PrincipalName;
    /**
     * Kept as text, so leading zeros and symbols are preserved.
     */
    private String PrincipalTelephone;
    private String LicenseCode;

    public String getVehicleType() {
        return VehicleType;
    }

    public void setVehicleType(String vehicleType) {
        VehicleType = vehicleType;
    }

    public String getOwnerName() {
        return OwnerName;
    }

    public void setOwnerName(String ownerName) {
        OwnerName = ownerName;
    }

    public String getPrincipalName() {
        return PrincipalName;
    }

    public void setPrincipalName(String principalName) {
        PrincipalName = principalName;
    }

    public String getPrincipalTelephone() {
        return PrincipalTelephone;
    }

    public void setPrincipalTelephone(String principalTelephone) {
        PrincipalTelephone = principalTelephone;
    }

    public String getLicenseCode() {
        return LicenseCode;
    }

    public void setLicenseCode(String licenseCode) {
        LicenseCode = licenseCode;
    }
}
