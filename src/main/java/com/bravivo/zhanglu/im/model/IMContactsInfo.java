/*
 * Holds one contact and converts lists of these contacts, or of IMGroupInfo groups, into EaseUser
 * objects for the chat UI library. Each conversion walks its input in order, copies identity,
 * avatar and display name onto a fresh EaseUser, then lets EaseCommonUtils set the initial letter
 * used for grouping. Both converters return a new list, which may be empty but is never null.
 */
package com.bravivo.zhanglu.im.model;

import android.text.TextUtils;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人对象
 */
public class IMContactsInfo {
    private Long id;
    private String contactMobileNo;
    private String mobileNo;
    private String nickName;
    private String basCreateDate;
    private String photoUrl;
    private String remark;
    private String contactLoginName;
    private String contactRemark;
    /**
     * Capitalized unlike the other fields, but its getter and setter still use the usual
     * getContactDepartment and setContactDepartment names.
     */
    private String ContactDepartment;

    public String getContactDepartment() {
        return ContactDepartment;
    }

    public void setContactDepartment(String contactDepartment) {
        ContactDepartment = contactDepartment;
    }

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getContactMobileNo() {
        return this.contactMobileNo;
    }
    public void setContactMobileNo(String contactMobileNo) {
        this.contactMobileNo = contactMobileNo;
    }
    public String getMobileNo() {
        return this.mobileNo;
    }
    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
    public String getNickName() {
        return this.nickName;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    public String getBasCreateDate() {
        return this.basCreateDate;
    }
    public void setBasCreateDate(String basCreateDate) {
        this.basCreateDate = basCreateDate;
    }
    public String getPhotoUrl() {
        return this.photoUrl;
    }
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
    public String getRemark() {
        return this.remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getContactLoginName() {
        return this.contactLoginName;
    }
    public void setContactLoginName(String contactLoginName) {
        this.contactLoginName = contactLoginName;
    }
    public String getContactRemark() {
        return this.contactRemark;
    }
    public void setContactRemark(String contactRemark) {
        this.contactRemark = contactRemark;
    }

    /**
     * Maps contacts to EaseUser one by one; a null or empty input yields an empty list.
     */
    public static List<EaseUser> packageEaseUser(List<IMContactsInfo> imContactsInfos) {
        List<EaseUser> easeUsers = new ArrayList<>();
        if (imContactsInfos != null && imContactsInfos.size() > 0) {
            for (IMContactsInfo imContactsInfo : imContactsInfos) {
                // The EaseUser identity is the contact's login name, not its mobile number or id.
                EaseUser easeUser = new EaseUser(imContactsInfo.getContactLoginName());
                easeUser.setMobilePhone(imContactsInfo.getContactMobileNo());
                easeUser.setAvatar(imContactsInfo.getPhotoUrl());
                easeUser.setOrgName(imContactsInfo.getContactDepartment());
                // Display name falls back to the login name: a contact with remark "Boss" shows as
                // "Boss", while one with an empty or null remark shows its login name.
                easeUser.setNickname(TextUtils.isEmpty(imContactsInfo.getContactRemark())
                        ? imContactsInfo.getContactLoginName() : imContactsInfo.getContactRemark());
                // Called after the nickname is set so the initial letter is taken from the final
                // display name.
                EaseCommonUtils.setUserInitialLetter(easeUser);
                easeUsers.add(easeUser);
            }
        }
        return easeUsers;
    }
    /**
     * Turns each group into an EaseUser so groups can appear in the same kind of list as contacts;
     * the group id becomes the identity and no phone is set.
     */
    public static List<EaseUser> packageEaseUserByGroup(List<IMGroupInfo> imGroupInfos) {
        List<EaseUser> easeUsers = new ArrayList<>();
        if (imGroupInfos != null && imGroupInfos.size() > 0) {
            for (IMGroupInfo imContactsInfo : imGroupInfos) {
                EaseUser easeUser = new EaseUser(imContactsInfo.getId());
                easeUser.setMobilePhone(null);
                easeUser.setAvatar(imContactsInfo.getGroupPhotoUrl());
                // Same fallback as for contacts: a group with an empty or null name shows its id.
                easeUser.setNickname(TextUtils.isEmpty(imContactsInfo.getName()) ? imContactsInfo.getId() : imContactsInfo.getName());
                EaseCommonUtils.setUserInitialLetter(easeUser);
                easeUsers.add(easeUser);
            }
        }
        return easeUsers;
    }
}
