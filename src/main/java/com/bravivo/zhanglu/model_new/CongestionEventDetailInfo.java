/*
 * Holds details of one congestion event: its id, jam distance and speed, a related
 * EMEventBaseItem, a pile number, a start address, a continue time, coordinates and a handling
 * reason. Each sits behind a plain getter and setter.
 */
package com.bravivo.zhanglu.model_new;

public class CongestionEventDetailInfo {
    private String eventId;
    /**
     * jamDist and jamSpeed are floats with no unit fixed by this class; unset, they read as 0.0.
     */
    private float jamDist;
    private float jamSpeed;
    /**
     * RelationEvent is capitalized but exposed as relationEvent through getRelationEvent and
     * setRelationEvent. It stays null when no related event was set, and the getter returns the
     * stored reference itself.
     */
    private EMEventBaseItem RelationEvent;
    private String nearPileNo;
    private String oStartAddr;
    /**
     * continueTime is a String, so its format is not checked here.
     */
    private String continueTime;
    private double longitude;
    private double latitude;
    private String handleReason;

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

    public float getJamSpeed() {
        return jamSpeed;
    }

    public void setJamSpeed(float jamSpeed) {
        this.jamSpeed = jamSpeed;
    }

    public EMEventBaseItem getRelationEvent() {
        return RelationEvent;
    }

    public void setRelationEvent(EMEventBaseItem relationEvent) {
        RelationEvent = relationEvent;
    }

    public String getNearPileNo() {
        return nearPileNo;
    }

    public void setNearPileNo(String nearPileNo) {
        this.nearPileNo = nearPileNo;
    }

    public String getoStartAddr() {
        return oStartAddr;
    }

    public void setoStartAddr(String oStartAddr) {
        this.oStartAddr = oStartAddr;
    }

    public String getContinueTime() {
        return continueTime;
    }

    public void setContinueTime(String continueTime) {
        this.continueTime = continueTime;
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

    public String getHandleReason() {
        return handleReason;
    }

    public void setHandleReason(String handleReason) {
        this.handleReason = handleReason;
    }
}
