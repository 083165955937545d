/*
 * Holds one special-duty item from a facility inspection record. It links to an inspection and
 * system code, and carries a project text, a planned start time, a condition text, personnel, and
 * a tri-state flag for whether a condition was recorded. All access goes through plain getters and
 * setters.
 */
package com.bravivo.zhanglu.model_new.inspection;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 安防设施巡查事件记录 -> 特勤实体类
 */
public class HMRoadInspectSpecialItem {
    private String inspectUID;

    private String systemCode;

    private String inspectProject;

    /**
     * The planned start time is kept as a string, with no parsing or format check here.
     */
    private String planStartTime;

    private String condition;

    private String personnel;

    /**
     * A boxed Boolean is initialised to null so that "not stated" stays distinct from false.
     * fastjson uses the name HasCondition, and callers must null-check it before unboxing.
     */
    @JSONField(name = "HasCondition")
    private Boolean hasCondition = null;

    public String getInspectUID() {
        return inspectUID;
    }

    public void setInspectUID(String inspectUID) {
        this.inspectUID = inspectUID;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    /**
     * Returns the boxed value, so an if statement on it unboxes and throws if the flag was never
     * set.
     */
    public Boolean getHasCondition() {
        return hasCondition;
    }

    public void setHasCondition(Boolean hasCondition) {
        this.hasCondition = hasCondition;
    }

    public String getInspectProject() {
        return inspectProject;
    }

    public void setInspectProject(String inspectProject) {
        this.inspectProject = inspectProject;
    }

    public String getPersonnel() {
        return personnel;
    }

    public void setPersonnel(String personnel) {
        this.personnel = personnel;
    }
}
