// Stand-in for the Hyphenate IM SDK's group manager (a remote service): the groups live in the app's own backend,
// so the IM side reports none joined; it keeps which groups the user has blocked.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EMGroupManager {
    private final Set<String> blockedGroups = new HashSet<>();

    /** Nothing is stored on the device, so there is nothing to load. */
    public void loadAllGroups() {
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        return new ArrayList<>();
    }

    public void blockGroupMessage(String groupId) throws HyphenateException {
        blockedGroups.add(groupId);
    }

    public void unblockGroupMessage(String groupId) throws HyphenateException {
        blockedGroups.remove(groupId);
    }
}
