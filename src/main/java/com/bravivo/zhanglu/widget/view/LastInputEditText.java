/*
 * Snaps a collapsed cursor to the end of the text whenever the selection changes, so a tap in the
 * middle of the text cannot leave the cursor there.
 */
package com.bravivo.zhanglu.widget.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 光标始终停在文字末尾的输入框。
 */
public class LastInputEditText extends AppCompatEditText {

    public LastInputEditText(Context context) {
        super(context);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 光标（无选中文字时）不在末尾才移过去；选中一段文字时不干预
        if (getText() != null && selStart == selEnd && selStart != getText().length()) {
            // This call triggers onSelectionChanged again, but the cursor is now at the end, so
            // the check fails and the recursion stops after one round.
            setSelection(getText().length());
        }
    }
}
