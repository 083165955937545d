/*
 * Carries one congestion event on top of BaseEventDetail, adding jam length, start address,
 * duration text, nearest pile and a related incident type. The coordinate accessors override the
 * base ones and keep their values in this class's own fields.
 */
package com.bravivo.zhanglu.model_new;

import com.bravivo.zhanglu.model.event.BaseEventDetail;

public class EMCongestionEventItem extends BaseEventDetail {

    private String eventId;
    /**
     * Jam distance is a float, unlike the double coordinates, and stays 0 until set.
     */
    private float jamDist;
    private String OStartAddr;
    /**
     * Duration is kept as text, not as a count of time units.
     */
    private String continueTime;
    private String nearPileNo;
    private int relationIncidentType;
    private double longitude;
    private double latitude;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public float getJamDist() {
        return jamDist;
    }

    public void setJamDist(float jamDist) {
        this.jamDist = jamDist;
    }

    public int getRelationIncidentType() {
        return relationIncidentType;
    }

    public void setRelationIncidentType(int relationIncidentType) {
        this.relationIncidentType = relationIncidentType;
    }

    public String getNearPileNo() {
        return nearPileNo;
    }

    public void setNearPileNo(String nearPileNo) {
        this.nearPileNo = nearPileNo;
    }

    public String getOStartAddr() {
        return OStartAddr;
    }

    public void setOStartAddr(String OStartAddr) {
        this.OStartAddr = OStartAddr;
    }

    public String getContinueTime() {
        return continueTime;
    }

    public void setContinueTime(String continueTime) {
        this.continueTime = continueTime;
    }

    /**
     * Because these four accessors override the base class, any code that reads or writes
     * coordinates through a BaseEventDetail reference to this object uses the longitude and
     * latitude fields here.
     */
    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

}
