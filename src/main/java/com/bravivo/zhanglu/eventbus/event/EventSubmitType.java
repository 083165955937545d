/*
 * An empty message class; only the no-argument constructor is defined.
 */
package com.bravivo.zhanglu.eventbus.event;

public class EventSubmitType {
    public EventSubmitType() {
    }
}
