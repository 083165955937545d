/*
 * An OkHttp callback that reads the whole body as a BaseResponse envelope and keeps its code and
 * message in fields. It then parses a successful dataValue as a fastjson array of T. Parsing
 * stores code and message, and onResponse(List, id) later passes them to the three-argument
 * onResponse for subclasses. Errors go to onFail, which only logs unless it is overridden.
 */
package com.bravivo.framework.http.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.bravivo.framework.http.entity.BaseResponse;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 同 DefaultModelCallback，dataValue 是 T 的 JSON 数组
 */
public class DefaultListCallback<T> extends Callback<List<T>> {
    private static final String TAG = "DefaultListCallback";
    private final Class<T> mClass;
    private String mCode;
    private String mMessage;

    public DefaultListCallback(Class<T> clazz) {
        this.mClass = clazz;
    }

    @Override
    public List<T> parseNetworkResponse(Response response, int id) throws Exception {
        BaseResponse baseResponse = JSON.parseObject(response.body().string(), BaseResponse.class);
        mCode = baseResponse.getCode();
        mMessage = baseResponse.getMessage();
        String dataValue = DefaultModelCallback.successData(baseResponse);
        // A code other than 001, or an empty dataValue, gives null here and not an empty list, so
        // subclasses must check for null.
        return dataValue == null ? null : JSON.parseArray(dataValue, mClass);
    }

    @Override
    public void onResponse(List<T> response, int id) {
        onResponse(response, mCode, mMessage);
    }

    public void onResponse(List<T> response, String code, String message) {
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onFail(call, e, id);
    }

    public void onFail(Call call, Exception e, int id) {
        Log.e(TAG, "request failed", e);
    }
}
