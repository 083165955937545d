/*
 * One static helper stops an EditText from raising the system keyboard when it gains focus, and
 * the other dismisses a keyboard that is already showing.
 */
package com.bravivo.zhanglu.widget.vehiclekeyboard;

import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 屏蔽系统软键盘，让输入框只用自定义键盘。
 */
public class SystemSoftKeyUtils {

    /**
     * 输入框获得焦点时不再弹出系统键盘，光标照常显示。
     */
    public static void hideSystemSoftKeyboard(EditText editText) {
        // From API 21 setShowSoftInputOnFocus is public; older versions set the input type to
        // TYPE_NULL instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setShowSoftInputOnFocus(false);
        } else {
            editText.setInputType(InputType.TYPE_NULL);
        }
    }

    /**
     * 收起已弹出的系统键盘。
     */
    public static void hideSoftInput(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the EditText's window token, so the view must be attached for this to take
            // effect.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
