/*
 * Describes one piece of on-site construction work linked to an inspection. Each row has its own
 * UID, points to its parent inspection through InspectUID and names a project by ProjectUID. It
 * also carries a user-entered name, unit, quantity and remark, and exposes them through getters
 * and setters with no further logic.
 */
package com.bravivo.zhanglu.model_new.inspection;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 现场施工信息实体类
 */
public class HMRoadInspectFieldProjectRelationInfo {
    /**
     * This is the row's own id. It is distinct from InspectUID, so one inspection can own several
     * of these rows.
     */
    private String UID;

    private String InspectUID;

    /**
     * References a project by id. The name and unit beside it are stored separately and are not
     * looked up from this id here.
     */
    private String ProjectUID;

    private String UserProjectName;

    private String UserProjectUnit;

    /**
     * fastjson maps this field to the name ProjectCount. The boxed Float lets an unset quantity
     * stay null, unlike 0, and callers that unbox it must check for null first.
     */
    @JSONField(name = "ProjectCount")
    private Float ProjectCount;

    private String Remark;

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getInspectUID() {
        return InspectUID;
    }

    public void setInspectUID(String inspectUID) {
        InspectUID = inspectUID;
    }

    public String getProjectUID() {
        return ProjectUID;
    }

    public void setProjectUID(String projectUID) {
        ProjectUID = projectUID;
    }

    public String getUserProjectName() {
        return UserProjectName;
    }

    public void setUserProjectName(String userProjectName) {
        UserProjectName = userProjectName;
    }

    public String getUserProjectUnit() {
        return UserProjectUnit;
    }

    public void setUserProjectUnit(String userProjectUnit) {
        UserProjectUnit = userProjectUnit;
    }

    public Float getProjectCount() {
        return ProjectCount;
    }

    public void setProjectCount(Float projectCount) {
        ProjectCount = projectCount;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
