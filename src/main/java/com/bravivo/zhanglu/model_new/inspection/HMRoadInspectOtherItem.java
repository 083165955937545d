/*
 * Holds one inspection item of the kind not covered by the special or surface classes. It has an
 * inspection id, a system code, a duration, a statement, an integer state, a project text and a
 * creator id with its display name. It is plain data with getters and setters.
 */
package com.bravivo.zhanglu.model_new.inspection;

public class HMRoadInspectOtherItem {
    private String inspectUID;
    private String systemCode;
    /**
     * The duration is a string, and this class does no unit conversion or parsing.
     */
    private String duration;
    private String statement;
    /**
     * This is a primitive int, so an item read without a state gets 0. Callers cannot tell "unset"
     * apart from a state whose code is 0.
     */
    private int state;
    private String inspectProject;
    /**
     * The creator id and its name travel as two separate strings. Nothing here keeps them
     * consistent with each other.
     */
    private String basCreator;
    private String basCreatorName;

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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getInspectProject() {
        return inspectProject;
    }

    public void setInspectProject(String inspectProject) {
        this.inspectProject = inspectProject;
    }

    public String getBasCreator() {
        return basCreator;
    }

    public void setBasCreator(String basCreator) {
        this.basCreator = basCreator;
    }

    public String getBasCreatorName() {
        return basCreatorName;
    }

    public void setBasCreatorName(String basCreatorName) {
        this.basCreatorName = basCreatorName;
    }
}
