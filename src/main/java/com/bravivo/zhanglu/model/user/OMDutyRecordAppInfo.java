/*
 * Carries one duty record for the app: the duty identifier, system code, start time as text, a GPS
 * position, whether the user is on duty, a position label, a count of duties and the time of the
 * last one. Fields are public and also have accessors. Nothing is computed or validated.
 */
package com.bravivo.zhanglu.model.user;

public class OMDutyRecordAppInfo {
    public String dutyUID;
    public String systemCode;
    public String onTime;
    /**
     * Longitude and latitude are doubles that default to 0.0, so a record that never had them set
     * reports the point 0, 0.
     */
    public double longitude;
    public double latitude;
    /**
     * The field carries the "is" prefix, but its accessors are isOnDuty() and setOnDuty().
     * Accessor-based tools therefore see a property named onDuty, while direct access uses
     * isOnDuty.
     */
    public boolean isOnDuty;
    public String position;
    public int dutyCount;
    public String lastDutyTime;

    public String getDutyUID() {
        return dutyUID;
    }

    public void setDutyUID(String dutyUID) {
        this.dutyUID = dutyUID;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getOnTime() {
        return onTime;
    }

    public void setOnTime(String onTime) {
        this.onTime = onTime;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public boolean isOnDuty() {
        return isOnDuty;
    }

    public void setOnDuty(boolean onDuty) {
        // No "this." is needed because the parameter is named onDuty and does not shadow the
        // field.
        isOnDuty = onDuty;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getDutyCount() {
        return dutyCount;
    }

    public void setDutyCount(int dutyCount) {
        this.dutyCount = dutyCount;
    }

    public String getLastDutyTime() {
        return lastDutyTime;
    }

    public void setLastDutyTime(String lastDutyTime) {
        this.lastDutyTime = lastDutyTime;
    }
}
