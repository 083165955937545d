/*
 * String codes shared by the network layer: the 00x result codes, 100x codes for client-side
 * failures, 6006 for missing data, and HTTP status codes as text. ErrorHandler stores these codes,
 * and ErrorMessageFactory switches on them to pick the message.
 */
package com.bravivo.zhanglu.net_new.rx.exception;

public class ExceptionConstant {
    /**
     * 成功
     */
    public static final String API_SUCCESS = "001";

    /**
     * 没有权限
     */
    public static final String API_NOT_PERMISSION = "002";

    /**
     * 服务器错误
     */
    public static final String API_SERVICE_ERROR = "003";

    /**
     * 数据没有更改
     */
    public static final String API_NOT_DATA_CHANGE = "004";

    /**
     * TOKEN无效
     */
    public static final String API_TOKEN_INVALID = "005";

    public static final String API_LOGIN_STATE = "006";

    public static final String API_LOGIN_ERROR = "007";

    /**
     * API返回错误
     */
    public static final String ERROR_API = "1001";

    /**
     * HTTP错误
     */
    public static final String ERROR_HTTP = "1002";

    /**
     * Socket超时错误
     */
    public static final String ERROR_SOCKET_TIMEOUT = "1003";

    /**
     * 无网络错误
     */
    public static final String ERROR_NOT_NETWORK = "1004";

    /**
     * Json解析错误
     */
    public static final String ERROR_JSON = "1005";

    /**
     * 未知错误
     */
    public static final String ERROR_UNKNOW = "1006";

    /**
     * 值为空
     */
    public static final String ERROR_NULL = "6006";

    /**
     * Http状态码错误码
     */
    public static final String ERROR_HTTP_400 = "400";
    /**
     * These match String.valueOf of an HttpException status in ErrorHandler. Of these four codes,
     * only 400 and 404 have their own case in ErrorMessageFactory, so 401 and 500 get the default
     * text.
     */
    public static final String ERROR_HTTP_401 = "401";
    public static final String ERROR_HTTP_404 = "404";
    public static final String ERROR_HTTP_500 = "500";
}
