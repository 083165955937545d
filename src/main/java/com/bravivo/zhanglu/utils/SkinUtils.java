/*
 * Maps the skin code stored under the "SKIN_TYPE" preference to skin-specific style, marker and
 * name values, and builds dialogs that follow the current skin and night mode. Each lookup reads
 * the preference again, so a skin change takes effect on the next call. A missing key falls back
 * to "001", and any unrecognised code gets the same result as "001".
 */
package com.bravivo.zhanglu.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravivo.framework.utils.SPUtil;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.R;

import skin.support.content.res.SkinCompatResources;

/**
 * 通过本地存储的皮肤值获取相对应的皮肤信息
 */
public class SkinUtils {


    /**
     * Returns the picker style for the current skin. "002" gives the blue variant and every other
     * code gives the default style.
     */
    public static int getMatisseStyle() {
        int style;
        String currSkin = SPUtil.getString("SKIN_TYPE", "001");
        switch (currSkin) {
            case "001":
                style = R.style.CustomMatisseStyle;
                break;
            case "002":
                style = R.style.CustomMatisseStyle_blue;
                break;
            default:
                style = R.style.CustomMatisseStyle;
                break;
        }
        return style;
    }

    /**
     * Uses the same rule as getMatisseStyle to pick the location marker drawable: "002" gives the
     * blue one, anything else the default.
     */
    public static int getLocationMarker() {
        int locationMarker;
        String currSkin = SPUtil.getString("SKIN_TYPE", "001");
        switch (currSkin) {
            case "001":
                locationMarker = R.drawable.ic_location_choose_point;
                break;
            case "002":
                locationMarker = R.drawable.ic_location_choose_point_blue;
                break;
            default:
                locationMarker = R.drawable.ic_location_choose_point;
                break;
        }
        return locationMarker;
    }


    /**
     * "001" gives "mingqing" and "002" gives "classicblue". Any other code falls out of the switch
     * to the "mingqing" return below.
     */
    public static String getCurrSkin() {
        String currSkin = SPUtil.getString("SKIN_TYPE", "001");
        switch (currSkin) {
            case "001":
                return "mingqing";
            case "002":
                return "classicblue";
        }
        return "mingqing";
    }

    /**
     * Returns a colour resource id, not a resolved colour, so it can only go to methods that take
     * resource ids, such as backgroundColorRes in getDialogBuilder.
     */
    public static int getBgColor(Context context) {
        if (AppContext.isNightMode(context)) {
            return R.color.widget_page_night;
        }
        return R.color.white;
    }

    /**
     * Text colours are resolved through SkinCompatResources so they follow the active skin, while
     * the background comes from getBgColor and depends only on night mode. The positive and
     * negative buttons share the second text colour.
     */
    public static MaterialDialog.Builder getDialogBuilder(Context context) {
        return new MaterialDialog.Builder(context)
                .backgroundColorRes(getBgColor(context))
                .titleColor(SkinCompatResources.getColor(context, R.color.first_text_color))
                .contentColor(SkinCompatResources.getColor(context, R.color.second_text_color))
                .positiveColor(SkinCompatResources.getColor(context, R.color.second_text_color))
                .negativeColor(SkinCompatResources.getColor(context, R.color.second_text_color));
    }
}
