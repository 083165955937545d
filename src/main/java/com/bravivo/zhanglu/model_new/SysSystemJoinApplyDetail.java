/*
 * Full record of one application to join a system: its UID, the target and applicant names, the
 * request text, a numeric state, a statement, and the apply and response dates. Fields are set and
 * read back unchanged, with no validation.
 */
package com.bravivo.zhanglu.model_new;

public class SysSystemJoinApplyDetail {
    private String ApplyUID;

    private String TargetName;

    private String ApplyName;

    private String ApplyContent;

    /**
     * Int state code that is 0 if never set; the class attaches no meaning to its values.
     */
    private int State;

    private String Statement;

    /**
     * Both dates stay as strings, so no format is parsed or checked here, and either date may
     * simply be null if it was never set.
     */
    private String ApplyDate;

    private String ResponseDate;

    public String getApplyUID() {
        return ApplyUID;
    }

    public void setApplyUID(String applyUID) {
        ApplyUID = applyUID;
    }

    public String getTargetName() {
        return TargetName;
    }

    public void setTargetName(String targetName) {
        TargetName = targetName;
    }

    public String getApplyName() {
        return ApplyName;
    }

    public void setApplyName(String applyName) {
        ApplyName = applyName;
    }

    public String getApplyContent() {
        return ApplyContent;
    }

    public void setApplyContent(String applyContent) {
        ApplyContent = applyContent;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getStatement() {
        return Statement;
    }

    public void setStatement(String statement) {
        Statement = statement;
    }

    public String getApplyDate() {
        return ApplyDate;
    }

    public void setApplyDate(String applyDate) {
        ApplyDate = applyDate;
    }

    public String getResponseDate() {
        return ResponseDate;
    }

    public void setResponseDate(String responseDate) {
        ResponseDate = responseDate;
    }
}
