/*
 * Carries traffic statistics for one gantry device: passenger, truck, operating and total vehicle
 * amounts, ETC and CPC percentages and the statistics time, all stored as strings.
 */
package com.bravivo.zhanglu.model.facility;

public class DSGantryStatisticsAppInfo {
    /**
     * Every value, counts and percentages included, is a String, so totals or ratios have to be
     * parsed before any arithmetic.
     */
    private String DeviceName;//设备名称
    private String PassengerCarAmount;//客车流量
    private String TruckAmount;//货车流量
    private String OperatingCarAmount;//营运车流量
    private String TotalVechileAmount;//总车流量
    private String ETCScale;//ETC百分比
    private String CPCScale;//CPC百分比
    private String StatisticsTime;

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public String getPassengerCarAmount() {
        return PassengerCarAmount;
    }

    public void setPassengerCarAmount(String passengerCarAmount) {
        PassengerCarAmount = passengerCarAmount;
    }

    public String getTruckAmount() {
        return TruckAmount;
    }

    public void setTruckAmount(String truckAmount) {
        TruckAmount = truckAmount;
    }

    public String getOperatingCarAmount() {
        return OperatingCarAmount;
    }

    public void setOperatingCarAmount(String operatingCarAmount) {
        OperatingCarAmount = operatingCarAmount;
    }

    public String getTotalVechileAmount() {
        return TotalVechileAmount;
    }

    public void setTotalVechileAmount(String totalVechileAmount) {
        TotalVechileAmount = totalVechileAmount;
    }

    public String getETCScale() {
        return ETCScale;
    }

    /**
     * Unlike most setters here, this parameter has the same name as its field, so the this prefix
     * is what makes the assignment reach the field instead of the parameter.
     */
    public void setETCScale(String ETCScale) {
        this.ETCScale = ETCScale;
    }

    public String getCPCScale() {
        return CPCScale;
    }

    public void setCPCScale(String CPCScale) {
        this.CPCScale = CPCScale;
    }

    public String getStatisticsTime() {
        return StatisticsTime;
    }

    public void setStatisticsTime(String statisticsTime) {
        StatisticsTime = statisticsTime;
    }
}
