/*
 * Null-tolerant helpers: a null collection counts as empty, and a null string becomes an empty
 * one.
 */
package com.bravivo.framework.utils;

import java.util.Collection;

/**
 * 判空工具类
 */
public class EmptyUtils {

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * null 转为空字符串
     */
    public static String setStringEmpty(String str) {
        return str == null ? "" : str;
    }
}
