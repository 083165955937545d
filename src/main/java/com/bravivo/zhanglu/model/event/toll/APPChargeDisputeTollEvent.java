/*
 * Holds one toll event record with event identity, duty and timing, vehicle details, a dispute
 * type and a dispute reason each as a code and name, picture and video lists, and a description.
 * Every field is public and also has a getter and setter that only read or replace it, without
 * checks. Fields never set keep Java defaults: 0 for int, null for references.
 */
package com.bravivo.zhanglu.model.event.toll;

import java.util.Date;
import java.util.List;

public class APPChargeDisputeTollEvent {

    public String tollEventUID;// 02 String(50) 收费事件UID
    public String tollStationUID;// 03 String(50) 收费站UID
    public String tollStationName;// 04 String(100) 收费站名称
    public int tollEventType;// 05 int 收费事件类型编码
    public String tollEventTypeName;// 06 String(20) 收费事件类别名称
    public String dutyMonitor;// 07 String(20) 值班员
    public Date occurTime;// 08 Date 发生时间
    public Date recordTime;// 09 Date 录入时间
    public String vehicleNo;// 10 String(20) 车牌号码
    public int vehicleType;// 11 int 车辆类型编码
    public String vehicleTypeName;// 12 String(20) 车辆类型名称
    /**
     * This field and VehicleDetailTypeName start with a capital letter. Their accessors are still
     * named getVehicleDetailType, setVehicleDetailType, getVehicleDetailTypeName and
     * setVehicleDetailTypeName, matching the other classes in this package.
     */
    public int VehicleDetailType;// 13 int 车辆详细类别编码
    public String VehicleDetailTypeName;// 14 String(20) 车辆详细类别名称
    /**
     * Dispute code and name are set separately; changing disputeType does not update
     * disputeTypeName, and the same holds for disputeReason and disputeReasonName.
     */
    public int disputeType;// 15 int 争议类型编码
    public String disputeTypeName; // 16 String(20) 争议类型名称
    public int disputeReason;// 17 int 争议原因编码
    public String disputeReasonName; // 18 String(20) 争议原因名称
    /**
     * Both lists are null until set and are stored by reference, so a caller's later edits to the
     * passed list show here.
     */
    public List<String> pictureList;// 23 Array[] 图片列表,
    public List<String> videoList;// 24 Array[]视频ID列表,
    /**
     * Free text with no size check; null until setDescription is called.
     */
    public String description;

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

    /**
     * Returns the stored Date object itself, so mutating it changes this record, as with
     * recordTime.
     */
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
        return VehicleDetailType;
    }

    public void setVehicleDetailType(int vehicleDetailType) {
        // No this. is needed: the parameter vehicleDetailType differs in case from the field
        // VehicleDetailType, so the name refers to the field without shadowing.
        VehicleDetailType = vehicleDetailType;
    }

    public String getVehicleDetailTypeName() {
        return VehicleDetailTypeName;
    }

    public void setVehicleDetailTypeName(String vehicleDetailTypeName) {
        // The same case difference as in setVehicleDetailType lets this assign the field directly.
        VehicleDetailTypeName = vehicleDetailTypeName;
    }

    public int getDisputeType() {
        return disputeType;
    }

    public void setDisputeType(int disputeType) {
        this.disputeType = disputeType;
    }

    public String getDisputeTypeName() {
        return disputeTypeName;
    }

    public void setDisputeTypeName(String disputeTypeName) {
        this.disputeTypeName = disputeTypeName;
    }

    public int getDisputeReason() {
        return disputeReason;
    }

    public void setDisputeReason(int disputeReason) {
        this.disputeReason = disputeReason;
    }

    public String getDisputeReasonName() {
        return disputeReasonName;
    }

    public void setDisputeReasonName(String disputeReasonName) {
        this.disputeReasonName = disputeReasonName;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    /**
     * Keeps the passed reference, null included, without copying.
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
