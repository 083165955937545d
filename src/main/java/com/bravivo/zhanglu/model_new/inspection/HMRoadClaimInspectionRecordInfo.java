/*
 * Holds an inspection record as text: start and end times, the place, two investigators, the
 * litigant, an invitee and a recorder each paired with a unit string, the result, and a preview
 * link. All fields are Strings with direct accessors, so times are not parsed and any field may be
 * null. The field names are capitalized while the accessors use bean naming, giving properties
 * such as startTime. HMRoadClaimInspectionRecordReportInfo holds the same values without the
 * preview link, and nothing here converts between the two.
 */
package com.bravivo.zhanglu.model_new.inspection;

public class HMRoadClaimInspectionRecordInfo {
    /**
     * Both times are unparsed strings, so no check keeps EndTime after StartTime.
     */
    private String StartTime;
    private String EndTime;
    private String InquestPlace;
    /**
     * Each person field is followed by its Unit field. They are set separately, so a name may lack
     * a unit or the other way round.
     */
    private String InvestigatorOne;
    private String InvestigatorOneUnit;
    private String InvestigatorTwo;
    private String InvestigatorTwoUnit;
    private String Litigant;
    private String LitigantUnit;
    private String Invitee;
    private String InviteeUnit;
    private String Recorder;
    private String RecorderUnit;
    /**
     * Free text, with no length or content limits in this class.
     */
    private String InquestResult;
    /**
     * The link is kept alongside the record data, and nothing here builds or checks it.
     */
    private String PreviewUrl;

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getInquestPlace() {
        return InquestPlace;
    }

    public void setInquestPlace(String inquestPlace) {
        InquestPlace = inquestPlace;
    }

    public String getInvestigatorOne() {
        return InvestigatorOne;
    }

    public void setInvestigatorOne(String investigatorOne) {
        InvestigatorOne = investigatorOne;
    }

    public String getInvestigatorOneUnit() {
        return InvestigatorOneUnit;
    }

    public void setInvestigatorOneUnit(String investigatorOneUnit) {
        InvestigatorOneUnit = investigatorOneUnit;
    }

    public String getInvestigatorTwo() {
        return InvestigatorTwo;
    }

    public void setInvestigatorTwo(String investigatorTwo) {
        InvestigatorTwo = investigatorTwo;
    }

    public String getInvestigatorTwoUnit() {
        return InvestigatorTwoUnit;
    }

    public void setInvestigatorTwoUnit(String investigatorTwoUnit) {
        InvestigatorTwoUnit = investigatorTwoUnit;
    }

    public String getLitigant() {
        return Litigant;
    }

    public void setLitigant(String litigant) {
        Litigant = litigant;
    }

    public String getLitigantUnit() {
        return LitigantUnit;
    }

    public void setLitigantUnit(String litigantUnit) {
        LitigantUnit = litigantUnit;
    }

    public String getInvitee() {
        return Invitee;
    }

    public void setInvitee(String invitee) {
        Invitee = invitee;
    }

    public String getInviteeUnit() {
        return InviteeUnit;
    }

    public void setInviteeUnit(String inviteeUnit) {
        InviteeUnit = inviteeUnit;
    }

    public String getRecorder() {
        return Recorder;
    }

    public void setRecorder(String recorder) {
        Recorder = recorder;
    }

    public String getRecorderUnit() {
        return RecorderUnit;
    }

    public void setRecorderUnit(String recorderUnit) {
        RecorderUnit = recorderUnit;
    }

    public String getInquestResult() {
        return InquestResult;
    }

    public void setInquestResult(String inquestResult) {
        InquestResult = inquestResult;
    }

    public String getPreviewUrl() {
        return PreviewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        PreviewUrl = previewUrl;
    }
}
