/*
 * A message type with no data; its class is the only information it carries.
 */
package com.bravivo.zhanglu.eventbus.event;

/**
 * 刷新任务。
 */
public class EventRefreshJob {
    public EventRefreshJob() {
    }
}
