/*
 * Holds a road's identifiers and name, begin and end pile positions, an image URL, the merged
 * facility rows and per-direction data, plus a selection flag. Fields are plain with getters and
 * setters and carry no JSONField names, so a name-based mapper uses the property names as written.
 */
package com.bravivo.zhanglu.model;

import com.bravivo.zhanglu.model.facility.RoadDirectionInfo;

import java.util.List;

/**
 * 地图上的高速信息
 */

public class RoadInfo {

    private String roadUID;
    private String roadCode;
    private String roadName;
    /**
     * Unlike the int in PileInfo this is a byte, so an int code must be cast and values above 127
     * wrap; for example (byte) 200 becomes -56.
     */
    private byte roadType;
    /**
     * Begin and end positions each pair a pile number string with an integer distance, the same
     * form as PileInfo's pileNo and pileDistance.
     */
    private String beginPileNo;
    private int beginPileDistance;
    private String endPileNo;
    private int endPileDistance;
    /**
     * Multi-type rows whose view type is each item's merge type; null until set.
     */
    private List<FacilityItemInfo> mergeInfoList;
    private List<RoadDirectionInfo> highWayRoadDirectionList;
    private String roadPicUrl;


    private String systemCode;
    /**
     * Selection state lives on the model itself; it starts false and changes only through
     * setSelect.
     */
    private boolean select;


    public String getRoadUID() {
        return roadUID;
    }

    public void setRoadUID(String roadUID) {
        this.roadUID = roadUID;
    }

    public String getRoadCode() {
        return roadCode;
    }

    public void setRoadCode(String roadCode) {
        this.roadCode = roadCode;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public byte getRoadType() {
        return roadType;
    }

    public void setRoadType(byte roadType) {
        this.roadType = roadType;
    }

    public String getBeginPileNo() {
        return beginPileNo;
    }

    public void setBeginPileNo(String beginPileNo) {
        this.beginPileNo = beginPileNo;
    }

    public int getBeginPileDistance() {
        return beginPileDistance;
    }

    public void setBeginPileDistance(int beginPileDistance) {
        this.beginPileDistance = beginPileDistance;
    }

    public String getEndPileNo() {
        return endPileNo;
    }

    public void setEndPileNo(String endPileNo) {
        this.endPileNo = endPileNo;
    }

    public int getEndPileDistance() {
        return endPileDistance;
    }

    public void setEndPileDistance(int endPileDistance) {
        this.endPileDistance = endPileDistance;
    }

    public List<FacilityItemInfo> getMergeInfoList() {
        return mergeInfoList;
    }

    public void setMergeInfoList(List<FacilityItemInfo> mergeInfoList) {
        this.mergeInfoList = mergeInfoList;
    }

    public List<RoadDirectionInfo> getHighWayRoadDirectionList() {
        return highWayRoadDirectionList;
    }

    public void setHighWayRoadDirectionList(List<RoadDirectionInfo> highWayRoadDirectionList) {
        this.highWayRoadDirectionList = highWayRoadDirectionList;
    }

    public String getRoadPicUrl() {
        return roadPicUrl;
    }

    public void setRoadPicUrl(String roadPicUrl) {
        this.roadPicUrl = roadPicUrl;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }


    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
