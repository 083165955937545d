/*
 * Represents an incident type as a tree node: a code, a display name, an identifier, a related
 * value and an optional list of child types of the same class.
 */
package com.bravivo.zhanglu.model_new;

import java.util.List;

/**
 *事件类型 - 二级
 */
public class EMEventTypeItem {
    private String UID;                     //GUID
    private int incidentType;
    private String typeDefine;              //名称
    /**
     * Null until setChildren is called; the list reference is stored as given, so later changes by
     * the caller show through getChildren.
     */
    private List<EMEventTypeItem> children; //事件类型 - 一级
    private int relateValue;

    public EMEventTypeItem() {
    }

    public EMEventTypeItem(String typeDefine) {
        this.typeDefine = typeDefine;
    }

    /**
     * Fields not passed to a constructor keep their defaults: null UID and children, 0 for
     * relateValue and, in the one-argument form, 0 for incidentType.
     */
    public EMEventTypeItem(int incidentType, String typeDefine) {
        this.incidentType = incidentType;
        this.typeDefine = typeDefine;

    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public int getIncidentType() {
        return incidentType;
    }

    public void setIncidentType(int incidentType) {
        this.incidentType = incidentType;
    }

    public String getTypeDefine() {
        return typeDefine;
    }

    public void setTypeDefine(String typeDefine) {
        this.typeDefine = typeDefine;
    }

    public List<EMEventTypeItem> getChildren() {
        return children;
    }

    public void setChildren(List<EMEventTypeItem> children) {
        this.children = children;
    }

    public int getRelateValue() {
        return relateValue;
    }

    public void setRelateValue(int relateValue) {
        this.relateValue = relateValue;
    }
}
