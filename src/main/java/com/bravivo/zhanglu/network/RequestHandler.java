/*
 * Issues the app's login and user-data requests through OkHttpUtils and reports results to a
 * RequestListener. Login posts credentials to the token URL. The data calls post methodName,
 * SystemCode, UpdatedTime and dataValue to the SystemData endpoint with a bearer header, then hand
 * the reply to CommonModelCallback or a plain string callback. A lazily created single instance is
 * shared through getInstance.
 */
package com.bravivo.zhanglu.network;

import com.alibaba.fastjson.JSON;
import com.bravivo.framework.utils.TokenUtils;
import com.bravivo.zhanglu.model.app.ParamModel;
import com.bravivo.zhanglu.model.user.SysUserInfo;
import com.bravivo.zhanglu.model.user.TokenModel;
import com.bravivo.zhanglu.network.callbacks.CommonModelCallback;
import com.bravivo.zhanglu.network.callbacks.TokenCallBack;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class RequestHandler {
    public static final String TAG = "RequestHandler";

    /**
     * Created on the first getInstance call and reused afterwards; the class holds no other state.
     */
    private static RequestHandler impl;

    private RequestHandler(){}

    /**
     * Serialises the list with fastjson into the JSON sent as dataValue, so a one-item list
     * becomes a JSON array holding one object.
     */
    private static String getJson(List<ParamModel> param) {
        return JSON.toJSONString(param);
    }

    public static RequestHandler getInstance(){
        if (impl == null){
            impl = new RequestHandler();
        }
        return impl;
    }


    /**
     * Password login. The token reply arrives through TokenCallBack as a TokenModel and is handed
     * to the listener unchanged; this method does not store it.
     */
    public void login(String username,String password,String loginType,
                      final RequestListener<TokenModel> listener){
        // No tag is set here, unlike the data calls, so cancelling by the cancelRequest tag leaves
        // a running login alone.
        OkHttpUtils
                .post()
                .url(Api.URL_GET_TOKEN)
                .addParams(Api.Params.LOGIN_NAME,username)
                .addParams(Api.Params.PASSWORD, password)
                .addParams(Api.Params.LOGIN_TYPE, loginType)
                .addParams(Api.Params.GRANT_TYPE, Api.Params.VALUE_GRANT_TYPE)
                .addParams(Api.Params.CLIENT_ID,Api.Params.VALUE_CLIENT_ID)
                .addParams(Api.Params.CLIENT_SECRET,Api.Params.VALUE_CLIENT_SECRET)
                .build()
                .execute(new TokenCallBack(){

                    @Override
                    public void onBefore(Request request, int id) {
                        listener.onBefore();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception is dropped, so the listener learns only that the call
                        // failed.
                        listener.onError();
                    }

                    @Override
                    public void onResponse(TokenModel response, int id) {
                        listener.onResponse(response);
                    }
                });
    }

    /**
     * Reads the stored token from TokenUtils when the request is built, so the token must be saved
     * before this runs. CommonModelCallback receives the listener and SysUserInfo.class to decode
     * the reply.
     */
    public void getUserInfo(final RequestListener<SysUserInfo> listener) {
        // All three data calls set the cancelRequest tag, so a single cancel by that tag stops
        // each of them.
        OkHttpUtils
                .post()
                .url(Api.API_USER_DATA)
                .tag("cancelRequest")
                .addParams(Api.Params.METHOD_NAME,Api.Params.GET_USER_INFO)
                .addParams(Api.Params.SYSTEM_CODE,Api.Params.CODE_ZHANGLU)
                .addParams(Api.Params.UPDATE_TIME,"")
                .addParams(Api.Params.DATA_VALUE,"")
                .addHeader(Api.Params.AUTHORIZATION, Api.Params.VALUE_BEARER + TokenUtils.getToken())
                .build()
                .execute(new CommonModelCallback(listener,SysUserInfo.class));
    }
    /**
     * Same post as getUserInfo, but it uses the caller's token instead of the stored one, and the
     * body reaches the listener as an unparsed string.
     */
    public void getSysRightGroupCodes(String token,final RequestListener<String> listener) {
        OkHttpUtils
                .post()
                .url(Api.API_USER_DATA)
                .tag("cancelRequest")
                .addParams(Api.Params.METHOD_NAME,Api.Params.APP_POWER_ALLOCATION)
                .addParams(Api.Params.SYSTEM_CODE,Api.Params.CODE_ZHANGLU)
                .addParams(Api.Params.UPDATE_TIME,"")
                .addParams(Api.Params.DATA_VALUE,"")
                .addHeader(Api.Params.AUTHORIZATION, Api.Params.VALUE_BEARER + token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.onResponse(response);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        listener.onBefore();
                    }
                });
    }


    /**
     * Wraps the login name as one ParamModel keyed LoginName and serialises it into dataValue;
     * otherwise the request matches getUserInfo.
     */
    public void getUserInfoByLoginName(String loginName,final RequestListener<SysUserInfo> listener) {


        List<ParamModel> paramList = new ArrayList<>();
        paramList.add(new ParamModel(Api.Params.LOGIN_NAME,loginName));

        OkHttpUtils
                .post()
                .url(Api.API_USER_DATA)
                .tag("cancelRequest")
                .addParams(Api.Params.METHOD_NAME,Api.Params.GET_USER_INFO_BY_LOGINNAME)
                .addParams(Api.Params.SYSTEM_CODE,Api.Params.CODE_ZHANGLU)
                .addParams(Api.Params.UPDATE_TIME,"")
                .addParams(Api.Params.DATA_VALUE,getJson(paramList))
                .addHeader(Api.Params.AUTHORIZATION, Api.Params.VALUE_BEARER + TokenUtils.getToken())
                .build()
                .execute(new CommonModelCallback(listener,SysUserInfo.class));
    }


}
