/*
 * Shows toasts with the app context, so no activity is needed. showShortToastSafe posts to a
 * main-thread Handler, so it can be called from background threads.
 */
package com.bravivo.framework.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.bravivo.framework.App;

/**
 * Toast 工具类，使用应用上下文
 */
public class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so posted work runs on the UI thread no
     * matter which thread loaded the class.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void showShortToast(CharSequence text) {
        // Toast.makeText throws on a thread without a Looper, so the direct methods must be called
        // on the main thread.
        Toast.makeText(App.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(int resId) {
        Toast.makeText(App.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(CharSequence text) {
        Toast.makeText(App.getAppContext(), text, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(int resId) {
        Toast.makeText(App.getAppContext(), resId, Toast.LENGTH_LONG).show();
    }

    public static void showLongToastCenter(CharSequence text) {
        Toast toast = Toast.makeText(App.getAppContext(), text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 可在任意线程调用，切到主线程显示
     */
    public static void showShortToastSafe(final int resId) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showShortToast(resId);
            }
        });
    }
}
