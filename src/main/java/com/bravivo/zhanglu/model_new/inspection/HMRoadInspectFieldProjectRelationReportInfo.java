/*
 * Report form of an on-site construction entry. It keeps the project id, name, unit, count and
 * remark, but drops the row id and the inspection id, so an entry only makes sense inside the list
 * that holds it.
 */
package com.bravivo.zhanglu.model_new.inspection;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 现场施工信息实体类
 */
public class HMRoadInspectFieldProjectRelationReportInfo {
    /**
     * The fields here are lower case, unlike the capitalized fields of the non-report relation
     * class. Field-to-field copies between them cannot match on exact field names.
     */
    private String projectUID;

    private String userProjectName;

    private String userProjectUnit;

    /**
     * Explicitly named ProjectCount for fastjson. Because the type is a boxed Float, a missing
     * count stays null instead of becoming 0.
     */
    @JSONField(name = "ProjectCount")
    private Float projectCount;

    private String remark;

    public String getProjectUID() {
        return projectUID;
    }

    public void setProjectUID(String projectUID) {
        this.projectUID = projectUID;
    }

    public String getUserProjectName() {
        return userProjectName;
    }

    public void setUserProjectName(String userProjectName) {
        this.userProjectName = userProjectName;
    }

    public String getUserProjectUnit() {
        return userProjectUnit;
    }

    public void setUserProjectUnit(String userProjectUnit) {
        this.userProjectUnit = userProjectUnit;
    }

    public Float getProjectCount() {
        return projectCount;
    }

    public void setProjectCount(Float projectCount) {
        this.projectCount = projectCount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
