/*
 * Stores one int double-tap type without checking it; the field is package-private and is also
 * exposed through a getter and a setter.
 */
package com.bravivo.zhanglu.eventbus.event;

/**
 * 双击刷新：通知对应的列表刷新数据
 */
public class EventDoubleTapRefresh {
    int doubleTapType;

    public EventDoubleTapRefresh(int doubleTapType) {
        this.doubleTapType = doubleTapType;
    }

    public int getDoubleTapType() {
        return doubleTapType;
    }

    public void setDoubleTapType(int doubleTapType) {
        this.doubleTapType = doubleTapType;
    }
}
