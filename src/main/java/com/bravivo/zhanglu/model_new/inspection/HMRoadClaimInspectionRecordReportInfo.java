/*
 * Holds the same inspection record values as HMRoadClaimInspectionRecordInfo: start and end times,
 * the place, two investigators, the litigant, an invitee and a recorder each with a unit, and the
 * result. It uses lower camel-case field names and has no preview link. Every accessor reads or
 * writes its field directly, and all values are Strings, so times are not parsed and nulls are
 * kept. Moving data between the two record classes means copying each field through the matching
 * getters and setters, which have the same names in both classes.
 */
package com.bravivo.zhanglu.model_new.inspection;

public class HMRoadClaimInspectionRecordReportInfo {
    /**
     * Times are stored as given, and no ordering between start and end is checked.
     */
    private String startTime;
    private String endTime;
    private String inquestPlace;
    /**
     * The One and Two investigator pairs mirror each other. Each name and each unit is set
     * separately and may be null on its own.
     */
    private String investigatorOne;
    private String investigatorOneUnit;
    private String investigatorTwo;
    private String investigatorTwoUnit;
    private String litigant;
    private String litigantUnit;
    private String invitee;
    private String inviteeUnit;
    private String recorder;
    private String recorderUnit;
    /**
     * Free text result, stored without length or content checks.
     */
    private String inquestResult;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getInquestPlace() {
        return inquestPlace;
    }

    public void setInquestPlace(String inquestPlace) {
        this.inquestPlace = inquestPlace;
    }

    public String getInvestigatorOne() {
        return investigatorOne;
    }

    public void setInvestigatorOne(String investigatorOne) {
        this.investigatorOne = investigatorOne;
    }

    public String getInvestigatorOneUnit() {
        return investigatorOneUnit;
    }

    public void setInvestigatorOneUnit(String investigatorOneUnit) {
        this.investigatorOneUnit = investigatorOneUnit;
    }

    public String getInvestigatorTwo() {
        return investigatorTwo;
    }

    public void setInvestigatorTwo(String investigatorTwo) {
        this.investigatorTwo = investigatorTwo;
    }

    public String getInvestigatorTwoUnit() {
        return investigatorTwoUnit;
    }

    public void setInvestigatorTwoUnit(String investigatorTwoUnit) {
        this.investigatorTwoUnit = investigatorTwoUnit;
    }

    public String getLitigant() {
        return litigant;
    }

    public void setLitigant(String litigant) {
        this.litigant = litigant;
    }

    public String getLitigantUnit() {
        return litigantUnit;
    }

    public void setLitigantUnit(String litigantUnit) {
        this.litigantUnit = litigantUnit;
    }

    public String getInvitee() {
        return invitee;
    }

    public void setInvitee(String invitee) {
        this.invitee = invitee;
    }

    public String getInviteeUnit() {
        return inviteeUnit;
    }

    public void setInviteeUnit(String inviteeUnit) {
        this.inviteeUnit = inviteeUnit;
    }

    public String getRecorder() {
        return recorder;
    }

    public void setRecorder(String recorder) {
        this.recorder = recorder;
    }

    public String getRecorderUnit() {
        return recorderUnit;
    }

    public void setRecorderUnit(String recorderUnit) {
        this.recorderUnit = recorderUnit;
    }

    public String getInquestResult() {
        return inquestResult;
    }

    public void setInquestResult(String inquestResult) {
        this.inquestResult = inquestResult;
    }
}
