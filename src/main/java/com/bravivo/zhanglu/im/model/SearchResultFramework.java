/*
 * Bundle of a mixed search result list with the count of each kind, so a list view can place
 * section headers. With 2 people and 3 groups, indexes 0–1 are people and 2–4 are groups.
 */
package com.bravivo.zhanglu.im.model;

import java.util.List;

/**
 * 搜索结果：先人员后群组，记录两类的数量以放置分组标题
 */
public class SearchResultFramework {
    private int friendCount;
    private int groupCount;
    /**
     * Typed as Object because it mixes both kinds. The list passed in is kept by reference.
     */
    private List<Object> result;

    public SearchResultFramework(int friendCount, int groupCount, List<Object> result) {
        this.friendCount = friendCount;
        this.groupCount = groupCount;
        this.result = result;
    }

    public int getFriendCount() {
        return friendCount;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public List<Object> getResult() {
        return result;
    }
}
