/*
 * Wraps an optional inspection record with a HasRecord flag and a preview link. HasRecord defaults
 * to false and is set independently of InspectionRecord, so a true flag with a null record, or the
 * reverse, is possible and readers should check the reference. The getter returns the stored
 * record object itself, so changes made through it show up here.
 */
package com.bravivo.zhanglu.model_new.inspection;

public class HMRoadClaimInspectionRecordMoreInfo {
    private boolean HasRecord;
    private String PreviewUrl;
    private HMRoadClaimInspectionRecordInfo InspectionRecord;

    public boolean isHasRecord() {
        return HasRecord;
    }

    public void setHasRecord(boolean hasRecord) {
        HasRecord = hasRecord;
    }

    public String getPreviewUrl() {
        return PreviewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        PreviewUrl = previewUrl;
    }

    public HMRoadClaimInspectionRecordInfo getInspectionRecord() {
        return InspectionRecord;
    }

    public void setInspectionRecord(HMRoadClaimInspectionRecordInfo inspectionRecord) {
        InspectionRecord = inspectionRecord;
    }
}
