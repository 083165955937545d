// Stand-in for XPopup PopupPosition: the side a drawer popup comes from.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
