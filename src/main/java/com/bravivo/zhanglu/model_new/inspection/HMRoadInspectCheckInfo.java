/*
 * Holds one inspection check record, tied to its inspection by InspectUID. It carries text answers
 * about the foundation, safety signs, protective facilities and several hazard questions, an
 * abnormal flag, and follow-up details: handling, rectification deadline, responsible person and
 * inspected unit. It is plain data moved through getters and setters. The fields start with a
 * capital letter while the accessors follow bean naming, so bean property names such as inspectUID
 * differ in case from the field names.
 */
package com.bravivo.zhanglu.model_new.inspection;

import com.alibaba.fastjson.annotation.JSONField;

public class HMRoadInspectCheckInfo {

    /**
     * This is the only field that links the check to its inspection. The report-side variant of
     * this class has no such field.
     */
    private String InspectUID;

    private String BridgeFoundation;

    private String SafetySign;

    private String ProtectiveFacilities;

    /**
     * The Is* answers are strings, not booleans. They hold whatever text the source sends, and
     * null means the answer was never set.
     */
    private String IsPileUpDebris;

    private String IsIdleStaffStay;

    private String IsHasFlammable;

    private String IsIllegalConstruction;

    private String IsAffectUse;

    private String IsAffectSafety;

    /**
     * This is free text and sits beside the IsAffectSafety answer. Nothing here ties the two
     * together or requires one when the other is set.
     */
    private String OtherAffectSafety;

    /**
     * fastjson reads and writes this field under the name IsAbnormal. Because it is a primitive,
     * it is false when never set, so a missing value looks the same as a normal result.
     */
    @JSONField(name = "IsAbnormal")
    private boolean isAbnormal;

    private String HandlingSituation;

    /**
     * The deadline is kept as a string. This class does no date parsing and no format check.
     */
    private String RectificationDeadlineTime;

    private String CheckPrincipal;

    private String UnitUnderInspection;

    public String getInspectUID() {
        return InspectUID;
    }

    public void setInspectUID(String inspectUID) {
        InspectUID = inspectUID;
    }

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
     * The getter is isAbnormal() while the setter is setIsAbnormal(). Bean introspection therefore
     * sees "abnormal" for reading and "isAbnormal" for writing, and the field annotation pins the
     * JSON name.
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
