/*
 * Plain bean with the extra details for a construction event. It holds the planned start and end,
 * road condition, closed lanes, work content, and the department, Header and telephone.
 */
package com.bravivo.zhanglu.model_new;

/**
 * 施工事件详情"更多信息"页的数据
 */
public class ConstructMoreInfo {
    /**
     * Planned times are kept as text, not dates, so no parsing or time-zone handling happens in
     * this class.
     */
    private String PlanOccurTime;
    private String PlanEndTime;
    private String RoadCondition;
    /**
     * Closed lanes come as a single string, not a list, so the caller must interpret any
     * separators inside it.
     */
    private String ClosedLane;
    private String Content;
    private String Department;
    private String Header;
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

    public String getRoadCondition() {
        return RoadCondition;
    }

    public void setRoadCondition(String roadCondition) {
        RoadCondition = roadCondition;
    }

    public String getClosedLane() {
        return ClosedLane;
    }

    public void setClosedLane(String closedLane) {
        ClosedLane = closedLane;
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
