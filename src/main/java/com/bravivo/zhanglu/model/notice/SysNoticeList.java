/*
 * Holds one row of the notice list. It carries only summary fields and the type as display text
 * (noticeTypeName), unlike SysNoticeDetail, which also has the content, the numeric type and the
 * time values. Fields are public and mirrored by plain getters and setters.
 */
package com.bravivo.zhanglu.model.notice;

/**
 * 通知列表
 */
public class SysNoticeList{

    public String noticeUID;
    public String noticeTitle;
    public String noticeTypeName;
    public String publishTime;
    public String userName;
    /**
     * A bare int that defaults to 0 when the source gives no value. This class gives no meaning to
     * its values.
     */
    public int noticeStatus;

    public String getNoticeUID() {
        return noticeUID;
    }

    public void setNoticeUID(String noticeUID) {
        this.noticeUID = noticeUID;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeTypeName() {
        return noticeTypeName;
    }

    public void setNoticeTypeName(String noticeTypeName) {
        this.noticeTypeName = noticeTypeName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getNoticeStatus() {
        return noticeStatus;
    }

    public void setNoticeStatus(int noticeStatus) {
        this.noticeStatus = noticeStatus;
    }
}
