/*
 * Declares the Retrofit HTTP calls of this package. The two token requests post form fields with
 * an Authorization header to a fixed absolute address, which Retrofit uses as is instead of the
 * base URL; every other method takes its full target through @Url. post and the multi-part upload
 * return Flowable<HttpResponse>, so the Retrofit instance needs an RxJava 2 call adapter and a
 * converter that yields HttpResponse, while get and the single-file upload return Call<String> and
 * download streams its body without buffering it.
 */
package com.bravivo.zhanglu.net_new;

import com.bravivo.zhanglu.model.user.TokenModel;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 登录Token
     */

    @FormUrlEncoded
    @POST("http://api.service.example:8088/OAuth/Token")
    Flowable<TokenModel> reqTokenInfo(@Header("Authorization") String Authorization,
                                      @FieldMap Map<String, String> params);

    /**
     * 刷新Token
     */

    @FormUrlEncoded
    @POST("http://api.service.example:8088/OAuth/Token")
    Call<TokenModel> reqRefreshTokenInfo(@Header("Authorization") String Authorization,
                                         @FieldMap Map<String, String> params);

    /**
     * get请求
     */
    @GET
    Call<String> get(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * post请求
     */
    @FormUrlEncoded
    @POST
    Flowable<HttpResponse> post(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 上传文件
     */
    @Multipart
    @POST
    Call<String> upload(@Url String url,
                        @Part MultipartBody.Part file);

    /**
     * 多文件上传
     */
    @Multipart
    @POST
    Flowable<HttpResponse> upload(@Url String url, @Part List<MultipartBody.Part> parts);

    /**
     * 下载文件
     */
    @GET
    @Streaming
    Call<ResponseBody> download(@Url String url, @QueryMap Map<String, Object> params);
}
