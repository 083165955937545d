/*
 * Carries the index of the removed item, so listeners drop the same position from their own lists.
 */
package com.bravivo.zhanglu.eventbus.event;

/**
 * 浏览页中删除了第 position 个资源
 */
public class RemoveResourceOnBrowse {
    private int position;

    public RemoveResourceOnBrowse(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
