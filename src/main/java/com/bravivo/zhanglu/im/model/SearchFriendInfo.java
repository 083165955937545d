/*
 * One person returned by a search: login and display names, phone, photo, system and department
 * names, a remark, and a contacts flag. Plain getters and setters with no checks.
 */
package com.bravivo.zhanglu.im.model;

/**
 * 搜索到的人员；contacts 为1表示已是好友
 */
public class SearchFriendInfo {
    /**
     * Int flag; the class comment treats 1 as already a friend. An unset field stays 0, which
     * reads as not a friend.
     */
    private int contacts;
    private String loginName;
    private String userName;
    private String mobilePhone;
    private String photoUrl;
    private String systemName;
    private String departmentName;
    /**
     * Free text stored as is; null when never set.
     */
    private String remark;

    public int getContacts() {
        return contacts;
    }

    public void setContacts(int contacts) {
        this.contacts = contacts;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
