/*
 * Holds one SysPersonalSettingInfo passed to the constructor. getSettingInfo returns that same
 * reference, so receivers see any later change made to the object.
 */
package com.bravivo.zhanglu.eventbus.event;

import com.bravivo.zhanglu.model.user.SysPersonalSettingInfo;

/**
 * 刷新用户信息。
 */
public class EventRefreshUserInfo {

    public EventRefreshUserInfo(SysPersonalSettingInfo settingInfo) {
        this.settingInfo = settingInfo;
    }

    private SysPersonalSettingInfo settingInfo;

    public SysPersonalSettingInfo getSettingInfo() {
        return settingInfo;
    }

    public void setSettingInfo(SysPersonalSettingInfo settingInfo) {
        this.settingInfo = settingInfo;
    }
}
