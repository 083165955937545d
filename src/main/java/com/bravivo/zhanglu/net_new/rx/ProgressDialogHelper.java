/*
 * Wraps one indeterminate loading dialog that is built once in the constructor. Callers show it
 * when a request starts and dismiss it when the request ends; both calls do nothing if the dialog
 * is already in that state. Touching outside never closes it, and any cancel of the dialog is
 * passed to the listener, which may be null.
 */
package com.bravivo.zhanglu.net_new.rx;

import android.content.Context;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 请求期间显示的加载对话框；可取消时，取消会通知监听者
 */
public class ProgressDialogHelper {

    public interface OnProgressCancelListener {
        void onCancelProgress();
    }

    private final MaterialDialog mDialog;

    public ProgressDialogHelper(Context context, boolean cancelable, final OnProgressCancelListener listener) {
        mDialog = new MaterialDialog.Builder(context)
                .content("加载中...")
                .progress(true, 0)
                .cancelable(cancelable)
                .canceledOnTouchOutside(false)
                .build();
        // dismiss() does not fire this listener, so closing the dialog through dismissDialog after
        // a finished request never reports a cancel.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancelProgress();
                }
            }
        });
    }

    public void showDialog() {
        // The isShowing guard makes repeated calls harmless: two overlapping requests sharing this
        // helper still show one dialog.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismissDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
