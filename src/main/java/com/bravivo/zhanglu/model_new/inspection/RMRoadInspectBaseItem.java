/*
 * Represents one row of a road-administration inspection list: identity and system code, item
 * code, personnel, a flag for whether an event was reported plus the event code, a numeric mode
 * and state with text forms, the address, squad and squad text, planned start, duration and
 * creator name. Each field is plain mutable state with a getter and setter and no checks.
 * HasCondition and condition are separate fields, so nothing clears condition when the flag is
 * false or requires it when the flag is true.
 */
package com.bravivo.zhanglu.model_new.inspection;

/**
 * 路政基本巡查list类
 */

public class RMRoadInspectBaseItem {

    /// <summary>
    /// RecID
    /// </summary>
    private String inspectUID;
    /// <summary>
    /// 系统编码
    /// </summary>
    private String systemCode;
    /// <summary>
    /// 巡查项目编号
    /// </summary>
    private String inspectProject;
    /// <summary>
    /// 巡查人员
    /// </summary>
    private String personnel;



    /// <summary>
    /// 是否上报事件
    /// </summary>
    private boolean HasCondition;
    /// <summary>
    /// 事件编码
    /// </summary>
    private String condition;


    /// <summary>
    /// 巡查类型
    /// </summary>
    private int mode;
    /// <summary>
    /// 巡查类型名称
    /// </summary>
    private String modeName;
    /// <summary>
    /// 地点
    /// </summary>
    private String projectAddress;
    /// <summary>
    /// 巡查状态
    /// </summary>
    private int state;

    /**
     * Text stored beside the numeric state; the two are set separately and are not checked against
     * each other.
     */
    private String statement;


    /// <summary>
    /// 巡查班别
    /// </summary>
    private int squad;

    /**
     * Text for squad; it stays null while squad keeps its numeric value, 0 if unset.
     */
    private String squadContent;


    /// <summary>
    /// 巡查开始时间
    /// </summary>
    private String planStartTime;

    /// <summary>
    /// 持续时长
    /// </summary>
    private String duration;
    /// <summary>
    /// 添加人员
    /// </summary>
    private String basCreatorName;

    public String getInspectUID() {
        return inspectUID;
    }

    public void setInspectUID(String inspectUID) {
        this.inspectUID = inspectUID;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public String getProjectAddress() {
        return projectAddress;
    }

    public void setProjectAddress(String projectAddress) {
        this.projectAddress = projectAddress;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    /**
     * Duration is a stored string and is not computed from planStartTime.
     */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getBasCreatorName() {
        return basCreatorName;
    }

    public void setBasCreatorName(String basCreatorName) {
        this.basCreatorName = basCreatorName;
    }


    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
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

    public int getSquad() {
        return squad;
    }

    public void setSquad(int squad) {
        this.squad = squad;
    }

    public String getSquadContent() {
        return squadContent;
    }

    public void setSquadContent(String squadContent) {
        this.squadContent = squadContent;
    }


    /**
     * The boolean getter uses the is prefix, so JavaBeans introspection sees the property as
     * hasCondition even though the field is capitalized.
     */
    public boolean isHasCondition() {
        return HasCondition;
    }

    /**
     * The field is capitalized and the parameter is not, so the plain assignment reaches the
     * field.
     */
    public void setHasCondition(boolean hasCondition) {
        HasCondition = hasCondition;
    }

    public String getCondition() {
        return condition;
    }

    /**
     * Stored whatever HasCondition holds; an unset condition is null and the flag is false.
     */
    public void setCondition(String condition) {
        this.condition = condition;
    }
}
