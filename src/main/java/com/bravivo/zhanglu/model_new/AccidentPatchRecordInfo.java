/*
 * Holds supplementary details for an accident as a mutable bean: casualty counts, vehicle
 * descriptions with matching counts, closed lanes, cause, a reference name, timing and a history
 * flag. Each field has a plain getter and setter that store and return values unchanged. No link
 * is kept between related fields. Two fields take explicit JSON names through fastjson's JSONField
 * annotation.
 */
package com.bravivo.zhanglu.model_new;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

public class AccidentPatchRecordInfo {

    /**
     * occurTime and EndTime are java.util.Date objects, while trafficReturnedNormalTime is a
     * String. The Date getters return the stored reference itself, so a caller that changes it
     * alters this object too.
     */
    private Date occurTime;

    /**
     * Injury and death counts are primitives, so an absent value reads as 0, the same as a
     * reported zero.
     */
    private int injuryCount;

    private int deathCount;

    private String referName;

    private String trafficReturnedNormalTime;

    private String accidentReasonName;

    private boolean hasHighwayPropertyLoss;
    /**
     * ClosedLane and HazardousCarCount fix the JSON keys for these two fields; the other fields
     * use fastjson's default naming.
     */
    @JSONField(name = "ClosedLane")
    private String closedLane;
    @JSONField(name = "HazardousCarCount")
    private int hazardousCarCount;

    /**
     * Each descriptive vehicle String here is paired with an int count further down, for example
     * accidentTruck with accidentTruckCount and hazardousCar with hazardousCarCount. The class
     * never checks that a count agrees with its description, and unset counts read as 0.
     */
    private String accidentTruck;

    private String accidentPassenger;

    private String accidentCar;

    private String hazardousCar;

    private String incidentDetail;

    private int accidentTruckCount;

    private int accidentPassengerCount;

    private int accidentCarCount;

    /**
     * The field is capitalized, but its accessors are getEndTime and setEndTime, so bean tools
     * expose it as endTime.
     */
    private Date EndTime;

    private boolean isHistoryEvent;

    public String getIncidentDetail() {
        return incidentDetail;
    }

    public void setIncidentDetail(String incidentDetail) {
        this.incidentDetail = incidentDetail;
    }

    public Date getOccurTime() {
        return occurTime;
    }

    /**
     * The setter stores the given Date reference without copying it, so later changes the caller
     * makes to that Date show through here.
     */
    public void setOccurTime(Date occurTime) {
        this.occurTime = occurTime;
    }

    public int getAccidentTruckCount() {
        return accidentTruckCount;
    }

    public void setAccidentTruckCount(int accidentTruckCount) {
        this.accidentTruckCount = accidentTruckCount;
    }

    public int getAccidentPassengerCount() {
        return accidentPassengerCount;
    }

    public void setAccidentPassengerCount(int accidentPassengerCount) {
        this.accidentPassengerCount = accidentPassengerCount;
    }

    public int getAccidentCarCount() {
        return accidentCarCount;
    }

    public void setAccidentCarCount(int accidentCarCount) {
        this.accidentCarCount = accidentCarCount;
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

    public String getAccidentReasonName() {
        return accidentReasonName;
    }

    public void setAccidentReasonName(String accidentReasonName) {
        this.accidentReasonName = accidentReasonName;
    }

    public String getTrafficReturnedNormalTime() {
        return trafficReturnedNormalTime;
    }

    public void setTrafficReturnedNormalTime(String trafficReturnedNormalTime) {
        this.trafficReturnedNormalTime = trafficReturnedNormalTime;
    }

    public boolean isHasHighwayPropertyLoss() {
        return hasHighwayPropertyLoss;
    }

    public void setHasHighwayPropertyLoss(boolean hasHighwayPropertyLoss) {
        this.hasHighwayPropertyLoss = hasHighwayPropertyLoss;
    }

    public String getReferName() {
        return referName;
    }

    public void setReferName(String referName) {
        this.referName = referName;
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
        return EndTime;
    }

    public void setEndTime(Date endTime) {
        EndTime = endTime;
    }

    public boolean isHistoryEvent() {
        return isHistoryEvent;
    }

    public void setIsHistoryEvent(boolean historyEvent) {
        isHistoryEvent = historyEvent;
    }
}
