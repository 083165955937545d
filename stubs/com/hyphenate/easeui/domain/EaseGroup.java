// Stand-in for EaseUI's EaseGroup (an addition of the app's kit): a group shown in the kit's lists.
package com.hyphenate.easeui.domain;

public class EaseGroup {
    private final String id;
    private final String groupName;
    private final String groupPhotoUrl;
    private final boolean isPublic;
    private final int count;

    public EaseGroup(String id, String groupName, String groupPhotoUrl, boolean isPublic, int count) {
        this.id = id;
        this.groupName = groupName;
        this.groupPhotoUrl = groupPhotoUrl;
        this.isPublic = isPublic;
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupPhotoUrl() {
        return groupPhotoUrl;
    }
}
