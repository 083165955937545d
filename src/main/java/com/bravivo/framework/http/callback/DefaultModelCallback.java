/*
 * Turns an HTTP body into a single T in two steps. First it parses the body into the BaseResponse
 * envelope and keeps code and message in fields. Then successData decides whether dataValue is
 * usable, and fastjson parses it into mClass. The fields carry state from parsing to delivery,
 * where onResponse(T, id) passes them to the three-argument overload. successData is shared with
 * DefaultListCallback, so both callbacks apply the same success rule.
 */
package com.bravivo.framework.http.callback;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.entity.BaseResponse;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 解析 BaseResponse，把成功时的 dataValue 转成 T。
 * 子类可重写 onResponse(T, int) 或 onResponse(T, code, message)；失败时 onError 转给 onFail。
 * code 不是 001 或 dataValue 为空时 T 为 null。
 */
public class DefaultModelCallback<T> extends Callback<T> {
    private static final String TAG = "DefaultModelCallback";
    private final Class<T> mClass;
    private String mCode;
    private String mMessage;

    public DefaultModelCallback(Class<T> clazz) {
        this.mClass = clazz;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // The body can be read only once, so the envelope is parsed from this single string.
        BaseResponse baseResponse = JSON.parseObject(response.body().string(), BaseResponse.class);
        mCode = baseResponse.getCode();
        mMessage = baseResponse.getMessage();
        String dataValue = successData(baseResponse);
        return dataValue == null ? null : JSON.parseObject(dataValue, mClass);
    }

    /**
     * code 为 001 且 dataValue 非空时返回 dataValue，否则返回 null
     */
    static String successData(BaseResponse baseResponse) {
        String dataValue = baseResponse.getDataValue();
        // For example, code "001" with dataValue "{\"a\":1}" returns that string. Code "002", or
        // "001" with an empty dataValue, returns null.
        return RequestManager.CODE_001.equals(baseResponse.getCode()) && !TextUtils.isEmpty(dataValue) ? dataValue : null;
    }

    @Override
    public void onResponse(T response, int id) {
        // code and message are the values stored by the most recent parseNetworkResponse on this
        // instance.
        onResponse(response, mCode, mMessage);
    }

    public void onResponse(T response, String code, String message) {
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onFail(call, e, id);
    }

    public void onFail(Call call, Exception e, int id) {
        Log.e(TAG, "request failed", e);
    }
}
