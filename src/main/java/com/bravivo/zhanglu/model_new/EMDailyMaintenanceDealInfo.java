/*
 * Holds one handling record for an incident: who handled it and their organisation, when, over
 * which stretch and scope, what was done, and the media attached. All members are plain getters
 * and setters, and no method checks, derives or copies anything, so a record is only as complete
 * as what was set. EMDailyMaintenanceDetailInfo carries a list of these records.
 */
package com.bravivo.zhanglu.model_new;

import java.util.List;

public class EMDailyMaintenanceDealInfo {
    private String ScopeDescription;
    private String DealUID;
    private String IncidentUID;
    /**
     * The handled stretch runs from a begin pile number plus an integer distance to an end pile
     * number plus distance. The distances read 0 until set, which looks the same as a point right
     * at the pile.
     */
    private String BeginPileNo;
    private int BeginPileDistance;
    private String EndPileNo;
    private int EndPileDistance;
    private String BeginTime;
    private String EndTime;
    /**
     * Scope is text and ScopeDescription sits beside it as a separate string. Nothing here joins
     * them or attaches a unit.
     */
    private String Scope;
    private String DealTime;
    private String DealDetail;
    private String UpdateUserUID;
    private String UpdateUserName;
    /**
     * The three media lists are independent: nothing keeps their lengths in step, and each stays
     * null until set.
     */
    private List<String> PicturePath;
    private List<String> VideoPath;
    private List<String> OriginalPicPath;
    private String OrgName;

    public String getScopeDescription() {
        return ScopeDescription;
    }

    public void setScopeDescription(String scopeDescription) {
        ScopeDescription = scopeDescription;
    }

    public String getDealUID() {
        return DealUID;
    }

    public void setDealUID(String dealUID) {
        DealUID = dealUID;
    }

    public String getIncidentUID() {
        return IncidentUID;
    }

    public void setIncidentUID(String incidentUID) {
        IncidentUID = incidentUID;
    }

    public String getBeginPileNo() {
        return BeginPileNo;
    }

    public void setBeginPileNo(String beginPileNo) {
        BeginPileNo = beginPileNo;
    }

    public int getBeginPileDistance() {
        return BeginPileDistance;
    }

    public void setBeginPileDistance(int beginPileDistance) {
        BeginPileDistance = beginPileDistance;
    }

    public String getEndPileNo() {
        return EndPileNo;
    }

    public void setEndPileNo(String endPileNo) {
        EndPileNo = endPileNo;
    }

    public int getEndPileDistance() {
        return EndPileDistance;
    }

    public void setEndPileDistance(int endPileDistance) {
        EndPileDistance = endPileDistance;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getScope() {
        return Scope;
    }

    public void setScope(String scope) {
        Scope = scope;
    }

    public String getDealTime() {
        return DealTime;
    }

    public void setDealTime(String dealTime) {
        DealTime = dealTime;
    }

    public String getDealDetail() {
        return DealDetail;
    }

    public void setDealDetail(String dealDetail) {
        DealDetail = dealDetail;
    }

    public String getUpdateUserUID() {
        return UpdateUserUID;
    }

    public void setUpdateUserUID(String updateUserUID) {
        UpdateUserUID = updateUserUID;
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

    /**
     * List getters hand back the stored list itself, not a copy, so adding or removing entries
     * through the result changes this record. Setters keep the given reference the same way.
     */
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

    public List<String> getOriginalPicPath() {
        return OriginalPicPath;
    }

    public void setOriginalPicPath(List<String> originalPicPath) {
        OriginalPicPath = originalPicPath;
    }
}
