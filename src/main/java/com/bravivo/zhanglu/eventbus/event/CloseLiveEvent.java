/*
 * Has no fields; an instance signals by its type alone.
 */
package com.bravivo.zhanglu.eventbus.event;

/**
 * 用户主动关闭直播。
 */
public class CloseLiveEvent {

    public CloseLiveEvent() {
    }
}
