/*
 * Holds one escape toll event reported from the app as a plain mutable record: where and when it
 * happened, which vehicle, how it escaped, the money owed and recovered, and picture and video
 * references. Every field is public and also has a getter and setter that read or assign it
 * directly, so a write through either path is seen by both. Nothing validates, defaults or links
 * any of the fields.
 */
package com.bravivo.zhanglu.model.event.toll;

import java.util.Date;
import java.util.List;

/**
 * There is no explicit constructor, so a new instance starts with null strings, dates and lists, 0
 * for the int codes and 0.0f for the amounts until setters or direct field writes fill them.
 */
public class APPFightEscapeTollEvent {
    public String tollEventUID;
    public String tollStationUID;
    public String tollStationName;

    /**
     * The numeric type code and tollEventTypeName are independent fields; setting one never
     * updates the other, so callers must keep them in step.
     */
    public int tollEventType;
    public  String tollEventTypeName;
    public String dutyMonitor;
    /**
     * occurTime and recordTime are separate Dates; nothing here orders them or fills recordTime
     * from occurTime.
     */
    public Date occurTime;
    public Date recordTime;
    public String vehicleNo;
    public int vehicleType;
    public  String vehicleTypeName;
    public int vehicleDetailType;
    public String vehicleDetailTypeName;
    public String escapeWay;
    /**
     * Amounts are binary floats, so a value such as 12.3 is kept as the nearest float rather than
     * exactly; neither amount is bounded or compared with the other.
     */
    public float escapeMoney;
    public float recoverMoney;
    public String description;
    public List<String> pictureList;
    public List<String> videoList;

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

    public String getEscapeWay() {
        return escapeWay;
    }

    public void setEscapeWay(String escapeWay) {
        this.escapeWay = escapeWay;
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

    /**
     * Returns the same list object the setter stored, or null if none was set, so adding a picture
     * through it changes the list for every holder.
     */
    public List<String> getPictureList() {
        return pictureList;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through the getter.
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
