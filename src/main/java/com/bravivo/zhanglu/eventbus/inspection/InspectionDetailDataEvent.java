/*
 * Mutable carrier for inspection detail data: a road inspection detail object, a road list, a file
 * data list and an other-inspection detail object, each independent and possibly null. Only the
 * road detail can be set through a constructor; the other three must be filled through setters
 * before posting, or readers get null.
 */
package com.bravivo.zhanglu.eventbus.inspection;

import com.bravivo.zhanglu.model.RoadInfo;
import com.bravivo.zhanglu.model_new.inspection.FileDataString;
import com.bravivo.zhanglu.model_new.inspection.HMOtherInspectDetailInfo;
import com.bravivo.zhanglu.model_new.inspection.RMRoadInspectDetailInfo;

import java.util.List;

public class InspectionDetailDataEvent {
    /**
     * Leaves every field null; callers set only what they need through the setters.
     */
    public InspectionDetailDataEvent() {
    }

    public InspectionDetailDataEvent(RMRoadInspectDetailInfo roadInspectDetailInfo) {
        this.roadInspectDetailInfo = roadInspectDetailInfo;
    }

    private RMRoadInspectDetailInfo roadInspectDetailInfo;
    private List<RoadInfo> roadList;
    private List<FileDataString> fileDataStringList;
    /**
     * The field shares its type's name, so inside this class the bare identifier in an expression
     * resolves to the field, not the type.
     */
    private HMOtherInspectDetailInfo HMOtherInspectDetailInfo;

    public RMRoadInspectDetailInfo getRoadInspectDetailInfo() {
        return roadInspectDetailInfo;
    }

    public void setRoadInspectDetailInfo(RMRoadInspectDetailInfo roadInspectDetailInfo) {
        this.roadInspectDetailInfo = roadInspectDetailInfo;
    }

    public List<RoadInfo> getRoadList() {
        return roadList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up for readers of this
     * event.
     */
    public void setRoadList(List<RoadInfo> roadList) {
        this.roadList = roadList;
    }

    public List<FileDataString> getFileDataStringList() {
        return fileDataStringList;
    }

    public void setFileDataStringList(List<FileDataString> fileDataStringList) {
        this.fileDataStringList = fileDataStringList;
    }

    public HMOtherInspectDetailInfo getHMOtherInspectDetailInfo() {
        return HMOtherInspectDetailInfo;
    }

    public void setHMOtherInspectDetailInfo(HMOtherInspectDetailInfo HMOtherInspectDetailInfo) {
        this.HMOtherInspectDetailInfo = HMOtherInspectDetailInfo;
    }
}
