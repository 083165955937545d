/*
 * Plain data holder for a contact request: the requester (mobileNo), the target (contactMobileNo),
 * its state, the message text, the contact's display name and avatar, and the creation and
 * confirmation times. It has no behavior beyond getters and setters, so an object can be built
 * empty and filled through setters, or built in one step with the full constructor.
 */
package com.bravivo.zhanglu.im.model;

/**
 * 联系人请求对象
 */
public class ContactsRequestInfo {

    private String requestUID;//联系人请求编号
    private String mobileNo;//用户手机号
    private String contactMobileNo;//联系人手机号
    /**
     * Kept as a raw int; this class defines no values for it, so its meaning comes from whoever
     * fills it.
     */
    private int state;//请求状态
    private String content;//请求内容
    /**
     * Dates are plain strings stored as received, with no parsing or format check here.
     */
    private String createDate;//请求时间
    private String contactUserName;//联系人昵称
    private String contactPhotoUrl;//联系人头像地址
    private String confirmDate;//确认时间

    public ContactsRequestInfo() {
    }

    /**
     * Sets all nine fields in declaration order; argument order matters because eight of them are
     * Strings, so swapping two compiles without error.
     */
    public ContactsRequestInfo(String requestUID, String mobileNo, String contactMobileNo, int state, String content,
                               String createDate, String contactUserName, String contactPhotoUrl, String confirmDate) {
        this.requestUID = requestUID;
        this.mobileNo = mobileNo;
        this.contactMobileNo = contactMobileNo;
        this.state = state;
        this.content = content;
        this.createDate = createDate;
        this.contactUserName = contactUserName;
        this.contactPhotoUrl = contactPhotoUrl;
        this.confirmDate = confirmDate;
    }

    public String getRequestUID() {
        return requestUID;
    }

    public void setRequestUID(String requestUID) {
        this.requestUID = requestUID;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getContactMobileNo() {
        return contactMobileNo;
    }

    public void setContactMobileNo(String contactMobileNo) {
        this.contactMobileNo = contactMobileNo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getContactUserName() {
        return contactUserName;
    }

    public void setContactUserName(String contactUserName) {
        this.contactUserName = contactUserName;
    }

    public String getContactPhotoUrl() {
        return contactPhotoUrl;
    }

    public void setContactPhotoUrl(String contactPhotoUrl) {
        this.contactPhotoUrl = contactPhotoUrl;
    }

    public String getConfirmDate() {
        return confirmDate;
    }

    public void setConfirmDate(String confirmDate) {
        this.confirmDate = confirmDate;
    }
}
