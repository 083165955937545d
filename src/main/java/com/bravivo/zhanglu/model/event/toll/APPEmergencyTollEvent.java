/*
 * Holds one toll event record with event identity, duty and timing, a relieve time, an occurrence
 * reason as code and name, a description, and picture and video lists. Every field is public and
 * also has a getter and setter that only read or replace it, without checks; unset ints read 0 and
 * references read null.
 */
package com.bravivo.zhanglu.model.event.toll;

import java.util.Date;
import java.util.List;

public class APPEmergencyTollEvent {

    public String tollEventUID; //02 String(50) 收费事件UID
    public String tollStationUID; //03 String(50) 收费站UID
    public String tollStationName; //04 String(100) 收费站名称
    /**
     * Type code and name are independent fields, as are occurReason and occurReasonName; setting
     * one leaves the other unchanged.
     */
    public int tollEventType; //05 int 收费事件类型编码
    public String tollEventTypeName;// 06 String(20) 收费事件类型名称
    public String dutyMonitor; // 07 String(20) 值班员
    public Date occurTime; //08 Date 发生时间
    public Date recordTime; // 09 Date 录入时间
    /**
     * Not derived from occurTime, and no check is made that it comes later; it stays null until
     * set.
     */
    public Date relieveTime; // 10 Date 现场解除时间
    public int occurReason; //11 int 发生原因编码
    public String occurReasonName; // 12 String(20) 发生原因名称
    public String description; // 13 string(255) 事件描述,
    /**
     * Both lists stay null until set; no empty list is created.
     */
    public List<String> pictureList; // 14 Array[] 图片列表,
    public List<String> videoList; // 15 Array[]视频ID列表,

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

    /**
     * Returns the stored Date object, so mutating it changes this record.
     */
    public Date getRelieveTime() {
        return relieveTime;
    }

    public void setRelieveTime(Date relieveTime) {
        this.relieveTime = relieveTime;
    }

    public int getOccurReason() {
        return occurReason;
    }

    /**
     * Accepts any int; no range of reason codes is enforced.
     */
    public void setOccurReason(int occurReason) {
        this.occurReason = occurReason;
    }

    public String getOccurReasonName() {
        return occurReasonName;
    }

    public void setOccurReasonName(String occurReasonName) {
        this.occurReasonName = occurReasonName;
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
     * Keeps the passed list reference without copying, so the caller's later edits appear here.
     */
    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public List<String> getVideoList() {
        return videoList;
    }

    /**
     * Same as setPictureList: the reference, null included, is stored directly.
     */
    public void setVideoList(List<String> videoList) {
        this.videoList = videoList;
    }
}
