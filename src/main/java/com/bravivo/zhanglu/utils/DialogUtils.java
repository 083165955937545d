/*
 * Builds and immediately shows MaterialDialog popups, returning each dialog so callers can keep or
 * dismiss it.
 */
package com.bravivo.zhanglu.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 *
 *         公共展示弹窗类
 */
public class DialogUtils {

    /**
     * Shows the content only, with no buttons.
     */
    public static MaterialDialog showContentDialog(Context context, String content) {
        return new MaterialDialog.Builder(context)
                .content(content)
                .show();
    }


    /**
     * Adds cancel and confirm buttons; only confirm has a callback attached here.
     */
    public static MaterialDialog showPositiveDialog(Context context, String content,
                                                    MaterialDialog.SingleButtonCallback onPositive) {

        return new MaterialDialog.Builder(context)
                .content(content)
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(onPositive)
                .show();

    }
}
