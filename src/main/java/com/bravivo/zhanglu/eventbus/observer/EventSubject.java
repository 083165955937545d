/*
 * Keeps one process-wide registry from notification type string to observers, created lazily with
 * double-checked locking. Registering and unregistering lock the instance. notifyObserver copies
 * the list under the same lock and calls observers outside it, so an observer may register or
 * unregister during dispatch without modifying the list being iterated.
 */
package com.bravivo.zhanglu.eventbus.observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按通知类型保存观察者，并把通知分发给该类型的全部观察者
 */
public class EventSubject implements IEventSubject {

    /**
     * volatile stops another thread from seeing a partly constructed instance between the unlocked
     * check and the locked one.
     */
    private static volatile EventSubject mInstance;

    /**
     * Guarded by this instance's lock in every method that reads or changes it.
     */
    private final Map<String, List<EventObserver>> mObservers = new HashMap<>();

    private EventSubject() {
    }

    public static EventSubject getInstance() {
        if (mInstance == null) {
            synchronized (EventSubject.class) {
                if (mInstance == null) {
                    mInstance = new EventSubject();
                }
            }
        }
        return mInstance;
    }

    @Override
    public synchronized void registerObserver(String notifyType, EventObserver observer) {
        List<EventObserver> observers = mObservers.get(notifyType);
        if (observers == null) {
            observers = new ArrayList<>();
            mObservers.put(notifyType, observers);
        }
        // A repeated registration under the same type is ignored. The same observer may still be
        // registered under several types.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public synchronized void unregisterObserver(String notifyType, EventObserver observer) {
        List<EventObserver> observers = mObservers.get(notifyType);
        if (observers != null) {
            // Unregistering an unknown observer or type does nothing. An emptied list stays in the
            // map.
            observers.remove(observer);
        }
    }

    @Override
    public void notifyObserver(NotifyInfo info) {
        List<EventObserver> observers;
        synchronized (this) {
            List<EventObserver> registered = mObservers.get(info.getNotifyType());
            if (registered == null) {
                // A type with no registrations has no one to notify.
                return;
            }
            observers = new ArrayList<>(registered);
        }
        for (EventObserver observer : observers) {
            // Observers run on the caller's thread in registration order, and one that throws
            // stops the rest.
            observer.dispatchChange(info);
        }
    }
}
