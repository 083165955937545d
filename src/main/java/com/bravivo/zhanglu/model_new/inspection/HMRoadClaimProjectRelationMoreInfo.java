/*
 * Wraps the project relation part of a road claim: a HasRelation flag, four processing unit
 * strings, a preview link and a list of HMRoadClaimProjectRelationReportInfo entries. The flag,
 * the strings and the list are set independently, so a reader can see a true flag with a null
 * list. The field names mix capitalized and lower camel-case styles, but the accessors all follow
 * bean naming, so the derived properties are hasRelation, processingUnitLocation and so on.
 */
package com.bravivo.zhanglu.model_new.inspection;

import java.util.List;

public class HMRoadClaimProjectRelationMoreInfo {
    private boolean HasRelation;
    private String processingUnitLocation;
    /**
     * The reception time is plain text with no time format enforced.
     */
    private String processingUnitReceptionTime;
    /**
     * Both numbers are Strings, so leading zeros and separators are kept as entered.
     */
    private String processingUnitContactNumber;
    private String processingUnitComplaintNumber;
    private String PreviewUrl;
    /**
     * The getter returns the stored list reference with no copy, so edits through it change this
     * object. The list stays null until it is set.
     */
    private List<HMRoadClaimProjectRelationReportInfo> ProjectRelationList;

    public boolean isHasRelation() {
        return HasRelation;
    }

    public void setHasRelation(boolean hasRelation) {
        HasRelation = hasRelation;
    }

    public List<HMRoadClaimProjectRelationReportInfo> getProjectRelationList() {
        return ProjectRelationList;
    }

    public void setProjectRelationList(List<HMRoadClaimProjectRelationReportInfo> projectRelationList) {
        ProjectRelationList = projectRelationList;
    }

    public String getProcessingUnitLocation() {
        return processingUnitLocation;
    }

    public void setProcessingUnitLocation(String processingUnitLocation) {
        this.processingUnitLocation = processingUnitLocation;
    }

    public String getProcessingUnitReceptionTime() {
        return processingUnitReceptionTime;
    }

    public void setProcessingUnitReceptionTime(String processingUnitReceptionTime) {
        this.processingUnitReceptionTime = processingUnitReceptionTime;
    }

    public String getProcessingUnitContactNumber() {
        return processingUnitContactNumber;
    }

    public void setProcessingUnitContactNumber(String processingUnitContactNumber) {
        this.processingUnitContactNumber = processingUnitContactNumber;
    }

    public String getProcessingUnitComplaintNumber() {
        return processingUnitComplaintNumber;
    }

    public void setProcessingUnitComplaintNumber(String processingUnitComplaintNumber) {
        this.processingUnitComplaintNumber = processingUnitComplaintNumber;
    }

    public String getPreviewUrl() {
        return PreviewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        PreviewUrl = previewUrl;
    }
}
