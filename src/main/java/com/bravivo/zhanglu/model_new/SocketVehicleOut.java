/*
 * Holds one vehicle record: an identifier, a system code, the plate number and color, and the time
 * the light went out, kept as text. Each field has a plain getter and setter, and none is
 * validated.
 */
package com.bravivo.zhanglu.model_new;

public class SocketVehicleOut {
    private String UID;
    private String SystemCode;
    private String VehicleNo;       //车牌号
    /**
     * Plate color is an int code and defaults to 0 when never set.
     */
    private int PlateColor;         //车牌颜色
    private String OfflineTime;     //灭灯时间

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

    public String getOfflineTime() {
        return OfflineTime;
    }

    public void setOfflineTime(String offlineTime) {
        OfflineTime = offlineTime;
    }
}
