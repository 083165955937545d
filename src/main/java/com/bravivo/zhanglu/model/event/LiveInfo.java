/*
 * Plain bean for the live stream tied to an event: the stream's id, the event's id, and the person
 * and department standing by for it.
 */
package com.bravivo.zhanglu.model.event;

/**
 * 事件关联的直播信息
 */
public class LiveInfo {
    private String LiveUID;
    /**
     * IncidentUID links this stream back to its event, while LiveUID names the stream itself.
     */
    private String IncidentUID;
    private String UserName;
    private String Department;
    /**
     * Stand-by time is held as text, so parsing or formatting is left to the caller.
     */
    private String StandByTime;

    public String getLiveUID() {
        return LiveUID;
    }

    public void setLiveUID(String liveUID) {
        LiveUID = liveUID;
    }

    public String getIncidentUID() {
        return IncidentUID;
    }

    public void setIncidentUID(String incidentUID) {
        IncidentUID = incidentUID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public String getStandByTime() {
        return StandByTime;
    }

    public void setStandByTime(String standByTime) {
        StandByTime = standByTime;
    }
}
