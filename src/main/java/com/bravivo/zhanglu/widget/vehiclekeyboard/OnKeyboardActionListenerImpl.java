/*
 * All eight callbacks have empty bodies, so presses, releases, text and swipes are ignored unless
 * a subclass overrides them, and overrides need not call super.
 */
package com.bravivo.zhanglu.widget.vehiclekeyboard;

import android.inputmethodservice.KeyboardView;

/**
 * 键盘事件的空实现，子类只覆写关心的回调（通常是 onKey）。
 */
public class OnKeyboardActionListenerImpl implements KeyboardView.OnKeyboardActionListener {

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    /**
     * With no override, keys typed on the custom keyboard have no effect.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
