/*
 * Screen helpers: dp2px delegates to DensityUtil, and the width is the current display width in
 * pixels.
 */
package com.bravivo.framework.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {

    public static int dp2px(float dp) {
        return DensityUtil.dp2px(dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
