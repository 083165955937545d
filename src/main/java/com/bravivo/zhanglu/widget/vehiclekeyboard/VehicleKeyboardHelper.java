/*
 * Replaces the system soft keyboard of one EditText with a custom KeyboardView that switches
 * between a provinces layout and a letters layout. bind must be called first: it inflates both
 * keyboards, hooks focus, click and text listeners on the EditText, and adds the keyboard view
 * plus a zero-size focus-taking EditText to the root view. Showing the keyboard first shifts the
 * root's other children up if the field would be covered, then slides the keyboard in. Hiding
 * slides it out, moves focus to the hidden EditText and restores the children. Typed text picks
 * the layout: empty text or text ending in a comma gives provinces, anything else gives letters.
 */
package com.bravivo.zhanglu.widget.vehiclekeyboard;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.bravivo.zhanglu.R;

/**
 * Desc 车辆键盘
 */
public class VehicleKeyboardHelper {

    // 键码-1
    public static final int KEY_CODE_PROVINCES = -1;

    // 键码-2
    public static final int KEY_CODE_LETTERS = -2;

    // 键码-3
    public static final int KEY_CODE_CLEAR = -3;

    // 键码-4
    public static final int KEY_CODE_CLOSE = -4;

    // 键码-5
    public static final int KEY_CODE_DELETE = -5;

    /**
     * Keyboard layout XML resources loaded into mProvincesKeyboard and mLettersKeyboard.
     */
    private static Integer PROVINCES = R.xml.keyboard_vehicle_provinces;

    private static Integer LETTERS = R.xml.keyboard_vehicle_letters;

    private EditText mEditText;

    private Context mContext;

    private Keyboard mProvincesKeyboard;

    private Keyboard mLettersKeyboard;

    private KeyboardView mKeyboardView;

    private FrameLayout mKeyboardRootView;

    private ViewGroup mRootView;

    /**
     * Zero-size EditText that takes focus when the keyboard hides, so the bound field loses focus.
     */
    private EditText mFocusReplace;

    /**
     * True while no hide animation is running. It guards hideKeyboard against running twice, since
     * clearing focus inside it fires the focus listener, which calls hideKeyboard again.
     */
    private boolean hiding = true;

    private VehicleKeyboardHelper() {

    }

    /**
     * Returns a fresh helper on every call, so each bound EditText gets its own keyboard views.
     */
    public static VehicleKeyboardHelper getInstance() {
        return new VehicleKeyboardHelper();
    }

    /**
     * 绑定键盘到指定的EditText
     *
     * @param rootView
     * @param editText
     */
    public void bind(ViewGroup rootView, EditText editText) {
        mContext = rootView.getContext();
        mRootView = rootView;
        mEditText = editText;
        initKeyBoard();
        initEditText();
        addKeyboardView();
    }

    private void initKeyBoard() {
        mKeyboardRootView = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.vehicle_keyboardview, null);
        mKeyboardView = (KeyboardView) mKeyboardRootView.findViewById(R.id.keyboardView);

        // The provinces layout is shown first; the text watcher switches layouts as the text
        // changes.
        mProvincesKeyboard = new Keyboard(mContext, PROVINCES);
        mLettersKeyboard = new Keyboard(mContext, LETTERS);

