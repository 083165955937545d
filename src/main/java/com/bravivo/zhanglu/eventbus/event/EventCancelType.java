/*
 * Carries one int id; the no-argument constructor leaves it at 0, the same value as CHAT_TYPE_0.
 */
package com.bravivo.zhanglu.eventbus.event;

public class EventCancelType {
    public EventCancelType() {
    }

    /**
     * 收藏消息ID
     */
    public static final int CHAT_COLLECT_ID = 10012;

    /**
     * Four chat type constants, numbered 0 to 3, kept apart from the collect id of 10012.
     */
    public static final int CHAT_TYPE_0 = 0;
    public static final int CHAT_TYPE_1 = 1;
    public static final int CHAT_TYPE_2 = 2;
    public static final int CHAT_TYPE_3 = 3;

    private int id;

    public EventCancelType(int ID) {
        this.id = ID;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
