/*
 * Removes every notification this app has posted, using the system notification service reached
 * through the app context.
 */
package com.bravivo.framework.utils;

import android.app.NotificationManager;
import android.content.Context;

import com.bravivo.framework.App;

/**
 * 通知栏
 */
public class NotificationUtils {

    public static void cancelAll() {
        NotificationManager manager = (NotificationManager) App.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }
}
