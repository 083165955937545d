/*
 * Holds one request to join a group chat and its review: who asked, which group, who reviews it,
 * the message, and when it was sent and confirmed. Fields and accessors are plain. The three STATE
 * constants name the states -1, 0 and 1 for the State field, which this class only stores.
 */
package com.bravivo.zhanglu.im.model;

/**
 * 群通知对象
 */
public class IMGroupNoticeInfo {
    /**
     * Each constant fits in the byte State field, and comparing getState() with them widens the
     * byte to int, so a byte of -1 equals STATE_DELETE.
     */
    public static final int STATE_DELETE = -1;//删除
    public static final int STATE_REQUESTING = 0;//请求中
    public static final int STATE_SUCCESS = 1;//请求成功
    /**
     * These field names start with a capital letter, unlike confirmDate, but the getters and
     * setters still use the usual camel-case names.
     */
    private String RequestUID;//请求编号
    private String RequestUserID;//请求用户编号
    private String RequestUserName;//请求用户昵称
    private String RequestGroupID;//请求群聊编号
    private String RequestGroupName;//请求群聊名称
    private String ReceiveUserID;//审核用户编号
    private String ReceiveUserName;//审核用户昵称
    private String RequestContent;//请求内容
    /**
     * A byte rather than an int, so passing one of the int constants to setState needs a cast, for
     * example setState((byte) STATE_SUCCESS).
     */
    private byte State;//请求状态
    private String RequestTime;//请求时间
    private String RequestUserPhotoUrl;//请求人头像
    private String confirmDate;//确认时间

    public String getRequestUID() {
        return RequestUID;
    }

    public void setRequestUID(String requestUID) {
        RequestUID = requestUID;
    }

    public String getRequestUserID() {
        return RequestUserID;
    }

    public void setRequestUserID(String requestUserID) {
        RequestUserID = requestUserID;
    }

    public String getRequestUserName() {
        return RequestUserName;
    }

    public void setRequestUserName(String requestUserName) {
        RequestUserName = requestUserName;
    }

    public String getRequestGroupID() {
        return RequestGroupID;
    }

    public void setRequestGroupID(String requestGroupID) {
        RequestGroupID = requestGroupID;
    }

    public String getRequestGroupName() {
        return RequestGroupName;
    }

    public void setRequestGroupName(String requestGroupName) {
        RequestGroupName = requestGroupName;
    }

    public String getReceiveUserID() {
        return ReceiveUserID;
    }

    public void setReceiveUserID(String receiveUserID) {
        ReceiveUserID = receiveUserID;
    }

    public String getReceiveUserName() {
        return ReceiveUserName;
    }

    public void setReceiveUserName(String receiveUserName) {
        ReceiveUserName = receiveUserName;
    }

    public String getRequestContent() {
        return RequestContent;
    }

    public void setRequestContent(String requestContent) {
        RequestContent = requestContent;
    }

    public byte getState() {
        return State;
    }

    public void setState(byte state) {
        State = state;
    }

    public String getRequestTime() {
        return RequestTime;
    }

    public void setRequestTime(String requestTime) {
        RequestTime = requestTime;
    }

    public String getRequestUserPhotoUrl() {
        return RequestUserPhotoUrl;
    }

    public void setRequestUserPhotoUrl(String requestUserPhotoUrl) {
        RequestUserPhotoUrl = requestUserPhotoUrl;
    }

    public String getConfirmDate() {
        return confirmDate;
    }

    public void setConfirmDate(String confirmDate) {
        this.confirmDate = confirmDate;
    }
}
