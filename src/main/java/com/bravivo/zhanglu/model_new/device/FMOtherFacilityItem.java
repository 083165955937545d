/*
 * Adds a pile number, a direction description and map coordinates to the inherited FMFacilityInfo
 * fields, so a facility can be placed on the road.
 */
package com.bravivo.zhanglu.model_new.device;

import com.bravivo.zhanglu.model_new.FMFacilityInfo;

/**
 * 路段其他设施（带位置）
 */
public class FMOtherFacilityItem extends FMFacilityInfo {
    private String PileNo;
    private String DirectionDescription;
    /**
     * Coordinates are doubles that read 0.0 when never set, and that cannot be told apart from a
     * real zero.
     */
    private double Longitude;
    private double Latitude;

    public String getPileNo() {
        return PileNo;
    }

    public void setPileNo(String pileNo) {
        PileNo = pileNo;
    }

    public String getDirectionDescription() {
        return DirectionDescription;
    }

    public void setDirectionDescription(String directionDescription) {
        DirectionDescription = directionDescription;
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
}
