/*
 * Describes one inspected stretch of road: the road UID and name, plus a start and end pile
 * number, each as a string with an int distance next to it. RMRoadInspectDetailInfo keeps a list
 * of these as its scope. Every field is capitalized, so each setter assigns without this.; nothing
 * checks that the start lies before the end or that the road name matches the UID.
 */
package com.bravivo.zhanglu.model_new.inspection;

/**
 * 巡查范围信息
 */

public class RoadInspectScopeInfo {

    /// <summary>
    /// 道路UID
    /// </summary>
    private String RoadUID;
    /// <summary>
    /// 道路名称
    /// </summary>
    private String RoadName;
    /// <summary>
    /// 起始桩号
    /// </summary>
    private String BeginPileNo;
    /// <summary>
    /// 起始桩号距离
    /// </summary>
    private int BeginPileDistance;
    /// <summary>
    /// 终止桩号
    /// </summary>
    private String EndPileNo;
    /// <summary>
    /// 终止桩号距离
    /// </summary>
    private int EndPileDistance;

    public String getRoadUID() {
        return RoadUID;
    }

    public void setRoadUID(String roadUID) {
        RoadUID = roadUID;
    }

    public String getRoadName() {
        return RoadName;
    }

    public void setRoadName(String roadName) {
        RoadName = roadName;
    }

    public String getBeginPileNo() {
        return BeginPileNo;
    }

    public void setBeginPileNo(String beginPileNo) {
        BeginPileNo = beginPileNo;
    }

    /**
     * An int, so an unset distance reads as 0 and fractions such as 12.5 cannot be stored.
     */
    public int getBeginPileDistance() {
        return BeginPileDistance;
    }

    public void setBeginPileDistance(int beginPileDistance) {
        BeginPileDistance = beginPileDistance;
    }

    /**
     * The pile number is a string apart from its distance, and the two are not checked against
     * each other.
     */
    public String getEndPileNo() {
        return EndPileNo;
    }

    public void setEndPileNo(String endPileNo) {
        EndPileNo = endPileNo;
    }

    /**
     * Also an int defaulting to 0, so a scope with nothing set shows both distances as 0.
     */
    public int getEndPileDistance() {
        return EndPileDistance;
    }

    public void setEndPileDistance(int endPileDistance) {
        EndPileDistance = endPileDistance;
    }
}
