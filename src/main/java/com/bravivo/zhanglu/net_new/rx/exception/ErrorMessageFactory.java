/*
 * Maps an ExceptionConstant code to the text shown to the user.
 */
package com.bravivo.zhanglu.net_new.rx.exception;

public class ErrorMessageFactory {
    public static String create(String code) {
        switch (code) {
            case ExceptionConstant.ERROR_NOT_NETWORK:
                return "无网络连接";
            case ExceptionConstant.ERROR_HTTP_404:
                return "服务器错误";
            case ExceptionConstant.ERROR_HTTP_400:
                return "服务器错误";
            case ExceptionConstant.ERROR_SOCKET_TIMEOUT:
                return "网络连接超时";
            case ExceptionConstant.ERROR_JSON:
                // Left empty, so ErrorHandler shows no Toast for JSON errors.
                return "";
            default:
                // Covers every other code, such as 401, 500, ERROR_NULL and ERROR_UNKNOW.
                return "未知错误";
        }
    }
}
