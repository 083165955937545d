/*
 * Carries the final decision report of a road claim: two undertaker names with their law account
 * strings, the decision as an HTML string, an implementation note, a closing remark and a preview
 * link. The field names start with a capital letter, but under JavaBeans naming the accessors
 * expose camel-case properties such as undertakerOne.
 */
package com.bravivo.zhanglu.model_new.inspection;

public class HMRoadClaimFinalReportInfo {
    /**
     * The One and Two pairs are independent, so a second undertaker can stay null while the first
     * is set.
     */
    private String UndertakerOne;
    private String LawAccountOne;
    private String UndertakerTwo;
    private String LawAccountTwo;
    /**
     * Stored as raw markup text, and nothing here escapes or validates it.
     */
    private String DecideHtml;
    private String Implementation;
    private String EndRemark;
    private String PreviewUrl;

    public String getUndertakerOne() {
        return UndertakerOne;
    }

    public void setUndertakerOne(String undertakerOne) {
        UndertakerOne = undertakerOne;
    }

    public String getLawAccountOne() {
        return LawAccountOne;
    }

    public void setLawAccountOne(String lawAccountOne) {
        LawAccountOne = lawAccountOne;
    }

    public String getUndertakerTwo() {
        return UndertakerTwo;
    }

    public void setUndertakerTwo(String undertakerTwo) {
        UndertakerTwo = undertakerTwo;
    }

    public String getLawAccountTwo() {
        return LawAccountTwo;
    }

    public void setLawAccountTwo(String lawAccountTwo) {
        LawAccountTwo = lawAccountTwo;
    }

    public String getDecideHtml() {
        return DecideHtml;
    }

    public void setDecideHtml(String decideHtml) {
        DecideHtml = decideHtml;
    }

    public String getImplementation() {
        return Implementation;
    }

    public void setImplementation(String implementation) {
        Implementation = implementation;
    }

    public String getEndRemark() {
        return EndRemark;
    }

    public void setEndRemark(String endRemark) {
        EndRemark = endRemark;
    }

    public String getPreviewUrl() {
        return PreviewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        PreviewUrl = previewUrl;
    }
}
