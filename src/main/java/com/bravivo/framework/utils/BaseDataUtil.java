/*
 * Keeps the base data update time as a string in SharedPreferences through SPUtil. A fixed early
 * default is returned until a time has been saved.
 */
package com.bravivo.framework.utils;

/**
 * 基础数据最后一次更新的时间，首次为 2000-01-01 00:00:00
 */
public class BaseDataUtil {

    private static final String KEY_BASE_DATA_UPDATE_TIME = "KEY_BASE_DATA_UPDATE_TIME";

    public static String getBaseDataUpdateTime() {
        return SPUtil.getString(KEY_BASE_DATA_UPDATE_TIME, "2000-01-01 00:00:00");
    }

    public static void putBaseDataUpdateTime(String time) {
        SPUtil.putString(KEY_BASE_DATA_UPDATE_TIME, time);
    }
}
