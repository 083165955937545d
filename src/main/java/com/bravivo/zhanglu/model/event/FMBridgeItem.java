/*
 * Describes one bridge: its identifiers and name, the road and direction it sits on, a begin and
 * end pile each with an int distance, an up/down flag and coordinates. Equality and hashing use
 * bridgeUID alone, so in sets and map keys two items with the same UID count as one whatever their
 * other fields hold. Two items whose UID is null also compare equal, because Objects.equals treats
 * two nulls as equal.
 */
package com.bravivo.zhanglu.model.event;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Objects;

public class FMBridgeItem {
    private String bridgeUID;
    private String systemCode;
    private String bridgeName;
    private String roadUID;
    private String roadDirection;
    private String beginPile;
    private int beginPileDistance;
    private String endPile;
    private int endPileDistance;
    /**
     * The fastjson annotation binds this field to the JSON key "isUpDown" rather than to its Java
     * name, so the Java field can be renamed without changing that key.
     */
    @JSONField(name = "isUpDown")
    private int upDown;
    /**
     * The capitalized coordinate fields are reached only through getLongitude/setLongitude and
     * getLatitude/setLatitude; each setter assigns the field directly because its parameter
     * differs only in case.
     */
    private double Longitude;
    private double Latitude;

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

    public FMBridgeItem() {
    }

    /**
     * Builds an item carrying only the UID; since equals looks at nothing else, this is enough to
     * find or remove a fully filled item in a collection.
     */
    public FMBridgeItem(String bridgeUID) {
        this.bridgeUID = bridgeUID;
    }

    public String getBridgeUID() {
        return bridgeUID;
    }

    public void setBridgeUID(String bridgeUID) {
        this.bridgeUID = bridgeUID;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getBridgeName() {
        return bridgeName;
    }

    public void setBridgeName(String bridgeName) {
        this.bridgeName = bridgeName;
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

    public int getUpDown() {
        return upDown;
    }

    public void setUpDown(int upDown) {
        this.upDown = upDown;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() rather than using instanceof means an instance of a subclass never
        // equals a plain FMBridgeItem, even with the same UID.
        if (o == null || getClass() != o.getClass()) return false;
        FMBridgeItem that = (FMBridgeItem) o;
        return Objects.equals(bridgeUID, that.bridgeUID);
    }

    @Override
    public int hashCode() {
        // Must hash exactly the fields equals compares; adding a field here but not to equals
        // would break lookups in hash-based collections.
        return Objects.hash(bridgeUID);
    }
}
