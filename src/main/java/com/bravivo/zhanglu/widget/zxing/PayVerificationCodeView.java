/*
 * Replaces EditText drawing entirely: onDraw does not call super, so only the boxes and characters
 * painted here appear, and the constructor turns off the background and cursor. The LengthFilter
 * and the box count come from the same value, so the text never outgrows the boxes. The
 * TextWatcher compares only when the text length equals the box count, and only after
 * setComparePassword has supplied both a compare string and a listener.
 */
package com.bravivo.zhanglu.widget.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 分格输入框：每个字符占一个方格，格数取布局中的 android:maxLength（缺省 4）。
 * 设置了比对码时，输满后与之比较（不区分大小写）并回调结果。
 */
public class PayVerificationCodeView extends AppCompatEditText {

    /**
     * Namespace for reading framework attributes such as maxLength from the raw AttributeSet.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final int mCount;
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private String mComparePassword;
    private onPasswordListener mListener;

    public PayVerificationCodeView(Context context) {
        this(context, null);
    }

    public PayVerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCount = attrs == null ? 4 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 4);
        // Replaces all existing input filters with a single length limit of mCount.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mCount)});
        setBackgroundDrawable(null);
        setCursorVisible(false);
        // Long press is turned off so it cannot start text selection over the boxes.
        setLongClickable(false);
        float density = context.getResources().getDisplayMetrics().density;
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves the text at full length, so deleting and
                // retyping the last character triggers the callback again.
                if (mListener != null && mComparePassword != null && s.length() == mCount) {
                    String input = s.toString();
                    // Ignores case, e.g. ab12 equals AB12.
                    if (input.equalsIgnoreCase(mComparePassword)) {
                        mListener.onEqual(input);
                    } else {
                        mListener.onDifference();
                    }
                }
            }
        });
    }

    /**
     * 输满格后与 password 比对。
     */
    public void setComparePassword(String password, onPasswordListener listener) {
        mComparePassword = password;
        mListener = listener;
    }

    public String getPasswordString() {
        // Never null; with no text it returns an empty string.
        return getText() == null ? "" : getText().toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float gap = 6 * density;
        // Box side is the smaller of the width share and the height minus one stroke: width 300,
        // height 60, 4 boxes and density 3 give a gap of 18 and (300 − 54) / 4 = 61.5 against 60 −
        // 3 = 57, so 57.
        float size = Math.min((getWidth() - gap * (mCount - 1)) / mCount, getHeight() - mBoxPaint.getStrokeWidth());
        // Centres the row horizontally; with the numbers above, (300 − 228 − 54) / 2 = 9 px on
        // each side.
        float left = (getWidth() - size * mCount - gap * (mCount - 1)) / 2;
        float top = (getHeight() - size) / 2;
        String text = getPasswordString();
        mTextPaint.setColor(getCurrentTextColor());
        mTextPaint.setTextSize(getTextSize());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < mCount; i++) {
            mRect.set(left, top, left + size, top + size);
            // 下一个待输入的格子用文字色描边，其余用提示色
            mBoxPaint.setColor(i == text.length() && isFocused() ? getCurrentTextColor() : getCurrentHintTextColor());
            canvas.drawRect(mRect, mBoxPaint);
            if (i < text.length()) {
                // Moves the baseline by half of ascent plus descent, so each glyph sits vertically
                // centred in its box.
                canvas.drawText(String.valueOf(text.charAt(i)), mRect.centerX(),
                        mRect.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
            }
            left += size + gap;
        }
    }

    public interface onPasswordListener {
        /** 输满后与比对码不一致 */
        void onDifference();

        /** 输满后与比对码一致，strPass 为输入的内容 */
        void onEqual(String strPass);
    }
}
