/*
 * Plain bean for the signed-in user's identity, contact details, role flags and organisations.
 * fastjson maps JSON keys to these properties through the getters and setters. Renaming an
 * accessor therefore changes the JSON key it reads and writes.
 */
package com.bravivo.zhanglu.model.user;

import java.util.List;

/**
 * 登录用户信息（服务端 JSON 经 fastjson 解析，本地以 JSON 保存）
 */
public class SysUserInfo {
    private String userUID;
    private String loginName;
    private String passWord;
    private String userName;
    private String mobilePhone;
    /**
     * The photo location is a plain string, and no URL check happens here.
     */
    private String photoUrl;
    private String office;
    private String systemCode;
    /**
     * An int flag rather than a boolean; its values are not defined in this class.
     */
    private int isSys;
    /**
     * groupLevel, dutyDetail and onDuty are booleans, so their getters use the is prefix
     * (isGroupLevel, isDutyDetail, isOnDuty) that bean-based JSON mapping expects.
     */
    private boolean groupLevel;
    private boolean dutyDetail;
    private boolean onDuty;
    /**
     * Nothing initialises this list here, so it stays null when the source JSON has none. Check it
     * before iterating.
     */
    private List<OrganizationInfo> organizationInfoList;

    public String getUserUID() {
        return userUID;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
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

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public int getIsSys() {
        return isSys;
    }

    public void setIsSys(int isSys) {
        this.isSys = isSys;
    }

    public boolean isGroupLevel() {
        return groupLevel;
    }

    public void setGroupLevel(boolean groupLevel) {
        this.groupLevel = groupLevel;
    }

    public boolean isDutyDetail() {
        return dutyDetail;
    }

    public void setDutyDetail(boolean dutyDetail) {
        this.dutyDetail = dutyDetail;
    }

    public boolean isOnDuty() {
        return onDuty;
    }

    public void setOnDuty(boolean onDuty) {
        this.onDuty = onDuty;
    }

    public List<OrganizationInfo> getOrganizationInfoList() {
        return organizationInfoList;
    }

    public void setOrganizationInfoList(List<OrganizationInfo> organizationInfoList) {
        this.organizationInfoList = organizationInfoList;
    }
}
