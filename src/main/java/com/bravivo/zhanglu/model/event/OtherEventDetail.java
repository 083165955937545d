/*
 * Event detail that adds one OtherPatchRecordInfo to what BaseEventDetail holds; the record is
 * null until set.
 */
package com.bravivo.zhanglu.model.event;

public class OtherEventDetail extends BaseEventDetail {
    private OtherPatchRecordInfo patchRecordInfo;

    public OtherPatchRecordInfo getPatchRecordInfo() {
        return patchRecordInfo;
    }

    public void setPatchRecordInfo(OtherPatchRecordInfo patchRecordInfo) {
        this.patchRecordInfo = patchRecordInfo;
    }
}
