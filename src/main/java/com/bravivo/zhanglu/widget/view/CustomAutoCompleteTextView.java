/*
 * Subclass whose only change is the filtering threshold check.
 */
package com.bravivo.zhanglu.widget.view;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;

/**
 * 输入为空时也会过滤并弹出下拉列表的 AutoCompleteTextView，清空文字后仍能看到全部候选项。
 */
public class CustomAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public CustomAutoCompleteTextView(Context context) {
        super(context);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean enoughToFilter() {
        // Ignores the threshold and the text length, so filtering, and with it the dropdown, can
        // run even when the field is empty.
        return true;
    }
}
