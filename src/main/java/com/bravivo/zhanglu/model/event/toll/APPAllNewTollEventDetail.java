/*
 * Holds every detail of one toll event in a single flat object: identity and station, duty and
 * timing, vehicle, dispute, escape, lane, drill, relieve, resume and end times, trial-run data, a
 * station model, a favourite record and a list of handling records. Each field has a getter and
 * setter that only read or replace it, with no checks or conversion. Most fields are also public,
 * so direct access and the accessors touch the same storage. Nothing ties which groups get filled
 * to tollEventType; the caller decides. Fields never set keep Java defaults: 0 for int, 0.0f for
 * float, null for references.
 */
package com.bravivo.zhanglu.model.event.toll;

import com.bravivo.zhanglu.model.event.TollStationModel;
import com.bravivo.zhanglu.model.user.SysFavoriteInfo;
import com.bravivo.zhanglu.model_new.EMTollEventDealInfo;

import java.util.Date;
import java.util.List;

/**
 * 收费事件详情
 */

public class APPAllNewTollEventDetail {
    /**
     * Private, unlike most fields here, so it can only be read or changed through getState and
     * setState; it reads 0 until set.
     */
    private int state; //流程状态
    /**
     * String key of the event; nothing here generates or checks it, so it stays null until a
     * caller assigns it.
     */
    public String tollEventUID;
    public String tollStationUID; //收费站UID
    public String tollStationName;//收费站名称
    /**
     * Code and name fields come in pairs, like this one and tollEventTypeName. Each is set on its
     * own and nothing keeps them matching, so calling setTollEventType(3) leaves whatever name was
     * stored before.
     */
    public int tollEventType;//事件类型
    public String tollEventTypeName; //事件类型名称
    public String dutyMonitor;//值班员
    /**
     * Date is mutable and the getters hand back the stored object itself, so changing a returned
     * Date changes this record; the same holds for recordTime and the other Date fields.
     */
    public Date occurTime;//发生时间
    public Date recordTime;//录入时间
    /**
     * Plate text is stored as passed, with no trimming or format check.
     */
    public String vehicleNo;
    public int vehicleType;//车辆类型id
    public String vehicleTypeName;//车辆类型名称


    /**
     * Unlike tollEventTypeName, it has no int code field paired with it; its getter and setter sit
     * near the end of the class.
     */
    public String unEventTypeName;//非堵塞事件类型名称


    public int vehicleDetailType;//车辆详细类型
    public String vehicleDetailTypeName;//车辆详细类型名称
    public String description; //事件描述

    public int disputeType;//争议类型
    public String disputeTypeName; //争议类型名称
    public int disputeReason;//争议原因
    public String disputeReasonName; //争议原因名称

    /**
     * Start and end of the escape period are separate Dates; nothing here checks that
     * escapeEndTime is after escapeStartTime or that either is set.
     */
    public Date escapeStartTime;//逃费开始时间
    public Date escapeEndTime;//逃费结束时间
    public String escapeStation;//逃费开始站
    public String escapeWay;//逃费方式
    /**
     * The count is not computed here; getEscapeAccount returns whatever int was last set, or 0 if
     * none was.
     */
    public int escapeAccount;//逃费累计

    /**
     * Both amounts are floats set independently, so recoverMoney is not derived from escapeMoney;
     * storing 30.5f and 0.0f keeps exactly those. A float keeps about seven significant digits, so
     * a value such as 0.1 is held as its nearest binary approximation.
     */
    public float escapeMoney;//逃费金额
    public float recoverMoney;//追回费用

    public int escapeLaneType;//收费车道类型
    public String escapeLaneTypeName;//收费车道类型名称
    /**
     * Reads 0 until set, the same value an explicit lane 0 would give.
     */
    public int escapeLaneNo;//收费车道号

    public int drillType;//演练类型
    public String drillTypeName; //演练类型名称
    public String drillSubject;//演练主题

