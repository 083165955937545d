/*
 * Opens a private SharedPreferences file named by keyname from the framework's application
 * context; IM_DRAFT names the file used for drafts.
 */
package com.bravivo.zhanglu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravivo.framework.App;

/**
 * SharedPreferences工具类
 */
public class SharedpreferencesUtil {
	/**
	 * 保存在手机里面的 草稿箱
	 */
	public final static String IM_DRAFT = "draft";

	public static SharedPreferences getSP(String keyname) {
		return App.getAppContext().getSharedPreferences(keyname, Context.MODE_PRIVATE);
	}
}
