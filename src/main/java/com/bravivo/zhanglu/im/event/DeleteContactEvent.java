/*
 * Event object that carries the id of a deleted contact. The id is fixed at construction.
 */
package com.bravivo.zhanglu.im.event;

/**
 * 联系人已删除
 */
public class DeleteContactEvent {
    private String userId;

    public DeleteContactEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
