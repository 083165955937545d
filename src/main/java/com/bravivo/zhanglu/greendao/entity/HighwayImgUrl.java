/*
 * Plain holder that pairs a road identifier string with an image URL string, with a constructor
 * taking both fields, an empty constructor, and a getter and setter per field; DaoSession
 * registers it with HighwayImgUrlDao.
 */
package com.bravivo.zhanglu.greendao.entity;

public class HighwayImgUrl {

    private String roadUID;
    private String imgUrl;

    public HighwayImgUrl(String roadUID, String imgUrl) {
        this.roadUID = roadUID;
        this.imgUrl = imgUrl;
    }

    public HighwayImgUrl() {
    }

    public String getRoadUID() {
        return this.roadUID;
    }

    public void setRoadUID(String roadUID) {
        this.roadUID = roadUID;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
