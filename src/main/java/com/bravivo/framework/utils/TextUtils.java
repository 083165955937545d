/*
 * String checks for digits-only and letters-only text, plus a TextWatcher that keeps an EditText
 * in a money format.
 */
package com.bravivo.framework.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 字符串内容判断与金额输入限制
 */
public class TextUtils {

    /**
     * 是否全为数字
     */
    public static boolean isFigure(String str) {
        // An empty string gives false because + needs at least one character.
        return str != null && str.matches("[0-9]+");
    }

    /**
     * 是否全为字母
     */
    public static boolean isChar(String str) {
        return str != null && str.matches("[a-zA-Z]+");
    }

    /**
     * 金额输入：最多两位小数，以小数点开头时补 0
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                int point = text.indexOf('.');
                // For example, "12.345" has three digits after the point, so it becomes 12.34, and
                // ".5" becomes 0.5. setText calls this watcher again, and on that second pass
                // nothing changes, so the correction stops there.
                if (point >= 0 && text.length() - point - 1 > 2) {
                    text = text.substring(0, point + 3);
                    editText.setText(text);
                    editText.setSelection(text.length());
                } else if (point == 0) {
                    text = "0" + text;
                    editText.setText(text);
                    editText.setSelection(text.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
