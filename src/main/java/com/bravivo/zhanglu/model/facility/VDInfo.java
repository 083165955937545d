/*
 * Maps one VD data record from JSON into a plain bean. Each fastjson @JSONField annotation ties a
 * field to an upper-case or mixed-case JSON key that differs from the Java field name. The
 * timestamps stay strings, and apart from fastjson's own conversion into the declared types,
 * nothing is validated or derived.
 */
package com.bravivo.zhanglu.model.facility;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * VD数据
 */

public class VDInfo {
    /**
     * name="DEVICE_ID" makes fastjson read and write this field under that key instead of
     * "deviceId".
     */
    @JSONField(name="DEVICE_ID")
    private int deviceId;
    @JSONField(name="TIME_ID")
    private String timeId;
    @JSONField(name="DeviceUID")
    private String deviceUID;
    @JSONField(name="SystemUID")
    private String systemUID;
    /**
     * A byte holds only -128 to 127, a narrower range than the int fields beside it.
     */
    @JSONField(name="DIRECTION_NO")
    private byte directionNo;
    /**
     * The JSON key is LANE_NO, but the field and its accessors are spelled landNo. Renaming them
     * changes the Java API, not the JSON key.
     */
    @JSONField(name="LANE_NO")
    private int landNo;
    @JSONField(name="VOLUME")
    private int volume;
    @JSONField(name="SPEED")
    private int speed;
    /**
     * This is the only fractional measurement. It is kept as a float exactly as received, with no
     * scaling.
     */
    @JSONField(name="OCCUPANCY")
    private float occupancy;
    @JSONField(name="TOTAL_VOLUME")
    private int totalVolume;
    /**
     * Like TIME_ID, this is left as a raw string, so any date format comes straight from the JSON.
     */
    @JSONField(name="LAST_UPDATE")
    private String lastUpdate;

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getTimeId() {
        return timeId;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }

    public String getDeviceUID() {
        return deviceUID;
    }

    public void setDeviceUID(String deviceUID) {
        this.deviceUID = deviceUID;
    }

    public String getSystemUID() {
        return systemUID;
    }

    public void setSystemUID(String systemUID) {
        this.systemUID = systemUID;
    }

    public byte getDirectionNo() {
        return directionNo;
    }

    public void setDirectionNo(byte directionNo) {
        this.directionNo = directionNo;
    }

    public int getLandNo() {
        return landNo;
    }

    public void setLandNo(int landNo) {
        this.landNo = landNo;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public float getOccupancy() {
        return occupancy;
    }

    public void setOccupancy(float occupancy) {
        this.occupancy = occupancy;
    }

    public int getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(int totalVolume) {
        this.totalVolume = totalVolume;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
}
