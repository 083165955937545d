/*
 * Carries one emergency dispatch command as plain strings with getters and setters and no checks:
 * its id, the incident it belongs to, content, issuing user, department, time and position.
 */
package com.bravivo.zhanglu.model.event;

/**
 * 应急调度指令
 */

public class EMEventCommandItem {
    /**
     * The fields keep capitalized names, so the setters assign them without this. That works
     * because each lowercase parameter differs in case and does not shadow its field. CommandTime
     * stays text, and nothing here parses it.
     */
    private String CommandUID;
    private String IncidentUID;
    private String CommandContent;
    private String CommandUser;
    private String Department;
    private String CommandTime;
    private String Position;

    public String getCommandUID() {
        return CommandUID;
    }

    public void setCommandUID(String commandUID) {
        CommandUID = commandUID;
    }

    public String getIncidentUID() {
        return IncidentUID;
    }

    public void setIncidentUID(String incidentUID) {
        IncidentUID = incidentUID;
    }

    public String getCommandContent() {
        return CommandContent;
    }

    public void setCommandContent(String commandContent) {
        CommandContent = commandContent;
    }

    public String getCommandUser() {
        return CommandUser;
    }

    public void setCommandUser(String commandUser) {
        CommandUser = commandUser;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public String getCommandTime() {
        return CommandTime;
    }

    public void setCommandTime(String commandTime) {
        CommandTime = commandTime;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }
}
