/*
 * One event at a toll station: its identifiers, a byte event type, who was on duty, when it
 * happened and when it was recorded, a description, picture and video info, and the station name
 * plus a linked TollStationInfo. Instances sort by occurTime in descending order, so sorting a
 * list puts the latest event first. compareTo reads occurTime on both objects, so every event must
 * have it set before any sort.
 */
package com.bravivo.zhanglu.model.event;

import android.support.annotation.NonNull;

import com.bravivo.zhanglu.model.facility.TollStationInfo;

import java.util.Date;

public class TollEvent implements Comparable<TollEvent> {
    private String eventUID;
    private String systemUID;// 收费站所属系统
    private String tollStationUID;
    /**
     * A byte, so the type code must fit in -128 to 127.
     */
    private byte eventType;
    private String dutyMonitor;
    private Date occurTime;
    private String eventDescription;
    private String picturesInfo;
    private String videoInfo;
    private String recordUserUID;
    private Date recordTime;
    private String systemCode;
    private String tollStationName;
    /**
     * The linked station info is stored apart from tollStationUID and tollStationName; nothing
     * here keeps them matching.
     */
    private TollStationInfo tollStationInfo;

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

    public TollStationInfo getTollStationInfo() {
        return tollStationInfo;
    }

    public void setTollStationInfo(TollStationInfo tollStationInfo) {
        this.tollStationInfo = tollStationInfo;
    }

    @Override
    public int compareTo(@NonNull TollEvent o) {
        // Calling getTime on a null occurTime on either side throws, so one event with no
        // occurTime makes a whole sort fail.
        long otherTime = o.getOccurTime().getTime();
        long thisTime = getOccurTime().getTime();
        // The larger (later) time returns -1 and so sorts first: this at 2000 ms against other at
        // 1000 ms gives -1. Equal times give 0, and since Collections.sort is stable, such events
        // keep their existing order.
        if (thisTime > otherTime) {
            return -1;// 返回负数，表示当前对象小于那个对象
        } else if (thisTime < otherTime) {
            return 1;// 返回正数，表示大于
        } else if (thisTime == otherTime) {
            return 0;// 返回0，表示等于。
        }
        return 1;
    }
}
