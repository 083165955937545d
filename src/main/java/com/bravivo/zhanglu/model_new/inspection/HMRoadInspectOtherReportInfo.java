/*
 * Plain bean for a report of another kind of inspection. It holds the inspected item, the
 * intVclUID of the vehicle, the planned start and end times and a description.
 */
package com.bravivo.zhanglu.model_new.inspection;

/**
 * 其他巡查上报实体类
 */
public class HMRoadInspectOtherReportInfo {
    private String inspectProject;
    private String intVclUID;
    /**
     * Planned times are strings with no format check here, so they must match what the receiving
     * side expects.
     */
    private String planStartTime;
    private String planEndTime;
    /**
     * Free text. Like every field here it starts as null, so unset values go out as null wherever
     * the object is serialised.
     */
    private String description;

    public String getInspectProject() {
        return inspectProject;
    }

    public void setInspectProject(String inspectProject) {
        this.inspectProject = inspectProject;
    }

    public String getIntVclUID() {
        return intVclUID;
    }

    public void setIntVclUID(String intVclUID) {
        this.intVclUID = intVclUID;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
