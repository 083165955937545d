/*
 * An empty message type with a no-argument constructor and no fields.
 */
package com.bravivo.zhanglu.eventbus.event;

/**
 * 刷新报警。
 */
public class EventRefreshAlarm {

    public EventRefreshAlarm() {
    }
}
