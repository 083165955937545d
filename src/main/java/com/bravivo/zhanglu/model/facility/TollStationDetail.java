/*
 * Holds the full detail of one toll station as a plain mutable bean. It carries identity and road
 * data, pile position, entrance and exit lane counts split by lane type, coordinates, the current
 * duty person and shift, pictures and the user's favorite entry. Accessors only store and return
 * values. There is no equals or hashCode, so instances compare by identity, and no field is
 * checked against another.
 */
package com.bravivo.zhanglu.model.facility;

import com.bravivo.zhanglu.model.user.SysFavoriteInfo;

import java.util.List;

/**
 * Without an equals override, two detail objects for the same tollStationUID are distinct in sets
 * and in List.contains.
 */
public class TollStationDetail {
    private String tollStationUID;
    private String systemUID;
    private String tollStationName;
    private String roadUID;
    private String roadCode;
    private String roadName;
    private String pileNo;
    private int pileDistance;
    private String pileNoAndDistance;
    /**
     * The accessors isTwoWayPay and setTwoWayPay follow the boolean bean pattern, so bean-style
     * tools see the property as "twoWayPay", not "isTwoWayPay".
     */
    private boolean isTwoWayPay;
    /**
     * 上站车道
     */
    private int entranceLaneCount;
    /**
     * 下站车道
     */
    private int exitLaneCount;
    /**
     * 上站车道ETC数
     */
    private int ETCEntranceCount;
    /**
     * 下站车道ETC数
     */
    private int ETCExitCount;
    /**
     * 下站人工车道数
     */
    private int handCardLaneCount;
    /**
     * This has no doc comment. It is a separately stored exit count of its own, not derived from
     * the other exit figures.
     */
    private int exitBusLaneCount;
    /**
     * 称重上站车道
     */
    private int weighingEntranceLaneCount;
    /**
     * 下站称重车道数
     */
    private int exitWeightLaneCount;
    /**
     * 收费站经度
     */
    private float longitude;
    /**
     * 收费站纬度
     */

    private float latitude;
    /**
     * This is plain text here, not a VideoSetting object, so any structure inside it is up to the
     * caller.
     */
    private String videoSetting;
    /**
     * 收费站的系统编码
     */
    private String systemCode;
    /**
     * 当班人UID
     */
    private String dutyPersonUID;
    /**
     * 当班开始时间
     */
    private String dutyStartTime;
    /**
     * 当班结束时间
     */
    private String dutyEndTime;
    /**
     * 当班领导
     */
    private String isLeader;
    /**
     * 当班人名称
     */
    private String dutyPersonName;
    /**
     * 当班人电话
     */
    private String mobilePhone;
    /**
     * 图片
     */
    private List<String> tollStationPictures;
    /**
     * 上站自助车道数
     */
    private int autoLaneCount;

    /**
     * 收藏
     */
    private SysFavoriteInfo FavoriteInfo;
    /**
     * This is free text with no doc comment, stored and returned as is.
     */
    private String zone;
    /**
     * 方向描述
     */
    private String directionDescription;
    /**
     * 描述
     */
    private String description;

    /**
     * These accessors sit first, but order does not matter for a bean.
     */
    public int getWeighingEntranceLaneCount() {
        return weighingEntranceLaneCount;
    }

    public void setWeighingEntranceLaneCount(int weighingEntranceLaneCount) {
        this.weighingEntranceLaneCount = weighingEntranceLaneCount;
    }

    public String getTollStationUID() {
        return tollStationUID;
    }

    public void setTollStationUID(String tollStationUID) {
        this.tollStationUID = tollStationUID;
    }

    public String getSystemUID() {
        return systemUID;
    }

    public void setSystemUID(String systemUID) {
        this.systemUID = systemUID;
    }

    public String getTollStationName() {
        return tollStationName;
    }

    public void setTollStationName(String tollStationName) {
        this.tollStationName = tollStationName;
    }

    public String getRoadUID() {
        return roadUID;
    }

    public void setRoadUID(String roadUID) {
        this.roadUID = roadUID;
    }

    public String getRoadCode() {
        return roadCode;
    }

