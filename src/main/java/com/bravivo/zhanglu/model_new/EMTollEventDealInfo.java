/*
 * Holds one handling record for a toll event: which event it belongs to, when it was handled, what
 * was done and changed, attached picture and video paths, and who updated it from which unit. Each
 * accessor reads or writes its field directly, with no checks.
 */
package com.bravivo.zhanglu.model_new;

import java.util.Date;
import java.util.List;

/**
 * 事件 - 处置情况中间信息
 */
public class EMTollEventDealInfo {

    private String DealUID;              //GUID
    /**
     * Links this record to its toll event by identifier only; no event object is held.
     */
    private String TollEventUID;        //关联收费事件GUID
    private String SystemCode;          //系统Code
    /**
     * java.util.Date is mutable and the getter returns the stored reference, so changing the
     * returned Date changes this record's time.
     */
    private Date DealTime;              //处置时间
    private String DealDetail; //处置情况
    private String ChangeConent;//调整情况
    /**
     * Both path lists stay null until set and are stored by reference, so callers should check for
     * null before iterating.
     */
    private List<String> PicturePath;   //图片
    private List<String> VideoPath;     //视频
    /**
     * The updater fields are set independently; nothing keeps UpdateUserUID and UpdateUserName in
     * step.
     */
    private String UpdateUserUID;//更新人ID
    private String UpdateUserName;//更新人姓名
    private String OrgName;//处置人所在单位

    public String getDealUID() {
        return DealUID;
    }

    public void setDealUID(String dealUID) {
        DealUID = dealUID;
    }

    public String getTollEventUID() {
        return TollEventUID;
    }

    public void setTollEventUID(String tollEventUID) {
        TollEventUID = tollEventUID;
    }

    public Date getDealTime() {
        return DealTime;
    }

    public void setDealTime(Date dealTime) {
        DealTime = dealTime;
    }

    public String getDealDetail() {
        return DealDetail;
    }

    public void setDealDetail(String dealDetail) {
        DealDetail = dealDetail;
    }

    public String getChangeConent() {
        return ChangeConent;
    }

    public void setChangeConent(String changeConent) {
        ChangeConent = changeConent;
    }

    public String getUpdateUserUID() {
        return UpdateUserUID;
    }

    public void setUpdateUserUID(String updateUserUID) {
        UpdateUserUID = updateUserUID;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    public String getUpdateUserName() {
        return UpdateUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        UpdateUserName = updateUserName;
    }

    public String getOrgName() {
        return OrgName;
    }

    public void setOrgName(String orgName) {
        OrgName = orgName;
    }

    public List<String> getPicturePath() {
        return PicturePath;
    }

    public void setPicturePath(List<String> picturePath) {
        PicturePath = picturePath;
    }

    public List<String> getVideoPath() {
        return VideoPath;
    }

    public void setVideoPath(List<String> videoPath) {
        VideoPath = videoPath;
    }
}
