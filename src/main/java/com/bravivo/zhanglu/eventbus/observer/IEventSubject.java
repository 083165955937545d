/*
 * Observers register and unregister per notify type string, and notifyObserver delivers a
 * NotifyInfo.
 */
package com.bravivo.zhanglu.eventbus.observer;

public interface IEventSubject {
    void registerObserver(String notifyType, EventObserver observer);
    void unregisterObserver(String notifyType, EventObserver observer);
    void notifyObserver(NotifyInfo info);
}
