/*
 * Holds one favorite entry: its identifier, system, numeric type, the UID of the object marked as
 * a favorite, some content, the owning user, a creation Date and a separate date string. It
 * implements Parcelable, so SysNoticeDetail can carry it through writeParcelable and
 * readParcelable. writeToParcel and the Parcel constructor have to read and write the fields in
 * the same order.
 */
package com.bravivo.zhanglu.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class SysFavoriteInfo implements Parcelable {

    public String favoriteUID;
    public String systemUID;
    public int favoriteType;
    public String objUID;
    public String favoriteContent;
    public String userUID;
    /**
     * Can be null. The parceling code below encodes null specially for that reason.
     */
    public Date basCreateDate;
    /**
     * Kept apart from basCreateDate. Neither value is derived from the other in this class.
     */
    public String favoriteDateString;

    public String getFavoriteUID() {
        return favoriteUID;
    }

    public void setFavoriteUID(String favoriteUID) {
        this.favoriteUID = favoriteUID;
    }

    public String getSystemUID() {
        return systemUID;
    }

    public void setSystemUID(String systemUID) {
        this.systemUID = systemUID;
    }

    public int getFavoriteType() {
        return favoriteType;
    }

    public void setFavoriteType(int favoriteType) {
        this.favoriteType = favoriteType;
    }

    public String getObjUID() {
        return objUID;
    }

    public void setObjUID(String objUID) {
        this.objUID = objUID;
    }

    public String getFavoriteContent() {
        return favoriteContent;
    }

    public void setFavoriteContent(String favoriteContent) {
        this.favoriteContent = favoriteContent;
    }

    public String getUserUID() {
        return userUID;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public Date getBasCreateDate() {
        return basCreateDate;
    }

    public void setBasCreateDate(Date basCreateDate) {
        this.basCreateDate = basCreateDate;
    }

    public String getFavoriteDateString() {
        return favoriteDateString;
    }

    public void setFavoriteDateString(String favoriteDateString) {
        this.favoriteDateString = favoriteDateString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor.
        dest.writeString(this.favoriteUID);
        dest.writeString(this.systemUID);
        dest.writeInt(this.favoriteType);
        dest.writeString(this.objUID);
        dest.writeString(this.favoriteContent);
        dest.writeString(this.userUID);
        // A Date travels as epoch milliseconds, with -1 standing for null. For example, null
        // writes -1 and reads back as null, while a Date of 1000 ms writes 1000 and reads back as
        // new Date(1000).
        dest.writeLong(this.basCreateDate != null ? this.basCreateDate.getTime() : -1);
        dest.writeString(this.favoriteDateString);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one.
     */
    public SysFavoriteInfo() {
    }

    protected SysFavoriteInfo(Parcel in) {
        this.favoriteUID = in.readString();
        this.systemUID = in.readString();
        this.favoriteType = in.readInt();
        this.objUID = in.readString();
        this.favoriteContent = in.readString();
        this.userUID = in.readString();
        long tmpBasCreateDate = in.readLong();
        // Turns the -1 marker written by writeToParcel back into null.
        this.basCreateDate = tmpBasCreateDate == -1 ? null : new Date(tmpBasCreateDate);
        this.favoriteDateString = in.readString();
    }

    /**
     * readParcelable in SysNoticeDetail finds this static field by name to rebuild the favorite
     * info. createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<SysFavoriteInfo> CREATOR = new Parcelable.Creator<SysFavoriteInfo>() {
        @Override
        public SysFavoriteInfo createFromParcel(Parcel source) {
            return new SysFavoriteInfo(source);
        }

        @Override
        public SysFavoriteInfo[] newArray(int size) {
            return new SysFavoriteInfo[size];
        }
    };
}
