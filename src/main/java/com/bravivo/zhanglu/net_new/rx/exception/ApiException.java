/*
 * Error carrying a code and message, raised by RxHelper for failed responses and missing data.
 */
package com.bravivo.zhanglu.net_new.rx.exception;

public class ApiException extends BaseException {

    public ApiException(String code, String message) {
        super(code, message);
    }

}
