/*
 * Records one disposal made during a road-administration inspection, linked back to it by
 * InspectUID, with address, coordinates, a short description, a time string, the creator and a
 * list of picture paths. RMRoadInspectDetailInfo holds these records in its DealList. Every field
 * is capitalized, so each setter assigns without this. because its parameter differs only by case.
 */
package com.bravivo.zhanglu.model_new.inspection;

import java.util.List;

/**
 * 路政巡查处置类
 */

public class RMRoadInspectDealInfo {

    /// <summary>
    /// 处置UID
    /// </summary>
    private String DealUID;
    /// <summary>
    /// 关联巡查uid
    /// </summary>
    private String InspectUID;
    /// <summary>
    /// 地址
    /// </summary>
    private String Address;
    /// <summary>
    /// 经度
    /// </summary>
    private double Longitude;
    /// <summary>
    /// 纬度
    /// </summary>
    private double Latitude;
    /// <summary>
    /// 处置信息简要描述
    /// </summary>
    private String DealDetail;
    /// <summary>
    /// 创建时间
    /// </summary>
    private String DealTime;
    /// <summary>
    /// 处置人
    /// </summary>
    private String BasCreator;
    /// <summary>
    /// 巡查处置图片路径 (List取值)
    /// </summary>
    private List<String> PicturePath;

    public String getDealUID() {
        return DealUID;
    }

    public void setDealUID(String dealUID) {
        DealUID = dealUID;
    }

    /**
     * The link to the parent inspection; nothing checks that it matches the InspectUID of the
     * detail object whose DealList holds this record.
     */
    public String getInspectUID() {
        return InspectUID;
    }

    public void setInspectUID(String inspectUID) {
        InspectUID = inspectUID;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * Primitive doubles, so unset coordinates read as 0.0 rather than null.
     */
    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public String getDealDetail() {
        return DealDetail;
    }

    public void setDealDetail(String dealDetail) {
        DealDetail = dealDetail;
    }

    /**
     * The time is kept as a string and is never parsed.
     */
    public String getDealTime() {
        return DealTime;
    }

    public void setDealTime(String dealTime) {
        DealTime = dealTime;
    }

    public String getBasCreator() {
        return BasCreator;
    }

    public void setBasCreator(String basCreator) {
        BasCreator = basCreator;
    }

    /**
     * Returns the stored list reference, which is null if never set, so a record with no pictures
     * may give null or an empty list depending on how it was filled.
     */
    public List<String> getPicturePath() {
        return PicturePath;
    }

    public void setPicturePath(List<String> picturePath) {
        PicturePath = picturePath;
    }
}
