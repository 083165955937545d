/*
 * Holds an integer event result together with a list of EMEventBaseItem entries, through plain
 * getters and setters.
 */
package com.bravivo.zhanglu.group_version.entity;

import com.bravivo.zhanglu.model_new.EMEventBaseItem;

import java.util.List;

public class EMGroupEventBaseItem {

    private int EventResult;
    private List<EMEventBaseItem> EventList;

    public int getEventResult() {
        return EventResult;
    }

    public void setEventResult(int eventResult) {
        EventResult = eventResult;
    }

    /**
     * Returns the stored list itself, not a copy, and null until it is set.
     */
    public List<EMEventBaseItem> getEventList() {
        return EventList;
    }

    public void setEventList(List<EMEventBaseItem> eventList) {
        EventList = eventList;
    }
}
