// Stand-in for XPopup XPopupCallback: told when a popup is created, shown and dismissed.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onCreated();

    void beforeShow();

    void onShow();

    void onDismiss();

    /** true: the back press is handled here and the popup stays. */
    boolean onBackPressed();
}
