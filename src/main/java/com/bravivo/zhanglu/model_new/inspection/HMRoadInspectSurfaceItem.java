/*
 * Holds one maintenance item from a facility inspection record. It links to an inspection and
 * system code, and carries a project text, a planned start time, an integer squard value, its
 * content text, and personnel. It is plain data with getters and setters.
 */
package com.bravivo.zhanglu.model_new.inspection;

/**
 * 安防设施巡查事件记录 -> 养护实体类
 */
public class HMRoadInspectSurfaceItem {
    private String inspectUID;

    private String systemCode;

    private String inspectProject;

    /**
     * The planned start time is a string with no date handling.
     */
    private String planStartTime;

    /**
     * This is a primitive int, so it reads 0 when never set. That value cannot be told apart from
     * an explicit 0.
     */
    private int squard;

    /**
     * Stored apart from squard. This class does not check that the text matches the number.
     */
    private String squardContent;

    private String personnel;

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

    public int getSquard() {
        return squard;
    }

    public void setSquard(int squard) {
        this.squard = squard;
    }

    public String getSquardContent() {
        return squardContent;
    }

    public void setSquardContent(String squardContent) {
        this.squardContent = squardContent;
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
