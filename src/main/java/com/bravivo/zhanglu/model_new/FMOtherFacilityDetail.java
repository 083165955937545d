/*
 * Gathers the detail of one other facility: identity, road identifier and name, pile number,
 * coordinates, a direction text, a list of accessory pictures and a favorite record. Each accessor
 * reads or writes its field with no conversion. The road name is stored alongside the road
 * identifier rather than looked up from it.
 */
package com.bravivo.zhanglu.model_new;

import java.util.List;

/**
 * 其他设施Item
 */
public class FMOtherFacilityDetail {

    private String facilityUID;
    private String systemCode;
    private String roadUID;
    private String roadName;

    private String facilityName;
    private String pileNo;
    /**
     * Coordinates default to 0.0, which is a valid point, so an unset location can't be detected
     * from the values alone.
     */
    private double longitude;
    private double latitude;
    private String directionDescription;
    /**
     * Null until setAccessoryPictures is called; the given list is stored by reference, not
     * copied.
     */
    private List<FMAccessoryItem> accessoryPictures;

    /**
     * Null when no favorite record has been set, so callers must check before reading from it.
     */
    private OMFavoriteInfo favoriteInfo;

    public String getFacilityUID() {
        return facilityUID;
    }

    public void setFacilityUID(String facilityUID) {
        this.facilityUID = facilityUID;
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

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public String getPileNo() {
        return pileNo;
    }

    public void setPileNo(String pileNo) {
        this.pileNo = pileNo;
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

    public String getDirectionDescription() {
        return directionDescription;
    }

    public void setDirectionDescription(String directionDescription) {
        this.directionDescription = directionDescription;
    }

    public List<FMAccessoryItem> getAccessoryPictures() {
        return accessoryPictures;
    }

    public void setAccessoryPictures(List<FMAccessoryItem> accessoryPictures) {
        this.accessoryPictures = accessoryPictures;
    }

    public OMFavoriteInfo getFavoriteInfo() {
        return favoriteInfo;
    }

    public void setFavoriteInfo(OMFavoriteInfo favoriteInfo) {
        this.favoriteInfo = favoriteInfo;
    }
}
