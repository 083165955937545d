/*
 * Describes one member of a group chat, both for display in a multi-type list adapter and for
 * passing between Android components as a Parcelable. itemType tells the adapter which layout to
 * use, and onCheck records a selection state alongside the member data. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, because a Parcel is read back
 * strictly in sequence.
 */
package com.bravivo.zhanglu.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class IMGroupMemberInfo implements MultiItemEntity, Parcelable {

    private String recordUID;
    private String groupUID;
    private String groupHXID;
    private String memberHXID;
    private String nickName;
    private boolean isOwner;
    private String memberPhotoUrl;
    private String department;
    /**
     * Defaults to 1, so members built with the no-argument constructor report type 1 to the
     * adapter until setItemType changes it.
     */
    private int itemType = 1;
    private boolean onCheck;

    public IMGroupMemberInfo() {
    }

    protected IMGroupMemberInfo(Parcel in) {
        recordUID = in.readString();
        groupUID = in.readString();
        groupHXID = in.readString();
        memberHXID = in.readString();
        nickName = in.readString();
        // Booleans travel as one byte each: any nonzero byte reads as true, matching the 1 or 0
        // written in writeToParcel.
        isOwner = in.readByte() != 0;
        memberPhotoUrl = in.readString();
        itemType = in.readInt();
        onCheck = in.readByte() != 0;
        // department is read last because it is written last, even though it is declared before
        // itemType; moving it in only one of the two methods would misread the fields around it.
        department = in.readString();
    }

    /**
     * Required by Parcelable; Android uses it to rebuild single members and arrays of members from
     * a Parcel.
     */
    public static final Creator<IMGroupMemberInfo> CREATOR = new Creator<IMGroupMemberInfo>() {
        @Override
        public IMGroupMemberInfo createFromParcel(Parcel in) {
            return new IMGroupMemberInfo(in);
        }

        @Override
        public IMGroupMemberInfo[] newArray(int size) {
            return new IMGroupMemberInfo[size];
        }
    };

    public String getRecordUID() {
        return this.recordUID;
    }

    public void setRecordUID(String recordUID) {
        this.recordUID = recordUID;
    }

    public String getGroupUID() {
        return this.groupUID;
    }

    public void setGroupUID(String groupUID) {
        this.groupUID = groupUID;
    }

    public String getGroupHXID() {
        return this.groupHXID;
    }

    public void setGroupHXID(String groupHXID) {
        this.groupHXID = groupHXID;
    }

    public String getMemberHXID() {
        return this.memberHXID;
    }

    public void setMemberHXID(String memberHXID) {
        this.memberHXID = memberHXID;
    }

    public boolean getIsOwner() {
        return this.isOwner;
    }

    public void setIsOwner(boolean isOwner) {
        this.isOwner = isOwner;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMemberPhotoUrl() {
        return this.memberPhotoUrl;
    }

    public void setMemberPhotoUrl(String memberPhotoUrl) {
        this.memberPhotoUrl = memberPhotoUrl;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isOnCheck() {
        return onCheck;
    }

    public void setOnCheck(boolean onCheck) {
        this.onCheck = onCheck;
    }

    public String getDepartment() {
        return this.department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor or other special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recordUID);
        dest.writeString(groupUID);
        dest.writeString(groupHXID);
        dest.writeString(memberHXID);
        dest.writeString(nickName);
        dest.writeByte((byte) (isOwner ? 1 : 0));
        dest.writeString(memberPhotoUrl);
        dest.writeInt(itemType);
        dest.writeByte((byte) (onCheck ? 1 : 0));
        dest.writeString(department);
    }
}
