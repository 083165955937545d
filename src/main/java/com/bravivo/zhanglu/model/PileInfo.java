/*
 * Describes one pile point on a road and is mapped to and from JSON by fastjson. Each field
 * carries a JSONField name giving its capitalised JSON key, so the Java names can stay camel case.
 * Besides the pile's own coordinates it holds a left and a right coordinate pair, plus road and
 * system identifiers and names. The full constructor fills every field for code that builds one
 * directly; the empty one gives fastjson an instance to fill through the setters.
 */
package com.bravivo.zhanglu.model;

import com.alibaba.fastjson.annotation.JSONField;

public class PileInfo {

    /**
     * The name attribute fixes the JSON key, so renaming a Java field leaves the key unchanged.
     */
    @JSONField(name = "PileUID")
    private String pileUID;
    @JSONField(name = "SystemUID")
    private String systemUID;
    @JSONField(name = "RoadUID")
    private String roadUID;
    @JSONField(name = "RoadCode")
    private String roadCode;
    @JSONField(name = "Direction")
    private int direction;
    @JSONField(name = "PileNo")
    private String pileNo;
    @JSONField(name = "PileDistance")
    private int pileDistance;
    /**
     * Coordinates are single-precision floats: near longitude 116 one float step is 2^-17, about
     * 0.0000076 degrees, so finer decimals are rounded when parsed.
     */
    @JSONField(name = "Longitude")
    private float longitude;
    @JSONField(name = "Latitude")
    private float latitude;
    @JSONField(name = "SystemCode")
    private String systemCode;
    @JSONField(name = "RoadName")
    private String roadName;
    @JSONField(name = "RoadType")
    private int roadType;
    /**
     * The update time stays as the received string and is not parsed here.
     */
    @JSONField(name = "UpdateTime")
    private String updateTime;
    /**
     * A key missing from the JSON leaves its float at 0.0, which reads the same as a real zero
     * coordinate.
     */
    @JSONField(name = "LeftLongitude")
    private float leftLongitude;
    @JSONField(name = "LeftLatitude")
    private float leftLatitude;
    @JSONField(name = "RightLongitude")
    private float rightLongitude;
    @JSONField(name = "RightLatitude")
    private float rightLatitude;

    /**
     * Arguments follow field order, and several neighbours share a type, such as the five float
     * coordinates and the string identifiers, so swapped arguments still compile.
     */
    public PileInfo(String pileUID, String systemUID, String roadUID, String roadCode, int direction, String pileNo, int pileDistance, float longitude, float latitude, String systemCode, String roadName, int roadType, String updateTime, float leftLongitude, float leftLatitude, float rightLongitude, float rightLatitude) {
        this.pileUID = pileUID;
        this.systemUID = systemUID;
        this.roadUID = roadUID;
        this.roadCode = roadCode;
        this.direction = direction;
        this.pileNo = pileNo;
        this.pileDistance = pileDistance;
        this.longitude = longitude;
        this.latitude = latitude;
        this.systemCode = systemCode;
        this.roadName = roadName;
        this.roadType = roadType;
        this.updateTime = updateTime;
        this.leftLongitude = leftLongitude;
        this.leftLatitude = leftLatitude;
        this.rightLongitude = rightLongitude;
        this.rightLatitude = rightLatitude;
    }

    /**
     * Leaves every String field null and every number at zero until the setters run.
     */
    public PileInfo() {
    }

    public String getPileUID() {
        return pileUID;
    }

    public void setPileUID(String pileUID) {
        this.pileUID = pileUID;
    }

    public String getSystemUID() {
        return systemUID;
    }

    public void setSystemUID(String systemUID) {
        this.systemUID = systemUID;
    }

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

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getPileNo() {
        return pileNo;
    }

    public void setPileNo(String pileNo) {
        this.pileNo = pileNo;
    }

    public int getPileDistance() {
        return pileDistance;
    }

    public void setPileDistance(int pileDistance) {
        this.pileDistance = pileDistance;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public int getRoadType() {
        return roadType;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public float getLeftLongitude() {
        return leftLongitude;
    }

    public void setLeftLongitude(float leftLongitude) {
        this.leftLongitude = leftLongitude;
    }

    public float getLeftLatitude() {
        return leftLatitude;
    }

    public void setLeftLatitude(float leftLatitude) {
        this.leftLatitude = leftLatitude;
    }

    public float getRightLongitude() {
        return rightLongitude;
    }

    public void setRightLongitude(float rightLongitude) {
        this.rightLongitude = rightLongitude;
    }

    public float getRightLatitude() {
        return rightLatitude;
    }

    public void setRightLatitude(float rightLatitude) {
        this.rightLatitude = rightLatitude;
    }
}
