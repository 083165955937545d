/*
 * Holds a toll event with a resume time as a mutable record: station, type code and name, duty
 * monitor, occurrence, record and resume times, description, and picture and video reference
 * lists. Each field is public and is also reachable through a getter and setter that only read or
 * assign it. Nothing computes the time between occurrence and resume, and nothing checks the order
 * of the three times.
 */
package com.bravivo.zhanglu.model.event.toll;

import java.util.Date;
import java.util.List;

public class APPPowerOutageTollEvent {
    public String tollEventUID;
    public String tollStationUID;
    public String tollStationName;
    public int tollEventType;
    public String tollEventTypeName;
    public String dutyMonitor;
    public Date occurTime;
    public Date recordTime;
    /**
     * resumeTime starts null and is independent of occurTime, so a caller must compute any
     * duration itself, and a resume time earlier than occurTime is accepted as given.
     */
    public Date resumeTime;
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

    public Date getResumeTime() {
        return resumeTime;
    }

    /**
     * Stores the Date reference itself; because Date is mutable, later changes to the passed
     * object show up in this record.
     */
    public void setResumeTime(Date resumeTime) {
        this.resumeTime = resumeTime;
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
     * Keeps the caller's list rather than a copy; the getter returns null until a list is set.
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
