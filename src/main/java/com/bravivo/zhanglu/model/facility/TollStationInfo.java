/*
 * Carries a lighter toll station summary (ids, name, pile position, coordinates, direction) that
 * Android can pass through a Parcel. writeToParcel writes the fields in one fixed order, the
 * protected Parcel constructor reads them back in that same order and with the same types, and
 * CREATOR calls that constructor. Adding or reordering a field means changing both sides in step,
 * or every later value is misread.
 */
package com.bravivo.zhanglu.model.facility;

import android.os.Parcel;
import android.os.Parcelable;

public class TollStationInfo implements Parcelable {
    private String tollStationUID;
    private String systemCode;
    private String roadUID;
    private String tollStationName;
    private String pileNo;
    private int pileDistance;
    private String pileNoAndDistance;
    /**
     * Coordinates are doubles here, unlike the float coordinates in ServiceAreaInfo and
     * TollStationDetail, so they keep about 15 significant digits.
     */
    private double longitude;
    private double latitude;
    private int isUpDown;
    private String UpDownContent;
    private String DirectionDescription;

    public String getUpDownContent() {
        return UpDownContent;
    }

    public void setUpDownContent(String upDownContent) {
        UpDownContent = upDownContent;
    }

    public String getDirectionDescription() {
        return DirectionDescription;
    }

    public void setDirectionDescription(String directionDescription) {
        DirectionDescription = directionDescription;
    }

    public String getTollStationUID() {
        return tollStationUID;
    }

    public void setTollStationUID(String tollStationUID) {
        this.tollStationUID = tollStationUID;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getRoadUID() {
        return roadUID;
    }

    public void setRoadUID(String roadUID) {
        this.roadUID = roadUID;
    }

    public String getTollStationName() {
        return tollStationName;
    }

    public void setTollStationName(String tollStationName) {
        this.tollStationName = tollStationName;
    }

    public String getPileNo() {
        return pileNo;
    }

    public void setPileNo(String pileNo) {
        this.pileNo = pileNo;
    }

    public int getPileDistance() {
        return pileDistance;
    }

    public void setPileDistance(int pileDistance) {
        this.pileDistance = pileDistance;
    }

    public String getPileNoAndDistance() {
        return pileNoAndDistance;
    }

    public void setPileNoAndDistance(String pileNoAndDistance) {
        this.pileNoAndDistance = pileNoAndDistance;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getIsUpDown() {
        return isUpDown;
    }

    public void setIsUpDown(int isUpDown) {
        this.isUpDown = isUpDown;
    }

    /**
     * The no-arg constructor leaves strings null and numbers 0. writeString accepts null and
     * readString gives null back, so an unfilled instance still round-trips.
     */
    public TollStationInfo() {
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Android the Parcel contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read contract. The Parcel constructor must consume the same
        // sequence: eight strings, two ints and two doubles in exactly these positions.
        dest.writeString(this.tollStationUID);
        dest.writeString(this.systemCode);
        dest.writeString(this.roadUID);
        dest.writeString(this.tollStationName);
        dest.writeString(this.pileNo);
        // An int goes in with writeInt and must come out with readInt. Swapping it with a
        // neighbouring string read would shift every later value.
        dest.writeInt(this.pileDistance);
        dest.writeString(this.pileNoAndDistance);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeInt(this.isUpDown);
        dest.writeString(this.UpDownContent);
        dest.writeString(this.DirectionDescription);
    }

    /**
     * This reads the fields in exactly the order writeToParcel wrote them. It is protected so that
     * outside code goes through CREATOR.
     */
    protected TollStationInfo(Parcel in) {
        this.tollStationUID = in.readString();
        this.systemCode = in.readString();
        this.roadUID = in.readString();
        this.tollStationName = in.readString();
        this.pileNo = in.readString();
        this.pileDistance = in.readInt();
        this.pileNoAndDistance = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.isUpDown = in.readInt();
        this.UpDownContent = in.readString();
        this.DirectionDescription = in.readString();
    }

    /**
     * Android looks up a public static final field named CREATOR to rebuild Parcelable objects, so
     * its name and modifiers must stay as they are.
     */
    public static final Creator<TollStationInfo> CREATOR = new Creator<TollStationInfo>() {
        @Override
        public TollStationInfo createFromParcel(Parcel source) {
            return new TollStationInfo(source);
        }

        @Override
        public TollStationInfo[] newArray(int size) {
            // The array comes back filled with nulls. Android fills the slots in afterwards.
            return new TollStationInfo[size];
        }
    };
}
