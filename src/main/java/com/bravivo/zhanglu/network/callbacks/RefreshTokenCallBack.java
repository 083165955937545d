/*
 * Turns the body of a token-refresh response into a TokenModel, leaving onResponse and onError to
 * subclasses.
 */
package com.bravivo.zhanglu.network.callbacks;

import com.alibaba.fastjson.JSON;
import com.bravivo.zhanglu.model.user.TokenModel;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class RefreshTokenCallBack extends Callback<TokenModel> {


    @Override
    public boolean validateReponse(Response response, int id) {
        return true;
    }

    @Override
    public TokenModel parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        //刷新token失败
        if (string.contains("invalid_grant")) {
            return null;
        }
        return JSON.parseObject(string, TokenModel.class);
    }
}