    public void setRoadCode(String roadCode) {
        this.roadCode = roadCode;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public String getPileNo() {
        return pileNo;
    }

    public void setPileNo(String pileNo) {
        this.pileNo = pileNo;
    }

    public int getPileDistance() {
        return pileDistance;
    }

    public void setPileDistance(int pileDistance) {
        this.pileDistance = pileDistance;
    }

    public String getPileNoAndDistance() {
        return pileNoAndDistance;
    }

    public void setPileNoAndDistance(String pileNoAndDistance) {
        this.pileNoAndDistance = pileNoAndDistance;
    }

    public boolean isTwoWayPay() {
        return isTwoWayPay;
    }

    /**
     * The parameter is called twoWayPay and writes the isTwoWayPay field. "this." is not needed
     * because the names differ.
     */
    public void setTwoWayPay(boolean twoWayPay) {
        isTwoWayPay = twoWayPay;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public int getEntranceLaneCount() {
        return entranceLaneCount;
    }

    public void setEntranceLaneCount(int entranceLaneCount) {
        this.entranceLaneCount = entranceLaneCount;
    }

    public int getExitLaneCount() {
        return exitLaneCount;
    }

    public void setExitLaneCount(int exitLaneCount) {
        this.exitLaneCount = exitLaneCount;
    }

    public int getETCEntranceCount() {
        return ETCEntranceCount;
    }

    public void setETCEntranceCount(int ETCEntranceCount) {
        this.ETCEntranceCount = ETCEntranceCount;
    }

    public String getVideoSetting() {
        return videoSetting;
    }

    public void setVideoSetting(String videoSetting) {
        this.videoSetting = videoSetting;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getDutyPersonUID() {
        return dutyPersonUID;
    }

    public void setDutyPersonUID(String dutyPersonUID) {
        this.dutyPersonUID = dutyPersonUID;
    }

    public String getDutyStartTime() {
        return dutyStartTime;
    }

    public void setDutyStartTime(String dutyStartTime) {
        this.dutyStartTime = dutyStartTime;
    }

    public String getDutyEndTime() {
        return dutyEndTime;
    }

    public void setDutyEndTime(String dutyEndTime) {
        this.dutyEndTime = dutyEndTime;
    }

    public String getIsLeader() {
        return isLeader;
    }

    public void setIsLeader(String isLeader) {
        this.isLeader = isLeader;
    }

    public String getDutyPersonName() {
        return dutyPersonName;
    }

    public void setDutyPersonName(String dutyPersonName) {
        this.dutyPersonName = dutyPersonName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public List<String> getTollStationPictures() {
        return tollStationPictures;
    }

    /**
     * The list is kept by reference, so changes the caller makes afterwards show through
     * getTollStationPictures.
     */
    public void setTollStationPictures(List<String> tollStationPictures) {
        this.tollStationPictures = tollStationPictures;
    }

    public int getAutoLaneCount() {
        return autoLaneCount;
    }

    public void setAutoLaneCount(int autoLaneCount) {
        this.autoLaneCount = autoLaneCount;
    }

    public int getExitWeightLaneCount() {
        return exitWeightLaneCount;
    }

    /**
     * The parameter name weightLaneCount drops the "exit" prefix but still sets
     * exitWeightLaneCount.
     */
    public void setExitWeightLaneCount(int weightLaneCount) {
        this.exitWeightLaneCount = weightLaneCount;
    }

    public int getETCExitCount() {
        return ETCExitCount;
    }

    public void setETCExitCount(int ETCExitCount) {
        this.ETCExitCount = ETCExitCount;
    }

    /**
     * The field name starts with a capital F, which is why the setter assigns it without "this.".
     * The value is null until set.
     */
    public SysFavoriteInfo getFavoriteInfo() {
        return FavoriteInfo;
    }

    public void setFavoriteInfo(SysFavoriteInfo favoriteInfo) {
        FavoriteInfo = favoriteInfo;
    }

    public int getHandCardLaneCount() {
        return handCardLaneCount;
    }

    public void setHandCardLaneCount(int handCardLaneCount) {
        this.handCardLaneCount = handCardLaneCount;
    }

    public int getExitBusLaneCount() {
        return exitBusLaneCount;
    }

    public void setExitBusLaneCount(int exitBusLaneCount) {
        this.exitBusLaneCount = exitBusLaneCount;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getDirectionDescription() {
        return directionDescription;
    }

    public void setDirectionDescription(String directionDescription) {
        this.directionDescription = directionDescription;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
