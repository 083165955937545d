/*
 * Extends IMGroupInfo with the extra fields a group search result carries: system identifiers and
 * name, creation and update times with who made them, and a list of remark strings. It keeps its
 * own groupPhotoUrl field and overrides the inherited photo getter and setter to use it.
 */
package com.bravivo.zhanglu.im.model;

import java.util.List;

public class SearchGroupInfo extends IMGroupInfo{
    private String systemUID;
    private String creatTime;
    private String creatorID;
    private String updateTime;
    private String updatorID;
    private String systemCode;
    private String systemName;
    /**
     * Because both accessors are overridden, getGroupPhotoUrl on a SearchGroupInfo returns this
     * field even when called through an IMGroupInfo reference, such as in packageEaseUserByGroup.
     */
    private String groupPhotoUrl;
    /**
     * Null until set; no default empty list is created.
     */
    private List<String> allChatGroupRemarkList;

    public String getSystemUID() {
        return systemUID;
    }

    public void setSystemUID(String systemUID) {
        this.systemUID = systemUID;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getCreatorID() {
        return creatorID;
    }

    public void setCreatorID(String creatorID) {
        this.creatorID = creatorID;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdatorID() {
        return updatorID;
    }

    public void setUpdatorID(String updatorID) {
        this.updatorID = updatorID;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    @Override
    public String getGroupPhotoUrl() {
        return groupPhotoUrl;
    }

    @Override
    public void setGroupPhotoUrl(String groupPhotoUrl) {
        this.groupPhotoUrl = groupPhotoUrl;
    }

    public List<String> getAllChatGroupRemarkList() {
        return allChatGroupRemarkList;
    }

    public void setAllChatGroupRemarkList(List<String> allChatGroupRemarkList) {
        this.allChatGroupRemarkList = allChatGroupRemarkList;
    }
}
