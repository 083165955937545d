/*
 * Wraps one int refresh type, set at construction and changeable later; the value is not
 * range-checked.
 */
package com.bravivo.zhanglu.eventbus;

/**
 * 刷新IM数据。
 */

public class RefreshIMDataEvent {
    private int refreshType;

    public RefreshIMDataEvent(int refreshType) {
        this.refreshType = refreshType;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }
}
