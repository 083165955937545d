/*
 * Wraps one boolean: the constructor's isCollect argument is stored as isEvent and read back
 * through isEvent().
 */
package com.bravivo.zhanglu.eventbus.event;

/**
 * 收藏列表
 */
public class EventCollectList {

    private boolean isEvent;

    public EventCollectList(boolean isCollect) {
        this.isEvent = isCollect;
    }

    public boolean isEvent() {
        return isEvent;
    }

    public void setEvent(boolean event) {
        isEvent = event;
    }
}
