/*
 * Carries only an int type that subscribers branch on.
 */
package com.bravivo.zhanglu.eventbus.event;

/**
 * 推送车辆数据处理完成
 */
public class EventComputerPushCar {
    private int type;

    public EventComputerPushCar(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
