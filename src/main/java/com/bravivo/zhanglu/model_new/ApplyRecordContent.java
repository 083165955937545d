/*
 * Adds a driver to the inherited use-request fields of IntVclApplyRecordAppDetail.
 */
package com.bravivo.zhanglu.model_new;

/**
 * 车辆当前执行的用车申请（含司机）
 */
public class ApplyRecordContent extends IntVclApplyRecordAppDetail {
    private String Driver;

    public String getDriver() {
        return Driver;
    }

    public void setDriver(String driver) {
        Driver = driver;
    }
}
