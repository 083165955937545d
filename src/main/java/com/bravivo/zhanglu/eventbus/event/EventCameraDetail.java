/*
 * Bundles a BasicDevice with an int display type, an int direction type and a toll-station flag.
 * The three-argument constructor leaves tollStation false, so call setTollStation whenever the
 * device comes from a toll station list.
 */
package com.bravivo.zhanglu.eventbus.event;

import com.bravivo.zhanglu.model.facility.BasicDevice;

public class EventCameraDetail {
    private BasicDevice cameraModel;
    private int displayType;
    private int directionType;
    private boolean tollStation;//区分是在收费站列表设备的还是在获取当前视频设备列表

    /**
     * Only two display types are defined, 0 and 1, but displayType is a plain int and accepts any
     * value.
     */
    public static final int TYPE_CAMERA_LIST = 0;//视频列表
    public static final int TYPE_CAMERA_OTHER = 1;//其他

    /**
     * Leaves cameraModel null, both ints at 0 and tollStation false.
     */
    public EventCameraDetail() {
    }

    public EventCameraDetail(BasicDevice cameraModel, int displayType, int directionType) {
        this.cameraModel = cameraModel;
        this.displayType = displayType;
        this.directionType = directionType;
    }

    public BasicDevice getCameraModel() {
        return cameraModel;
    }

    public void setCameraModel(BasicDevice cameraModel) {
        this.cameraModel = cameraModel;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getDirectionType() {
        return directionType;
    }

    public void setDirectionType(int directionType) {
        this.directionType = directionType;
    }

    public boolean isTollStation() {
        return tollStation;
    }

    public void setTollStation(boolean tollStation) {
        this.tollStation = tollStation;
    }
}
