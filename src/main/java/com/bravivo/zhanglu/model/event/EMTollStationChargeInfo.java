/*
 * Records one toll-station charge report as a bean whose accessors store and return values
 * unchanged. It holds the charge id, province, station id and name, road, charge time, amount,
 * exit traffic count, reporter, report time and province code.
 */
package com.bravivo.zhanglu.model.event;

/**
 * 收费站收费信息实体
 */

public class EMTollStationChargeInfo {

    /**
     * 收费单UID
     */
    private String ChargeUID;

    /**
     * 省UID
     */
    private String SystemUID;

    /**
     * 收费站ID
     */
    private String TollStationUID;

    /**
     * 收费站名称
     */
    private String TollStationName;

    /**
     * 路ID
     */
    private String roadUID;

    /**
     * 收费时间
     */
    private String ChargeDate;

    /**
     * 收费金额
     */
    private double ChargeAmount;

    /**
     * 出口车流量
     */
    private int ExportTrafficFlow;

    /**
     * 上报人
     */
    private String ReportUser;

    /**
     * 上报时间
     */
    private String ReportDate;

    /**
     * 省编码
     */
    private String SystemCode;

    /**
     * Most fields use capitalized names that the setters assign without this, which works because
     * each parameter differs in case. roadUID is the exception: field and parameter share a name,
     * so its setter needs this.
     */
    public String getChargeUID() {
        return ChargeUID;
    }

    public void setChargeUID(String chargeUID) {
        ChargeUID = chargeUID;
    }

    public String getSystemUID() {
        return SystemUID;
    }

    public void setSystemUID(String systemUID) {
        SystemUID = systemUID;
    }

    public String getTollStationUID() {
        return TollStationUID;
    }

    public void setTollStationUID(String tollStationUID) {
        TollStationUID = tollStationUID;
    }

    /**
     * Charge and report times are kept as Strings. Their format is whatever the producer supplied,
     * and nothing here compares them as dates.
     */
    public String getChargeDate() {
        return ChargeDate;
    }

    public void setChargeDate(String chargeDate) {
        ChargeDate = chargeDate;
    }

    /**
     * The amount is a binary double, so values such as 0.1 are stored as approximations. Round or
     * format them before display or totalling.
     */
    public double getChargeAmount() {
        return ChargeAmount;
    }

    public void setChargeAmount(double chargeAmount) {
        ChargeAmount = chargeAmount;
    }

    public int getExportTrafficFlow() {
        return ExportTrafficFlow;
    }

    public void setExportTrafficFlow(int exportTrafficFlow) {
        ExportTrafficFlow = exportTrafficFlow;
    }

    public String getReportUser() {
        return ReportUser;
    }

    public void setReportUser(String reportUser) {
        ReportUser = reportUser;
    }

    public String getReportDate() {
        return ReportDate;
    }

    public void setReportDate(String reportDate) {
        ReportDate = reportDate;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    public String getTollStationName() {
        return TollStationName;
    }

    public void setTollStationName(String tollStationName) {
        TollStationName = tollStationName;
    }

    public String getRoadUID() {
        return roadUID;
    }

    public void setRoadUID(String roadUID) {
        this.roadUID = roadUID;
    }
}
