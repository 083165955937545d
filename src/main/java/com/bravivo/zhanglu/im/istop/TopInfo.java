/*
 * Plain holder for a pinned conversation: a marker string, the pin time and whether it is a group
 * chat. It has a full constructor and an empty one, and values are stored as passed without
 * checks.
 */
package com.bravivo.zhanglu.im.istop;

/**
 * 置顶的会话：extField 为会话标记，time 为置顶时间
 */
public class TopInfo {

    private String extField;
    private long time;
    private boolean group;

    public TopInfo(String extField, long time, boolean group) {
        this.extField = extField;
        this.time = time;
        this.group = group;
    }

    public TopInfo() {
    }

    public String getExtField() {
        return this.extField;
    }

    public void setExtField(String extField) {
        this.extField = extField;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean getGroup() {
        return this.group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }
}
