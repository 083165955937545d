/*
 * Holds the summary row for a toll station event listing: identity, station name, type, duty
 * monitor and occurrence time, plus a remark, a preview picture address, a display duration, a
 * watch flag and a state code. The first six fields are public and the last five are private, and
 * each has a getter and setter that only read or assign it.
 */
package com.bravivo.zhanglu.model.event.toll;

import java.util.Date;

public class EMTollStationEventItem {
    /**
     * 事件唯一标识
     */
    public String tollEventUID;
    /**
     * 下属收费站
     */
    public String tollStationName;
    /**
     * 事件类型Id
     */
    public int tollEventType;
    /**
     * 事件类型名称
     */
    public String tollEventTypeName;
    /**
     * 事件责任班组
     */
    public String dutyMonitor;
    /**
     * 事件发生时间
     */
    public Date occurTime;

    /**
     * 事件备注
     */
    private String statement;//事件备注

    /**
     * 预览图片地址
     */
    private String lastedPicUrl;//预览图片地址
    /**
     * duration is a ready-made string and is not computed from occurTime here; the getter returns
     * whatever text the setter received, or null by default.
     */
    private String duration;//持续时间

    /**
     * 是否关注了该事件
     */
    private boolean IsWatch;//是否关注了事件

    /**
     * 事件的状态
     */
    private int State;//事件状态


    public String getTollEventUID() {
        return tollEventUID;
    }

    public void setTollEventUID(String tollEventUID) {
        this.tollEventUID = tollEventUID;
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

    public String getLastedPicUrl() {
        return lastedPicUrl;
    }

    public void setLastedPicUrl(String lastedPicUrl) {
        this.lastedPicUrl = lastedPicUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Reads the IsWatch field, which defaults to false until setIsWatch is called.
     */
    public boolean isWatch() {
        return IsWatch;
    }

    public void setIsWatch(boolean isWatch) {
        IsWatch = isWatch;
    }

    /**
     * State is a raw int with no named values in this class and defaults to 0, so an item whose
     * state was never set reads the same as one whose state code is 0.
     */
    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }
}
