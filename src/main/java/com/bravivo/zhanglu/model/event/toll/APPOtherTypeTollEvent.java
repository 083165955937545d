/*
 * Holds a reduced toll event record with identifiers, station name, a numeric type with its name,
 * a second type-name field, duty monitor, occurrence time and description. Each field is public
 * and is mirrored by a plain getter and setter, with no validation or derived values.
 */
package com.bravivo.zhanglu.model.event.toll;

import java.util.Date;

public class APPOtherTypeTollEvent {
    public String tollEventUID;
    public String tollStationUID;
    public int tollEventType;
    public String tollEventTypeName;
    public String tollStationName;
    /**
     * unEventTypeName is a separate string from tollEventTypeName; the class keeps no link between
     * them, and neither is derived from tollEventType.
     */
    public String unEventTypeName;
    public String dutyMonitor;
    /**
     * Unlike the other event records here, this one has no recordTime, media lists or amounts;
     * occurTime is its only timestamp and starts null.
     */
    public Date occurTime;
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

    public String getTollStationName() {
        return tollStationName;
    }

    public void setTollStationName(String tollStationName) {
        this.tollStationName = tollStationName;
    }

    public String getUnEventTypeName() {
        return unEventTypeName;
    }

    public void setUnEventTypeName(String unEventTypeName) {
        this.unEventTypeName = unEventTypeName;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
