/*
 * Represents one handling record for an incident: who updated it and when, which department
 * registered it, the detail text, picture and video paths, a province code and a change text. All
 * accessors store and return values as given, so Date and List objects are shared with the caller.
 */
package com.bravivo.zhanglu.model.event;

import java.util.Date;
import java.util.List;

/**
 * 事件处理
 */
public class EventDeal {

    /**
     * 事件处理记录UID
     */
    private String dealUID;

    /**
     * 事件ID
     */
    private String incidentUID;

    /**
     * 登记部门
     */
    private String orgName;

    /**
     * 事件处理时间
     */
    private Date dealTime;

    /**
     * 事件处理更新人UID
     */
    private String updateUserUID;

    /**
     * 事件处理详情
     */
    private String dealDetail;

    /**
     * 图片路径列表
     */
    private List<String> picturePath;

    /**
     * 视频路径列表
     */
    private List<String> videoPath;

    /**
     * 更新人姓名
     */
    private String updateUserName;
    /**
     * Plain text stored and returned unchanged. Its accessors keep the same spelling:
     * getChangeConent and setChangeConent.
     */
    private String changeConent;

    public String getDealUID() {
        return dealUID;
    }

    public void setDealUID(String dealUID) {
        this.dealUID = dealUID;
    }

    public String getUpdateUserUID() {
        return updateUserUID;
    }

    public void setUpdateUserUID(String updateUserUID) {
        this.updateUserUID = updateUserUID;
    }

    /**
     * 省编码
     */
    private String SystemCode;

    /**
     * SystemCode is declared among the methods. Its setter assigns it without this, because the
     * lowercase parameter does not shadow it.
     */
    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getIncidentUID() {
        return incidentUID;
    }

    public void setIncidentUID(String incidentUID) {
        this.incidentUID = incidentUID;
    }

    /**
     * Returns the stored Date itself, so calling setTime on the result changes this record too.
     */
    public Date getDealTime() {
        return dealTime;
    }

    public void setDealTime(Date dealTime) {
        this.dealTime = dealTime;
    }

    public String getDealDetail() {
        return dealDetail;
    }

    public void setDealDetail(String dealDetail) {
        this.dealDetail = dealDetail;
    }

    public List<String> getPicturePath() {
        return picturePath;
    }

    /**
     * Keeps the caller's list itself. Both path lists stay null until set, so check for null
     * before iterating.
     */
    public void setPicturePath(List<String> picturePath) {
        this.picturePath = picturePath;
    }

    public List<String> getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(List<String> videoPath) {
        this.videoPath = videoPath;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName;
    }

    public String getChangeConent() {
        return changeConent;
    }

    public void setChangeConent(String changeConent) {
        this.changeConent = changeConent;
    }
}
