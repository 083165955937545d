/*
 * Shows bottom-sheet pickers built on XPopup, one laid out as a list and one as a flow layout,
 * each preselecting currItem and reporting the choice through the given listener. While the popup
 * is open, the optional EventFormItem is marked selected: set when the popup is created and
 * cleared when it is dismissed, so the form row highlights its open picker. Both return the shown
 * BasePopupView so the caller can dismiss it.
 */
package com.bravivo.zhanglu.utils;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.bravivo.zhanglu.widget.xpop.BottomFlowLayoutPopup;
import com.bravivo.zhanglu.widget.xpop.BottomListPopup;

import java.util.List;

public class PopUtils {
    /**
     * formItem may be null, in which case no row is highlighted; the listener is attached before
     * the popup is built and shown.
     */
    public static BasePopupView showBottomListPopup(String title, Context mContext, List<TagTypeInfo> data, TagTypeInfo currItem, EventFormItem formItem, BottomListPopup.onSelectListener listener) {
        BottomListPopup selectPopup = new BottomListPopup(mContext, title, data, currItem);
        selectPopup.setOnSelectListener(listener);

        return new XPopup.Builder(mContext)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onCreated() {
                        // Of the callbacks, only onCreated and onDismiss do work; the others are
                        // left empty.
                        if (formItem != null) {
                            formItem.setItemSelect(true);
                        }
                    }

                    @Override
                    public void beforeShow() {

                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {
                        // Cleared on every dismissal, so the row does not stay highlighted after
                        // the popup closes.
                        if (formItem != null) {
                            formItem.setItemSelect(false);
                        }
                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }
                })
                .asCustom(selectPopup)
                .show();

    }


    /**
     * Same lifecycle as showBottomListPopup, with the options rendered by BottomFlowLayoutPopup
     * instead of BottomListPopup.
     */
    public static BasePopupView showBottomFlowPopup(String title, Context mContext, List<TagTypeInfo> data, TagTypeInfo currItem, EventFormItem formItem, BottomFlowLayoutPopup.onSelectListener listener) {
        BottomFlowLayoutPopup selectPopup = new BottomFlowLayoutPopup(mContext, title, data, currItem);
        selectPopup.setOnSelectListener(listener);

        return new XPopup.Builder(mContext)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onCreated() {
                        if (formItem != null) {
                            formItem.setItemSelect(true);
                        }
                    }

                    @Override
                    public void beforeShow() {

                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {
                        if (formItem != null) {
                            formItem.setItemSelect(false);
                        }
                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }
                })
                .asCustom(selectPopup)
                .show();

    }
}
