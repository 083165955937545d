/*
 * Wraps the default EventBus so that all posting and subscribing goes through one bus. register
 * checks first because EventBus throws if the same subscriber is registered twice. unregister has
 * no such check.
 */
package com.bravivo.zhanglu.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 的统一入口
 */
public class EventUtil {

    /**
     * 已注册的对象不再重复注册
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postStickyEvent(Object event) {
        // A sticky post keeps the last event of its class, so subscribers that register later
        // still receive it.
        EventBus.getDefault().postSticky(event);
    }

    public static void removeStickyEvent(Object event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
