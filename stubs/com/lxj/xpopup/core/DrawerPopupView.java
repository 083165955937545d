// Stand-in for XPopup DrawerPopupView: a full-height popup at the left side, or at the right for PopupPosition.Right.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import com.lxj.xpopup.enums.PopupPosition;

public abstract class DrawerPopupView extends BasePopupView {

    public DrawerPopupView(Context context) {
        super(context);
    }

    @Override
    void placeWindow(Window window) {
        size(window, WRAP, MATCH, mPosition == PopupPosition.Right ? Gravity.END : Gravity.START);
    }
}
