/*
 * Static helpers that read the app's version name from the package manager and style an activity's
 * status bar.
 */
package com.bravivo.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

/**
 * 应用信息与窗口设置
 */
public class AppUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup returns an empty string instead of throwing.
            return "";
        }
    }

    /**
     * 状态栏透明，内容延伸到状态栏下
     */
    public static void transparentBar(Activity activity) {
        // The translucent flag is cleared so the window can draw its own bar background and use
        // the transparent colour set below. The layout flags let content extend under the bar
        // while keeping stable insets.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
