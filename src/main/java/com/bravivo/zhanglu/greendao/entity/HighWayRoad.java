/*
 * Plain data holder for one HIGH_WAY_ROAD row. HighWayRoadDao builds it either through the
 * three-argument constructor or by filling a no-argument instance through the setters. It reads
 * the fields back through the getters when binding statements.
 */
package com.bravivo.zhanglu.greendao.entity;

/**
 * Entity mapped to table HIGH_WAY_ROAD.
 */
public class HighWayRoad {

    private String roadUID;
    /**
     * Stored in an INTEGER NOT NULL column and read back with a narrowing cast, so only values
     * from -128 to 127 exist here.
     */
    private byte roadType;
    private String roadJson;

    public HighWayRoad(String roadUID, byte roadType, String roadJson) {
        this.roadUID = roadUID;
        this.roadType = roadType;
        this.roadJson = roadJson;
    }

    public HighWayRoad() {
    }

    public String getRoadUID() {
        return this.roadUID;
    }

    public void setRoadUID(String roadUID) {
        this.roadUID = roadUID;
    }

    public byte getRoadType() {
        return this.roadType;
    }

    public void setRoadType(byte roadType) {
        this.roadType = roadType;
    }

    public String getRoadJson() {
        return this.roadJson;
    }

    public void setRoadJson(String roadJson) {
        this.roadJson = roadJson;
    }
}
