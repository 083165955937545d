/*
 * Carries the detail of one special inspection: identity and system code, a numeric mode and state
 * with a mode label, planned and actual times as strings, and the place both as road, bridge and
 * bridge-bottom-zone UID/name pairs and as Longitude/Latitude. It also holds acceptance fields,
 * one nested HMRoadInspectCheckInfo and a preview URL. Every field is capitalized, so each setter
 * assigns without this. because its parameter differs only by case. No method ties fields
 * together: a code and its display name, or a UID and its name, are set on their own, so changing
 * one leaves the other as it was.
 */
package com.bravivo.zhanglu.model_new.inspection;

/**
 * 专项检查详情
 */
public class HMSpecialInspectDetailInfo {

    private String InspectUID;
    private String SystemCode;
    /**
     * Mode is the numeric code, and ModeName below is its text; the two are set separately and
     * nothing keeps them in step.
     */
    private int Mode;
    private String ModeName;
    /**
     * A primitive int, so an unset state reads as 0 and cannot be told apart from a state that was
     * set to 0.
     */
    private int State;

    /**
     * Planned times and the actual EndTime are stored as unparsed strings; nothing compares
     * PlanStartTime with PlanEndTime or EndTime.
     */
    private String PlanStartTime;

    private String PlanEndTime;

    /**
     * EndTime is kept apart from PlanEndTime; it stays null until set.
     */
    private String EndTime;

    private String Personnel;

    private String RoadUID;

    private String RoadName;

    /**
     * The bridge and bridge-bottom-zone UID/name pairs sit beside RoadUID/RoadName, and any of
     * them may be left null.
     */
    private String BridgeUID;

    private String BridgeName;

    private String BridgeBottomZoneUID;

    private String BridgeBottomZoneName;

    /**
     * Longitude and Latitude are primitive doubles, so an unset position reads as 0.0, 0.0 rather
     * than null, and nothing checks the ranges.
     */
    private double Longitude;

    private double Latitude;

    private String ReviewTheVerification;

    private String Acceptor;

    private String AcceptanceTime;

    private String FollowUpOnTheCase;

    /**
     * Nested check record held by reference; the getter returns this same instance, so edits made
     * through it change this object's data.
     */
    private HMRoadInspectCheckInfo InspectCheck;

    /**
     * Stored as given, with no parsing or checks on the URL.
     */
    private String PreviewUrl;

    public String getInspectUID() {
        return InspectUID;
    }

    public void setInspectUID(String inspectUID) {
        InspectUID = inspectUID;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    public int getMode() {
        return Mode;
    }

    public void setMode(int mode) {
        Mode = mode;
    }

    public String getModeName() {
        return ModeName;
    }

    public void setModeName(String modeName) {
        ModeName = modeName;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getPlanStartTime() {
        return PlanStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        PlanStartTime = planStartTime;
    }

    public String getPlanEndTime() {
        return PlanEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        PlanEndTime = planEndTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getPersonnel() {
        return Personnel;
    }

    public void setPersonnel(String personnel) {
        Personnel = personnel;
    }

    public String getRoadUID() {
        return RoadUID;
    }

    public void setRoadUID(String roadUID) {
        RoadUID = roadUID;
    }

    public String getRoadName() {
        return RoadName;
    }

    public void setRoadName(String roadName) {
        RoadName = roadName;
    }

    public String getBridgeUID() {
        return BridgeUID;
    }

    public void setBridgeUID(String bridgeUID) {
        BridgeUID = bridgeUID;
    }

    public String getBridgeName() {
        return BridgeName;
    }

    public void setBridgeName(String bridgeName) {
        BridgeName = bridgeName;
    }

    public String getBridgeBottomZoneUID() {
        return BridgeBottomZoneUID;
    }

    public void setBridgeBottomZoneUID(String bridgeBottomZoneUID) {
        BridgeBottomZoneUID = bridgeBottomZoneUID;
    }

    public String getBridgeBottomZoneName() {
        return BridgeBottomZoneName;
    }

    public void setBridgeBottomZoneName(String bridgeBottomZoneName) {
        BridgeBottomZoneName = bridgeBottomZoneName;
    }

    /**
     * Returns the stored double, which is 0.0 if setLongitude was never called.
     */
    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public String getReviewTheVerification() {
        return ReviewTheVerification;
    }

    public void setReviewTheVerification(String reviewTheVerification) {
        ReviewTheVerification = reviewTheVerification;
    }

    public String getAcceptor() {
        return Acceptor;
    }

    public void setAcceptor(String acceptor) {
        Acceptor = acceptor;
    }

    public String getAcceptanceTime() {
        return AcceptanceTime;
    }

    public void setAcceptanceTime(String acceptanceTime) {
        AcceptanceTime = acceptanceTime;
    }

    public String getFollowUpOnTheCase() {
        return FollowUpOnTheCase;
    }

    public void setFollowUpOnTheCase(String followUpOnTheCase) {
        FollowUpOnTheCase = followUpOnTheCase;
    }

    public HMRoadInspectCheckInfo getInspectCheck() {
        return InspectCheck;
    }

    /**
     * Stores the reference as given; passing null clears the nested check record.
     */
    public void setInspectCheck(HMRoadInspectCheckInfo inspectCheck) {
        InspectCheck = inspectCheck;
    }

    public String getPreviewUrl() {
        return PreviewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        PreviewUrl = previewUrl;
    }
}
