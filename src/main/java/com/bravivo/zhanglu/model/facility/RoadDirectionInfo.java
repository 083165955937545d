/*
 * Describes one direction of a road: its own directionUID, the roadUID it belongs to, a numeric
 * direction, a text description, a system code and the isUpDown flag.
 */
package com.bravivo.zhanglu.model.facility;

public class RoadDirectionInfo {
    private String directionUID;
    private String roadUID;
    /**
     * roadDirection is an int separate from isUpDown; nothing in this class derives one from the
     * other.
     */
    private int roadDirection;
    private String directionDescription;
    private String systemCode;
    private int isUpDown;// 0:上行  1:下行

    public String getDirectionUID() {
        return directionUID;
    }

    public void setDirectionUID(String directionUID) {
        this.directionUID = directionUID;
    }

    public String getRoadUID() {
        return roadUID;
    }

    public void setRoadUID(String roadUID) {
        this.roadUID = roadUID;
    }

    public int getRoadDirection() {
        return roadDirection;
    }

    public void setRoadDirection(int roadDirection) {
        this.roadDirection = roadDirection;
    }

    public String getDirectionDescription() {
        return directionDescription;
    }

    public void setDirectionDescription(String directionDescription) {
        this.directionDescription = directionDescription;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public int getIsUpDown() {
        return isUpDown;
    }

    /**
     * The parameter is spelled issUpDown, but its value is stored into isUpDown.
     */
    public void setIsUpDown(int issUpDown) {
        this.isUpDown = issUpDown;
    }
}
