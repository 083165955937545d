/*
 * Stores the access token and refresh token in SharedPreferences. Missing values read as empty
 * strings, and AppContext.logout clears both by writing empty strings.
 */
package com.bravivo.framework.utils;

/**
 * 保存访问令牌和刷新令牌
 */
public class TokenUtils {

    private static final String KEY_TOKEN = "KEY_ACCESS_TOKEN";
    private static final String KEY_REFRESH_TOKEN = "KEY_REFRESH_TOKEN";

    public static String getToken() {
        return SPUtil.getString(KEY_TOKEN, "");
    }

    public static String getRefreshToken() {
        return SPUtil.getString(KEY_REFRESH_TOKEN, "");
    }

    public static void putTokenAndRefreshToken(String token, String refreshToken) {
        SPUtil.putString(KEY_TOKEN, token);
        SPUtil.putString(KEY_REFRESH_TOKEN, refreshToken);
    }
}
