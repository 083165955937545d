/*
 * Groups live entries under one category, identified by an int key and a text description. The
 * list stays null until set, so callers check it before iterating.
 */
package com.bravivo.zhanglu.model_new;

import java.util.List;

/**
 * 按类别分组的直播列表
 */
public class LMLiveAppSortInfo {
    private int SortKey;
    private String SortDescription;
    private List<LMLiveAppInfo> LiveInfo;

    public int getSortKey() {
        return SortKey;
    }

    public void setSortKey(int sortKey) {
        SortKey = sortKey;
    }

    public String getSortDescription() {
        return SortDescription;
    }

    public void setSortDescription(String sortDescription) {
        SortDescription = sortDescription;
    }

    public List<LMLiveAppInfo> getLiveInfo() {
        return LiveInfo;
    }

    public void setLiveInfo(List<LMLiveAppInfo> liveInfo) {
        LiveInfo = liveInfo;
    }
}
