/*
 * One segment of a vehicle track, with a vehicle type name and begin and end times as strings.
 */
package com.bravivo.zhanglu.model.busdanger;

/**
 * 车辆历史轨迹段
 */
public class HistoryTrajectory {
    /**
     * A display name rather than the numeric type that BDHistoryTrajectory uses.
     */
    private String VehicleTypeName;
    private String BeginTime;
    private String EndTime;

    public String getVehicleTypeName() {
        return VehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        VehicleTypeName = vehicleTypeName;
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
