/*
 * Parses a {Code, Message, DataValue} reply into one clazz object and relays each stage of the
 * request to a RequestListener. parseNetworkResponse stores Code and Message in fields. onResponse
 * later passes them to the listener together with the parsed object, so these two calls share that
 * state and must run in that order. Like the list callback, it accepts every HTTP status and
 * leaves the outcome to the JSON envelope.
 */
package com.bravivo.zhanglu.network.callbacks;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.bravivo.zhanglu.network.RequestListener;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class CommonModelCallback<T> extends Callback<T> {
    private Class<T> clazz;
    protected RequestListener<T> listener;
    private String code;
    private String msg;

    public CommonModelCallback(RequestListener<T> listener, Class<T> clazz) {
        this.listener = listener;
        this.clazz = clazz;
    }

    @Override
    public boolean validateReponse(Response response, int id) {
        return true;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        try {
            String responseString = response.body().string();
            Logger.json(responseString);
            JSONObject object = JSON.parseObject(responseString);
            code = object.getString("Code");
            msg = object.getString("Message");
            String dataValue = object.getString("DataValue");
            // Unlike the list callback, code "004" only notifies the listener; DataValue is still
            // parsed and returned.
            if (code.equals("004")) {
                listener.onDataNoChange();
            }
            return JSON.parseObject(dataValue, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        listener.onBefore();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        e.printStackTrace();
        listener.onError();
        // The content type is logged only when the request carries a body.
        if (call.request().body() != null) {
            Logger.e(call.request().body().contentType().toString());
        }
        Logger.e(e.getMessage());
    }

    @Override
    public void onResponse(T response, int id) {
        // Both listener overloads are called: first with the object alone, then with the code and
        // message stored during parsing.
        listener.onResponse(response);
        listener.onResponse(code, msg, response);
    }

    @Override
    public void inProgress(float progress, long total, int id) {
        listener.inProgress(progress, total);
    }
}
