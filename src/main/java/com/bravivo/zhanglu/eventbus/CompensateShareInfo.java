/*
 * Holds the share details for a compensation case: an id, the case name and a type label. All
 * three are set in the constructor and can be changed through setters.
 */
package com.bravivo.zhanglu.eventbus;

/**
 * 赔偿模块分享信息。
 */
public class CompensateShareInfo {
    private String uid;
    private String compensateName;
    private String typeName;

    /**
     * The eight TYPE_ constants are fixed Chinese document labels, but the constructor and
     * setTypeName accept any string, so typeName is never checked against them.
     */
    public static final String TYPE_SURVEY_REPORT = "调查报告";
    public static final String TYPE_CHECK_BOOK = "勘验笔录";
    public static final String TYPE_NOTICE_BOOK = "公路补偿通知书";
    public static final String TYPE_FINISH_BOOK = "结案报告";
    public static final String TYPE_LIVE_PIC = "现场图片";
    public static final String TYPE_FILE_UPLOAD = "附件上传";
    public static final String TYPE_INQUEST_BOOK = "询问笔录";
    public static final String TYPE_COMPENSATE_LIST = "公路路产索赔清单";

    public CompensateShareInfo(String uid, String compensateName, String typeName) {
        this.uid = uid;
        this.compensateName = compensateName;
        this.typeName = typeName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCompensateName() {
        return compensateName;
    }

    public void setCompensateName(String compensateName) {
        this.compensateName = compensateName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
