/*
 * Gathers the full detail of one road claim case. This covers identity and numbering, type and
 * parent type, and time and place, including road, direction, position type and pile marks. It
 * also holds weather, litigant and vehicle notes, and nested sub-records for inspection, project
 * relation, inquiry, payment, survey, final report, recipient and live pictures, plus a favorite
 * marker and an attachment list. fastjson annotations fix the JSON keys of the ramp flag and the
 * final report, and the State integer drives isHistory. Everything else is a plain accessor pair,
 * so nested objects and the list are shared by reference and stay null until set.
 */
package com.bravivo.zhanglu.model_new.inspection;

import com.alibaba.fastjson.annotation.JSONField;
import com.bravivo.zhanglu.model_new.OMFavoriteInfo;

import java.util.List;

public class HMRoadClaimCaseDetailInfo {
    private  String CaseUID;
    private String SystemCode;
    private  String CaseNo ;//案件编号
    private  String CaseNoType;//案件类型序号
    private  String CaseTypeName;//案件类型名称
    private  String CaseReason;//案件原因：进行描述
    private  String OccurTime;//案件发生时间
    private  String Position;//案件发生位置
    private  String Litigant;//涉案方
    private  String  InvolveVehicle;//涉案车辆
    private  String  MoreDescribe; //备注

    /**
     * ReportTime and OccurTime are both strings, so ordering or comparing them depends on the text
     * format the caller supplies.
     */
    private String ReportTime;//上报时间

    /**
     * fastjson reads and writes this field under the key IsRamp, so the JSON name stays
     * capitalized while the Java field and its isRamp/setRamp accessors use the lowercase name.
     */
    @JSONField(name = "IsRamp")
    private boolean ramp;     //是否匝道
    /**
     * CaseType and CaseParentType are both bare ints; nothing here checks that the type belongs to
     * the parent, so callers keep the pair consistent.
     */
    private int CaseType;//案件类型
    private int CaseParentType;//案件父级类型
    /**
     * The weather code and WeatherName are stored independently; updating one does not update the
     * other.
     */
    private int Weather;//天气类型
    private String WeatherName;//天气名称
    private String RoadUID;//路段统一标识
    private String RoadName;//路段名称
    /**
     * RoadDirection is an int code and RoadDirectionDescription its text; as with weather, the
     * class does not derive one from the other.
     */
    private int RoadDirection;//车辆行驶方向
    private String RoadDirectionDescription;//行驶方向描述
    /**
     * PositionType and PositionUID are stored side by side with no cross-check between them.
     */
    private int PositionType;//案件位置类型
    private String PositionUID;//位置唯一标识

    /**
     * Each nested record below is held by reference and is null until its setter runs, so readers
     * null-check before drilling in, for example before calling getAskRecord().isHasRecord().
     */
    private  HMRoadClaimInspectionRecordMoreInfo InspectionRecord;
    private  HMRoadClaimProjectRelationMoreInfo ProjectRelation;
    private  HMRoadClaimAskRecordMoreInfo AskRecord;
    private  HMRoadClaimPaymentInfo PaymentInfo;
    private  HMRoadClaimSurveyReportMoreInfo SurveyReport;

    /**
     * Annotated so fastjson maps the JSON key FinalReport to this lowercase field.
     */
    @JSONField(name = "FinalReport")
    private HMRoadClaimFinalReportMoreInfo finalReport;
    private OMFavoriteInfo FavoriteInfo;

    /**
     * State is the only input to isHistory: 0 means the case counts as history, and any other
     * value does not.
     */
    private int State;//案件状态，根据这个状态判定案件所处阶段
    private boolean history;
    private HMRoadClaimRecipientMoreInfo Recipient;

    /**
     * Kept as the list reference the caller supplies, so adding to the returned list changes this
     * object's contents too.
     */
    private List<HMRoadClaimAttachmentInfo> AttachmentList;

    private HMRoadClaimLivePictureMoreInfo LivePicture;

    public HMRoadClaimSurveyReportMoreInfo getSurveyReport() {
        return SurveyReport;
    }

    public void setSurveyReport(HMRoadClaimSurveyReportMoreInfo surveyReport) {
        SurveyReport = surveyReport;
    }

    public HMRoadClaimRecipientMoreInfo getRecipient() {
        return Recipient;
    }

    public void setRecipient(HMRoadClaimRecipientMoreInfo recipient) {
        Recipient = recipient;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    /**
     * Derived, not stored: after setState(0) this returns true, and after setState(3) it returns
     * false.
     */
    public boolean isHistory() {
        return State == 0;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }

    public List<HMRoadClaimAttachmentInfo> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<HMRoadClaimAttachmentInfo> attachmentList) {
        AttachmentList = attachmentList;
    }

    public HMRoadClaimLivePictureMoreInfo getLivePicture() {
        return LivePicture;
    }

    public void setLivePicture(HMRoadClaimLivePictureMoreInfo livePicture) {
        LivePicture = livePicture;
    }

    public String getCaseUID() {
        return CaseUID;
    }

