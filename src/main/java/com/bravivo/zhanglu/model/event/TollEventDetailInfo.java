/*
 * Carries the same event fields as the annotated detail class, but as public PascalCase fields
 * whose names already match the JSON keys, with the station typed as TollStationModel and an extra
 * favorite record. Every field except favorite can be reached either directly or through its
 * getter and setter, and both paths read and write the same storage, so they always see the same
 * values.
 */
package com.bravivo.zhanglu.model.event;

import com.bravivo.zhanglu.model.user.SysFavoriteInfo;

import java.util.Date;
import java.util.List;

public class TollEventDetailInfo {
    public String EventUID;
    public String SystemUID;
    public String TollStationUID;
    /**
     * Primitive byte, so it reads 0 until assigned, never null.
     */
    public byte EventType;
    public String DutyMonitor;
    public Date OccurTime;
    public String EventDescription;
    public String PicturesInfo;
    public String VideoInfo;
    public String RecordUserUID;
    public Date RecordTime;
    public String SystemCode;
    public String TollStationName;
    /**
     * Typed as the Parcelable TollStationModel, although this holder class is not Parcelable
     * itself.
     */
    public TollStationModel TollStationInfo;

    /**
     * Plain lists with no parsing from PicturesInfo or VideoInfo; they are null until set.
     */
    public List<String> picturePath;//图片Url
    public List<String> videoPath;//视频Url

    /**
     * The only private field, so it is reachable solely through getFavorite and setFavorite, and
     * it is null until a caller sets it.
     */
    private SysFavoriteInfo favorite;

    public String getEventUID() {
        return EventUID;
    }

    /**
     * The parameter is camelCase and the field PascalCase, so the bare assignment still targets
     * the field without needing this.
     */
    public void setEventUID(String eventUID) {
        EventUID = eventUID;
    }

    public String getSystemUID() {
        return SystemUID;
    }

    public void setSystemUID(String systemUID) {
        SystemUID = systemUID;
    }

    public String getTollStationUID() {
        return TollStationUID;
    }

    public void setTollStationUID(String tollStationUID) {
        TollStationUID = tollStationUID;
    }

    public byte getEventType() {
        return EventType;
    }

    public void setEventType(byte eventType) {
        EventType = eventType;
    }

    public String getDutyMonitor() {
        return DutyMonitor;
    }

    public void setDutyMonitor(String dutyMonitor) {
        DutyMonitor = dutyMonitor;
    }

    public Date getOccurTime() {
        return OccurTime;
    }

    public void setOccurTime(Date occurTime) {
        OccurTime = occurTime;
    }

    public String getEventDescription() {
        return EventDescription;
    }

    public void setEventDescription(String eventDescription) {
        EventDescription = eventDescription;
    }

    public String getPicturesInfo() {
        return PicturesInfo;
    }

    public void setPicturesInfo(String picturesInfo) {
        PicturesInfo = picturesInfo;
    }

    public String getVideoInfo() {
        return VideoInfo;
    }

    public void setVideoInfo(String videoInfo) {
        VideoInfo = videoInfo;
    }

    public String getRecordUserUID() {
        return RecordUserUID;
    }

    public void setRecordUserUID(String recordUserUID) {
        RecordUserUID = recordUserUID;
    }

    public Date getRecordTime() {
        return RecordTime;
    }

    public void setRecordTime(Date recordTime) {
        RecordTime = recordTime;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    public String getTollStationName() {
        return TollStationName;
    }

    public void setTollStationName(String tollStationName) {
        TollStationName = tollStationName;
    }

    public TollStationModel getTollStationInfo() {
        return TollStationInfo;
    }

    public void setTollStationInfo(TollStationModel tollStationInfo) {
        this.TollStationInfo = tollStationInfo;
    }

    /**
     * Hands back the stored list reference, so edits by the caller show up in this object.
     */
    public List<String> getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(List<String> picturePath) {
        this.picturePath = picturePath;
    }

    public List<String> getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(List<String> videoPath) {
        this.videoPath = videoPath;
    }

    public SysFavoriteInfo getFavorite() {
        return favorite;
    }

    /**
     * Stores the given reference as is, with no copy.
     */
    public void setFavorite(SysFavoriteInfo favorite) {
        this.favorite = favorite;
    }
}
