// Stand-in for the Hyphenate IM SDK's EMGroup: a chat group and its owner.
package com.hyphenate.chat;

public class EMGroup {
    private final String groupId;
    private final String owner;

    public EMGroup(String groupId, String owner) {
        this.groupId = groupId;
        this.owner = owner;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getOwner() {
        return owner;
    }
}
