/*
 * Describes one attachment of a road claim case: its UID, the owning case UID, an integer type and
 * subtype, a name, a URL, a creator UID and creation time, a replacement URL, an add type and a
 * presence flag. Values are plain and unchecked, and the setters store exactly what they receive.
 */
package com.bravivo.zhanglu.model_new.inspection;

public class HMRoadClaimAttachmentInfo {
    private String AttachmentUID;
    private String CaseUID;
    private int AttachmentType;
    private int AttachmentSubType;
    private String AttachmentName;
    private String attachUrl;
    private String BasCreateUID;
    private String BasCreateTime;
    /**
     * Starts as an empty string rather than null, so getReplaceUrl returns "" on a fresh object
     * and callers can test its length without a null check. Calling setReplaceUrl(null) still
     * makes it null.
     */
    private String replaceUrl = "";
    private int addType;
    /**
     * Read through isHas and written through setIsHas; defaults to false, just as addType defaults
     * to 0.
     */
    private boolean isHas;

    public String getAttachmentUID() {
        return AttachmentUID;
    }

    public void setAttachmentUID(String attachmentUID) {
        AttachmentUID = attachmentUID;
    }

    public String getCaseUID() {
        return CaseUID;
    }

    public void setCaseUID(String caseUID) {
        CaseUID = caseUID;
    }

    public int getAttachmentType() {
        return AttachmentType;
    }

    public void setAttachmentType(int attachmentType) {
        AttachmentType = attachmentType;
    }

    public int getAttachmentSubType() {
        return AttachmentSubType;
    }

    public void setAttachmentSubType(int attachmentSubType) {
        AttachmentSubType = attachmentSubType;
    }

    public String getAttachmentName() {
        return AttachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        AttachmentName = attachmentName;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public String getBasCreateUID() {
        return BasCreateUID;
    }

    public void setBasCreateUID(String basCreateUID) {
        BasCreateUID = basCreateUID;
    }

    public String getBasCreateTime() {
        return BasCreateTime;
    }

    public void setBasCreateTime(String basCreateTime) {
        BasCreateTime = basCreateTime;
    }

    public String getReplaceUrl() {
        return replaceUrl;
    }

    public void setReplaceUrl(String replaceUrl) {
        this.replaceUrl = replaceUrl;
    }

    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public boolean isHas() {
        return isHas;
    }

    public void setIsHas(boolean has) {
        isHas = has;
    }
}
