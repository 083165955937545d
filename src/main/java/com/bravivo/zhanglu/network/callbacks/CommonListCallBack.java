/*
 * Parses a server reply of the form {Code, Message, DataValue} into a list of clazz objects and
 * relays the request lifecycle to a RequestListener. The HTTP library calls onBefore first, then
 * parseNetworkResponse on the raw response, then onResponse with the parsed list or onError on
 * failure. Each step calls the matching listener method.
 */
package com.bravivo.zhanglu.network.callbacks;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.bravivo.zhanglu.network.RequestListener;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class CommonListCallBack<T> extends Callback<List<T>> {
    private Class<T> clazz;
    protected RequestListener<T> listener;

    public CommonListCallBack(RequestListener<T> listener, Class<T> clazz) {
        this.listener = listener;
        this.clazz = clazz;
    }

    @Override
    public boolean validateReponse(Response response, int id) {
        return true;
    }

    @Override
    public List<T> parseNetworkResponse(Response response, int id) throws Exception {
        String responseString = response.body().string();
        Logger.json(responseString);
        List<T> bean = new ArrayList<>();
        JSONObject object = JSON.parseObject(responseString);
        String code = object.getString("Code");
        String msg = object.getString("Message");
        String dataValue = object.getString("DataValue");
        // Code "004" means unchanged data: the listener is told, and an empty list is returned
        // without reading DataValue.
        if (code.equals("004")) {
            listener.onDataNoChange();
            return bean;
        }
        // An empty or missing DataValue also gives an empty list; for example, DataValue
        // "[{..},{..}]" gives a list of two.
        if (!TextUtils.isEmpty(dataValue))
            bean = JSON.parseArray(dataValue, clazz);
        return bean;
    }

    @Override
    public void onBefore(Request request, int id) {
        listener.onBefore();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        listener.onError();
    }

    @Override
    public void onResponse(List<T> response, int id) {
        listener.onResponse(response);
    }

}
