/*
 * Describes one slope: its identifiers and name, road and direction, a begin and end pile each
 * with an int distance, and coordinates. It has the same shape as the bridge item but no up/down
 * flag. Equality and hashing depend on slopeUID alone, so two items with the same UID are treated
 * as one in sets and map keys, and two items with a null UID are equal.
 */
package com.bravivo.zhanglu.model.event;

import java.util.Objects;

public class FMSlopeItem {
    private String slopeUID;//ID 不能重复
    private String systemCode;//目录编码
    private String slopeName;//边坡名称
    private String roadUID;//路段ID
    private String roadDirection;//方向
    /**
     * Each pile string sits beside an int distance; nothing here checks that the two agree or that
     * the begin pile comes before the end pile.
     */
    private String beginPile;
    private int beginPileDistance;
    private String endPile;
    private int endPileDistance;
    private double longitude;//经度
    private double latitude;//纬度

    public FMSlopeItem() {
    }

    /**
     * UID-only instance, enough for contains or remove on a collection because equals compares
     * just slopeUID.
     */
    public FMSlopeItem(String slopeUID) {
        this.slopeUID = slopeUID;
    }

    public String getSlopeUID() {
        return slopeUID;
    }

    public void setSlopeUID(String slopeUID) {
        this.slopeUID = slopeUID;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getSlopeName() {
        return slopeName;
    }

    public void setSlopeName(String slopeName) {
        this.slopeName = slopeName;
    }

    public String getRoadUID() {
        return roadUID;
    }

    public void setRoadUID(String roadUID) {
        this.roadUID = roadUID;
    }

    public String getRoadDirection() {
        return roadDirection;
    }

    public void setRoadDirection(String roadDirection) {
        this.roadDirection = roadDirection;
    }

    public String getBeginPile() {
        return beginPile;
    }

    public void setBeginPile(String beginPile) {
        this.beginPile = beginPile;
    }

    public int getBeginPileDistance() {
        return beginPileDistance;
    }

    public void setBeginPileDistance(int beginPileDistance) {
        this.beginPileDistance = beginPileDistance;
    }

    public String getEndPile() {
        return endPile;
    }

    public void setEndPile(String endPile) {
        this.endPile = endPile;
    }

    public int getEndPileDistance() {
        return endPileDistance;
    }

    public void setEndPileDistance(int endPileDistance) {
        this.endPileDistance = endPileDistance;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a subclass instance with the same UID is never equal to this one.
        if (o == null || getClass() != o.getClass()) return false;
        FMSlopeItem that = (FMSlopeItem) o;
        return Objects.equals(slopeUID, that.slopeUID);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals so that equal items land in the same hash bucket.
        return Objects.hash(slopeUID);
    }
}
