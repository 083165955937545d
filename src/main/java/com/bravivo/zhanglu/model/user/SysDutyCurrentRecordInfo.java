/*
 * Holds the current duty record for a user: an identifier, the user, system code and system UID, a
 * start time as text, and a state. It is plain data with public fields and matching accessors.
 */
package com.bravivo.zhanglu.model.user;

public class SysDutyCurrentRecordInfo {
    /**
     * The upper-case field name pairs with getUID() and setUID().
     */
    public String UID;
    public String userUID;
    public String systemCode;
    public String systemUID;
    public String startTime;
    /**
     * The state defaults to 0 when it is not supplied. This class assigns no meaning to its
     * values.
     */
    public int state;

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getUserUID() {
        return userUID;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getSystemUID() {
        return systemUID;
    }

    public void setSystemUID(String systemUID) {
        this.systemUID = systemUID;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
