/*
 * One raw search hit: backType selects the kind, and backContent holds that item's JSON text
 * undecoded, for the caller to parse into the matching model.
 */
package com.bravivo.zhanglu.im.model;

/**
 * 搜索结果：backType 类型(1人员2群组)，backContent 为对应的 JSON
 */
public class SearchFriendOrGroup {
    private int backType;
    private String backContent;

    public int getBackType() {
        return backType;
    }

    public void setBackType(int backType) {
        this.backType = backType;
    }

    public String getBackContent() {
        return backContent;
    }

    public void setBackContent(String backContent) {
        this.backContent = backContent;
    }
}
