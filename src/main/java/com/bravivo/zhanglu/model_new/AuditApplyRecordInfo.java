/*
 * Holds one department's audit decision for an application: who audited, whether it passed, a
 * remark, and the audit date as a String. Each value sits behind a plain getter and setter.
 */
package com.bravivo.zhanglu.model_new;

import com.alibaba.fastjson.annotation.JSONField;

public class AuditApplyRecordInfo {
    private String departmentAuditUser;
    /**
     * The JSON key is IsDepartmentAuditPass, while the accessors isDepartmentAuditPass and
     * setDepartmentAuditPass name the bean property departmentAuditPass. An absent value reads as
     * false.
     */
    @JSONField(name = "IsDepartmentAuditPass")
    private boolean departmentAuditPass;
    private String departmentAuditRemark;
    private String departmentAuditDate;

    public String getDepartmentAuditUser() {
        return departmentAuditUser;
    }

    public void setDepartmentAuditUser(String departmentAuditUser) {
        this.departmentAuditUser = departmentAuditUser;
    }

    public boolean isDepartmentAuditPass() {
        return departmentAuditPass;
    }

    public void setDepartmentAuditPass(boolean departmentAuditPass) {
        this.departmentAuditPass = departmentAuditPass;
    }

    public String getDepartmentAuditRemark() {
        return departmentAuditRemark;
    }

    public void setDepartmentAuditRemark(String departmentAuditRemark) {
        this.departmentAuditRemark = departmentAuditRemark;
    }

    public String getDepartmentAuditDate() {
        return departmentAuditDate;
    }

    public void setDepartmentAuditDate(String departmentAuditDate) {
        this.departmentAuditDate = departmentAuditDate;
    }
}
