/*
 * Holds no fields; the class type itself is the whole message.
 */
package com.bravivo.zhanglu.eventbus;

/**
 * 通知刷新会话列表。
 */
public class RefreshConversationEvent {

    public RefreshConversationEvent() {
    }
}
