/*
 * Links one device, given by deviceUID, deviceType and deviceData bound to server keys, with a
 * SysFavoriteInfo entry for it.
 */
package com.bravivo.zhanglu.model.facility;

import com.alibaba.fastjson.annotation.JSONField;
import com.bravivo.zhanglu.model.user.SysFavoriteInfo;

public class DeviceSettingInfo {
    @JSONField(name = "DeviceUID")
    private String deviceUID;
    @JSONField(name = "DeviceType")
    private int deviceType;
    @JSONField(name = "DeviceData")
    private String deviceData;

    /**
     * favorite has no JSONField annotation, so fastjson uses its property name; it stays null
     * until setFavorite is called or the JSON supplies it.
     */
    private SysFavoriteInfo favorite;

    public String getDeviceUID() {
        return deviceUID;
    }

    public void setDeviceUID(String deviceUID) {
        this.deviceUID = deviceUID;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceData() {
        return deviceData;
    }

    public void setDeviceData(String deviceData) {
        this.deviceData = deviceData;
    }

    public SysFavoriteInfo getFavorite() {
        return favorite;
    }

    public void setFavorite(SysFavoriteInfo favorite) {
        this.favorite = favorite;
    }
}
