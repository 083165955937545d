/*
 * Holds one red-card escape toll event as a mutable record: station, type, duty monitor and times,
 * then the vehicle and its type codes, the escape lane's type and number, the money owed and
 * recovered, a description and media reference lists. The eight identity and time fields and
 * description are public. The vehicle, lane, money and media fields are private and reachable only
 * through their getters and setters. Every accessor just reads or assigns its field, with no
 * checks or derived values.
 */
package com.bravivo.zhanglu.model.event.toll;

import java.util.Date;
import java.util.List;

public class APPRedCardEscapeTollEvent {
    public String tollEventUID;
    public String tollStationUID;
    public String tollStationName;
    public int tollEventType;
    public String tollEventTypeName;
    public String dutyMonitor;
    public Date occurTime;
    public Date recordTime;
    /**
     * From here on, every field except description is private, so code that writes fields directly
     * reaches only the identity, time and description fields; the rest must go through the
     * setters.
     */
    private String vehicleNo;
    private int vehicleType;
    private String vehicleTypeName;
    /**
     * vehicleDetailType and vehicleType are separate codes; setting one updates neither the other
     * nor either name field.
     */
    private int vehicleDetailType;
    private String vehicleDetailTypeName;
    /**
     * escapeLaneType is a numeric code held apart from escapeLaneTypeName, and escapeLaneNo is a
     * plain int. None of these is range-checked, and all ints default to 0, so an unset lane
     * number reads the same as lane 0.
     */
    private int escapeLaneType;
    private String escapeLaneTypeName;
    private int escapeLaneNo;
    /**
     * The amounts are floats stored to the nearest binary value, so 7.1 is not kept exactly;
     * recoverMoney may exceed escapeMoney or be negative, since nothing compares them.
     */
    private float escapeMoney;
    private float recoverMoney;
    public String description;
    private List<String> pictureList;
    private List<String> videoList;

    public String getTollEventUID() {
        return tollEventUID;
    }

    public void setTollEventUID(String tollEventUID) {
        this.tollEventUID = tollEventUID;
    }

    public String getTollStationUID() {
        return tollStationUID;
    }

    public void setTollStationUID(String tollStationUID) {
        this.tollStationUID = tollStationUID;
    }

    public String getTollStationName() {
        return tollStationName;
    }

    public void setTollStationName(String tollStationName) {
        this.tollStationName = tollStationName;
    }

    public int getTollEventType() {
        return tollEventType;
    }

    public void setTollEventType(int tollEventType) {
        this.tollEventType = tollEventType;
    }

    public String getTollEventTypeName() {
        return tollEventTypeName;
    }

    public void setTollEventTypeName(String tollEventTypeName) {
        this.tollEventTypeName = tollEventTypeName;
    }

    public String getDutyMonitor() {
        return dutyMonitor;
    }

    public void setDutyMonitor(String dutyMonitor) {
        this.dutyMonitor = dutyMonitor;
    }

    public Date getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(Date occurTime) {
        this.occurTime = occurTime;
    }

    public Date getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(Date recordTime) {
        this.recordTime = recordTime;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public int getVehicleDetailType() {
        return vehicleDetailType;
    }

    public void setVehicleDetailType(int vehicleDetailType) {
        this.vehicleDetailType = vehicleDetailType;
    }

    public String getVehicleDetailTypeName() {
        return vehicleDetailTypeName;
    }

    public void setVehicleDetailTypeName(String vehicleDetailTypeName) {
        this.vehicleDetailTypeName = vehicleDetailTypeName;
    }

    public int getEscapeLaneType() {
        return escapeLaneType;
    }

    public void setEscapeLaneType(int escapeLaneType) {
        this.escapeLaneType = escapeLaneType;
    }

    public String getEscapeLaneTypeName() {
        return escapeLaneTypeName;
    }

    public void setEscapeLaneTypeName(String escapeLaneTypeName) {
        this.escapeLaneTypeName = escapeLaneTypeName;
    }

    public int getEscapeLaneNo() {
        return escapeLaneNo;
    }

    public void setEscapeLaneNo(int escapeLaneNo) {
        this.escapeLaneNo = escapeLaneNo;
    }

    public float getEscapeMoney() {
        return escapeMoney;
    }

    public void setEscapeMoney(float escapeMoney) {
        this.escapeMoney = escapeMoney;
    }

    public float getRecoverMoney() {
        return recoverMoney;
    }

    public void setRecoverMoney(float recoverMoney) {
        this.recoverMoney = recoverMoney;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    /**
     * The list is assigned as passed and later returned as the same reference, so it is null until
     * set and is shared with the caller.
     */
    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public List<String> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<String> videoList) {
        this.videoList = videoList;
    }
}
