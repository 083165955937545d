/*
 * Shows the soft keyboard for a chosen view, or hides it for an activity's focused window, through
 * the system input method service; the two static helpers share no state.
 */
package com.bravivo.zhanglu.util_new;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的弹出与收起
 */
public class InputMethodUtils {

    /**
     * 让 view 获得焦点并弹出软键盘（等 view 布局完成后再弹出）
     */
    public static void compelInputMethod(Context context, final View view) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view is made focusable, including in touch mode, before requestFocus, because a view
        // that cannot take focus ignores the request and the keyboard would have no focused
        // target.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // SHOW_IMPLICIT lets the system decline the request, and no result is checked.
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }

    /**
     * 收起当前焦点所在窗口的软键盘
     */
    public static void hideInputMethodManager(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused there is no window token to hide from, so the call does nothing.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
