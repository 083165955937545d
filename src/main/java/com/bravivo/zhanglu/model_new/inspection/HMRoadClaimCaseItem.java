/*
 * Holds the summary fields of a road claim case for a list view: UID, calling system code, case
 * type name, position, a pile number, report time, reporter name and a handling duration. All of
 * them are strings behind plain accessors with no checks.
 */
package com.bravivo.zhanglu.model_new.inspection;

public class HMRoadClaimCaseItem {
    private  String CaseUID;
    private  String SystemCode ;//调用系统标识
    private  String CaseTypeName;//案件类型名称
    private  String Position ;//案件具体发生位置

    public String getReportTime() {
        return ReportTime;
    }

    public void setReportTime(String reportTime) {
        ReportTime = reportTime;
    }

    /**
     * Kept as formatted text such as 104K+832, not split into numeric parts, so any arithmetic on
     * it has to parse the string first.
     */
    private String PileNo ;       //如104K+832

    private  String ReportTime ;//  上报时间
    private  String ReportUserName;//上报人
    /**
     * Text, so it cannot be summed or compared numerically without parsing.
     */
    private  String Duration ;//处理时间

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

    public String getCaseTypeName() {
        return CaseTypeName;
    }

    public void setCaseTypeName(String caseTypeName) {
        CaseTypeName = caseTypeName;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getPileNo() {
        return PileNo;
    }

    public void setPileNo(String pileNo) {
        PileNo = pileNo;
    }

    public String getReportUserName() {
        return ReportUserName;
    }

    public void setReportUserName(String reportUserName) {
        ReportUserName = reportUserName;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }
}
