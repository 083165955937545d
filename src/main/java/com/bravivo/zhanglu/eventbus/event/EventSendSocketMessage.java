/*
 * Two int codes, fixed at construction, tell the receiver which push stream to act on and whether
 * to start or stop it.
 */
package com.bravivo.zhanglu.eventbus.event;

/**
 * 控制长连接推送：eventType 1 两客一危、2 内部车辆；messageType 1 开启、2 关闭
 */
public class EventSendSocketMessage {
    private int eventType;
    private int messageType;

    public EventSendSocketMessage(int eventType, int messageType) {
        this.eventType = eventType;
        this.messageType = messageType;
    }

    public int getEventType() {
        return eventType;
    }

    public int getMessageType() {
        return messageType;
    }
}
