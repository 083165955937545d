/*
 * Carries one pushed notice about a vehicle: its UID, system code, plate number and plate colour,
 * plus an out time held as an unparsed string. It defines no equals or hashCode of its own, so two
 * notices for the same plate compare by identity.
 */
package com.bravivo.zhanglu.model.busdanger;

public class SocketPushBusDanger {
    private String UID;
    private String SystemCode;
    private String VehicleNo; // 车牌号
    private int PlateColor;
    private String OutTime;

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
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

    public String getOutTime() {
        return OutTime;
    }

    public void setOutTime(String outTime) {
        OutTime = outTime;
    }
}
