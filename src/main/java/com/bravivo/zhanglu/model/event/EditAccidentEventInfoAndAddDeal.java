/*
 * Gathers the fields for editing a traffic-accident incident while adding a handling record: pile
 * range, incident type, level and cause codes, vehicle and casualty counts, vehicle descriptions
 * and expected recovery time. It is a plain bean with no validation. The two pile distances and
 * incidentType are boxed Integers that can be null. Every other number is a primitive int that
 * reads as 0 until it is set.
 */
package com.bravivo.zhanglu.model.event;

/**
 * 修改“交通事故”事件信息，并且新增事件处理信息
 */

public class EditAccidentEventInfoAndAddDeal {

    /**
     * 起始桩号
     */
    private String beginPile;

    /**
     * 起始距离桩号（米）
     */
    private Integer beginPileDistance;

    /**
     * 终止桩号
     */
    private String endPile;

    /**
     * 终止距离桩号（米）
     */
    private Integer endPileDistance;

    /**
     * 父事件类型：0、交通事故；1、收费站堵车；2、场站拥堵；3、施工作业；4、其他
     */
    private int incidentParentType;

    /**
     * 事件所属类型
     */
    private Integer incidentType;

    /**
     * 事件等级：0、日常事件；1、较大事件；2、重大事件；3、特大事件
     */
    private int incidentLevel;

    /**
     * 事故原因 : 0 超速,1 疲劳  ,2 危险驾驶 ,3. 酒驾 ,4违章变道 ,5尾随其他车辆 ,6车辆故障,7 恶劣天气 99 其他
     */
    private int accidentReason;

    /**
     * 事故货车数量
     */
    private int accidentTruckCount;

    /**
     * 事故客车数量
     */
    private int accidentPassengerCount;

    /**
     * 事故小车数量
     */
    private int accidentCarCount;

    /**
     * 导致受伤人数
     */
    private int injuryCount;

    /**
     * 导致死亡人数
     */
    private int deathCount;

    /**
     * 预计恢复时间
     */
    private String trafficRecoveryTime;

    /**
     * 危险品事故车数量
     */
    private int hazardousCarCount;

    /**
     * 事故货车
     */
    private String accidentTruck;

    /**
     * 事故客车
     */
    private String accidentPassenger;

    /**
     * 事故小车
     */
    private String accidentCar;

    /**
     * 危险品事故车
     */
    private String hazardousCar;

    public String getBeginPile() {
        return beginPile;
    }

    public void setBeginPile(String beginPile) {
        this.beginPile = beginPile;
    }

    /**
     * May return null when no start distance was set. Assigning that null to an int unboxes it and
     * throws NullPointerException.
     */
    public Integer getBeginPileDistance() {
        return beginPileDistance;
    }

    public void setBeginPileDistance(Integer beginPileDistance) {
        this.beginPileDistance = beginPileDistance;
    }

    public String getEndPile() {
        return endPile;
    }

    public void setEndPile(String endPile) {
        this.endPile = endPile;
    }

    /**
     * The same null rule applies as for the start distance. No code checks that the end lies
     * beyond the start.
     */
    public Integer getEndPileDistance() {
        return endPileDistance;
    }

    public void setEndPileDistance(Integer endPileDistance) {
        this.endPileDistance = endPileDistance;
    }

    /**
     * This is a primitive, so an object never given a parent type reports 0. The field's own code
     * list maps 0 to the first category rather than to none.
     */
    public int getIncidentParentType() {
        return incidentParentType;
    }

    public void setIncidentParentType(int incidentParentType) {
        this.incidentParentType = incidentParentType;
    }

    /**
     * Boxed, unlike the parent type, so an unset sub-type reads as null instead of 0.
     */
    public Integer getIncidentType() {
        return incidentType;
    }

    public void setIncidentType(Integer incidentType) {
        this.incidentType = incidentType;
    }

    /**
     * An unset level also reads as 0, the lowest entry in the listed scale.
     */
    public int getIncidentLevel() {
        return incidentLevel;
    }

    public void setIncidentLevel(int incidentLevel) {
        this.incidentLevel = incidentLevel;
    }

    /**
     * The listed codes run 0 to 7 plus 99 rather than forming one continuous range. An unset
     * reason reads as 0, which is the first listed cause.
     */
    public int getAccidentReason() {
        return accidentReason;
    }

    public void setAccidentReason(int accidentReason) {
        this.accidentReason = accidentReason;
    }

    /**
     * Each count is independent of the others and of its matching text field below. No code keeps
     * accidentTruckCount in step with accidentTruck.
     */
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

    /**
     * The expected recovery time is free text, and no parsing or comparison happens here.
     */
    public String getTrafficRecoveryTime() {
        return trafficRecoveryTime;
    }

    public void setTrafficRecoveryTime(String trafficRecoveryTime) {
        this.trafficRecoveryTime = trafficRecoveryTime;
    }

    /**
     * Like the other counts, it stays 0 until set. It accepts any int, because the setter stores
     * whatever it is given.
     */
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
}
