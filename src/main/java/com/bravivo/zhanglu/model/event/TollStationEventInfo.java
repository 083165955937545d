/*
 * Represents one toll-station event for listing, with the same event fields as the detail classes
 * plus a confirmation flag and an event type name. Its natural ordering puts events newest first
 * by occurTime, so Collections.sort leaves the latest event at index 0. The fields are public and
 * are also exposed through accessors that read and write the same storage.
 */
package com.bravivo.zhanglu.model.event;

import android.support.annotation.NonNull;

import java.util.Date;

public class TollStationEventInfo implements Comparable<TollStationEventInfo> {
    public String eventUID;
    public String systemUID;
    public String tollStationUID;
    /**
     * Primitive byte, defaulting to 0 when never assigned.
     */
    public byte eventType;
    public String dutyMonitor;
    public Date occurTime;
    public String eventDescription;
    public String picturesInfo;
    public String videoInfo;
    public String recordUserUID;
    public Date recordTime;
    public String systemCode;
    public String tollStationName;
    /**
     * Typed as TollStationModel, which is Parcelable, although this event class itself is not.
     */
    public TollStationModel tollStationInfo;

    /**
     * The field and its getter share the name isConfirm, which Java allows because fields and
     * methods live in separate namespaces; the matching setter is setConfirm.
     */
    public boolean isConfirm;//是否已确认
    public String eventTypeName;//事件类型名称

@Override
public int compareTo(@NonNull TollStationEventInfo other) {
    long otherTime = other.getOccurTime().getTime();
    long thisTime = this.getOccurTime().getTime();

    if (thisTime > otherTime){//日期降序 就是事件越新 index越小
        return -1;
    }else if (thisTime < otherTime){
        // The older event returns 1 and moves toward the end of the list.
        return 1;
    }else if (thisTime == otherTime){
        // Equal times return 0, so Collections.sort, being stable, keeps such events in their
        // input order. A TreeSet would keep only one of them, because equals is not overridden to
        // match.
        return 0;
    }else{
        return 1;
    }
}


    public String getEventUID() {
        return eventUID;
    }

    public void setEventUID(String eventUID) {
        this.eventUID = eventUID;
    }

    public String getSystemUID() {
        return systemUID;
    }

    public void setSystemUID(String systemUID) {
        this.systemUID = systemUID;
    }

    public String getTollStationUID() {
        return tollStationUID;
    }

    public void setTollStationUID(String tollStationUID) {
        this.tollStationUID = tollStationUID;
    }

    public byte getEventType() {
        return eventType;
    }

    public void setEventType(byte eventType) {
        this.eventType = eventType;
    }

    public String getDutyMonitor() {
        return dutyMonitor;
    }

    public void setDutyMonitor(String dutyMonitor) {
        this.dutyMonitor = dutyMonitor;
    }

    /**
     * compareTo reads occurTime through this getter, so leaving it null makes any sort that
     * touches this event throw a NullPointerException.
     */
    public Date getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(Date occurTime) {
        this.occurTime = occurTime;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public String getPicturesInfo() {
        return picturesInfo;
    }

    public void setPicturesInfo(String picturesInfo) {
        this.picturesInfo = picturesInfo;
    }

    public String getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(String videoInfo) {
        this.videoInfo = videoInfo;
    }

    public String getRecordUserUID() {
        return recordUserUID;
    }

    public void setRecordUserUID(String recordUserUID) {
        this.recordUserUID = recordUserUID;
    }

    public Date getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(Date recordTime) {
        this.recordTime = recordTime;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getTollStationName() {
        return tollStationName;
    }

    public void setTollStationName(String tollStationName) {
        this.tollStationName = tollStationName;
    }

    public TollStationModel getTollStationInfo() {
        return tollStationInfo;
    }

    public void setTollStationInfo(TollStationModel tollStationInfo) {
        this.tollStationInfo = tollStationInfo;
    }

    public boolean isConfirm() {
        return isConfirm;
    }

    public void setConfirm(boolean confirm) {
        isConfirm = confirm;
    }

    public String getEventTypeName() {
        return eventTypeName;
    }

    public void setEventTypeName(String eventTypeName) {
        this.eventTypeName = eventTypeName;
    }
}
