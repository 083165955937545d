/*
 * Report form of the inspection statistics section. It has the same handover and sign-off strings
 * as the statistics record plus a list of on-site construction entries, so one object carries both
 * the section and its construction rows. Apart from that list it is flat strings with getters and
 * setters.
 */
package com.bravivo.zhanglu.model_new.inspection;

import java.util.List;

public class HMRoadInspectStatisticsReportInfo {

    /**
     * Mirrors the field of the same name in the statistics record. A field added there needs
     * adding here too if it is to reach the report.
     */
    private String InspectUID;
    private String HandlingOnDuty;
    private String Handover;
    private String HandoverEquipment;
    private String HandoverPerson;
    private String Receiver;
    /**
     * This stays a string, so whatever time format the source uses passes through unchanged.
     */
    private String HandoverTime;
    private String Statistician;
    private String Remarks;
    private String InspectPrincipal;
    private String InspectOpinion;
    /**
     * Holds report-form construction entries, which carry no inspection id of their own. They
     * belong to this section only by sitting in this list, and the list may be null when nothing
     * has been set.
     */
    private List<HMRoadInspectFieldProjectRelationReportInfo> projectRelation;

    public String getInspectUID() {
        return InspectUID;
    }

    public void setInspectUID(String inspectUID) {
        InspectUID = inspectUID;
    }

    public String getHandlingOnDuty() {
        return HandlingOnDuty;
    }

    public void setHandlingOnDuty(String handlingOnDuty) {
        HandlingOnDuty = handlingOnDuty;
    }

    public String getHandover() {
        return Handover;
    }

    public void setHandover(String handover) {
        Handover = handover;
    }

    public String getHandoverEquipment() {
        return HandoverEquipment;
    }

    public void setHandoverEquipment(String handoverEquipment) {
        HandoverEquipment = handoverEquipment;
    }

    public String getHandoverPerson() {
        return HandoverPerson;
    }

    public void setHandoverPerson(String handoverPerson) {
        HandoverPerson = handoverPerson;
    }

    public String getReceiver() {
        return Receiver;
    }

    public void setReceiver(String receiver) {
        Receiver = receiver;
    }

    public String getHandoverTime() {
        return HandoverTime;
    }

    public void setHandoverTime(String handoverTime) {
        HandoverTime = handoverTime;
    }

    public String getStatistician() {
        return Statistician;
    }

    public void setStatistician(String statistician) {
        Statistician = statistician;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getInspectPrincipal() {
        return InspectPrincipal;
    }

    public void setInspectPrincipal(String inspectPrincipal) {
        InspectPrincipal = inspectPrincipal;
    }

    public String getInspectOpinion() {
        return InspectOpinion;
    }

    public void setInspectOpinion(String inspectOpinion) {
        InspectOpinion = inspectOpinion;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<HMRoadInspectFieldProjectRelationReportInfo> getProjectRelation() {
        return projectRelation;
    }

    public void setProjectRelation(List<HMRoadInspectFieldProjectRelationReportInfo> projectRelation) {
        this.projectRelation = projectRelation;
    }
}
