/*
 * Carries an alarm type string and a show flag, both set at construction and replaceable through
 * setters.
 */
package com.bravivo.zhanglu.eventbus.event;

/**
 * 清除报警数量
 */
public class EventClearAlarmCount {

    private String alarmType;

    private boolean isAlarmShow;

    /**
     * The flag's accessors are named setIsAlarmShow and getIsAlarmShow rather than the usual
     * isAlarmShow form, so callers must use exactly these names.
     */
    public void setIsAlarmShow(boolean isAlarmShow) {

        this.isAlarmShow = isAlarmShow;
    }

    public boolean getIsAlarmShow() {

        return isAlarmShow;
    }

    public EventClearAlarmCount(String alarmType,boolean isAlarmShow) {

        this.alarmType = alarmType;
        this.isAlarmShow = isAlarmShow;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }
}
