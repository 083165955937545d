/*
 * Map event entry that is either one event or several events merged at one spot. It also holds the
 * shared coordinates, an incident type and a count, all in plain getters and setters.
 */
package com.bravivo.zhanglu.model;

import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import java.util.List;

/**
 * 事件合并项：MergeType 为 1 时是单个事件（SingleItem），否则为同一位置合并的多个事件（MergeItem）
 */
public class EMEventMergeItem {
    /**
     * Per the class comment, 1 means SingleItem is filled and any other value means MergeItem
     * holds the merged events. Nothing here clears the unused field.
     */
    private int MergeType;
    /**
     * Stored separately from MergeItem's size, and this class never compares the two.
     */
    private int MergeCount;
    private int IncidentType;
    /**
     * Plain doubles that stay 0 when unset.
     */
    private double Longitude;
    private double Latitude;
    private EMEventBaseItem SingleItem;
    private List<EMEventBaseItem> MergeItem;

    public int getMergeType() {
        return MergeType;
    }

    public void setMergeType(int mergeType) {
        MergeType = mergeType;
    }

    public int getMergeCount() {
        return MergeCount;
    }

    public void setMergeCount(int mergeCount) {
        MergeCount = mergeCount;
    }

    public int getIncidentType() {
        return IncidentType;
    }

    public void setIncidentType(int incidentType) {
        IncidentType = incidentType;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public EMEventBaseItem getSingleItem() {
        return SingleItem;
    }

    public void setSingleItem(EMEventBaseItem singleItem) {
        SingleItem = singleItem;
    }

    public List<EMEventBaseItem> getMergeItem() {
        return MergeItem;
    }

    public void setMergeItem(List<EMEventBaseItem> mergeItem) {
        MergeItem = mergeItem;
    }
}
