/*
 * Plain bean pairing the access token sent with requests and the refresh token used to obtain a
 * new one.
 */
package com.bravivo.zhanglu.model.user;

/**
 * OAuth 令牌（access_token / refresh_token）
 */
public class TokenModel {
    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
