/*
 * Holds one person's name and phone number together with two record identifiers, recordUID and
 * vclUsedRecordUID, as plain strings. Nothing here links vclUsedRecordUID to any other object; the
 * class only stores and returns the values, each null until set.
 */
package com.bravivo.zhanglu.model.internalvehicle;

public class IntVclUserInfo {

    private String recordUID;
    private String vclUserTel;
    private String vclUserName;
    private String vclUsedRecordUID;

    public String getRecordUID() {
        return recordUID;
    }

    public void setRecordUID(String recordUID) {
        this.recordUID = recordUID;
    }

    public String getVclUsedRecordUID() {
        return vclUsedRecordUID;
    }

    public void setVclUsedRecordUID(String vclUsedRecordUID) {
        this.vclUsedRecordUID = vclUsedRecordUID;
    }

    public String getVclUserName() {
        return vclUserName;
    }

    public void setVclUserName(String vclUserName) {
        this.vclUserName = vclUserName;
    }

    public String getVclUserTel() {
        return vclUserTel;
    }

    public void setVclUserTel(String vclUserTel) {
        this.vclUserTel = vclUserTel;
    }
}
