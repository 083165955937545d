/*
 * Carries one audit result as a fastjson-bound bean: a type code, a numeric fault level, a pass
 * flag and a free-text remark, all stored without checks.
 */
package com.bravivo.zhanglu.model_new.order;

import com.alibaba.fastjson.annotation.JSONField;

public class EMMaintainAuditReportInfo
{
    private int    auditType;
    @JSONField(name = "FaultLevel")
    private int    faultLevel;
    /**
     * The pass flag travels under the JSON key IsAuditPass, and the fault level above it under
     * FaultLevel.
     */
    @JSONField(name = "IsAuditPass")
    private boolean   auditPass;
    private String auditRemark;

    public int getAuditType()
    {
        return auditType;
    }

    public void setAuditType(int auditType)
    {
        this.auditType = auditType;
    }

    public int getFaultLevel()
    {
        return faultLevel;
    }

    public void setFaultLevel(int faultLevel)
    {
        this.faultLevel = faultLevel;
    }

    public boolean isAuditPass()
    {
        return auditPass;
    }

    public void setAuditPass(boolean auditPass)
    {
        this.auditPass = auditPass;
    }

    public String getAuditRemark()
    {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark)
    {
        this.auditRemark = auditRemark;
    }
}
