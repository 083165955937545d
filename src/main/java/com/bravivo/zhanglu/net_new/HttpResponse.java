/*
 * Holds a server reply's envelope: a status code string, a message and the payload kept as a raw
 * string for callers to parse further. isSuccess compares the code with "001" through
 * TextUtils.equals, so a null code or one such as "1" counts as failure, and the other listed
 * codes are only constants for callers to compare against.
 */
package com.bravivo.zhanglu.net_new;

import android.text.TextUtils;

public class HttpResponse {
    public static final String API_SUCCESS = "001";
    public static final String API_NOT_PERMISSION = "002";
    public static final String API_SERVICE_ERROR = "003";
    public static final String API_NOT_DATA_CHANGE = "004";
    public static final String API_TOKEN_INVALID = "005";
    public static final String API_LOGIN_STATE = "006";
    public static final String API_LOGIN_ERROR = "007";
    private String code;
    private String message;
    private String dataValue;

    public boolean isSuccess() {
        return TextUtils.equals(getCode(), API_SUCCESS);
    }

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
