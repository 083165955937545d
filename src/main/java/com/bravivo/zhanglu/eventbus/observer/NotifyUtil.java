/*
 * Sits between NotifyCenter and EventSubject and forwards a NotifyInfo only if its type string is
 * in NotifyType's registry; unknown types are dropped without error.
 */
package com.bravivo.zhanglu.eventbus.observer;

public class NotifyUtil {

    private NotifyUtil() {
    }

    private volatile static NotifyUtil mInstance = null;

    public static NotifyUtil getInstance() {
        if (mInstance == null) {
            mInstance = new NotifyUtil();
        }
        return mInstance;
    }


    public void notifyObserver(NotifyInfo info) {
        EventSubject eventSubject = EventSubject.getInstance();
        NotifyType notifyType = NotifyType.getInstance();
        // A null type is not in the set, so such info is ignored.
        if (notifyType.contains(info.getNotifyType())) {
            eventSubject.notifyObserver(info);
        }
    }
}
