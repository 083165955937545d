/*
 * Holds one video entry for an event, with resource, JSON, picture and start time as strings and
 * two int keys, a sort value and a parent sort key, all behind plain getters and setters. Start
 * time is a string, so no date parsing happens here.
 */
package com.bravivo.zhanglu.model_new.event;

/**
 * 事件视频
 */
public class EMEventVideoInfo {

    private String VideoResource;

    /**
     * Kept as a raw string; nothing here parses it.
     */
    private String videoJson;
    //视频排序
    private int videoSort;
    //排序描述
    private String SortDescription;
    //视频图片
    private String VideoPicture;
    //开始时间
    private String StartTime;
    //父元素 key
    private int parentSortKey;

    public String getVideoResource() {
        return VideoResource;
    }

    public void setVideoResource(String videoResource) {
        VideoResource = videoResource;
    }

    public String getVideoJson() {
        return videoJson;
    }

    public void setVideoJson(String videoJson) {
        this.videoJson = videoJson;
    }

    /**
     * Both int keys default to 0 when unset, the same as a real key of 0.
     */
    public int getVideoSort() {
        return videoSort;
    }

    public void setVideoSort(int videoSort) {
        this.videoSort = videoSort;
    }

    public String getSortDescription() {
        return SortDescription;
    }

    public void setSortDescription(String sortDescription) {
        SortDescription = sortDescription;
    }

    public String getVideoPicture() {
        return VideoPicture;
    }

    public void setVideoPicture(String videoPicture) {
        VideoPicture = videoPicture;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public int getParentSortKey() {
        return parentSortKey;
    }

    /**
     * Stored as given; no check ties it to any existing group.
     */
    public void setParentSortKey(int parentSortKey) {
        this.parentSortKey = parentSortKey;
    }
}
