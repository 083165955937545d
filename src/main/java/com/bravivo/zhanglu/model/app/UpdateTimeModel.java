/*
 * Carries one interval-update record: a numeric id, a system code, a data code with its
 * description, and the last update time kept as a string rather than a parsed date. It can be
 * built empty and filled through setters, or filled in one step by the five-argument constructor.
 */
package com.bravivo.zhanglu.model.app;

/**
 * 间隔更新实体类
 */

public class UpdateTimeModel {
    public UpdateTimeModel(long id, String systemCode, String dataCode, String dataDescription, String dataUpdateTime) {
        this.id = id;
        this.systemCode = systemCode;
        this.dataCode = dataCode;
        this.dataDescription = dataDescription;
        this.dataUpdateTime = dataUpdateTime;
    }

    public UpdateTimeModel(){
    }

    private long id;
    private String systemCode;

    private String dataCode;
    private String dataDescription;

    private String dataUpdateTime;


    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public long getId() {
        return id;
    }

    /**
     * An int argument resolves to this overload, which widens the value into the long field; the
     * long overload below stores ids beyond the int range unchanged.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getDataDescription() {
        return dataDescription;
    }

    public void setDataDescription(String dataDescription) {
        this.dataDescription = dataDescription;
    }

    public String getDataCode() {
        return dataCode;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public String getDataUpdateTime() {
        return dataUpdateTime;
    }

    public void setDataUpdateTime(String dataUpdateTime) {
        this.dataUpdateTime = dataUpdateTime;
    }

    public void setId(long id) {
        this.id = id;
    }


}
