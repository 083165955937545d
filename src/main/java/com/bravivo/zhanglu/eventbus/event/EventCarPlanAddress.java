/*
 * Holds a chosen address and an int type that tells the receiver which end of the plan the address
 * fills.
 */
package com.bravivo.zhanglu.eventbus.event;

/**
 * 地图选点的地址，type 1 为出发地、2 为目的地
 */
public class EventCarPlanAddress {
    private int type;
    private String address;

    public EventCarPlanAddress(int type, String address) {
        this.type = type;
        this.address = address;
    }

    public int getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }
}
