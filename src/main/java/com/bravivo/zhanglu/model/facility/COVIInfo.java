/*
 * Holds one CO/VI reading for a device, mapping upper-case server keys through JSONField onto the
 * device ids, the two readings as doubles, a last-update string and one status byte per reading.
 */
package com.bravivo.zhanglu.model.facility;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * CO/VI信息
 */

public class COVIInfo {
    @JSONField( name = "DEVICE_ID")
    private int deviceId;
    @JSONField( name = "DeviceUID")
    private String deviceUID;
    @JSONField( name = "SystemUID")
    private String systemUID;
    /**
     * Readings are doubles and default to 0.0 when the key is absent, so a zero cannot tell a
     * missing value from a measured zero.
     */
    @JSONField( name = "CO_DATA")
    private double coData;
    @JSONField( name = "VI_DATA")
    private double viData;
    @JSONField( name = "LAST_UPDATE")
    private String lastUpdate;
    /**
     * Each status is a byte stored apart from its reading; its codes are not interpreted anywhere
     * in this class.
     */
    @JSONField( name = "CO_STATUS")
    private byte coStatus;
    @JSONField( name = "VI_STATUS")
    private byte viStatus;

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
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

    public double getCoData() {
        return coData;
    }

    public void setCoData(double coData) {
        this.coData = coData;
    }

    public double getViData() {
        return viData;
    }

    public void setViData(double viData) {
        this.viData = viData;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public byte getCoStatus() {
        return coStatus;
    }

    public void setCoStatus(byte coStatus) {
        this.coStatus = coStatus;
    }

    public byte getViStatus() {
        return viStatus;
    }

    public void setViStatus(byte viStatus) {
        this.viStatus = viStatus;
    }
}
