/*
 * One multi-type list row for a merged facility entry, with a name, a raw JSON string, a distance
 * and a device list for each direction. The merge type doubles as the row's view type.
 */
package com.bravivo.zhanglu.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bravivo.zhanglu.model.facility.BasicDevice;

import java.util.List;

public class FacilityItemInfo implements MultiItemEntity{

    private String mergeJson;
    private String mergeName;
    private int mergeType;
    private int distance;


    /**
     * Both device lists are null until their setters run.
     */
    private List<BasicDevice> upWayDevices;
    private List<BasicDevice> downWayDevices;


    public int getMergeType() {
        return mergeType;
    }

    public void setMergeType(int mergeType) {
        this.mergeType = mergeType;
    }

    public String getMergeJson() {
        return mergeJson;
    }

    public void setMergeJson(String mergeJson) {
        this.mergeJson = mergeJson;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getMergeName() {
        return mergeName;
    }

    public void setMergeName(String mergeName) {
        this.mergeName = mergeName;
    }

    @Override
    public int getItemType() {
        // The adapter's view type is mergeType itself, so setMergeType also changes which layout
        // the row uses; left unset it is 0.
        return mergeType;
    }

    public List<BasicDevice> getUpWayDevices() {
        return upWayDevices;
    }

    public void setUpWayDevices(List<BasicDevice> upWayDevices) {
        this.upWayDevices = upWayDevices;
    }

    public List<BasicDevice> getDownWayDevices() {
        return downWayDevices;
    }

    public void setDownWayDevices(List<BasicDevice> downWayDevices) {
        this.downWayDevices = downWayDevices;
    }
}
