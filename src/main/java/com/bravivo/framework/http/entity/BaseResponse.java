/*
 * A plain bean for the server's JSON envelope that fastjson fills by property name. dataValue
 * stays a raw string so that each callback can parse it into its own target type.
 */
package com.bravivo.framework.http.entity;

/**
 * 接口返回的统一结构 {code, message, dataValue}
 */
public class BaseResponse {
    private String code;
    private String message;
    private String dataValue;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDataValue() {
        return dataValue;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }
}
