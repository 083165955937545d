/*
 * Carries the result of a claim survey lookup: a flag for whether a survey exists, the structured
 * report when there is one, two HTML strings and a preview URL. There is no logic here. Callers
 * fill the fields through the setters and read them back through the getters.
 */
package com.bravivo.zhanglu.model_new.inspection;

public class HMRoadClaimSurveyReportMoreInfo {
    /**
     * This is a primitive, so it reads false until set. A caller cannot tell "no survey" apart
     * from "never filled in" from this flag alone.
     */
    private boolean HasSurvey;
    /**
     * Expected to be null when HasSurvey is false. Nothing in this class enforces that pairing, so
     * readers should check for null and not rely on the flag.
     */
    private HMRoadClaimSurveyReportInfo SurveyReport;
    private String SurveyHtml;
    private String EditHtml;
    private String PreviewUrl;

    public boolean isHasSurvey() {
        return HasSurvey;
    }

    public void setHasSurvey(boolean hasSurvey) {
        HasSurvey = hasSurvey;
    }

    public HMRoadClaimSurveyReportInfo getSurveyReport() {
        return SurveyReport;
    }

    public void setSurveyReport(HMRoadClaimSurveyReportInfo surveyReport) {
        SurveyReport = surveyReport;
    }

    public String getSurveyHtml() {
        return SurveyHtml;
    }

    public void setSurveyHtml(String surveyHtml) {
        SurveyHtml = surveyHtml;
    }

    public String getEditHtml() {
        return EditHtml;
    }

    public void setEditHtml(String editHtml) {
        EditHtml = editHtml;
    }

    public String getPreviewUrl() {
        return PreviewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        PreviewUrl = previewUrl;
    }
}
