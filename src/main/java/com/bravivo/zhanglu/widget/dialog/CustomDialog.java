/*
 * Dialog that shows a caller's view with a given style, sizes its window in pixels converted from
 * dp, and dismisses on a tap outside it.
 */
package com.bravivo.zhanglu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 以给定 View 为内容、宽高按 dp 指定的居中对话框（如二维码名片）。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int widthDp, int heightDp, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            float density = context.getResources().getDisplayMetrics().density;
            WindowManager.LayoutParams params = window.getAttributes();
            // Adding 0.5 before truncating rounds to the nearest pixel: 301 dp at density 2.75 is
            // 827.75, which becomes 828.
            params.width = (int) (widthDp * density + 0.5f);
            params.height = (int) (heightDp * density + 0.5f);
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
    }
}
