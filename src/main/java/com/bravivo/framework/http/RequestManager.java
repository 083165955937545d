/*
 * Builds and sends POST requests through OkHttpUtils. A caller chains setters on Builder, calls
 * build() to copy those values into the one shared RequestManager instance, then calls execute()
 * to post every parameter, any files, a bearer Authorization header and a JSON dataValue built
 * from the field pairs. build() reuses and overwrites a single static instance, so each request
 * must be executed before the next build(); a RequestManager kept from an earlier build() sends
 * whatever the latest Builder set. Requests can be cancelled by tag, and isCanceled() recognises
 * the exception that results.
 */
package com.bravivo.framework.http;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.bravivo.framework.http.entity.ParamModel;
import com.bravivo.framework.utils.TokenUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 使用build模式创建HTTP
 */
public class RequestManager {
    /**
     * Public code constants; the only one used here is CODE_ZHANGLU, as the Builder's default
     * SystemCode.
     */
    public static final String CODE_RUNONE = "runone";
    public static final String CODE_ZHANGLU = "ZhangLu";
    public static final String CODE_GUANGLE = "GuangleHighway";
    public static final String CODE_001 = "001";
    public static final String CODE_002 = "002";
    public static final String CODE_003 = "003";
    public static final String CODE_004 = "004";
    public static final String CODE_005 = "005";
    public static final String CODE_006 = "006";
    public static final String CODE_401 = "401";
    /*--------------------- api 参数字段 ---------------------*/
    private static final String AUTHORIZATION = "Authorization";
    private static final String GRANT_TYPE = "grant_type";
    private static final String CLIENT_ID = "client_id";
    private static final String CLIENT_SECRET = "client_secret";
    private static final String REFRESH_TOKEN = "refresh_token";
    private static final String DATA_VALUE = "dataValue";
    private static final String LOGIN_NAME = "LoginName";
    private static final String PASSWORD = "PassWord";
    private static final String LOGIN_TYPE = "LoginType";
    private static final String SYSTEM_CODE = "SystemCode";
    private static final String METHOD_NAME = "methodName";
    private static final String UPDATE_TIME = "UpdatedTime";
    /*--------------------- api 参数字段 ---------------------*/
    public static final String VALUE_GRANT_TYPE_REFRESH = "refresh_token";
    /**
     * Joined in front of the token in the Authorization header; the trailing space separates
     * scheme and token, so token abc gives "Bearer abc".
     */
    public static final String VALUE_BEARER = "Bearer ";
    public static final String VALUE_GRANT_TYPE = "client_credentials";
    public static final String VALUE_CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String VALUE_CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    private static final String TAG = "RequestManager";
    /**
     * The single instance every build() reuses, created on the first build().
     */
    private static RequestManager sRequestManager;

    /*--------------------- api 参数 ---------------------*/
    private String mUrl;
    private String mLoginName;
    private String mPassword;
    private String mMethodName;
    private String mUpdateTime;
    private String mLoginType;
    private String mSystemCode;
    private String mClientSecret;
    /*--------------------- api 参数 ---------------------*/
    private String mClientId;
    private String mGrantType;
    private String mRefreshToken;
    private String mAuthorization;
    /**
     * Key/value pairs packed into the dataValue JSON; null when the Builder never received a
     * field() call.
     */
    private Map<String, String> mField;
    private Map<String, File> mFileMap;

    private String mTag;
    /*--------------------- 回调 ---------------------*/
    private Callback mCallback;

    private RequestManager() {
    }

    /**
     * Creates the shared instance on first use, then overwrites every request field from the
     * builder. Nothing from a previous request survives: a value the new Builder never set takes
     * that Builder's default, not the old value.
     */
    private static RequestManager getInstance(Builder builder) {
        if (sRequestManager == null) {
            sRequestManager = new RequestManager();
        }
        RequestManager requestManager = sRequestManager;
        requestManager.mLoginName = builder.mLoginName;
        requestManager.mPassword = builder.mPassword;
        requestManager.mMethodName = builder.mMethodName;
        requestManager.mSystemCode = builder.mSystemCode;
        requestManager.mUpdateTime = builder.mUpdateTime;
        requestManager.mClientSecret = builder.mClientSecret;
        requestManager.mLoginType = builder.mLoginType;
        requestManager.mClientId = builder.mClientId;
        requestManager.mGrantType = builder.mGrantType;
        requestManager.mRefreshToken = builder.mRefreshToken;
        requestManager.mCallback = builder.mCallback;
        requestManager.mUrl = builder.mUrl;
        requestManager.mAuthorization = builder.mAuthorization;
        requestManager.mField = builder.mField;
        requestManager.mTag = builder.mTag;
        requestManager.mFileMap = builder.mFileMap;
        return requestManager;
    }

