/*
 * Groups event videos under one int sort key and a description, holding the EMEventVideoInfo list
 * by reference.
 */
package com.bravivo.zhanglu.model_new.event;

import java.util.List;

/**
 * 事件视频分类
 */
public class EMEventVideoSortInfo {
    //排序
    private int SortKey;
    //排序描述
    private String SortDescription;

    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<EMEventVideoInfo> EventVideoInfo;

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

    public List<EMEventVideoInfo> getEventVideoInfo() {
        return EventVideoInfo;
    }

    public void setEventVideoInfo(List<EMEventVideoInfo> eventVideoInfo) {
        EventVideoInfo = eventVideoInfo;
    }
}
