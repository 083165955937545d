/*
 * Describes one picture or video attached to an incident, held as a mutable bean: its id, owning
 * incident, department, media type code, URL, creation time and an optional favourite record.
 */
package com.bravivo.zhanglu.model.event;

import com.bravivo.zhanglu.model.user.SysFavoriteInfo;

/**
 * 事件图片对应model
 */
public class EMHMDQPictureInfo {
    /**
     * 图片UID
     */
    private String pUID;
    /**
     * 事件UID
     */
    private String incidentUID;
    /**
     * 部门
     */
    private String department;
    /**
     * 图片类型：0、图片 1、视频
     */
    private int picType;
    /**
     * 图片URL
     */
    private String picUrl;
    /**
     * Held by reference and null until setFavorite is called. No code here fills it from the other
     * fields.
     */
    private SysFavoriteInfo favorite;

    /**
     * 创建时间
     */
    private String basCreateDate;

    public String getpUID() {
        return pUID;
    }

    public void setpUID(String pUID) {
        this.pUID = pUID;
    }

    public String getIncidentUID() {
        return incidentUID;
    }

    public void setIncidentUID(String incidentUID) {
        this.incidentUID = incidentUID;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    /**
     * picType is not checked against the 0 and 1 codes, so any int passes through unchanged.
     */
    public int getPicType() {
        return picType;
    }

    public void setPicType(int picType) {
        this.picType = picType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * The creation time stays as text, and nothing here parses or orders it.
     */
    public String getBasCreateDate() {
        return basCreateDate;
    }

    public void setBasCreateDate(String basCreateDate) {
        this.basCreateDate = basCreateDate;
    }

    public SysFavoriteInfo getFavorite() {
        return favorite;
    }

    public void setFavorite(SysFavoriteInfo favorite) {
        this.favorite = favorite;
    }
}
