/*
 * Construction notice fields: planned start and end times, content, department, Header and
 * telephone, all kept as strings with plain getters and setters.
 */
package com.bravivo.zhanglu.model.event;

/**
 * 施工信息
 */
public class ConstructInfo {
    /**
     * Raw strings; nothing here parses them or checks that the start comes before the end.
     */
    private String PlanOccurTime;
    private String PlanEndTime;
    private String Content;
    private String Department;
    private String Header;
    /**
     * Kept as text, so formatting such as leading zeros stays intact.
     */
    private String Telephone;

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

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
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
}