        mKeyboardView.setKeyboard(mProvincesKeyboard);
        mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
    }

    private OnKeyboardActionListenerImpl mOnKeyboardActionListener = new OnKeyboardActionListenerImpl() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            super.onKey(primaryCode, keyCodes);

            Editable editable = mEditText.getText();
            int start = mEditText.getSelectionStart();

            // The negative codes are the control keys declared above; any other code is inserted
            // as a character.
            switch (primaryCode) {
                case KEY_CODE_CLEAR:
                    editable.clear();
                    break;
                case KEY_CODE_PROVINCES:
                    switchToProvinces();
                    break;
                case KEY_CODE_LETTERS:
                    switchToLetters();
                    break;
                case KEY_CODE_CLOSE:
                    hideKeyboard();
                    break;
                case KEY_CODE_DELETE:
                    handleDelete();
                    break;
                default:
                    insertEditText(editable, primaryCode);
                    break;

            }
        }
    };

    private void insertEditText(Editable editable, int primaryCode) {
        String temp = Character.toString((char) primaryCode);
        // Selection offsets are clamped at 0 for a field without a cursor and then ordered, so a
        // selection from 5 back to 2 replaces offsets 2 to 5 with the key's character.
        int start = Math.max(mEditText.getSelectionStart(), 0);
        int end = Math.max(mEditText.getSelectionEnd(), 0);
        mEditText.getText().replace(Math.min(start, end), Math.max(start, end),
                temp, 0, temp.length());
    }

    private void initEditText() {
        // The system keyboard is suppressed here and again on every focus and click, so only the
        // custom one appears.
        SystemSoftKeyUtils.hideSystemSoftKeyboard(mEditText);
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEditText.setCursorVisible(true);
                    SystemSoftKeyUtils.hideSoftInput(mContext, mEditText);
                    showKeyboard();
                } else {
                    hideKeyboard();
                }
            }
        });
        mEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setCursorVisible(true);
                SystemSoftKeyUtils.hideSoftInput(mContext, mEditText);
                showKeyboard();
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
               if(s.length() == 0){
                   switchToProvinces();
               }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing one character after a comma leaves text that does not end in
                // a comma, so the letters layout appears; deleting back to the comma brings
                // provinces back.
                if(s.length() == 0){
                    switchToProvinces();
                }else {
                    if(s.toString().endsWith(",")){
                        switchToProvinces();
                    }else{
                        switchToLetters();
                    }
                }
            }
        });

    }

    private void showKeyboard() {
        // Shifts the content before the visibility check, so it runs on every show request, even
        // while the keyboard is already up.
        isCover();
        if (mKeyboardRootView.getVisibility() == View.GONE || mKeyboardRootView.getVisibility() == View.INVISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.down_to_up);
            mKeyboardRootView.startAnimation(animation);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Visibility turns VISIBLE only after the slide-in finishes, and hideKeyboard
                    // does nothing until then.
                    mKeyboardRootView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
    }

    private void hideKeyboard() {
        if (mKeyboardRootView.getVisibility() == View.VISIBLE && hiding) {
            hiding = false;
            // A non-null tag means isCover shifted the children at least once. The tag is never
            // cleared, so every later hide animates them back to 0.
            Object tag = mRootView.getTag();
            if (tag != null) {
                for (int i = 0; i < mRootView.getChildCount(); i++) {
                    if (mRootView.getChildAt(i) != mKeyboardRootView) {
                        ObjectAnimator.ofFloat(mRootView.getChildAt(i), "translationY", 0).setDuration(200).start();
                    }
                }
            }
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.up_to_hide);
            mKeyboardRootView.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Focus is handed to mFocusReplace, so the next tap on the bound field gains
                    // focus again and reopens the keyboard through the focus listener.
                    mEditText.clearFocus();
                    mFocusReplace.requestFocus();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mKeyboardRootView.setVisibility(View.GONE);
                    hiding = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    private void isCover() {
        Rect rect = new Rect();
        mKeyboardRootView.getWindowVisibleDisplayFrame(rect);

        int[] vLocation = new int[2];
        mEditText.getLocationOnScreen(vLocation);
        // top is the field's vertical middle on screen plus its padding. The keyboard covers it
        // when top lies below the visible frame's bottom minus the keyboard height.
        int top = vLocation[1] + mEditText.getHeight() / 2 + mEditText.getPaddingBottom() + mEditText.getPaddingTop();
        //键盘遮挡部分的高度
        int move = Math.min(rect.bottom - top - mKeyboardView.getHeight(), 0);
        // move is zero or negative: for example, frame bottom 1920, top 1500 and keyboard height
        // 600 give 1920 - 1500 - 600 = -180, so the children are animated up to -280, an extra 100
        // pixels of margin.
        if (move != 0) {
            mRootView.setTag("move");
            for (int i = 0; i < mRootView.getChildCount(); i++) {
                if (mRootView.getChildAt(i) != mKeyboardRootView) {
                    //对键盘以外的子视图进行位移
                    mRootView.getChildAt(i).setTranslationY(move);
                    // The animation starts from 0, overriding the translation set just before.
                    ObjectAnimator.ofFloat(mRootView.getChildAt(i), "translationY", 0, move - 100).setDuration(200).start();
                }
            }
        }
    }

    private void addKeyboardView() {
        // Added once per bind at the bottom of the root, across its full width.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        mRootView.addView(mKeyboardRootView, layoutParams);

        FrameLayout.LayoutParams replaceFocusParams = new FrameLayout.LayoutParams(0, 0, Gravity.BOTTOM);
        mFocusReplace = new EditText(mContext);
        mRootView.addView(mFocusReplace, replaceFocusParams);
    }

    private void switchToProvinces() {
        // Setting the same keyboard again is skipped, since the text watcher calls these methods
        // on every edit.
        if (mKeyboardView.getKeyboard() == mProvincesKeyboard) {
            return;
        }
        mKeyboardView.setKeyboard(mProvincesKeyboard);
    }

    private void switchToLetters() {
        if (mKeyboardView.getKeyboard() == mLettersKeyboard) {
            return;
        }
        mKeyboardView.setKeyboard(mLettersKeyboard);
    }

    private void handleDelete() {
        int cursor = mEditText.getSelectionStart();
        Editable editable = mEditText.getText();
        if (!TextUtils.isEmpty(editable)) {
            // Only the character before the selection start is removed; with the cursor at 0 or
            // empty text nothing changes.
            if (cursor > 0) {
                editable.delete(cursor - 1, cursor);
            }
        }
    }
}
