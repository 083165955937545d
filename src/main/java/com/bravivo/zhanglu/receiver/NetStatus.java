/*
 * Immutable holder for a single network status code, set once in the constructor.
 */
package com.bravivo.zhanglu.receiver;

/**
 * 网络状态变化，-1 为断开
 */
public class NetStatus {
    private int status;

    public NetStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
