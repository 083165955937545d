/*
 * Adds construction-control data to the shared event detail: one ConstructInfo record, the closed
 * lanes as a single string, and road condition text. closedLane is text kept apart from the
 * inherited integer closedLaneCount, and setting either one does not update the other.
 */
package com.bravivo.zhanglu.model.event;

/**
 * 施工管制
 */

public class ConstructionEventDetail extends BaseEventDetail {


    private ConstructInfo constructInfo;
    private String closedLane;
    /**
     * 路况信息
     */
    private String roadSituationContent;

    public String getRoadSituationContent() {
        return roadSituationContent;
    }

    public void setRoadSituationContent(String roadSituationContent) {
        this.roadSituationContent = roadSituationContent;
    }

    public ConstructInfo getConstructInfo() {
        return constructInfo;
    }

    public void setConstructInfo(ConstructInfo constructInfo) {
        this.constructInfo = constructInfo;
    }

    public String getClosedLane() {
        return closedLane;
    }

    public void setClosedLane(String closedLane) {
        this.closedLane = closedLane;
    }
}
