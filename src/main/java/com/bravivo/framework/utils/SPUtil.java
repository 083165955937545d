/*
 * Reads and writes strings and booleans in one private SharedPreferences file, which is looked up
 * through the app context on each call.
 */
package com.bravivo.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravivo.framework.App;

/**
 * 应用配置的 SharedPreferences 读写
 */
public class SPUtil {

    private static final String SP_NAME = "app_config";

    private static SharedPreferences getSP() {
        return App.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply() writes to disk in the background, but the new value is visible in memory right
        // away to getString and getBoolean.
        getSP().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getSP().getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getSP().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSP().getBoolean(key, defValue);
    }
}
