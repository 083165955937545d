/*
 * Single callback through which a subject hands a NotifyInfo to an observer.
 */
package com.bravivo.zhanglu.eventbus.observer;

public interface IEventObserver {
    void dispatchChange(NotifyInfo info);
}
