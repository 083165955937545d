/*
 * Carries the removed member ids as a list kept as passed.
 */
package com.bravivo.zhanglu.eventbus.im;

import java.util.List;

/**
 * 已移出群组的成员
 */
public class GroupMemberRemove {
    private List<String> ids;

    public GroupMemberRemove(List<String> ids) {
        this.ids = ids;
    }

    public List<String> getIds() {
        return ids;
    }
}
