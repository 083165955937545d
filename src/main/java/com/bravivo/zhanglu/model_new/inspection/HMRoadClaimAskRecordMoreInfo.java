/*
 * Wraps the inquiry record of a road claim case together with a HasRecord flag and a preview URL
 * string, as a mutable bean.
 */
package com.bravivo.zhanglu.model_new.inspection;

public class HMRoadClaimAskRecordMoreInfo {
    /**
     * A separate boolean, not derived from AskRecord being non-null, so the caller has to keep the
     * two in step.
     */
    private  boolean HasRecord;
    private  HMRoadClaimAskRecordReportInfo AskRecord;
    private String PreviewUrl;

    public boolean isHasRecord() {
        return HasRecord;
    }

    public void setHasRecord(boolean hasRecord) {
        HasRecord = hasRecord;
    }

    public HMRoadClaimAskRecordReportInfo getAskRecord() {
        return AskRecord;
    }

    public void setAskRecord(HMRoadClaimAskRecordReportInfo askRecord) {
        AskRecord = askRecord;
    }

    public String getPreviewUrl() {
        return PreviewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        PreviewUrl = previewUrl;
    }
}
