/*
 * Keyboard view that types into one bound EditText. setAttachToEditText binds the field, the
 * content to shift and the root to show, then picks a layout and, after layout, lifts the content
 * if the field would sit below the keyboard's top. Key presses edit the text at the cursor and
 * switch between the two layouts; hideKeyBoard hides the root and undoes the shift.
 */
package com.bravivo.zhanglu.widget;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.vehiclekeyboard.OnKeyboardActionListenerImpl;
import com.bravivo.zhanglu.widget.vehiclekeyboard.SystemSoftKeyUtils;
import com.bravivo.zhanglu.widget.vehiclekeyboard.VehicleKeyboardHelper;

/**
 * 车牌安全键盘：代替系统键盘向绑定的输入框输入，首字从省份简称键盘选，之后切到字母数字键盘。
 * 键码与 VehicleKeyboardHelper 的车牌键盘相同。
 */
public class SafeKeyboardView extends KeyboardView {

    private Keyboard mProvincesKeyboard;
    private Keyboard mLettersKeyboard;
    private EditText mEditText;
    private View mContentView;
    private View mKeyboardRoot;

    public SafeKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Key previews are off, and only onKey is overridden, so every press is routed to
        // handleKey.
        setPreviewEnabled(false);
        setOnKeyboardActionListener(new OnKeyboardActionListenerImpl() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                handleKey(primaryCode);
            }
        });
    }

    /**
     * 把键盘绑到 editText 并显示 keyboardRoot；输入框会被键盘挡住时，把 contentView 上移让出位置。
     */
    public void setAttachToEditText(EditText editText, View contentView, View keyboardRoot) {
        // Both layouts are parsed on the first attach only and reused by every later attach.
        if (mProvincesKeyboard == null) {
            mProvincesKeyboard = new Keyboard(getContext(), R.xml.keyboard_vehicle_provinces);
            mLettersKeyboard = new Keyboard(getContext(), R.xml.keyboard_vehicle_letters);
        }
        mEditText = editText;
        mContentView = contentView;
        mKeyboardRoot = keyboardRoot;
        SystemSoftKeyUtils.hideSystemSoftKeyboard(editText);
        SystemSoftKeyUtils.hideSoftInput(getContext(), editText);
        editText.requestFocus();
        // An empty field starts on the provinces layout; a field that already has text resumes on
        // the letters layout.
        setKeyboard(editText.length() == 0 ? mProvincesKeyboard : mLettersKeyboard);
        keyboardRoot.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        // Posting waits for the layout pass after the visibility change, so the screen positions
        // read in moveContentAboveKeyboard include the now-visible keyboard.
        keyboardRoot.post(new Runnable() {
            @Override
            public void run() {
                moveContentAboveKeyboard();
            }
        });
    }

    /**
     * Only the root is hidden; this view stays VISIBLE and keeps its bound field, and the
     * content's translation returns to 0 whatever it was before.
     */
    public void hideKeyBoard() {
        if (mKeyboardRoot != null) {
            mKeyboardRoot.setVisibility(GONE);
        }
        if (mContentView != null) {
            mContentView.setTranslationY(0);
        }
    }

    private void moveContentAboveKeyboard() {
        int[] edit = new int[2];
        int[] keyboard = new int[2];
        mEditText.getLocationOnScreen(edit);
        getLocationOnScreen(keyboard);
        // Overlap is the field's bottom minus the keyboard's top, both in screen pixels: a field
        // at 1500 with height 100 over a keyboard at 1400 gives 200, so the content moves up 200
        // px; zero or less leaves it in place.
        int overlap = edit[1] + mEditText.getHeight() - keyboard[1];
        if (overlap > 0) {
            mContentView.setTranslationY(mContentView.getTranslationY() - overlap);
        }
    }

    private void handleKey(int primaryCode) {
        // Key presses that arrive before any attach are ignored.
        if (mEditText == null) {
            return;
        }
        Editable editable = mEditText.getText();
        // getSelectionStart is -1 when there is no selection, so it is clamped to 0; with a
        // selected range, a character goes in at the range's start without replacing the selected
        // text.
        int start = Math.max(mEditText.getSelectionStart(), 0);
        switch (primaryCode) {
            case VehicleKeyboardHelper.KEY_CODE_PROVINCES:
                setKeyboard(mProvincesKeyboard);
                break;
            case VehicleKeyboardHelper.KEY_CODE_LETTERS:
                setKeyboard(mLettersKeyboard);
                break;
            case VehicleKeyboardHelper.KEY_CODE_CLEAR:
                editable.clear();
                setKeyboard(mProvincesKeyboard);
                break;
            case VehicleKeyboardHelper.KEY_CODE_CLOSE:
                hideKeyBoard();
                break;
            case VehicleKeyboardHelper.KEY_CODE_DELETE:
                // Removes the one character before the cursor; at position 0 nothing is deleted.
                if (start > 0) {
                    editable.delete(start - 1, start);
                }
                if (editable.length() == 0) {
                    setKeyboard(mProvincesKeyboard);
                }
                break;
            default:
                // Any code not matched above is treated as a character code; after the insert the
                // letters layout follows, since only the first character comes from the provinces
                // layout.
                editable.insert(start, String.valueOf((char) primaryCode));
                setKeyboard(mLettersKeyboard);
                break;
        }
    }
}