    /**
     * relieveTime, resumeTime and endTime are independent Dates; the class sets none of them from
     * occurTime and checks no order between them.
     */
    public Date relieveTime;//现场解除时间

    public int occurReason;//发生原因
    public String occurReasonName; //发生原因名称
    public Date resumeTime;//收费恢复时间

    public Date endTime;//结束时间

    public String participateDepartment;//参与部门
    public String trialRunProject;//试运行项目

    /**
     * Public reference kept beside the flat tollStationUID and tollStationName. The class copies
     * nothing between them, so the model and the flat fields can hold different stations if set
     * apart.
     */
    public TollStationModel tollStationInfo;
    /**
     * Private; null until setFavoriteInfo is called, and getFavoriteInfo returns the same object
     * that was set.
     */
    private SysFavoriteInfo favoriteInfo;

    /**
     * A second string key next to tollEventUID; neither is derived from the other, and both stay
     * null until set.
     */
    public String tollEventNo;

    public int getState() {
        return state;
    }

    /**
     * Accepts any int; no range of states is enforced.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getTollEventUID() {
        return tollEventUID;
    }

    public void setTollEventUID(String tollEventUID) {
        this.tollEventUID = tollEventUID;
    }

    public String getTollStationUID() {
        return tollStationUID;
    }

    public void setTollStationUID(String tollStationUID) {
        this.tollStationUID = tollStationUID;
    }

    public String getTollStationName() {
        return tollStationName;
    }

    public void setTollStationName(String tollStationName) {
        this.tollStationName = tollStationName;
    }

    public int getTollEventType() {
        return tollEventType;
    }

    public void setTollEventType(int tollEventType) {
        this.tollEventType = tollEventType;
    }

    public String getTollEventTypeName() {
        return tollEventTypeName;
    }

    public void setTollEventTypeName(String tollEventTypeName) {
        this.tollEventTypeName = tollEventTypeName;
    }

    public String getDutyMonitor() {
        return dutyMonitor;
    }

    public void setDutyMonitor(String dutyMonitor) {
        this.dutyMonitor = dutyMonitor;
    }

    public Date getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(Date occurTime) {
        this.occurTime = occurTime;
    }

    public Date getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(Date recordTime) {
        this.recordTime = recordTime;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public int getVehicleDetailType() {
        return vehicleDetailType;
    }

    public void setVehicleDetailType(int vehicleDetailType) {
        this.vehicleDetailType = vehicleDetailType;
    }

    public String getVehicleDetailTypeName() {
        return vehicleDetailTypeName;
    }

    public void setVehicleDetailTypeName(String vehicleDetailTypeName) {
        this.vehicleDetailTypeName = vehicleDetailTypeName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDisputeType() {
        return disputeType;
    }

    public void setDisputeType(int disputeType) {
        this.disputeType = disputeType;
    }

    public String getDisputeTypeName() {
        return disputeTypeName;
    }

    public void setDisputeTypeName(String disputeTypeName) {
        this.disputeTypeName = disputeTypeName;
    }

    public int getDisputeReason() {
        return disputeReason;
    }

    public void setDisputeReason(int disputeReason) {
        this.disputeReason = disputeReason;
    }

    public String getDisputeReasonName() {
        return disputeReasonName;
    }

    public void setDisputeReasonName(String disputeReasonName) {
        this.disputeReasonName = disputeReasonName;
    }

    public Date getEscapeStartTime() {
        return escapeStartTime;
    }

    public void setEscapeStartTime(Date escapeStartTime) {
        this.escapeStartTime = escapeStartTime;
    }

    public Date getEscapeEndTime() {
        return escapeEndTime;
    }

    public void setEscapeEndTime(Date escapeEndTime) {
        this.escapeEndTime = escapeEndTime;
    }

    public String getEscapeStation() {
        return escapeStation;
    }

    public void setEscapeStation(String escapeStation) {
        this.escapeStation = escapeStation;
    }

    public String getEscapeWay() {
        return escapeWay;
    }

    public void setEscapeWay(String escapeWay) {
        this.escapeWay = escapeWay;
    }

    public int getEscapeAccount() {
        return escapeAccount;
    }

    public void setEscapeAccount(int escapeAccount) {
        this.escapeAccount = escapeAccount;
    }

    /**
     * Returns the float as stored; no rounding to cents is applied here.
     */
    public float getEscapeMoney() {
        return escapeMoney;
    }

