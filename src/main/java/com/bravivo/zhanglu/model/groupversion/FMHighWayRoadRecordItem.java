/*
 * Holds one road entry as four plain string properties with paired getters and setters, each null
 * until set; the class does no validation, formatting or copying, so each getter returns exactly
 * what its setter last stored.
 */
package com.bravivo.zhanglu.model.groupversion;

public class FMHighWayRoadRecordItem {

    private String roadUID;
    private String systemCode;
    private String roadName;
    private String roadPicUrl;

    public String getRoadUID() {
        return roadUID;
    }

    public void setRoadUID(String roadUID) {
        this.roadUID = roadUID;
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

    public String getRoadPicUrl() {
        return roadPicUrl;
    }

    public void setRoadPicUrl(String roadPicUrl) {
        this.roadPicUrl = roadPicUrl;
    }
}
