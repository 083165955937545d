/*
 * Holds one user's personal settings record: its identifier, the user, the alarm settings as text
 * and the last update time. It is plain data with private fields and accessors.
 */
package com.bravivo.zhanglu.model.user;

public class SysPersonalSettingInfo {

    private String personalSettingUID;
    private String userUID;
    /**
     * The alarm settings stay as a single String. No parsing into flags happens here.
     */
    private String alarmContent;
    /**
     * Kept as text, not as a Date.
     */
    private String lastUpdateTime;

    public String getPersonalSettingUID() {
        return personalSettingUID;
    }

    public void setPersonalSettingUID(String personalSettingUID) {
        this.personalSettingUID = personalSettingUID;
    }

    public String getUserUID() {
        return userUID;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public String getAlarmContent() {
        return alarmContent;
    }

    public void setAlarmContent(String alarmContent) {
        this.alarmContent = alarmContent;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
