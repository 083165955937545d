/*
 * Carries the recipient section of a road claim: a HasRecipient flag, the recipient's name, unit
 * and address, the instrument text, a remark and a preview link. All values are stored exactly as
 * passed, with no checks. The flag is not derived from the other fields, so an unset object reads
 * as false with every string null.
 */
package com.bravivo.zhanglu.model_new.inspection;

public class HMRoadClaimRecipientMoreInfo {
    private boolean HasRecipient;
    private String Recipient;
    private String RecipientUnit;
    private String RecipientAddress;
    /**
     * Kept as a single string, so several instruments can only be held as one combined text.
     */
    private String RecipientInstrument;
    private String RecipientRemark;
    private String PreviewUrl;

    public boolean isHasRecipient() {
        return HasRecipient;
    }

    public void setHasRecipient(boolean hasRecipient) {
        HasRecipient = hasRecipient;
    }

    public String getRecipient() {
        return Recipient;
    }

    public void setRecipient(String recipient) {
        Recipient = recipient;
    }

    public String getRecipientUnit() {
        return RecipientUnit;
    }

    public void setRecipientUnit(String recipientUnit) {
        RecipientUnit = recipientUnit;
    }

    public String getRecipientAddress() {
        return RecipientAddress;
    }

    public void setRecipientAddress(String recipientAddress) {
        RecipientAddress = recipientAddress;
    }

    public String getRecipientInstrument() {
        return RecipientInstrument;
    }

    public void setRecipientInstrument(String recipientInstrument) {
        RecipientInstrument = recipientInstrument;
    }

    public String getRecipientRemark() {
        return RecipientRemark;
    }

    public void setRecipientRemark(String recipientRemark) {
        RecipientRemark = recipientRemark;
    }

    public String getPreviewUrl() {
        return PreviewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        PreviewUrl = previewUrl;
    }
}
