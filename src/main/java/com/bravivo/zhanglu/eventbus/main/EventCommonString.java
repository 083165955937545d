/*
 * Pairs an id and a display name, both set once at construction and read-only afterwards.
 */
package com.bravivo.zhanglu.eventbus.main;

/**
 * 选中项的编号和名称
 */
public class EventCommonString {
    private String eventId;
    private String eventName;

    public EventCommonString(String eventId, String eventName) {
        this.eventId = eventId;
        this.eventName = eventName;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }
}
