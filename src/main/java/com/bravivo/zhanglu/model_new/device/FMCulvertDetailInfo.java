/*
 * Holds the detail record for one culvert as a mutable bean whose private fields are reached only
 * through paired getters and setters, with no checks or conversion. Length and span are kept as
 * strings, so any units or formatting arrive and leave exactly as set. Most field names start with
 * a capital letter while the accessors use standard bean names, for example SystemCode against
 * getSystemCode. Longitude and latitude are doubles and read 0 until set.
 */
package com.bravivo.zhanglu.model_new.device;

import com.bravivo.zhanglu.model_new.OMFavoriteInfo;

import java.util.List;

/**
 * 涵洞详情
 */
public class FMCulvertDetailInfo {
    //涵洞UID
    private String culvertUID;
    //系统编码
    private String SystemCode;
    //涵洞名称
    private String CulvertName;
    //路由名称
    private String RoadName;
    //涵洞编号
    private String CulvertNumber;
    //桩号
    private String PileNo;
    //经度
    private double longitude;
    //纬度
    private double latitude;
    //全长
    private String Length;
    //孔跨
    private String Span;
    //形式content
    private String FormContent;

    /**
     * Picture entries for this culvert; null until set, and the getter hands back this same list
     * rather than a copy.
     */
    private List<String> culvertPictures;
    /**
     * Favourite state for this culvert; null until assigned.
     */
    private OMFavoriteInfo favoriteInfo;

    public String getCulvertUID() {
        return culvertUID;
    }

    public void setCulvertUID(String culvertUID) {
        this.culvertUID = culvertUID;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    /**
     * The parameter is lower-case, so the assignment reaches the capitalised field without needing
     * this.
     */
    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    public String getCulvertName() {
        return CulvertName;
    }

    public void setCulvertName(String culvertName) {
        CulvertName = culvertName;
    }

    public String getRoadName() {
        return RoadName;
    }

    public void setRoadName(String roadName) {
        RoadName = roadName;
    }

    public String getCulvertNumber() {
        return CulvertNumber;
    }

    public void setCulvertNumber(String culvertNumber) {
        CulvertNumber = culvertNumber;
    }

    public String getPileNo() {
        return PileNo;
    }

    public void setPileNo(String pileNo) {
        PileNo = pileNo;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Returned as a string, so callers needing a number must parse it themselves.
     */
    public String getLength() {
        return Length;
    }

    public void setLength(String length) {
        Length = length;
    }

    public String getSpan() {
        return Span;
    }

    public void setSpan(String span) {
        Span = span;
    }

    public String getFormContent() {
        return FormContent;
    }

    public void setFormContent(String formContent) {
        FormContent = formContent;
    }

    public List<String> getCulvertPictures() {
        return culvertPictures;
    }

    public void setCulvertPictures(List<String> culvertPictures) {
        this.culvertPictures = culvertPictures;
    }

    public OMFavoriteInfo getFavoriteInfo() {
        return favoriteInfo;
    }

    public void setFavoriteInfo(OMFavoriteInfo favoriteInfo) {
        this.favoriteInfo = favoriteInfo;
    }
}
