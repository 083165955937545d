/*
 * Holds a report notice as plain data: its title, type, content, state, three time values kept as
 * text, the publishing user and the organizations it targets. The fields are public and also have
 * getters and setters, so both paths read and write the same storage. No values are parsed,
 * checked or converted here.
 */
package com.bravivo.zhanglu.model.notice;

import java.util.List;

public class ReportNoticeInfo {
    public String noticeUID;
    public String systemUID;
    public String noticeTitle;
    /**
     * Unset, this reads as 0. No mapping from numbers to notice types exists in this class.
     */
    public int noticeType;
    public String noticeContent;
    /**
     * Like noticeType, this is a bare int that defaults to 0 when never set.
     */
    public int state;
    public String validTime;
    public String fixedTime;
    public String publishTime;
    public String userUID;
    /**
     * Stays null until assigned. The setter keeps the caller's list reference as is, so later
     * changes to that list show up here.
     */
    public List<String> orgUIDList;

    public String getNoticeUID() {
        return noticeUID;
    }

    public void setNoticeUID(String noticeUID) {
        this.noticeUID = noticeUID;
    }

    public String getSystemUID() {
        return systemUID;
    }

    public void setSystemUID(String systemUID) {
        this.systemUID = systemUID;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getFixedTime() {
        return fixedTime;
    }

    public void setFixedTime(String fixedTime) {
        this.fixedTime = fixedTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getUserUID() {
        return userUID;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public List<String> getOrgUIDList() {
        return orgUIDList;
    }

    public void setOrgUIDList(List<String> orgUIDList) {
        this.orgUIDList = orgUIDList;
    }
}
