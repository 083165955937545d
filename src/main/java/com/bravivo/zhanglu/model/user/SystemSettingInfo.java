/*
 * Holds system-wide settings as a mutable bean: an identifier, an alarm retention span, a map
 * centre point, live server keys for each platform, map zoom and rotation values, and a live
 * stream address. Every field is private and reached only through a plain getter and setter pair.
 * These do no validation, conversion or defaulting, so whatever a caller or deserializer sets is
 * returned unchanged.
 */
package com.bravivo.zhanglu.model.user;

public class SystemSettingInfo {

    /**
     * 系统UID
     */
    private String systemUID;

    /**
     * 告警保存时间
     */
    private int alarmSaveMinutes;

    /**
     * 经度
     */
    private double centerLongitude;

    /**
     * 纬度
     */
    private double centerLatitude;

    /**
     * iOS直播服务器key
     */
    private String iOSLiveServerKey;

    /**
     * Android直播服务器key
     */
    private String androidLiveServerKey;

    /**
     * Zoom is kept three times: a general value here plus Android and iOS variants below. The
     * class never derives one from another, so each must be set on its own, and an unset one reads
     * as 0.
     */
    private int mapZoomLevel;

    private int androidMapZoomLevel;

    private int iOSMapZooLevel;

    /**
     * Rotation values are floats, while the zoom levels above are ints. Because they are
     * primitives, an unset rotation reads as 0.0 and cannot be told apart from an explicit zero.
     */
    private float mapRotate;

    private float androidMapRotate;

    private float iOSMapRotate;

    /**
     * Unlike the numeric fields, this String and the other String settings stay null until a
     * setter or deserializer fills them.
     */
    private String liveRtmp;

    public String getSystemUID() {
        return systemUID;
    }

    public void setSystemUID(String systemUID) {
        this.systemUID = systemUID;
    }

    public int getAlarmSaveMinutes() {
        return alarmSaveMinutes;
    }

    public void setAlarmSaveMinutes(int alarmSaveMinutes) {
        this.alarmSaveMinutes = alarmSaveMinutes;
    }

    public double getCenterLongitude() {
        return centerLongitude;
    }

    public void setCenterLongitude(double centerLongitude) {
        this.centerLongitude = centerLongitude;
    }

    public double getCenterLatitude() {
        return centerLatitude;
    }

    public void setCenterLatitude(double centerLatitude) {
        this.centerLatitude = centerLatitude;
    }

    public String getiOSLiveServerKey() {
        return iOSLiveServerKey;
    }

    public void setiOSLiveServerKey(String iOSLiveServerKey) {
        this.iOSLiveServerKey = iOSLiveServerKey;
    }

    public String getAndroidLiveServerKey() {
        return androidLiveServerKey;
    }

    public void setAndroidLiveServerKey(String androidLiveServerKey) {
        this.androidLiveServerKey = androidLiveServerKey;
    }

    public int getMapZoomLevel() {
        return mapZoomLevel;
    }

    public void setMapZoomLevel(int mapZoomLevel) {
        this.mapZoomLevel = mapZoomLevel;
    }

    public int getAndroidMapZoomLevel() {
        return androidMapZoomLevel;
    }

    public void setAndroidMapZoomLevel(int androidMapZoomLevel) {
        this.androidMapZoomLevel = androidMapZoomLevel;
    }

    public int getiOSMapZooLevel() {
        return iOSMapZooLevel;
    }

    public void setiOSMapZooLevel(int iOSMapZooLevel) {
        this.iOSMapZooLevel = iOSMapZooLevel;
    }

    public float getMapRotate() {
        return mapRotate;
    }

    public void setMapRotate(float mapRotate) {
        this.mapRotate = mapRotate;
    }

    public float getAndroidMapRotate() {
        return androidMapRotate;
    }

    public void setAndroidMapRotate(float androidMapRotate) {
        this.androidMapRotate = androidMapRotate;
    }

    public float getiOSMapRotate() {
        return iOSMapRotate;
    }

    public void setiOSMapRotate(float iOSMapRotate) {
        this.iOSMapRotate = iOSMapRotate;
    }

    public String getLiveRtmp() {
        return liveRtmp;
    }

    public void setLiveRtmp(String liveRtmp) {
        this.liveRtmp = liveRtmp;
    }
}
