/*
 * One segment of a vehicle's history track: an int vehicle type and begin and end times kept as
 * strings, which nothing here parses.
 */
package com.bravivo.zhanglu.model.busdanger;

/**
 * 两客一危车辆历史轨迹段
 */
public class BDHistoryTrajectory {
    private int VehicleType;
    /**
     * Raw text; its format is whatever the source sends, and nothing checks it against EndTime.
     */
    private String BeginTime;
    private String EndTime;

    public int getVehicleType() {
        return VehicleType;
    }

    public void setVehicleType(int vehicleType) {
        VehicleType = vehicleType;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }
}
