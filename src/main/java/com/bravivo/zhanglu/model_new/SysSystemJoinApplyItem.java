/*
 * List-row form of a join application that carries only the UID, target name, state, statement and
 * apply date. These are the same fields as SysSystemJoinApplyDetail, minus the applicant name, the
 * content and the response date.
 */
package com.bravivo.zhanglu.model_new;

public class SysSystemJoinApplyItem {
    private String ApplyUID;

    private String TargetName;

    /**
     * Int state code that is 0 when unset, matching the State field of the detail record.
     */
    private int State;

    private String Statement;

    private String ApplyDate;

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
}
