/*
 * Carries the fields of a maintenance fault report about one object: its identifier and name, a
 * category, device type, position, pile location and a fault description.
 */
package com.bravivo.zhanglu.model_new;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 事件 - 上报信息
 */
public class EMMaintainReportInfo {

    private String objUID;
    private String objName;

    /**
     * fastjson reads and writes this field under the key "MType" instead of "type".
     */
    @JSONField(name = "MType")
    private int type; //0-其他设施 1-监控（收费系统、网络设备、供电设备不可填写） 2-配电箱（同上）

    private int deviceType;

    private String position;

    private String pileNo;
    /**
     * Boxed, so getPileDistance returns null until setPileDistance is called, and unboxing that
     * null into an int throws NullPointerException. The setter takes an int, so it can't reset the
     * value to null.
     */
    private Integer pileDistance;

    private String faultDescription;

    public String getObjUID() {
        return objUID;
    }

    public void setObjUID(String objUID) {
        this.objUID = objUID;
    }

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPileNo() {
        return pileNo;
    }

    public void setPileNo(String pileNo) {
        this.pileNo = pileNo;
    }

    public Integer getPileDistance() {
        return pileDistance;
    }

    public void setPileDistance(int pileDistance) {
        this.pileDistance = pileDistance;
    }

    public String getFaultDescription() {
        return faultDescription;
    }

    public void setFaultDescription(String faultDescription) {
        this.faultDescription = faultDescription;
    }
}
