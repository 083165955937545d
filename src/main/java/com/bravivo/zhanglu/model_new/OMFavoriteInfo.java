/*
 * Holds one favorite entry and implements Parcelable, so Android can pass it between components.
 * writeToParcel writes the nine fields in a fixed order. The protected Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.bravivo.zhanglu.model_new;

import android.os.Parcel;
import android.os.Parcelable;

public class OMFavoriteInfo implements Parcelable {

	private String favoriteUID;
	private String systemCode;
	private String systemUID;
	private int favoriteType;
	private String objUID;
	private String favoriteContent;
	private String favoriteDateString;
	private String userUID;
	private String basCreateDate;

	public String getFavoriteUID() {
		return favoriteUID;
	}

	public void setFavoriteUID(String favoriteUID) {
		this.favoriteUID = favoriteUID;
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

	public String getFavoriteDateString() {
		return favoriteDateString;
	}

	public void setFavoriteDateString(String favoriteDateString) {
		this.favoriteDateString = favoriteDateString;
	}

	public String getUserUID() {
		return userUID;
	}

	public void setUserUID(String userUID) {
		this.userUID = userUID;
	}

	public String getBasCreateDate() {
		return basCreateDate;
	}

	public void setBasCreateDate(String basCreateDate) {
		this.basCreateDate = basCreateDate;
	}

	/**
	 * An explicit no-argument constructor is required because declaring the Parcel constructor
	 * removes Java's default one. Without it, new OMFavoriteInfo() would not compile.
	 */
	public OMFavoriteInfo() {
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match the read order in OMFavoriteInfo(Parcel). favoriteType
		// is the fourth value and the only int. Inserting or moving a field on one side only
		// shifts every later read and mixes up the strings and the int.
		dest.writeString(this.favoriteUID);
		dest.writeString(this.systemCode);
		dest.writeString(this.systemUID);
		dest.writeInt(this.favoriteType);
		dest.writeString(this.objUID);
		dest.writeString(this.favoriteContent);
		dest.writeString(this.favoriteDateString);
		dest.writeString(this.userUID);
		dest.writeString(this.basCreateDate);
	}

	protected OMFavoriteInfo(Parcel in) {
		this.favoriteUID = in.readString();
		this.systemCode = in.readString();
		this.systemUID = in.readString();
		this.favoriteType = in.readInt();
		this.objUID = in.readString();
		this.favoriteContent = in.readString();
		this.favoriteDateString = in.readString();
		this.userUID = in.readString();
		this.basCreateDate = in.readString();
	}

	/**
	 * Android looks up this public static CREATOR field to rebuild instances. createFromParcel
	 * delegates to the Parcel constructor, and newArray returns an array of nulls of the requested
	 * size.
	 */
	public static final Creator<OMFavoriteInfo> CREATOR = new Creator<OMFavoriteInfo>() {
		@Override
		public OMFavoriteInfo createFromParcel(Parcel in) {
			return new OMFavoriteInfo(in);
		}

		@Override
		public OMFavoriteInfo[] newArray(int size) {
			return new OMFavoriteInfo[size];
		}
	};
}
