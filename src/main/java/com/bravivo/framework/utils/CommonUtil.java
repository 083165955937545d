/*
 * String helpers that format a string resource with arguments and list pile labels between two
 * kilometre numbers.
 */
package com.bravivo.framework.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用工具
 */
public class CommonUtil {

    /**
     * 用字符串资源作格式串
     */
    public static String strFormat(Context context, int resId, Object... args) {
        return String.format(context.getString(resId), args);
    }

    /**
     * 两个整数公里数之间、含两端的全部桩号（"K" + 公里数，与本地桩号表一致），从小到大
     */
    public static List<String> getMinBetweenMaxPileList(String pileFirst, String pileSecond) {
        // Both inputs must be integer text after trimming, or parseInt throws
        // NumberFormatException. Their order does not matter: "12" and " 10" give K10, K11, K12.
        int first = Integer.parseInt(pileFirst.trim());
        int second = Integer.parseInt(pileSecond.trim());
        List<String> pileList = new ArrayList<>();
        for (int pile = Math.min(first, second); pile <= Math.max(first, second); pile++) {
            pileList.add("K" + pile);
        }
        return pileList;
    }
}
