/*
 * Holds the statistics and handover section of one inspection, keyed by InspectUID. It covers
 * on-duty handling, handover details and equipment, the person handing over, the receiver, the
 * handover time, the statistician, remarks, and the responsible person with their opinion. All
 * values are strings moved through getters and setters.
 */
package com.bravivo.zhanglu.model_new.inspection;

public class HMRoadInspectStatisticsInfo {

    /**
     * Ties this section to its inspection. The report variant keeps this field too, and also adds
     * the construction list.
     */
    private String InspectUID;
    /**
     * The capitalized field names do not match the bean property names from the accessors, for
     * example handlingOnDuty versus HandlingOnDuty, except when compared without regard to case.
     */
    private String HandlingOnDuty;
    private String Handover;
    private String HandoverEquipment;
    private String HandoverPerson;
    private String Receiver;
    /**
     * The handover time is a plain string, with no parsing or ordering check against any other
     * time.
     */
    private String HandoverTime;
    private String Statistician;
    /**
     * This field is named Remarks, plural, while the construction relation classes use Remark.
     * Mapping code must use the exact name.
     */
    private String Remarks;
    private String InspectPrincipal;
    private String InspectOpinion;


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
}