    /**
     * Cancels pending requests whose tag equals the given string, which is the value passed to
     * Builder.tag().
     */
    public static void cancelByTag(String tag) {
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    /**
     * Separates a cancellation from other failures: true only when the exception is non-null and
     * its message is exactly "Canceled"; a null exception gives false.
     */
    public static boolean isCanceled(Exception e) {
        return e != null && "Canceled".equals(e.getMessage());
    }

    /**
     * Posts one request with the values copied in by build() and delivers the result to the
     * callback passed here. Every parameter is added even when it still holds the Builder's
     * empty-string default, SysCategory is always "3", and the connection timeout of 30000 ms is
     * 30 seconds.
     */
    public void execute(Callback callback) {
        OkHttpUtils.post()
                .url(mUrl)
                .files("FileKey", mFileMap)
                .addParams("SysCategory", "3")
                .addParams(LOGIN_NAME, mLoginName)
                .addParams(PASSWORD, mPassword)
                .addParams(LOGIN_TYPE, mLoginType)
                .addParams(GRANT_TYPE, mGrantType)
                .addParams(CLIENT_ID, mClientId)
                .addParams(CLIENT_SECRET, mClientSecret)
                .addParams(REFRESH_TOKEN, mRefreshToken)
                .addParams(SYSTEM_CODE, mSystemCode)
                .addParams(UPDATE_TIME, mUpdateTime)
                .addParams(DATA_VALUE, packageDataValue())
                .addParams(METHOD_NAME, mMethodName)
                .addHeader(AUTHORIZATION, VALUE_BEARER + mAuthorization)
                .tag(mTag)
                .build()
                .connTimeOut(30000)
                .execute(callback);
    }

    /**
     * 封装 DataValue 的值
     * @return DataValue 的 json
     */
    private String packageDataValue() {
        // Without any field() call there is no map, and dataValue is sent as an empty string
        // rather than an empty JSON array.
        if (mField == null) {
            return "";
        }
        // Each entry becomes one ParamModel in insertion order, because field() creates a
        // LinkedHashMap; field("a","1").field("b","2") yields a two-element list with a before b,
        // which fastjson writes as a JSON array.
        List<ParamModel> paramModelList = new ArrayList<>();
        Set<Map.Entry<String, String>> entrySet = mField.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            ParamModel paramModel = new ParamModel(entry.getKey(), entry.getValue());
            paramModelList.add(paramModel);
        }
        String json = JSON.toJSONString(paramModelList);
        Log.d(TAG, "packageDataValue: " + json);
        return json;
    }

    /**
     * Collects request values. Every String starts as an empty string, so execute() gets a value
     * for each parameter, except that mAuthorization holds whatever TokenUtils.getToken() returns
     * and mField stays null until field() is called.
     */
    public static class Builder {
        private String mUrl = "";
        private String mLoginName = "";
        private String mPassword = "";
        private String mMethodName = "";
        private String mUpdateTime = "";
        private String mLoginType = "";
        private String mSystemCode = CODE_ZHANGLU;
        private String mClientSecret = "";
        private String mClientId = "";
        private String mGrantType = "";
        private String mRefreshToken = "";
        private String mTag = "";
        /**
         * The token is read once, when the Builder is constructed; a token that changes after that
         * is only used if authorization() is called.
         */
        private String mAuthorization = TokenUtils.getToken();
        private Map<String, String> mField;
        /**
         * Starts as an empty map so execute() has a map to pass under FileKey even when no files
         * are attached.
         */
        private Map<String, File> mFileMap = new HashMap<>();
        /*------------------- 回调 --------------------*/
        private Callback mCallback;

        /**
         * Returns the shared instance after getInstance() has copied this Builder's values into
         * it.
         */
        public RequestManager build() {
            return RequestManager.getInstance(this);
        }

        public Builder url(String url) {
            this.mUrl = url;
            return this;
        }

        public Builder loginName(String loginName) {
            this.mLoginName = loginName;
            return this;
        }

        public Builder password(String password) {
            this.mPassword = password;
            return this;
        }

        public Builder methodName(String methodName) {
            this.mMethodName = methodName;
            return this;
        }

        public Builder updateTime(String updateTime) {
            this.mUpdateTime = updateTime;
            return this;
        }

        public Builder systemCode(String systemCode) {
            this.mSystemCode = systemCode;
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            this.mClientSecret = clientSecret;
            return this;
        }

        public Builder loginType(String loginType) {
            this.mLoginType = loginType;
            return this;
        }

        public Builder clientId(String clientId) {
            this.mClientId = clientId;
            return this;
        }

        public Builder grantType(String grantType) {
            this.mGrantType = grantType;
            return this;
        }

        public Builder refreshToken(String refreshToken) {
            this.mRefreshToken = refreshToken;
            return this;
        }

        public Builder authorization(String authorization) {
            this.mAuthorization = authorization;
            return this;
        }

        /**
         * Adds one dataValue pair and creates the ordered map on first use; repeating a key
         * replaces its value but keeps the key's first position.
         */
        public Builder field(String key, String value) {
            if (mField == null) {
                mField = new LinkedHashMap<>();
            }
            mField.put(key, value);
            return this;
        }

        /**
         * Keeps the caller's map itself rather than a copy, so changes made to that map before
         * execute() are what gets sent.
         */
        public Builder fileMap(Map<String, File> fileMap) {
            this.mFileMap = fileMap;
            return this;
        }

        public <T> Builder callback(Callback<T> callback) {
            this.mCallback = callback;
            return this;
        }

        /**
         * Tag attached to the request by execute(); passing the same string to cancelByTag()
         * cancels it. Defaults to an empty string.
         */
        public Builder tag(String tag) {
            this.mTag = tag;
            return this;
        }
    }
}
