/*
 * Answers OkHttp authentication challenges. It posts the stored refresh token to the token URL
 * synchronously, saves the new token pair, and retries the failed request with the new access
 * token. When the reply contains invalid_grant, it clears both tokens and posts EventToLogin. Any
 * other failure returns null, so OkHttp gives up and the original response stands.
 */
package com.bravivo.zhanglu.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.bravivo.framework.utils.TokenUtils;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventToLogin;
import com.bravivo.zhanglu.model.user.TokenModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class TokenAuthenticator implements Authenticator {
    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        String headerToken = refreshToken();
        if (!TextUtils.isEmpty(headerToken)) {
            // Copies the original request and replaces its Authorization header with the value
            // refreshToken returned.
            return response.request().newBuilder()
                    .header("Authorization", headerToken)
                    .build();
        }
        return null;
    }

    private String refreshToken() {
        RequestCall mCall = OkHttpUtils
                .post()
                .url(Api.URL_GET_TOKEN)
                .tag("cancelRequest")
                .addParams("refresh_token", TokenUtils.getRefreshToken())
                .addParams("grant_type", "refresh_token")
                .addParams("client_id", "YOUR_REFRESH_CLIENT_ID")
                .addParams("client_secret", "YOUR_REFRESH_CLIENT_SECRET")
                .build();
        try {
            // Blocks the thread running authenticate until the token reply arrives.
            Response response =  mCall.execute();
            String body = response.body().string();
            // Any body without the text invalid_grant is treated as success; if parsing then
            // throws, the stack trace is printed and the method falls through to return null.
            if (!body.contains("invalid_grant")) {
                try {
                    TokenModel tokenModel =  JSON.parseObject(body,TokenModel.class);
                    TokenUtils.putTokenAndRefreshToken(tokenModel.getAccessToken(),tokenModel.getRefreshToken());
                    Logger.d("Token刷新成功");
                    return tokenModel.getAccessToken();
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                Logger.d("Token刷新失败");
                // Empty strings replace both tokens, so any later refresh sends an empty refresh
                // token.
                TokenUtils.putTokenAndRefreshToken("","");
                //通知重新登录
                EventToLogin event = new EventToLogin();
                EventUtil.postEvent(event);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.d(e);
        }
        return null;
    }
}
