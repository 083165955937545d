/*
 * Holds one toll-station event as fastjson reads or writes it. Each annotated field is bound to a
 * PascalCase JSON key such as "EventUID", while the two URL lists carry no annotation and so use
 * fastjson's default property names. The class has no logic of its own: callers fill it through
 * the setters or through deserialization, and read it back through the getters.
 */
package com.bravivo.zhanglu.model.event;

import com.alibaba.fastjson.annotation.JSONField;
import com.bravivo.zhanglu.model.facility.TollStationInfo;

import java.util.Date;
import java.util.List;

public class TollEventDetail {
    /**
     * The annotation, not the Java field name, decides the JSON key, so a field can be renamed
     * without changing the key it binds to as long as the annotation text stays the same.
     */
    @JSONField(name = "EventUID")
    private String eventUID;
    @JSONField(name = "SystemUID")
    private String systemUID;
    @JSONField(name = "TollStationUID")
    private String tollStationUID;
    /**
     * Primitive byte, so an event that arrives without an EventType key keeps 0 rather than null;
     * the meaning of each code is not defined here.
     */
    @JSONField(name = "EventType")
    private byte eventType;
    @JSONField(name = "DutyMonitor")
    private String dutyMonitor;
    /**
     * fastjson converts the JSON value into a Date; OccurTime and RecordTime are held as two
     * separate timestamps and nothing here relates one to the other.
     */
    @JSONField(name = "OccurTime")
    private Date occurTime;
    @JSONField(name = "EventDescription")
    private String eventDescription;
    /**
     * PicturesInfo and VideoInfo stay raw strings; nothing in this class turns them into the
     * picturePath or videoPath lists.
     */
    @JSONField(name = "PicturesInfo")
    private String picturesInfo;
    @JSONField(name = "VideoInfo")
    private String videoInfo;
    @JSONField(name = "RecordUserUID")
    private String recordUserUID;
    @JSONField(name = "RecordTime")
    private Date recordTime;
    @JSONField(name = "SystemCode")
    private String systemCode;
    @JSONField(name = "TollStationName")
    private String tollStationName;
    /**
     * Nested object mapped into the facility package's TollStationInfo, whereas
     * TollEventDetailInfo types the same slot as TollStationModel.
     */
    @JSONField(name = "TollStationInfo")
    private TollStationInfo tollStationInfo;

    private List<String> picturePath;//图片Url
    private List<String> videoPath;//视频Url

    public String getEventUID() {
        return eventUID;
    }

    public void setEventUID(String eventUID) {
        this.eventUID = eventUID;
    }

    public String getSystemUID() {
        return systemUID;
    }

    public void setSystemUID(String systemUID) {
        this.systemUID = systemUID;
    }

    public String getTollStationUID() {
        return tollStationUID;
    }

    public void setTollStationUID(String tollStationUID) {
        this.tollStationUID = tollStationUID;
    }

    public byte getEventType() {
        return eventType;
    }

    public void setEventType(byte eventType) {
        this.eventType = eventType;
    }

    public String getDutyMonitor() {
        return dutyMonitor;
    }

    public void setDutyMonitor(String dutyMonitor) {
        this.dutyMonitor = dutyMonitor;
    }

    public Date getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(Date occurTime) {
        this.occurTime = occurTime;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public String getPicturesInfo() {
        return picturesInfo;
    }

    public void setPicturesInfo(String picturesInfo) {
        this.picturesInfo = picturesInfo;
    }

    public String getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(String videoInfo) {
        this.videoInfo = videoInfo;
    }

    public String getRecordUserUID() {
        return recordUserUID;
    }

    public void setRecordUserUID(String recordUserUID) {
        this.recordUserUID = recordUserUID;
    }

    public Date getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(Date recordTime) {
        this.recordTime = recordTime;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getTollStationName() {
        return tollStationName;
    }

    public void setTollStationName(String tollStationName) {
        this.tollStationName = tollStationName;
    }

    public TollStationInfo getTollStationInfo() {
        return tollStationInfo;
    }

    public void setTollStationInfo(TollStationInfo tollStationInfo) {
        this.tollStationInfo = tollStationInfo;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this object's state.
     */
    public List<String> getPicturePath() {
        return picturePath;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setPicturePath(List<String> picturePath) {
        this.picturePath = picturePath;
    }

    public List<String> getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(List<String> videoPath) {
        this.videoPath = videoPath;
    }
}
