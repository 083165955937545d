/*
 * Base observer that moves every notification onto the Android main thread. dispatchChange posts a
 * runnable to a Handler bound to the main looper, and that runnable later calls the subclass's
 * onChange with the same NotifyInfo.
 */
package com.bravivo.zhanglu.eventbus.observer;

import android.os.Handler;
import android.os.Looper;

public abstract class EventObserver implements IEventObserver {

    private Handler mHandler = new Handler(Looper.getMainLooper());

    public EventObserver() {
        super();
    }

    @Override
    public void dispatchChange(NotifyInfo info) {
        mHandler.post(new NotificationRunnable(info));
    }


    /**
     * Runs on the main thread, after dispatchChange has already returned.
     */
    public abstract void onChange(NotifyInfo info);

    private final class NotificationRunnable implements Runnable {

        private NotifyInfo mNotifyInfo;

        NotificationRunnable(NotifyInfo info) {
            mNotifyInfo = info;
        }

        @Override
        public void run() {
            onChange(mNotifyInfo);
        }
    }
}
