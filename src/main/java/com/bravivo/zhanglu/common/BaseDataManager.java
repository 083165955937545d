/*
 * Keeps the login account in SPUtil storage under one fixed key, written by saveUserAccount and
 * read back by getUserAccount.
 */
package com.bravivo.zhanglu.common;

import android.text.TextUtils;

import com.bravivo.framework.utils.SPUtil;

/**
 * 基本数据保存管理类。
 */
public class BaseDataManager {
    private static String KEY_ACCOUNT = "keyAccount";


    /**
     * 保存用户登录账号。
     *
     * @param account 登录账号。
     */
    public static void saveUserAccount(String account) {
        // Null or empty input returns early, so any account saved earlier is kept.
        if (TextUtils.isEmpty(account)) {
            return;
        }
        SPUtil.putString(KEY_ACCOUNT, account);
    }

    /**
     * 获取用户登录账号。
     *
     * @return 登录账号。
     */
    public static String getUserAccount() {
        return SPUtil.getString(KEY_ACCOUNT, null);
    }

}
