/*
 * Converts dp to pixels using the app's display density and adds 0.5 to round, so 10dp at density
 * 2.75 gives 28.
 */
package com.bravivo.framework.utils;

import com.bravivo.framework.App;

/**
 * 单位换算
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        float density = App.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
