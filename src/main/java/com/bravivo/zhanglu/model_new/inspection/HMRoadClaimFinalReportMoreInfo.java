/*
 * Wraps an optional final report in a HasReport flag, the nested HMRoadClaimFinalReportInfo and a
 * preview link. The flag defaults to false and is not tied to finalReport, so a reader has to
 * check both. The previewUrl here is a separate field from the nested report's own PreviewUrl, and
 * neither is copied to the other.
 */
package com.bravivo.zhanglu.model_new.inspection;

public class HMRoadClaimFinalReportMoreInfo {
    private boolean HasReport;
    private HMRoadClaimFinalReportInfo finalReport;
    private String previewUrl;

    public boolean isHasReport() {
        return HasReport;
    }

    public void setHasReport(boolean hasReport) {
        HasReport = hasReport;
    }

    public HMRoadClaimFinalReportInfo getFinalReport() {
        return finalReport;
    }

    public void setFinalReport(HMRoadClaimFinalReportInfo finalReport) {
        this.finalReport = finalReport;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }
}
