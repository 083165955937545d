/*
 * Describes one road in an inspection scope by its id, name and code, along with the toll stations
 * chosen on it. StationList stays null until set, so callers check it before iterating.
 */
package com.bravivo.zhanglu.model_new.inspection;

import java.util.List;

/**
 * 路面巡查范围：道路及其所选收费站
 */
public class HMRoadInspectScopeInfo {
    private String RoadUID;
    private String RoadName;
    private String RoadCode;
    private List<HMRoadInspectStationInfo> StationList;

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

    public String getRoadCode() {
        return RoadCode;
    }

    public void setRoadCode(String roadCode) {
        RoadCode = roadCode;
    }

    public List<HMRoadInspectStationInfo> getStationList() {
        return StationList;
    }

    public void setStationList(List<HMRoadInspectStationInfo> stationList) {
        StationList = stationList;
    }
}
