/*
 * Holds a survey report as Strings: the vehicle and its location, the litigant with unit, address
 * and legal representative, two surveyors each with a certificate number, the process and
 * discussion text, document materials, a leadership opinion and a remark. The accessors read and
 * write their fields directly and apply no checks, so any field may be null. Most fields are
 * capitalized while processAndDiscussion is lower camel-case, but under JavaBeans naming all
 * accessors still give camel-case properties such as surveyerNameOne.
 */
package com.bravivo.zhanglu.model_new.inspection;

public class HMRoadClaimSurveyReportInfo {

    private String Vehicle;
    private String VehicleLocation;
    private String LegalRepresentative;
    private String LitigantAddress;
    /**
     * The surveyor pairs are declared Two before One. Each name and certificate number is set
     * separately, so a name may be stored without its number.
     */
    private String CertificateNumTwo;
    private String SurveyerNameTwo;
    private String CertificateNumOne;
    private String SurveyerNameOne;
    /**
     * These long free text fields are stored without length limits or formatting.
     */
    private String processAndDiscussion;
    private String DocumentMaterials;
    private String LeadershipOpinion;
    private String LitigantUnit;
    private String Litigant;
    private String Remark;

    public String getSurveyerNameOne() {
        return SurveyerNameOne;
    }

    public void setSurveyerNameOne(String surveyerNameOne) {
        SurveyerNameOne = surveyerNameOne;
    }

    public String getCertificateNumOne() {
        return CertificateNumOne;
    }

    public void setCertificateNumOne(String certificateNumOne) {
        CertificateNumOne = certificateNumOne;
    }

    public String getSurveyerNameTwo() {
        return SurveyerNameTwo;
    }

    public void setSurveyerNameTwo(String surveyerNameTwo) {
        SurveyerNameTwo = surveyerNameTwo;
    }

    public String getCertificateNumTwo() {
        return CertificateNumTwo;
    }

    public void setCertificateNumTwo(String certificateNumTwo) {
        CertificateNumTwo = certificateNumTwo;
    }

    public String getLitigant() {
        return Litigant;
    }

    public void setLitigant(String litigant) {
        Litigant = litigant;
    }

    public String getLitigantAddress() {
        return LitigantAddress;
    }

    public void setLitigantAddress(String litigantAddress) {
        LitigantAddress = litigantAddress;
    }

    public String getLitigantUnit() {
        return LitigantUnit;
    }

    public void setLitigantUnit(String litigantUnit) {
        LitigantUnit = litigantUnit;
    }

    public String getLegalRepresentative() {
        return LegalRepresentative;
    }

    public void setLegalRepresentative(String legalRepresentative) {
        LegalRepresentative = legalRepresentative;
    }

    public String getVehicleLocation() {
        return VehicleLocation;
    }

    public void setVehicleLocation(String vehicleLocation) {
        VehicleLocation = vehicleLocation;
    }

    public String getVehicle() {
        return Vehicle;
    }

    public void setVehicle(String vehicle) {
        Vehicle = vehicle;
    }

    public String getProcessAndDiscussion() {
        return processAndDiscussion;
    }

    public void setProcessAndDiscussion(String processAndDiscussion) {
        this.processAndDiscussion = processAndDiscussion;
    }

    public String getDocumentMaterials() {
        return DocumentMaterials;
    }

    public void setDocumentMaterials(String documentMaterials) {
        DocumentMaterials = documentMaterials;
    }

    public String getLeadershipOpinion() {
        return LeadershipOpinion;
    }

    public void setLeadershipOpinion(String leadershipOpinion) {
        LeadershipOpinion = leadershipOpinion;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
