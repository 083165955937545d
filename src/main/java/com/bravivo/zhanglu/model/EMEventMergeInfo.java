/*
 * Pairs an emergency count with a list of merged event items through plain getters and setters
 * with no checks; the list stays null until it is set.
 */
package com.bravivo.zhanglu.model;

import java.util.List;

/**
 * 事件合并内容
 *
 */
public class EMEventMergeInfo {

    private int emergencyCount;

    private List<EMEventMergeItem> mergeList;

    public int getEmergencyCount() {
        return emergencyCount;
    }

    public void setEmergencyCount(int emergencyCount) {
        this.emergencyCount = emergencyCount;
    }

    public List<EMEventMergeItem> getMergeList() {
        return mergeList;
    }

    public void setMergeList(List<EMEventMergeItem> mergeList) {
        this.mergeList = mergeList;
    }
}
