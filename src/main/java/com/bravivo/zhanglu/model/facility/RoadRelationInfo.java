/*
 * Describes a link from one road section to a crossing road: the crossing's position, pile number
 * and distance, names and codes, a two-way flag and an in-use flag. Identity rests on
 * roadRelationUID alone, so equals and hashCode let lists and sets find a relation by that id no
 * matter what its other fields hold.
 */
package com.bravivo.zhanglu.model.facility;

import android.os.Build;
import android.support.annotation.RequiresApi;

import java.util.Objects;

/**
 * 路段关联关系
 */

public class RoadRelationInfo {
    private String roadRelationUID;
    private String roadUID;
    private String crossRoadUID;
    /**
     * isTwoWay is an int, not a boolean; its values are not checked in this class.
     */
    private int isTwoWay;
    private String crossName;
    private float crossLongitude;
    private float crossLatitude;
    private String crossPileNo;
    private int crossPileDistance;

    private String crossRoadCode;
    private String crossRoadName;
    private boolean isUser;

    public RoadRelationInfo() {
    }

    /**
     * Sets only roadRelationUID; because equals compares nothing else, such an instance equals any
     * full record with the same id, which is enough for List.indexOf or contains.
     */
    public RoadRelationInfo(String roadRelationUID) {
        this.roadRelationUID = roadRelationUID;
    }

    public String getRoadRelationUID() {
        return roadRelationUID;
    }

    public void setRoadRelationUID(String roadRelationUID) {
        this.roadRelationUID = roadRelationUID;
    }

    public String getRoadUID() {
        return roadUID;
    }

    public void setRoadUID(String roadUID) {
        this.roadUID = roadUID;
    }

    public String getCrossRoadUID() {
        return crossRoadUID;
    }

    public void setCrossRoadUID(String crossRoadUID) {
        this.crossRoadUID = crossRoadUID;
    }

    public int getIsTwoWay() {
        return isTwoWay;
    }

    public void setIsTwoWay(int isTwoWay) {
        this.isTwoWay = isTwoWay;
    }

    public String getCrossName() {
        return crossName;
    }

    public void setCrossName(String crossName) {
        this.crossName = crossName;
    }

    public String getCrossPileNo() {
        return crossPileNo;
    }

    public void setCrossPileNo(String crossPileNo) {
        this.crossPileNo = crossPileNo;
    }

    public int getCrossPileDistance() {
        return crossPileDistance;
    }

    public void setCrossPileDistance(int crossPileDistance) {
        this.crossPileDistance = crossPileDistance;
    }

    public float getCrossLongitude() {
        return crossLongitude;
    }

    public void setCrossLongitude(float crossLongitude) {
        this.crossLongitude = crossLongitude;
    }

    public float getCrossLatitude() {
        return crossLatitude;
    }

    public void setCrossLatitude(float crossLatitude) {
        this.crossLatitude = crossLatitude;
    }

    public String getCrossRoadCode() {
        return crossRoadCode;
    }

    public void setCrossRoadCode(String crossRoadCode) {
        this.crossRoadCode = crossRoadCode;
    }

    public String getCrossRoadName() {
        return crossRoadName;
    }

    public void setCrossRoadName(String crossRoadName) {
        this.crossRoadName = crossRoadName;
    }

    /**
     * getIsUse and setIsUse read and write the field isUser; the accessor and field names differ.
     */
    public boolean getIsUse() {
        return isUser;
    }

    public void setIsUse(boolean use) {
        isUser = use;
    }

    /**
     * RequiresApi KITKAT marks the use of java.util.Objects, added in API 19; Objects.equals is
     * null-safe, so two relations whose roadRelationUID is null are equal.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RoadRelationInfo that = (RoadRelationInfo) o;
        return Objects.equals(roadRelationUID, that.roadRelationUID);
    }

    /**
     * Hashes only roadRelationUID, matching equals, so equal relations share a hash bucket.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public int hashCode() {
        return Objects.hash(roadRelationUID);
    }
}
