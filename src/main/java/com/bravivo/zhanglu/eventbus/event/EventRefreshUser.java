/*
 * Carries one SysPersonalSettingInfo reference, stored unchanged by the constructor; this is the
 * same payload type that EventRefreshUserInfo carries.
 */
package com.bravivo.zhanglu.eventbus.event;

import com.bravivo.zhanglu.model.user.SysPersonalSettingInfo;

public class EventRefreshUser {

    public EventRefreshUser(SysPersonalSettingInfo info) {
        this.info = info;
    }

    private SysPersonalSettingInfo info;

    public SysPersonalSettingInfo getInfo() {
        return info;
    }

    public void setInfo(SysPersonalSettingInfo info) {
        this.info = info;
    }
}
