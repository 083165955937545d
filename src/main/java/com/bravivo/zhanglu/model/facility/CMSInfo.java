/*
 * Holds one CMS message record for a device: the text plus its font, colour, picture number,
 * effect, interval, user id and last update time, each bound by JSONField to an upper-case server
 * key. It is Serializable so BasicDevice can place a list of these records into a Parcel through
 * writeList.
 */
package com.bravivo.zhanglu.model.facility;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * CMS信息
 */

public class CMSInfo implements Serializable {
    /**
     * deviceId is a numeric id kept beside the string deviceUID and systemUID that also appear on
     * BasicDevice; the two kinds of id are separate fields and neither is derived from the other.
     */
    @JSONField(name = "DEVICE_ID")
    private int deviceId;
    @JSONField(name = "DeviceUID")
    private String deviceUID;
    @JSONField(name = "SystemUID")
    private String systemUID;
    @JSONField(name = "TEXT_INFO")
    private String textInfo;
    /**
     * The font attributes, size included, are kept as strings exactly as received, so any numeric
     * use of FONT_SIZE needs parsing by the caller.
     */
    @JSONField(name = "FONT_NAME")
    private String fontName;
    @JSONField(name = "FONT_SIZE")
    private String fontSize;
    @JSONField(name = "FONT_FORMAT")
    private String fontFormat;
    /**
     * FONT_FORMAT_UP_DOWN is kept apart from FONT_FORMAT; its accessors sit at the end of the
     * class under the name fontFormatOfUpAndDown.
     */
    @JSONField(name = "FONT_FORMAT_UP_DOWN")
    private String fontFormatOfUpAndDown;
    @JSONField(name = "FONT_COLOR")
    private String fontColor;
    @JSONField(name = "PIC_NO")
    private String pictureNo;
    /**
     * effect, interval and userId are ints, so a key missing from the JSON leaves them at 0 rather
     * than null.
     */
    @JSONField(name = "EFFECT")
    private int effect;
    @JSONField(name = "INTERVAL")
    private int interval;
    @JSONField(name = "USER_ID")
    private int userId;
    /**
     * lastUpdate keeps the raw string from the server; no date parsing happens here.
     */
    @JSONField(name = "LAST_UPDATE")
    private String lastUpdate;

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceUID() {
        return deviceUID;
    }

    public void setDeviceUID(String deviceUID) {
        this.deviceUID = deviceUID;
    }

    public String getSystemUID() {
        return systemUID;
    }

    public void setSystemUID(String systemUID) {
        this.systemUID = systemUID;
    }

    public String getTextInfo() {
        return textInfo;
    }

    public void setTextInfo(String textInfo) {
        this.textInfo = textInfo;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public String getFontFormat() {
        return fontFormat;
    }

    public void setFontFormat(String fontFormat) {
        this.fontFormat = fontFormat;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getPictureNo() {
        return pictureNo;
    }

    public void setPictureNo(String pictureNo) {
        this.pictureNo = pictureNo;
    }

    public int getEffect() {
        return effect;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getFontFormatOfUpAndDown() {
        return fontFormatOfUpAndDown;
    }

    public void setFontFormatOfUpAndDown(String fontFormatOfUpAndDown) {
        this.fontFormatOfUpAndDown = fontFormatOfUpAndDown;
    }
}
