/*
 * Stores the new count as a string; no getter is shown.
 */
package com.bravivo.zhanglu.eventbus.event;

/**
 * 直播观看人数有变化
 */
public class LiveWatchCountEvent {
    private String count;

    public LiveWatchCountEvent(String count) {
        this.count = count;
    }
}
