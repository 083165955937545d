/*
 * Holds one event location: a target id, a position string, an integer position type and a pile
 * number with an integer pile distance, each behind a plain getter and setter. Integer fields read
 * 0 until set, which cannot be told apart from a stored 0.
 */
package com.bravivo.zhanglu.model_new.event;

/**
 * 事件位置
 */
public class EMEventPositionInfo {
    //对象编号
    private String ObjUID;
    //位置信息
    private String Position;
    //位置类型
    private int PositionType;
    //桩号
    private String PileNo;
    //桩号距离
    private int PileDistance;

    public String getObjUID() {
        return ObjUID;
    }

    public void setObjUID(String objUID) {
        ObjUID = objUID;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public int getPositionType() {
        return PositionType;
    }

    /**
     * Any int is accepted; no range is checked here.
     */
    public void setPositionType(int positionType) {
        PositionType = positionType;
    }

    public String getPileNo() {
        return PileNo;
    }

    public void setPileNo(String pileNo) {
        PileNo = pileNo;
    }

    public int getPileDistance() {
        return PileDistance;
    }

    public void setPileDistance(int pileDistance) {
        PileDistance = pileDistance;
    }
}
