/*
 * Adds accident-only data to the shared event detail: a list of evidence pictures and one patch
 * record. Both start as null and are stored by reference, so later changes to the list passed in
 * show through the getter.
 */
package com.bravivo.zhanglu.model.event;

import com.bravivo.zhanglu.model_new.AccidentPatchRecordInfo;

import java.util.List;

public class AccidentEventDetail extends BaseEventDetail {
    /**
     * 取证图片信息
     */
    private List<EMHMDQPictureInfo> HMDQPictureList;
    private AccidentPatchRecordInfo patchRecordInfo;

    public List<EMHMDQPictureInfo> getHMDQPictureList() {
        return HMDQPictureList;
    }

    public void setHMDQPictureList(List<EMHMDQPictureInfo> HMDQPictureList) {
        this.HMDQPictureList = HMDQPictureList;
    }

    public AccidentPatchRecordInfo getPatchRecordInfo() {
        return patchRecordInfo;
    }

    public void setPatchRecordInfo(AccidentPatchRecordInfo patchRecordInfo) {
        this.patchRecordInfo = patchRecordInfo;
    }
}
