/*
 * Holds a tunnel summary row: identifiers, piles with distances, a preformatted pile text,
 * coordinates, a direction code and texts, and length. Identity is the tunnelUID alone, because
 * equals and hashCode both use only that field. List lookups and hash sets therefore treat two
 * items with the same identifier as the same tunnel, whatever their other fields.
 */
package com.bravivo.zhanglu.model_new;

import java.util.Objects;

/**
 * 隧道Item
 */

public class FMTunnelItem {

private String tunnelUID;
private String systemCode;
private String roadUID;
private String tunnelName;
private String beginPile;
private int beginPileDistance;
private String endPile;
private int endPileDistance;
/**
 * Kept separately from the pile fields; changing beginPile or its distance does not update this
 * text.
 */
private String pileNoAndDistance;
private double longitude;
private double latitude;
/**
 * An unset item reads 0, the first value listed.
 */
private int isUpDown; //0上行 1下行 2双向
    private String DirectionDescription;//路线方向描述
    private String UpDownContent;//上下行方向描述
    private int tunnelLength;//隧道长度

    public FMTunnelItem() {
}

/**
 * Setting only the identifier is enough to build a lookup key, since equality ignores every other
 * field; for example, list.indexOf(new FMTunnelItem(uid)) finds a full item with that uid.
 */
public FMTunnelItem(String tunnelUID) {
        this.tunnelUID = tunnelUID;
        }

    public int getTunnelLength() {
        return tunnelLength;
    }

    public void setTunnelLength(int tunnelLength) {
        this.tunnelLength = tunnelLength;
    }

    public String getUpDownContent() {
        return UpDownContent;
    }

    public void setUpDownContent(String upDownContent) {
        UpDownContent = upDownContent;
    }

    public String getDirectionDescription() {
        return DirectionDescription;
    }

    public void setDirectionDescription(String directionDescription) {
        DirectionDescription = directionDescription;
    }

    public String getTunnelUID() {
        return tunnelUID;
        }

public void setTunnelUID(String tunnelUID) {
        this.tunnelUID = tunnelUID;
        }

public String getSystemCode() {
        return systemCode;
        }

public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
        }

public String getRoadUID() {
        return roadUID;
        }

public void setRoadUID(String roadUID) {
        this.roadUID = roadUID;
        }

public String getTunnelName() {
        return tunnelName;
        }

public void setTunnelName(String tunnelName) {
        this.tunnelName = tunnelName;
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

public String getPileNoAndDistance() {
        return pileNoAndDistance;
        }

public void setPileNoAndDistance(String pileNoAndDistance) {
        this.pileNoAndDistance = pileNoAndDistance;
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

public int getIsUpDown() {
        return isUpDown;
        }

public void setIsUpDown(int isUpDown) {
        this.isUpDown = isUpDown;
        }

@Override
public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass never equals an FMTunnelItem,
        // even with the same tunnelUID.
        if (o == null || getClass() != o.getClass()) return false;
        FMTunnelItem that = (FMTunnelItem) o;
        // Objects.equals treats two null identifiers as equal, so all items without a tunnelUID
        // are equal to each other.
        return Objects.equals(tunnelUID, that.tunnelUID);
        }

@Override
public int hashCode() {

        // Hashes only tunnelUID to stay consistent with equals: Objects.hash gives 31 +
        // uid.hashCode(), or 31 when the uid is null. Changing tunnelUID while the item is in a
        // HashSet, or is a HashMap key, leaves it in the wrong bucket.
        return Objects.hash(tunnelUID);
        }
}
