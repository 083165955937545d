/*
 * Holds one duty record: which user, system and toll station it belongs to, a duty type, who
 * created it and when, and the user's display name. All fields are private and reached only
 * through getters and setters, with nothing derived or checked.
 */
package com.bravivo.zhanglu.model.user;

import java.sql.Date;

public class SysDutyRecordInfo {

    private String dutyRecordUID;
    private String systemUID;
    private String userUID;
    private String tollStationUID;
    /**
     * Stored as a byte, so only values from -128 to 127 fit.
     */
    private byte dutyType;
    private String basCreator;
    private String basCreateName;
    /**
     * This is java.sql.Date, from the import above, not java.util.Date as in SysFavoriteInfo. Its
     * toString prints only the date part.
     */
    private Date basCreateTime;
    private String userName;

    public String getDutyRecordUID() {
        return dutyRecordUID;
    }

    public void setDutyRecordUID(String dutyRecordUID) {
        this.dutyRecordUID = dutyRecordUID;
    }

    public String getSystemUID() {
        return systemUID;
    }

    public void setSystemUID(String systemUID) {
        this.systemUID = systemUID;
    }

    public String getUserUID() {
        return userUID;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public String getTollStationUID() {
        return tollStationUID;
    }

    public void setTollStationUID(String tollStationUID) {
        this.tollStationUID = tollStationUID;
    }

    public byte getDutyType() {
        return dutyType;
    }

    public void setDutyType(byte dutyType) {
        this.dutyType = dutyType;
    }

    public String getBasCreator() {
        return basCreator;
    }

    public void setBasCreator(String basCreator) {
        this.basCreator = basCreator;
    }

    public String getBasCreateName() {
        return basCreateName;
    }

    public void setBasCreateName(String basCreateName) {
        this.basCreateName = basCreateName;
    }

    public Date getBasCreateTime() {
        return basCreateTime;
    }

    public void setBasCreateTime(Date basCreateTime) {
        // The setter stores the caller's Date reference as is, so later changes to that object
        // show up here.
        this.basCreateTime = basCreateTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
