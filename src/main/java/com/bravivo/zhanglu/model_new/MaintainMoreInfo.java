/*
 * Plain bean with the extra details for a maintenance event: planned start and end, department,
 * Header, telephone, affected range and a free-text description.
 */
package com.bravivo.zhanglu.model_new;

/**
 * 养护事件详情"更多信息"页的数据
 */
public class MaintainMoreInfo {
    /**
     * Planned times are strings, so ordering or comparing them needs parsing elsewhere.
     */
    private String PlanOccurTime;
    private String PlanEndTime;
    private String Department;
    private String Header;
    private String Telephone;
    /**
     * Range is held as one string, not as numeric bounds.
     */
    private String Range;
    private String Desc;

    public String getPlanOccurTime() {
        return PlanOccurTime;
    }

    public void setPlanOccurTime(String planOccurTime) {
        PlanOccurTime = planOccurTime;
    }

    public String getPlanEndTime() {
        return PlanEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        PlanEndTime = planEndTime;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public String getHeader() {
        return Header;
    }

    public void setHeader(String header) {
        Header = header;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public String getRange() {
        return Range;
    }

    public void setRange(String range) {
        Range = range;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }
}
