/*
 * Converts any stream error into a BaseException with a code and a display message, and shows that
 * message as a short Toast. The code comes from the error type. The message comes from the
 * ApiException itself when the code is ERROR_API and from ErrorMessageFactory otherwise, and a
 * non-empty tip overrides both.
 */
package com.bravivo.zhanglu.net_new.rx.exception;

import android.text.TextUtils;
import android.widget.Toast;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.bravivo.zhanglu.AppContext;

import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

public class ErrorHandler {

    public BaseException handlerError(Throwable e, String tip) {
        BaseException baseException = new BaseException();

        //错误码
        if (e instanceof ApiException) {
            baseException.setCode(((ApiException) e).getCode());
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            baseException.setCode(String.valueOf(httpException.code()));
        } else if (e instanceof SocketException) {
            baseException.setCode(ExceptionConstant.ERROR_NOT_NETWORK);
        } else if (e instanceof SocketTimeoutException) {
            baseException.setCode(ExceptionConstant.ERROR_SOCKET_TIMEOUT);
        } else if (e instanceof JSONException) {
            baseException.setCode(ExceptionConstant.ERROR_JSON);
        } else if (e instanceof com.alibaba.fastjson.JSONException) {
            baseException.setCode(ExceptionConstant.ERROR_JSON);
        } else {
            baseException.setCode(ExceptionConstant.ERROR_UNKNOW);
        }

        //错误信息
        if (baseException.getCode().equals(ExceptionConstant.ERROR_API)) {
            if (e instanceof ApiException) {
                baseException.setDisplayMessage(((ApiException) e).getDisplayMessage());
            }
        } else {
            baseException.setDisplayMessage(ErrorMessageFactory.create(baseException.getCode()));
        }

        //如果指定错误信息默认使用
        if (!TextUtils.isEmpty(tip)) {
            baseException.setDisplayMessage(tip);
        }

        //消息
        if (!TextUtils.isEmpty(baseException.getDisplayMessage())) {
            Toast.makeText(AppContext.getAppContext(), baseException.getDisplayMessage(), Toast.LENGTH_SHORT).show();
        }
        return baseException;
    }

}
