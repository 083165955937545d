/*
 * A message type with no data and only a no-argument constructor.
 */
package com.bravivo.zhanglu.eventbus.event;

/**
 * 关闭启动页。
 */
public class EventCloseSplash {

    public EventCloseSplash() {
    }
}
