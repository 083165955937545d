/*
 * An empty message type with a no-argument constructor; it holds no state.
 */
package com.bravivo.zhanglu.eventbus;

/**
 * 被动关闭直播。
 */
public class PassiveCloseLiveEvent {

    public PassiveCloseLiveEvent() {
    }
}
