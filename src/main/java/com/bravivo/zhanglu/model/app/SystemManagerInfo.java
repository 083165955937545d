/*
 * Holds system-wide display settings: a system name, a map centre as longitude and latitude, a
 * zoom level and a rotation, an alarm retention time in minutes, and a live stream address string.
 * Every field starts at Java's default (0 or null), and each setter stores its argument as given,
 * with no range check.
 */
package com.bravivo.zhanglu.model.app;

public class SystemManagerInfo {
    private String SystemName;
    private double CenterLongitude;
    private double CenterLatitude;
    private int AlarmSaveMinutes;
    private int MapZoomLevel;
    /**
     * Rotation is a float while the centre coordinates are doubles, so a caller holding a double
     * must narrow it before calling setMapRotate.
     */
    private float MapRotate;
    private String LiveRtmp;

    public String getSystemName() {
        return SystemName;
    }

    public void setSystemName(String systemName) {
        SystemName = systemName;
    }

    public int getAlarmSaveMinutes() {
        return AlarmSaveMinutes;
    }

    public void setAlarmSaveMinutes(int alarmSaveMinutes) {
        AlarmSaveMinutes = alarmSaveMinutes;
    }

    public double getCenterLongitude() {
        return CenterLongitude;
    }

    public void setCenterLongitude(double centerLongitude) {
        CenterLongitude = centerLongitude;
    }

    public double getCenterLatitude() {
        return CenterLatitude;
    }

    public void setCenterLatitude(double centerLatitude) {
        CenterLatitude = centerLatitude;
    }

    public int getMapZoomLevel() {
        return MapZoomLevel;
    }

    public void setMapZoomLevel(int mapZoomLevel) {
        MapZoomLevel = mapZoomLevel;
    }

    public float getMapRotate() {
        return MapRotate;
    }

    public void setMapRotate(float mapRotate) {
        MapRotate = mapRotate;
    }

    public String getLiveRtmp() {
        return LiveRtmp;
    }

    public void setLiveRtmp(String liveRtmp) {
        LiveRtmp = liveRtmp;
    }
}
