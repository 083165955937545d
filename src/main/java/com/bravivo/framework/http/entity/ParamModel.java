/*
 * An immutable key/value pair; both fields are set only in the constructor and have no setters.
 */
package com.bravivo.framework.http.entity;

/**
 * dataValue 中的一项 {key, value}
 */
public class ParamModel {
    private String key;
    private String value;

    public ParamModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
