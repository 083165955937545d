/*
 * Holds one toll event record that combines event identity, duty and timing, vehicle details, the
 * escape period with its count and amounts, a description, and lists of picture and video entries.
 * Every field is public and also has a getter and setter that only read or replace it, with no
 * checks, so both routes share the same storage. Fields never set keep Java defaults: 0 for int,
 * 0.0f for float, and null for references, including both lists.
 */
package com.bravivo.zhanglu.model.event.toll;

import java.util.Date;
import java.util.List;

public class APPBlackListTollEvent {

    public String tollEventUID;// 02 String(50) 收费事件UID
    public String tollStationUID;// 03 String(50) 收费站UID
    public String tollStationName; // 04 String(100) 收费站名称
    /**
     * Code and name are set separately; nothing keeps tollEventTypeName in step with
     * tollEventType, and the same goes for the vehicle type and detail pairs below.
     */
    public int tollEventType;// 05 int 收费事件类型编码
    public String tollEventTypeName; // 06 String(20) 收费事件类型名称
    public String dutyMonitor;// 07 String(20) 值班员
    /**
     * getOccurTime and the other Date getters return the stored object itself, so mutating it
     * changes this record.
     */
    public Date occurTime;// 08 Date 发生时间
    public Date recordTime;// 09 Date 录入时间
    public String vehicleNo;// 10 String(20) 车牌号码
    public int vehicleType;//11 int 车辆类型编码
    public String vehicleTypeName; // 12 String(20) 车辆类型名称
    public int vehicleDetailType;    // 13 int 车辆详细类别编码
    public String vehicleDetailTypeName; // 14 String(20) 车辆详细类别名称
    /**
     * No check is made that escapeEndTime follows escapeStartTime; either may stay null.
     */
    public Date escapeStartTime;//15 Date 逃费开始时间
    public Date escapeEndTime;//16 Date 逃费结束时间
    public String escapeStation;// 17 String(20) 逃费站名称
    public String escapeWay;// 18 String(100) 逃费方式
    /**
     * Not computed from other fields; it holds whatever int was last set.
     */
    public int escapeAccount;// 19 int 逃费累计
    /**
     * escapeMoney and recoverMoney are independent floats. recoverMoney is never derived from or
     * capped by escapeMoney here, so 20.0f recovered against 15.0f escaped is stored as is.
     */
    public float escapeMoney;// 20 float 逃费金额
    public float recoverMoney;// 21 float 追回费用
    public String description;// 22 string(255) 事件描述,
    /**
     * Both lists are null until set. The class never creates an empty list, so a caller must
     * handle null before iterating.
     */
    public List<String> pictureList;// 23 Array[] 图片列表,
    public List<String> videoList;// 24 Array[]视频ID列表,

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

    public Date getEscapeStartTime() {
        return escapeStartTime;
    }

    public void setEscapeStartTime(Date escapeStartTime) {
        this.escapeStartTime = escapeStartTime;
    }

    public Date getEscapeEndTime() {
        return escapeEndTime;
    }

    public void setEscapeEndTime(Date escapeEndTime) {
        this.escapeEndTime = escapeEndTime;
    }

    public String getEscapeStation() {
        return escapeStation;
    }

    public void setEscapeStation(String escapeStation) {
        this.escapeStation = escapeStation;
    }

    public String getEscapeWay() {
        return escapeWay;
    }

    public void setEscapeWay(String escapeWay) {
        this.escapeWay = escapeWay;
    }

    public int getEscapeAccount() {
        return escapeAccount;
    }

    public void setEscapeAccount(int escapeAccount) {
        this.escapeAccount = escapeAccount;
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

    /**
     * Stores the text as given; nothing here checks its length.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    /**
     * Stores the caller's list reference without copying; later changes the caller makes to that
     * list appear in this record.
     */
    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public List<String> getVideoList() {
        return videoList;
    }

    /**
     * Same as setPictureList: the passed reference, null included, is stored directly.
     */
    public void setVideoList(List<String> videoList) {
        this.videoList = videoList;
    }
}
