/*
 * Carries the dissolved group's id, so subscribers can compare it with the group they show.
 */
package com.bravivo.zhanglu.eventbus.im;

/**
 * 群组已解散
 */
public class GroupDissolve {
    private String groupId;

    public GroupDissolve(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
