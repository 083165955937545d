/*
 * Report-side form of the inspection check. It has the same answers, abnormal flag and follow-up
 * fields as the check record but no inspection id, so an instance does not say by itself which
 * inspection it belongs to. It holds no behaviour beyond getters and setters. The capitalized
 * field names differ in case from the bean property names derived from the accessors.
 */
package com.bravivo.zhanglu.model_new.inspection;

import com.alibaba.fastjson.annotation.JSONField;

public class HMRoadInspectCheckReportInfo {

    /**
     * Each field mirrors the same-named field of the check record. Copying between the two classes
     * happens field by field, so a field added to one needs its twin in the other to be carried
     * across.
     */
    private String BridgeFoundation;

    private String SafetySign;

    private String ProtectiveFacilities;

    /**
     * Like the check record, the yes/no style answers are strings, and null means not answered.
     */
    private String IsPileUpDebris;

    private String IsIdleStaffStay;

    private String IsHasFlammable;

    private String IsIllegalConstruction;

    private String IsAffectUse;

    private String IsAffectSafety;

    private String OtherAffectSafety;

    /**
     * Carries the JSON name IsAbnormal through fastjson. As a primitive it defaults to false, so
     * an absent value in the source reads as not abnormal.
     */
    @JSONField(name = "IsAbnormal")
    private boolean isAbnormal;

    private String HandlingSituation;

    /**
     * The deadline stays a string, and no date validation happens in this class.
     */
    private String RectificationDeadlineTime;

    private String CheckPrincipal;

    private String UnitUnderInspection;

    public String getBridgeFoundation() {
        return BridgeFoundation;
    }

    public void setBridgeFoundation(String bridgeFoundation) {
        BridgeFoundation = bridgeFoundation;
    }

    public String getSafetySign() {
        return SafetySign;
    }

    public void setSafetySign(String safetySign) {
        SafetySign = safetySign;
    }

    public String getProtectiveFacilities() {
        return ProtectiveFacilities;
    }

    public void setProtectiveFacilities(String protectiveFacilities) {
        ProtectiveFacilities = protectiveFacilities;
    }

    public String getIsPileUpDebris() {
        return IsPileUpDebris;
    }

    public void setIsPileUpDebris(String isPileUpDebris) {
        IsPileUpDebris = isPileUpDebris;
    }

    public String getIsIdleStaffStay() {
        return IsIdleStaffStay;
    }

    public void setIsIdleStaffStay(String isIdleStaffStay) {
        IsIdleStaffStay = isIdleStaffStay;
    }

    public String getIsHasFlammable() {
        return IsHasFlammable;
    }

    public void setIsHasFlammable(String isHasFlammable) {
        IsHasFlammable = isHasFlammable;
    }

    public String getIsIllegalConstruction() {
        return IsIllegalConstruction;
    }

    public void setIsIllegalConstruction(String isIllegalConstruction) {
        IsIllegalConstruction = isIllegalConstruction;
    }

    public String getIsAffectUse() {
        return IsAffectUse;
    }

    public void setIsAffectUse(String isAffectUse) {
        IsAffectUse = isAffectUse;
    }

    public String getIsAffectSafety() {
        return IsAffectSafety;
    }

    public void setIsAffectSafety(String isAffectSafety) {
        IsAffectSafety = isAffectSafety;
    }

    public String getOtherAffectSafety() {
        return OtherAffectSafety;
    }

    public void setOtherAffectSafety(String otherAffectSafety) {
        OtherAffectSafety = otherAffectSafety;
    }

    /**
     * The read accessor isAbnormal() and the write accessor setIsAbnormal() imply different bean
     * property names. Tools that pair getters with setters by name will not match them.
     */
    public boolean isAbnormal() {
        return isAbnormal;
    }

    public void setIsAbnormal(boolean abnormal) {
        isAbnormal = abnormal;
    }

    public String getHandlingSituation() {
        return HandlingSituation;
    }

    public void setHandlingSituation(String handlingSituation) {
        HandlingSituation = handlingSituation;
    }

    public String getRectificationDeadlineTime() {
        return RectificationDeadlineTime;
    }

    public void setRectificationDeadlineTime(String rectificationDeadlineTime) {
        RectificationDeadlineTime = rectificationDeadlineTime;
    }

    public String getCheckPrincipal() {
        return CheckPrincipal;
    }

    public void setCheckPrincipal(String checkPrincipal) {
        CheckPrincipal = checkPrincipal;
    }

    public String getUnitUnderInspection() {
        return UnitUnderInspection;
    }

    public void setUnitUnderInspection(String unitUnderInspection) {
        UnitUnderInspection = unitUnderInspection;
    }
}
