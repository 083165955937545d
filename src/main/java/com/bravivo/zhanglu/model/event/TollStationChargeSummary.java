/*
 * Holds a charge total, a traffic-flow total and the per-station charge list they summarize. The
 * totals are stored exactly as given and are never recomputed from the list, so nothing here keeps
 * the three in step.
 */
package com.bravivo.zhanglu.model.event;

import java.util.List;

public class TollStationChargeSummary {

    /**
     * A double, so summed monetary values can carry binary rounding error.
     */
    private double TotalCharge;
    private int TotalTrafficFlow;
    /**
     * Null until set; both accessors pass the reference through.
     */
    private List<EMTollStationChargeInfo> TollStationChargeList;

    public double getTotalCharge() {
        return TotalCharge;
    }

    public void setTotalCharge(double totalCharge) {
        this.TotalCharge = totalCharge;
    }

    public int getTotalTrafficFlow() {
        return TotalTrafficFlow;
    }

    public void setTotalTrafficFlow(int totalTrafficFlow) {
        this.TotalTrafficFlow = totalTrafficFlow;
    }

    public List<EMTollStationChargeInfo> getTollStationChargeList() {
        return TollStationChargeList;
    }

    public void setTollStationChargeList(List<EMTollStationChargeInfo> tollStationChargeList) {
        this.TollStationChargeList = tollStationChargeList;
    }
}
