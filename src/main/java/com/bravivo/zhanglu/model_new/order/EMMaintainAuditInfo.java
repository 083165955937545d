/*
 * Extends the fields of EMMaintainAuditReportInfo with an audit type description, the audit time,
 * the pass content, the auditor's name, and lists of picture and video locations.
 */
package com.bravivo.zhanglu.model_new.order;

import java.util.List;

/**
 * 工单审核记录
 */
public class EMMaintainAuditInfo extends EMMaintainAuditReportInfo {
    /**
     * The accessor names follow this field's spelling exactly, so renaming it changes the property
     * name that bean-based mapping sees.
     */
    private String auditTypeDesciption;
    private String auditTime;
    private String auditPassContent;
    private String auditUserName;
    /**
     * Both media lists hold location strings and stay null until set, so check them before
     * iterating.
     */
    private List<String> pictureList;
    private List<String> videoList;

    public String getAuditTypeDesciption() {
        return auditTypeDesciption;
    }

    public void setAuditTypeDesciption(String auditTypeDesciption) {
        this.auditTypeDesciption = auditTypeDesciption;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getAuditPassContent() {
        return auditPassContent;
    }

    public void setAuditPassContent(String auditPassContent) {
        this.auditPassContent = auditPassContent;
    }

    public String getAuditUserName() {
        return auditUserName;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public List<String> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<String> videoList) {
        this.videoList = videoList;
    }
}
