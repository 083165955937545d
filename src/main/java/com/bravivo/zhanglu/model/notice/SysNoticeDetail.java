/*
 * Holds the full detail of one notice and can be passed between Android components as a
 * Parcelable. writeToParcel and the protected Parcel constructor must handle the fields in exactly
 * the same order and with the same types. The nested organization list and favorite info are
 * written and rebuilt through their own creators. The oneself flag is filled by fastjson from the
 * JSON key "IsOneself".
 */
package com.bravivo.zhanglu.model.notice;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.bravivo.zhanglu.model.user.SysFavoriteInfo;

import java.util.List;

public class SysNoticeDetail implements Parcelable {
    /**
     * Android finds this static field by name when it unparcels the class. createFromParcel hands
     * the parcel to the protected constructor, which reads the fields back in order.
     */
    public static final Creator<SysNoticeDetail> CREATOR = new Creator<SysNoticeDetail>() {
        @Override
        public SysNoticeDetail createFromParcel(Parcel source) {
            return new SysNoticeDetail(source);
        }

        @Override
        public SysNoticeDetail[] newArray(int size) {
            return new SysNoticeDetail[size];
        }
    };
    private String noticeUID;
    private String noticeTitle;
    private int noticeType;
    private String noticeTypeName;
    private String noticeContent;
    private int state;
    private String publishTime;
    private String validTime;
    private String fixedTime;
    private String userName;
    /**
     * Unlike the other fields this one is public, so it can be read or replaced without going
     * through the accessors.
     */
    public List<NoticeOrgInfo> noticeOrgList;
    private SysFavoriteInfo favoriteInfo;

    /**
     * fastjson maps the JSON key "IsOneself" onto this field, so the key does not have to match
     * the Java name.
     */
    @JSONField(name = "IsOneself")
    private boolean oneself;

    public String getNoticeUID() {
        return noticeUID;
    }

    public void setNoticeUID(String noticeUID) {
        this.noticeUID = noticeUID;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public String getNoticeTypeName() {
        return noticeTypeName;
    }

    public void setNoticeTypeName(String noticeTypeName) {
        this.noticeTypeName = noticeTypeName;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getFixedTime() {
        return fixedTime;
    }

    public void setFixedTime(String fixedTime) {
        this.fixedTime = fixedTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<NoticeOrgInfo> getNoticeOrgList() {
        return noticeOrgList;
    }

    public void setNoticeOrgList(List<NoticeOrgInfo> noticeOrgList) {
        this.noticeOrgList = noticeOrgList;
    }

    public SysFavoriteInfo getFavoriteInfo() {
        return favoriteInfo;
    }

    public void setFavoriteInfo(SysFavoriteInfo favoriteInfo) {
        this.favoriteInfo = favoriteInfo;
    }

    public boolean isOneself() {
        return oneself;
    }

    public void setOneself(boolean oneself) {
        this.oneself = oneself;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor. This
     * explicit one has to stay so that other code can create an empty instance.
     */
    public SysNoticeDetail() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in the Parcel constructor mirrors this write order field for field.
        // Inserting, removing or reordering a write without the matching read shifts every value
        // after it.
        dest.writeString(this.noticeUID);
        dest.writeString(this.noticeTitle);
        dest.writeInt(this.noticeType);
        dest.writeString(this.noticeTypeName);
        dest.writeString(this.noticeContent);
        dest.writeInt(this.state);
        dest.writeString(this.publishTime);
        dest.writeString(this.validTime);
        dest.writeString(this.fixedTime);
        dest.writeString(this.userName);
        // writeTypedList records a null list so that createTypedArrayList returns null on the
        // other side. Each element is written through its own writeToParcel.
        dest.writeTypedList(this.noticeOrgList);
        // writeParcelable stores the class name before the content, and readParcelable uses that
        // name to find SysFavoriteInfo's CREATOR. A null favoriteInfo comes back as null.
        dest.writeParcelable(this.favoriteInfo, flags);
        // The boolean goes out as a single byte, 1 for true and 0 for false. It is read back as
        // "not 0".
        dest.writeByte(this.oneself ? (byte) 1 : (byte) 0);
    }

    protected SysNoticeDetail(Parcel in) {
        this.noticeUID = in.readString();
        this.noticeTitle = in.readString();
        this.noticeType = in.readInt();
        this.noticeTypeName = in.readString();
        this.noticeContent = in.readString();
        this.state = in.readInt();
        this.publishTime = in.readString();
        this.validTime = in.readString();
        this.fixedTime = in.readString();
        this.userName = in.readString();
        this.noticeOrgList = in.createTypedArrayList(NoticeOrgInfo.CREATOR);
        // The class loader is needed to resolve the class name that writeParcelable stored.
        this.favoriteInfo = in.readParcelable(SysFavoriteInfo.class.getClassLoader());
        this.oneself = in.readByte() != 0;
    }
}
