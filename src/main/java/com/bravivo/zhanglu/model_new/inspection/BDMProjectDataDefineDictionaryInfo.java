/*
 * Holds one data-definition dictionary entry as a plain mutable bean: a string UID, an integer
 * type and key with a string value, a second integer key, a description, an ordering number and an
 * enable flag. Callers fill it through the setters and read it back through the getters. No method
 * checks or derives anything, so unset ints read as 0, unset strings as null and the flag as
 * false.
 */
package com.bravivo.zhanglu.model_new.inspection;

public class BDMProjectDataDefineDictionaryInfo {
    private String DataDefineUID;
    private int DataDefineType;
    private int DataDefineKey;
    private String DataDefineValue;
    /**
     * Held as a plain int like DataDefineKey; 0 is also its default when never set, so a zero here
     * cannot be told apart from an unset value.
     */
    private int DataDefineKeyParent;
    private String DataDefineDescription;
    /**
     * Only stored here; nothing in this class sorts entries by it.
     */
    private int OrderNo;
    private boolean IsEnable;

    public String getDataDefineUID() {
        return DataDefineUID;
    }

    public void setDataDefineUID(String dataDefineUID) {
        DataDefineUID = dataDefineUID;
    }

    public int getDataDefineType() {
        return DataDefineType;
    }

    public void setDataDefineType(int dataDefineType) {
        DataDefineType = dataDefineType;
    }

    public int getDataDefineKey() {
        return DataDefineKey;
    }

    public void setDataDefineKey(int dataDefineKey) {
        DataDefineKey = dataDefineKey;
    }

    public String getDataDefineValue() {
        return DataDefineValue;
    }

    public void setDataDefineValue(String dataDefineValue) {
        DataDefineValue = dataDefineValue;
    }

    public int getDataDefineKeyParent() {
        return DataDefineKeyParent;
    }

    public void setDataDefineKeyParent(int dataDefineKeyParent) {
        DataDefineKeyParent = dataDefineKeyParent;
    }

    public String getDataDefineDescription() {
        return DataDefineDescription;
    }

    public void setDataDefineDescription(String dataDefineDescription) {
        DataDefineDescription = dataDefineDescription;
    }

    public int getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(int orderNo) {
        OrderNo = orderNo;
    }

    public boolean isEnable() {
        return IsEnable;
    }

    public void setIsEnable(boolean enable) {
        IsEnable = enable;
    }
}
