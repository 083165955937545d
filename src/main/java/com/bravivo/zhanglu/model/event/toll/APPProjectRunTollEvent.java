/*
 * Holds a toll event that spans a period, with a trial-run project and participating department,
 * as a mutable record. It covers station, type code and name, duty monitor, occurrence, record and
 * end times, free-text details and picture and video reference lists. Every field is public and is
 * paired with a getter and setter that only read or assign it, so no value is derived, defaulted
 * or validated.
 */
package com.bravivo.zhanglu.model.event.toll;

import java.util.Date;
import java.util.List;

public class APPProjectRunTollEvent {
    public String tollEventUID;
    public String tollStationUID;
    public String tollStationName;
    public int tollEventType;
    public String tollEventTypeName;
    public String dutyMonitor;
    public Date occurTime;
    public Date recordTime;
    /**
     * endTime is held independently of occurTime and recordTime; no check keeps it later than
     * either, and it stays null until set.
     */
    public Date endTime;
    /**
     * participateDepartment and trialRunProject are free-text strings with no fixed set of values
     * and no validation.
     */
    public String participateDepartment;
    public String trialRunProject;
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

    /**
     * The Date object is stored by reference, so mutating it after this call also changes this
     * event's occurrence time.
     */
    public void setOccurTime(Date occurTime) {
        this.occurTime = occurTime;
    }

    public Date getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(Date recordTime) {
        this.recordTime = recordTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getParticipateDepartment() {
        return participateDepartment;
    }

    public void setParticipateDepartment(String participateDepartment) {
        this.participateDepartment = participateDepartment;
    }

    public String getTrialRunProject() {
        return trialRunProject;
    }

    public void setTrialRunProject(String trialRunProject) {
        this.trialRunProject = trialRunProject;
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
     * Both media lists are assigned as given and handed back as the same object, so a caller's
     * later add or clear shows through the getter; either list is null until its setter runs.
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