    public void setEscapeMoney(float escapeMoney) {
        this.escapeMoney = escapeMoney;
    }

    public float getRecoverMoney() {
        return recoverMoney;
    }

    public void setRecoverMoney(float recoverMoney) {
        this.recoverMoney = recoverMoney;
    }

    public int getEscapeLaneType() {
        return escapeLaneType;
    }

    public void setEscapeLaneType(int escapeLaneType) {
        this.escapeLaneType = escapeLaneType;
    }

    public String getEscapeLaneTypeName() {
        return escapeLaneTypeName;
    }

    public void setEscapeLaneTypeName(String escapeLaneTypeName) {
        this.escapeLaneTypeName = escapeLaneTypeName;
    }

    public int getEscapeLaneNo() {
        return escapeLaneNo;
    }

    public void setEscapeLaneNo(int escapeLaneNo) {
        this.escapeLaneNo = escapeLaneNo;
    }

    public int getDrillType() {
        return drillType;
    }

    public void setDrillType(int drillType) {
        this.drillType = drillType;
    }

    public String getDrillTypeName() {
        return drillTypeName;
    }

    public void setDrillTypeName(String drillTypeName) {
        this.drillTypeName = drillTypeName;
    }

    public String getDrillSubject() {
        return drillSubject;
    }

    public void setDrillSubject(String drillSubject) {
        this.drillSubject = drillSubject;
    }

    public Date getRelieveTime() {
        return relieveTime;
    }

    public void setRelieveTime(Date relieveTime) {
        this.relieveTime = relieveTime;
    }

    public int getOccurReason() {
        return occurReason;
    }

    public void setOccurReason(int occurReason) {
        this.occurReason = occurReason;
    }

    public String getOccurReasonName() {
        return occurReasonName;
    }

    public void setOccurReasonName(String occurReasonName) {
        this.occurReasonName = occurReasonName;
    }

    public Date getResumeTime() {
        return resumeTime;
    }

    public void setResumeTime(Date resumeTime) {
        this.resumeTime = resumeTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getParticipateDepartment() {
        return participateDepartment;
    }

    public void setParticipateDepartment(String participateDepartment) {
        this.participateDepartment = participateDepartment;
    }

    public String getTrialRunProject() {
        return trialRunProject;
    }

    public void setTrialRunProject(String trialRunProject) {
        this.trialRunProject = trialRunProject;
    }

    public TollStationModel getTollStationInfo() {
        return tollStationInfo;
    }

    public void setTollStationInfo(TollStationModel tollStationInfo) {
        this.tollStationInfo = tollStationInfo;
    }

    public SysFavoriteInfo getFavoriteInfo() {
        return favoriteInfo;
    }

    public void setFavoriteInfo(SysFavoriteInfo favoriteInfo) {
        this.favoriteInfo = favoriteInfo;
    }

    public String getTollEventNo() {
        return tollEventNo;
    }

    public void setTollEventNo(String tollEventNo) {
        this.tollEventNo = tollEventNo;
    }

    public String getUnEventTypeName() {
        return unEventTypeName;
    }

    public void setUnEventTypeName(String unEventTypeName) {
        this.unEventTypeName = unEventTypeName;
    }

    //收费事件处理信息列表
    private List<EMTollEventDealInfo> dealList;

    /**
     * Returns the stored list itself, or null if setDealList was never called; adding to the
     * returned list changes this record's list.
     */
    public List<EMTollEventDealInfo> getDealList() {
        return dealList;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes the caller makes to that
     * list show up here.
     */
    public void setDealList(List<EMTollEventDealInfo> dealList) {
        this.dealList = dealList;
    }
}
