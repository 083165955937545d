/*
 * Holds one row of the daily-maintenance list: incident id, type name, state code and statement
 * text, pile range, position, progress, reporter, latest picture link, occurrence time and two
 * flags. Every member stores or returns a field, except isError, which derives a flag from Tag.
 */
package com.bravivo.zhanglu.model_new;

/**
 * 日常养护
 */

public class EMDailyMaintenanceItem {

    private String IncidentUID;
    private String SystemCode;
    private String IncidentTypeName;
    private String Duration;
    private int State;
    /**
     * State is an int code while Statement is a separate text, and nothing here keeps them in
     * step.
     */
    private String Statement;
    private String BeginPile;
    private String EndPile;
    private String Position;
    private String Progress;
    private String ReportUserName;
    /**
     * The latest picture is kept as a URL string, and nothing here loads or checks it.
     */
    private String LastedPicUrl;
    private String OccurTime;
    /**
     * Tag's only use here is isError: any value other than 0 counts as not an error.
     */
    private int Tag;
    /**
     * IsWatch starts false and changes only through setIsWatch.
     */
    private boolean IsWatch;

    public String getOccurTime() {
        return OccurTime;
    }

    public void setOccurTime(String occurTime) {
        OccurTime = occurTime;
    }

    public int getTag() {
        return Tag;
    }

    public void setTag(int tag) {
        Tag = tag;
    }

    /**
     * True exactly when Tag is 0. An int field starts at 0, so an item whose Tag was never set
     * reports an error; for example, Tag 1 gives false and Tag 0 gives true.
     */
    public boolean isError() {
        return Tag == 0;
    }

    public String getIncidentUID() {
        return IncidentUID;
    }

    public void setIncidentUID(String incidentUID) {
        IncidentUID = incidentUID;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    public String getIncidentTypeName() {
        return IncidentTypeName;
    }

    public void setIncidentTypeName(String incidentTypeName) {
        IncidentTypeName = incidentTypeName;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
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

    public String getBeginPile() {
        return BeginPile;
    }

    public void setBeginPile(String beginPile) {
        BeginPile = beginPile;
    }

    public String getEndPile() {
        return EndPile;
    }

    public void setEndPile(String endPile) {
        EndPile = endPile;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getProgress() {
        return Progress;
    }

    public void setProgress(String progress) {
        Progress = progress;
    }

    public String getReportUserName() {
        return ReportUserName;
    }

    public void setReportUserName(String reportUserName) {
        ReportUserName = reportUserName;
    }

    public String getLastedPicUrl() {
        return LastedPicUrl;
    }

    public void setLastedPicUrl(String lastedPicUrl) {
        LastedPicUrl = lastedPicUrl;
    }

    public boolean isWatch() {
        return IsWatch;
    }

    public void setIsWatch(boolean watch) {
        IsWatch = watch;
    }
}
