/*
 * Builds one shared Retrofit ApiService on first use and hands it out through
 * getInstance().getApiService(). Each request passes an OkHttp interceptor that adds a Bearer
 * Authorization header from TokenUtils when the request has none. The base URL is cut from
 * Api.API_EVENT_DATA, and fastjson and RxJava2 adapters shape the responses.
 */
package com.bravivo.zhanglu.net_new;

import android.text.TextUtils;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.bravivo.framework.utils.TokenUtils;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.network.TokenAuthenticator;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * Retrofit 客户端：接口地址取自 Api，请求带 Bearer 令牌，401 时由 TokenAuthenticator 刷新令牌
 */
public class NetHelper {

    /**
     * volatile, so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile NetHelper sInstance;

    private final ApiService mApiService;

    private NetHelper() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // 已自带 Authorization 的请求（如获取令牌）保持不变
                        if (TextUtils.isEmpty(request.header(Api.Params.AUTHORIZATION))) {
                            // The token is read on every request, so later calls pick up a
                            // refreshed token without the client being rebuilt.
                            request = request.newBuilder()
                                    .header(Api.Params.AUTHORIZATION, Api.Params.VALUE_BEARER + TokenUtils.getToken())
                                    .build();
                        }
                        return chain.proceed(request);
                    }
                })
                .authenticator(new TokenAuthenticator())
                .build();
        // 各业务接口地址形如 http://host/api/EventData，取其目录作为 baseUrl
        String baseUrl = Api.API_EVENT_DATA.substring(0, Api.API_EVENT_DATA.lastIndexOf('/') + 1);
        // lastIndexOf('/') + 1 keeps the trailing slash, which Retrofit requires at the end of a
        // base URL.
        mApiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static NetHelper getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from building two clients.
        if (sInstance == null) {
            synchronized (NetHelper.class) {
                if (sInstance == null) {
                    sInstance = new NetHelper();
                }
            }
        }
        return sInstance;
    }

    public ApiService getApiService() {
        return mApiService;
    }
}
