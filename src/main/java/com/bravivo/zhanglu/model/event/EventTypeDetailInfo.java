/*
 * One selectable option entry: an int key and an int type, a UID string, the display value and a
 * description, shaped like the JSON sample in the field comment.
 */
package com.bravivo.zhanglu.model.event;

public class EventTypeDetailInfo {
    // ｛{"dataDefineDescription":"描述","dataDefineKey":1,"dataDefineType":22,"dataDefineUID":"uid","dataDefineValue":"重大事件"}｝
    private String dataDefineDescription;
    /**
     * The int key and type are 0 until set, so 0 can't be used to mean "absent" for either field.
     */
    private int dataDefineKey;
    private int dataDefineType;
    private String dataDefineUID;
    private String dataDefineValue;

    public EventTypeDetailInfo() {
    }

    /**
     * Fills only the display value; key and type stay 0 and the other strings stay null, so such
     * an entry looks the same by key as a real entry whose key is 0.
     */
    public EventTypeDetailInfo(String dataDefineValue) {
        this.dataDefineValue = dataDefineValue;
    }

    public String getDataDefineDescription() {
        return dataDefineDescription;
    }

    public void setDataDefineDescription(String dataDefineDescription) {
        this.dataDefineDescription = dataDefineDescription;
    }

    public int getDataDefineKey() {
        return dataDefineKey;
    }

    public void setDataDefineKey(int dataDefineKey) {
        this.dataDefineKey = dataDefineKey;
    }

    public int getDataDefineType() {
        return dataDefineType;
    }

    public void setDataDefineType(int dataDefineType) {
        this.dataDefineType = dataDefineType;
    }

    public String getDataDefineUID() {
        return dataDefineUID;
    }

    public void setDataDefineUID(String dataDefineUID) {
        this.dataDefineUID = dataDefineUID;
    }

    public String getDataDefineValue() {
        return dataDefineValue;
    }

    public void setDataDefineValue(String dataDefineValue) {
        this.dataDefineValue = dataDefineValue;
    }
}
