/*
 * Plain bean for one top-level row of the live list. It holds the row's object type and state
 * codes, its name, update time, location, direction, owning organisation and stream address. All
 * the values come from setters, and nothing here checks or converts them.
 */
package com.bravivo.zhanglu.model.live;

/**
 * 直播列表一级项：ObjType 1 为单路直播，2 为事件（下挂多路直播）
 */
public class LiveVideoInfo {
    /**
     * Read this before using the row: only 1 and 2 are given a meaning, and an unset value reads
     * 0.
     */
    private int ObjType;
    /**
     * Root type code of the event; its values are not defined in this class.
     */
    private int IncidentRootType;
    /**
     * State is a bare int code whose values are not defined in this class.
     */
    private int State;
    private String ObjName;
    /**
     * Update time is text rather than a Date, so no parsing happens here.
     */
    private String UpdateTime;
    private String Location;
    private String Direction;
    private String OrgName;
    private String LiveURL;

    public int getObjType() {
        return ObjType;
    }

    public void setObjType(int objType) {
        ObjType = objType;
    }

    public int getIncidentRootType() {
        return IncidentRootType;
    }

    public void setIncidentRootType(int incidentRootType) {
        IncidentRootType = incidentRootType;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getObjName() {
        return ObjName;
    }

    public void setObjName(String objName) {
        ObjName = objName;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getDirection() {
        return Direction;
    }

    public void setDirection(String direction) {
        Direction = direction;
    }

    public String getOrgName() {
        return OrgName;
    }

    public void setOrgName(String orgName) {
        OrgName = orgName;
    }

    public String getLiveURL() {
        return LiveURL;
    }

    public void setLiveURL(String liveURL) {
        LiveURL = liveURL;
    }
}
