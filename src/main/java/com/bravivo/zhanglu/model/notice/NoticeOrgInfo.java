/*
 * Holds the id and name of one organisation that receives a notice, and passes it between Android
 * components via Parcel. writeToParcel writes orgUID then orgName, and the Parcel constructor
 * reads them back in that order through CREATOR.
 */
package com.bravivo.zhanglu.model.notice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通知公告的接收组织
 */
public class NoticeOrgInfo implements Parcelable {
    /**
     * Android uses this to rebuild instances and arrays from a Parcel, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<NoticeOrgInfo> CREATOR = new Creator<NoticeOrgInfo>() {
        @Override
        public NoticeOrgInfo createFromParcel(Parcel source) {
            return new NoticeOrgInfo(source);
        }

        @Override
        public NoticeOrgInfo[] newArray(int size) {
            return new NoticeOrgInfo[size];
        }
    };
    private String orgUID;
    private String orgName;

    public NoticeOrgInfo() {
    }

    protected NoticeOrgInfo(Parcel in) {
        this.orgUID = in.readString();
        this.orgName = in.readString();
    }

    public String getOrgUID() {
        return orgUID;
    }

    public void setOrgUID(String orgUID) {
        this.orgUID = orgUID;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orgUID);
        dest.writeString(this.orgName);
    }
}
