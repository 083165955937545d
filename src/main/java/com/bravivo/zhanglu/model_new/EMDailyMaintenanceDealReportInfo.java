/*
 * Carries the handling details submitted for an incident: the pile span, begin and end times,
 * scope and a text description. Its eight fields match by name fields in
 * EMDailyMaintenanceDealInfo, but nothing here copies values between the two.
 */
package com.bravivo.zhanglu.model_new;

/**
 * 日常巡查处理
 */

public class EMDailyMaintenanceDealReportInfo {
    private String beginPileNo;
    /**
     * Pile distances are ints, so an unset distance reads as 0 rather than as missing. The string
     * fields, by contrast, stay null until set.
     */
    private int beginPileDistance;
    private String endPileNo;
    private int endPileDistance;
    /**
     * Times are plain strings with no format enforced here.
     */
    private String beginTime;
    private String endTime;
    private String scope;
    private String dealDetail;

    public String getBeginPileNo() {
        return beginPileNo;
    }

    public void setBeginPileNo(String beginPileNo) {
        this.beginPileNo = beginPileNo;
    }

    public int getBeginPileDistance() {
        return beginPileDistance;
    }

    public void setBeginPileDistance(int beginPileDistance) {
        this.beginPileDistance = beginPileDistance;
    }

    public String getEndPileNo() {
        return endPileNo;
    }

    public void setEndPileNo(String endPileNo) {
        this.endPileNo = endPileNo;
    }

    public int getEndPileDistance() {
        return endPileDistance;
    }

    public void setEndPileDistance(int endPileDistance) {
        this.endPileDistance = endPileDistance;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getDealDetail() {
        return dealDetail;
    }

    public void setDealDetail(String dealDetail) {
        this.dealDetail = dealDetail;
    }
}
