/*
 * Wraps a list of site picture attachments with a HasPicture flag and a preview link. The flag is
 * kept separately from AttachList, so it can be false while the list holds items, or true while
 * the list is null or empty. The list is stored and returned as the same reference, so adding to
 * the returned list changes this object.
 */
package com.bravivo.zhanglu.model_new.inspection;

import java.util.List;

public class HMRoadClaimLivePictureMoreInfo {
    private boolean HasPicture;
    private List<HMRoadClaimAttachmentInfo> AttachList;
    private String PreviewUrl;

    public boolean isHasPicture() {
        return HasPicture;
    }

    public void setHasPicture(boolean hasPicture) {
        HasPicture = hasPicture;
    }

    public List<HMRoadClaimAttachmentInfo> getAttachList() {
        return AttachList;
    }

    public void setAttachList(List<HMRoadClaimAttachmentInfo> attachList) {
        AttachList = attachList;
    }

    public String getPreviewUrl() {
        return PreviewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        PreviewUrl = previewUrl;
    }
}
