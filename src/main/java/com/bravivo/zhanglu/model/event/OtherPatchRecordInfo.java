/*
 * Supplementary record for an event: vehicle descriptions with counts by kind (car, passenger,
 * truck, hazardous), death and injury counts, closed lanes, occurrence and end times, a referral
 * code and name, an accident cause code and name, and two flags. Each text and its count are set
 * separately, and nothing here keeps a count consistent with its text. Times come in two forms:
 * occurTime and endTime are Date objects, while trafficReturnedNormalTime is plain text with no
 * parsing or ordering.
 */
package com.bravivo.zhanglu.model.event;

import java.util.Date;

public class OtherPatchRecordInfo {
    private String accidentCar;// 事故车辆
    /**
     * Counts are primitive ints, so an unset count reads as 0; nothing here rejects negative
     * values.
     */
    private int accidentCarCount;//事故汽车车辆数
    private String accidentPassenger;// 事故客车
    private int accidentPassengerCount;// 事故客车车辆数
    private String accidentTruck;// 事故货车
    private int accidentTruckCount;// 事故货车车辆数
    private String hazardousCar;// 危险品车辆
    private int hazardousCarCount;// 危险品车数
    /**
     * Getters return the stored Date object itself, so mutating a Date obtained from this record
     * changes the record too.
     */
    private Date occurTime;
    private String incidentDetail;
    private String referName;
    /**
     * The int code and referName are stored independently; changing one does not update the other.
     */
    private int referTo;
    private String trafficReturnedNormalTime;
    private int deathCount;
    private int injuryCount;
    private String closedLane;
    private Date endTime;
    /**
     * Primitive boolean, so a record that never had this set reads as not a historical event.
     */
    private boolean isHistoryEvent;
    /**
     * These two are public as well as having accessors, so they can be changed directly; the int
     * cause code and its name are not kept in sync.
     */
    public int accidentReason;
    public String accidentReasonName;
    /**
     * Also a primitive boolean, false unless explicitly set.
     */
    private boolean hasHighwayPropertyLoss;

    public Date getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(Date occurTime) {
        this.occurTime = occurTime;
    }

    public String getIncidentDetail() {
        return incidentDetail;
    }

    public void setIncidentDetail(String incidentDetail) {
        this.incidentDetail = incidentDetail;
    }

    public String getReferName() {
        return referName;
    }

    public void setReferName(String referName) {
        this.referName = referName;
    }

    public int getAccidentReason() {
        return accidentReason;
    }

    public void setAccidentReason(int accidentReason) {
        this.accidentReason = accidentReason;
    }

    public String getAccidentReasonName() {
        return accidentReasonName;
    }

    public void setAccidentReasonName(String accidentReasonName) {
        this.accidentReasonName = accidentReasonName;
    }

    public boolean isHasHighwayPropertyLoss() {
        return hasHighwayPropertyLoss;
    }

    public void setHasHighwayPropertyLoss(boolean hasHighwayPropertyLoss) {
        this.hasHighwayPropertyLoss = hasHighwayPropertyLoss;
    }

    public int getReferTo() {
        return referTo;
    }

    public void setReferTo(int referTo) {
        this.referTo = referTo;
    }

    public int getInjuryCount() {
        return injuryCount;
    }

    public void setInjuryCount(int injuryCount) {
        this.injuryCount = injuryCount;
    }

    public int getDeathCount() {
        return deathCount;
    }

    public void setDeathCount(int deathCount) {
        this.deathCount = deathCount;
    }

    public String getTrafficReturnedNormalTime() {
        return trafficReturnedNormalTime;
    }

    public void setTrafficReturnedNormalTime(String trafficReturnedNormalTime) {
        this.trafficReturnedNormalTime = trafficReturnedNormalTime;
    }

    public int getAccidentCarCount() {
        return accidentCarCount;
    }

    public void setAccidentCarCount(int accidentCarCount) {
        this.accidentCarCount = accidentCarCount;
    }

    public int getAccidentPassengerCount() {
        return accidentPassengerCount;
    }

    public void setAccidentPassengerCount(int accidentPassengerCount) {
        this.accidentPassengerCount = accidentPassengerCount;
    }

    public int getAccidentTruckCount() {
        return accidentTruckCount;
    }

    public void setAccidentTruckCount(int accidentTruckCount) {
        this.accidentTruckCount = accidentTruckCount;
    }

    public String getClosedLane() {
        return closedLane;
    }

    public void setClosedLane(String closedLane) {
        this.closedLane = closedLane;
    }

    public int getHazardousCarCount() {
        return hazardousCarCount;
    }

    public void setHazardousCarCount(int hazardousCarCount) {
        this.hazardousCarCount = hazardousCarCount;
    }

    public String getAccidentTruck() {
        return accidentTruck;
    }

    public void setAccidentTruck(String accidentTruck) {
        this.accidentTruck = accidentTruck;
    }

    public String getAccidentPassenger() {
        return accidentPassenger;
    }

    public void setAccidentPassenger(String accidentPassenger) {
        this.accidentPassenger = accidentPassenger;
    }

    public String getAccidentCar() {
        return accidentCar;
    }

    public void setAccidentCar(String accidentCar) {
        this.accidentCar = accidentCar;
    }

    public String getHazardousCar() {
        return hazardousCar;
    }

    public void setHazardousCar(String hazardousCar) {
        this.hazardousCar = hazardousCar;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public boolean isHistoryEvent() {
        return isHistoryEvent;
    }

    public void setIsHistoryEvent(boolean historyEvent) {
        isHistoryEvent = historyEvent;
    }
}
