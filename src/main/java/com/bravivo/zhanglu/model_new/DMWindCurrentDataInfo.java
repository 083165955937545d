/*
 * Holds one wind reading for a device within a system, as plain fields with getters and setters
 * and no checks or conversion.
 */
package com.bravivo.zhanglu.model_new;

public class DMWindCurrentDataInfo {

    private String deviceUID;
    private String systemUID;
    /**
     * Direction is a whole number and speed a double, and both read 0 until set, so an unset
     * reading cannot be told apart from a calm one by value alone.
     */
    private int windDirection;
    private double windSpeed;
    /**
     * The update time stays a string, and nothing here parses it.
     */
    private String lastUpdateTime;
    private String systemCode;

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

    public int getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(int windDirection) {
        this.windDirection = windDirection;
    }

    public double getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(double windSpeed) {
        this.windSpeed = windSpeed;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }
}