    public void setCaseUID(String caseUID) {
        CaseUID = caseUID;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    public String getCaseNo() {
        return CaseNo;
    }

    public void setCaseNo(String caseNo) {
        CaseNo = caseNo;
    }

    public String getCaseTypeName() {
        return CaseTypeName;
    }

    public void setCaseTypeName(String caseTypeName) {
        CaseTypeName = caseTypeName;
    }

    public String getCaseReason() {
        return CaseReason;
    }

    public void setCaseReason(String caseReason) {
        CaseReason = caseReason;
    }

    public String getOccurTime() {
        return OccurTime;
    }

    public void setOccurTime(String occurTime) {
        OccurTime = occurTime;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getLitigant() {
        return Litigant;
    }

    public void setLitigant(String litigant) {
        Litigant = litigant;
    }

    public String getInvolveVehicle() {
        return InvolveVehicle;
    }

    public void setInvolveVehicle(String involveVehicle) {
        InvolveVehicle = involveVehicle;
    }

    public String getMoreDescribe() {
        return MoreDescribe;
    }

    public void setMoreDescribe(String moreDescribe) {
        MoreDescribe = moreDescribe;
    }

    public String getReportTime() {
        return ReportTime;
    }

    public void setReportTime(String reportTime) {
        ReportTime = reportTime;
    }

    public HMRoadClaimInspectionRecordMoreInfo getInspectionRecord() {
        return InspectionRecord;
    }

    public void setInspectionRecord(HMRoadClaimInspectionRecordMoreInfo inspectionRecord) {
        InspectionRecord = inspectionRecord;
    }

    public HMRoadClaimProjectRelationMoreInfo getProjectRelation() {
        return ProjectRelation;
    }

    public void setProjectRelation(HMRoadClaimProjectRelationMoreInfo projectRelation) {
        ProjectRelation = projectRelation;
    }

    public HMRoadClaimAskRecordMoreInfo getAskRecord() {
        return AskRecord;
    }

    public void setAskRecord(HMRoadClaimAskRecordMoreInfo askRecord) {
        AskRecord = askRecord;
    }

    public HMRoadClaimPaymentInfo getPaymentInfo() {
        return PaymentInfo;
    }

    public void setPaymentInfo(HMRoadClaimPaymentInfo paymentInfo) {
        PaymentInfo = paymentInfo;
    }

    public HMRoadClaimFinalReportMoreInfo getFinalReport() {
        return finalReport;
    }

    public void setFinalReport(HMRoadClaimFinalReportMoreInfo finalReport) {
        this.finalReport = finalReport;
    }

    public OMFavoriteInfo getFavoriteInfo() {
        return FavoriteInfo;
    }

    public void setFavoriteInfo(OMFavoriteInfo favoriteInfo) {
        FavoriteInfo = favoriteInfo;
    }

    public String getCaseNoType() {
        return CaseNoType;
    }

    public void setCaseNoType(String caseNoType) {
        CaseNoType = caseNoType;
    }

    public int getCaseType() {
        return CaseType;
    }

    public void setCaseType(int caseType) {
        CaseType = caseType;
    }

    public int getCaseParentType() {
        return CaseParentType;
    }

    public void setCaseParentType(int caseParentType) {
        CaseParentType = caseParentType;
    }

    public int getWeather() {
        return Weather;
    }

    public void setWeather(int weather) {
        Weather = weather;
    }

    public String getWeatherName() {
        return WeatherName;
    }

    public void setWeatherName(String weatherName) {
        WeatherName = weatherName;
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

    public int getRoadDirection() {
        return RoadDirection;
    }

    public void setRoadDirection(int roadDirection) {
        RoadDirection = roadDirection;
    }

    public String getRoadDirectionDescription() {
        return RoadDirectionDescription;
    }

    public void setRoadDirectionDescription(String roadDirectionDescription) {
        RoadDirectionDescription = roadDirectionDescription;
    }

    public int getPositionType() {
        return PositionType;
    }

    public void setPositionType(int positionType) {
        PositionType = positionType;
    }

    public String getPositionUID() {
        return PositionUID;
    }

    public void setPositionUID(String positionUID) {
        PositionUID = positionUID;
    }

    public boolean isRamp() {
        return ramp;
    }

    public void setRamp(boolean ramp) {
        this.ramp = ramp;
    }

    public String getBeginPile() {
        return BeginPile;
    }

    public void setBeginPile(String beginPile) {
        BeginPile = beginPile;
    }

    public int getBeginPileDistance() {
        return BeginPileDistance;
    }

    public void setBeginPileDistance(int beginPileDistance) {
        BeginPileDistance = beginPileDistance;
    }

    public String getEndPile() {
        return EndPile;
    }

    public void setEndPile(String endPile) {
        EndPile = endPile;
    }

    public int getEndPileDistance() {
        return EndPileDistance;
    }

    public void setEndPileDistance(int endPileDistance) {
        EndPileDistance = endPileDistance;
    }

    /**
     * Declared at the end but behaves like the other fields. Begin and end marks are strings while
     * their distances are ints, so an unset distance reads as 0.
     */
    private String BeginPile;//起始桩号
    private int BeginPileDistance;//距离起始桩号
    private String EndPile;//结束桩号
    private int EndPileDistance;//距离结束桩号
}
