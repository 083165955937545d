/*
 * Plain key-value entity stored by BaseDataDao, where key is the primary key column and value is
 * free text. Both fields stay mutable so the DAO can refill an existing object.
 */
package com.bravivo.zhanglu.greendao.entity;

/**
 * 本地保存的基础数据，按 key 存取 JSON 等文本
 */
public class BaseData {

    private String key;
    private String value;

    public BaseData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public BaseData() {
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
