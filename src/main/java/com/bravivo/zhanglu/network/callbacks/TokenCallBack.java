/*
 * Parses the body of a token response into a TokenModel; subclasses supply onResponse and onError.
 */
package com.bravivo.zhanglu.network.callbacks;

import com.alibaba.fastjson.JSON;
import com.bravivo.zhanglu.model.user.TokenModel;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class TokenCallBack extends Callback<TokenModel> {
    /**
     * Holds the raw body of the last parsed response, since a response body can be read only once.
     */
    String str;

    @Override
    public boolean validateReponse(Response response, int id) {
        return true;
    }

    @Override
    public TokenModel parseNetworkResponse(Response response, int id) throws Exception {
        response.code();
        str = response.body().string();
        return JSON.parseObject(str, TokenModel.class);
    }
}
