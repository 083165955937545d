/*
 * Carries five independent flags, one each for road sections, toll stations, service areas, device
 * data and pile numbers, telling a caller which kinds of basic data have changed. Each flag starts
 * false and changes only through its own setter, so a caller can read each flag on its own.
 */
package com.bravivo.zhanglu.model.facility;

/**
 * 基础信息数据变更model
 */
public class BasicDataChangeModel {

    // 路段
    private boolean highWayRoadChange;

    // 收费站
    private boolean tollStationChange;

    // 服务区
    private boolean serviceAreaChange;

    // 设备信息
    private boolean deviceDataChange;

    // 桩号信息
    private boolean pileChange;

    /**
     * A true value stays set until setHighWayRoadChange(false) is called; reading it does not
     * clear it.
     */
    public boolean isHighWayRoadChange() {
        return highWayRoadChange;
    }

    public void setHighWayRoadChange(boolean highWayRoadChange) {
        this.highWayRoadChange = highWayRoadChange;
    }

    public boolean isTollStationChange() {
        return tollStationChange;
    }

    public void setTollStationChange(boolean tollStationChange) {
        this.tollStationChange = tollStationChange;
    }

    public boolean isServiceAreaChange() {
        return serviceAreaChange;
    }

    public void setServiceAreaChange(boolean serviceAreaChange) {
        this.serviceAreaChange = serviceAreaChange;
    }

    public boolean isDeviceDataChange() {
        return deviceDataChange;
    }

    public void setDeviceDataChange(boolean deviceDataChange) {
        this.deviceDataChange = deviceDataChange;
    }

    public boolean isPileChange() {
        return pileChange;
    }

    public void setPileChange(boolean pileChange) {
        this.pileChange = pileChange;
    }
}
