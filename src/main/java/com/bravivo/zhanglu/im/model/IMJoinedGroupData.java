/*
 * Splits a user's group chats into two lists, those the user owns and those the user has joined;
 * either list is null until set.
 */
package com.bravivo.zhanglu.im.model;

import java.util.List;

public class IMJoinedGroupData {
    private List<IMGroupInfo> ownerGroupList;
    private List<IMGroupInfo> joinedGroupList;

    public List<IMGroupInfo> getOwnerGroupList() {
        return ownerGroupList;
    }

    public void setOwnerGroupList(List<IMGroupInfo> ownerGroupList) {
        this.ownerGroupList = ownerGroupList;
    }

    public List<IMGroupInfo> getJoinedGroupList() {
        return joinedGroupList;
    }

    public void setJoinedGroupList(List<IMGroupInfo> joinedGroupList) {
        this.joinedGroupList = joinedGroupList;
    }
}
