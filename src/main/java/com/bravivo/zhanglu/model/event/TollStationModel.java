/*
 * Describes a toll station, including its location, lane counts and device lists for each
 * direction, and lets it travel between Android components as a Parcelable. Identity is the
 * station UID alone: equals and hashCode ignore every other field, so lookups in lists, sets or
 * maps match stations by UID. The natural ordering is by the distance field, nearest first, and is
 * independent of identity. writeToParcel and the Parcel constructor must handle the fields in the
 * same sequence, and CREATOR is what the framework uses to rebuild instances.
 */
package com.bravivo.zhanglu.model.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

public class TollStationModel implements Comparable<TollStationModel>,Parcelable {
    private String tollStationUID;
    private String systemUID;
    private String roadUID;
    private String tollStationName;
    private String pileNo;
    private int pileDistance;
    private boolean isTwoWayPay;
    /**
     * Floats hold about seven significant digits, so a coordinate such as 113.123456 can lose its
     * last decimal place.
     */
    private float longitude;
    private float latitude;
    private int entranceLaneCount;
    private int exitLaneCount;
    private int eTCEntranceCount;
    private int eTCExitCount;
    private String videoSetting;
    private String systemCode;
    /**
     * The only field that compareTo reads; it is not part of equals, so it must be set on every
     * station before sorting.
     */
    private int distance;
    /**
     * Parceled with DeviceBaseModel.CREATOR, so every element has to be a Parcelable
     * DeviceBaseModel.
     */
    private List<DeviceBaseModel> upWayDevices;
    private List<DeviceBaseModel> downWayDevices;
    private int isUpDown;

    public String getTollStationUID() {
        return tollStationUID;
    }

    public void setTollStationUID(String tollStationUID) {
        this.tollStationUID = tollStationUID;
    }

    public String getSystemUID() {
        return systemUID;
    }

    public void setSystemUID(String systemUID) {
        this.systemUID = systemUID;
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

    public boolean isTwoWayPay() {
        return isTwoWayPay;
    }

    public void setTwoWayPay(boolean twoWayPay) {
        isTwoWayPay = twoWayPay;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public int getEntranceLaneCount() {
        return entranceLaneCount;
    }

    public void setEntranceLaneCount(int entranceLaneCount) {
        this.entranceLaneCount = entranceLaneCount;
    }

    public int getExitLaneCount() {
        return exitLaneCount;
    }

    public void setExitLaneCount(int exitLaneCount) {
        this.exitLaneCount = exitLaneCount;
    }

    public int geteTCEntranceCount() {
        return eTCEntranceCount;
    }

    public void seteTCEntranceCount(int eTCEntranceCount) {
        this.eTCEntranceCount = eTCEntranceCount;
    }

    public int geteTCExitCount() {
        return eTCExitCount;
    }

    public void seteTCExitCount(int eTCExitCount) {
        this.eTCExitCount = eTCExitCount;
    }

    public String getVideoSetting() {
        return videoSetting;
    }

    public void setVideoSetting(String videoSetting) {
        this.videoSetting = videoSetting;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public List<DeviceBaseModel> getUpWayDevices() {
        return upWayDevices;
    }

    public void setUpWayDevices(List<DeviceBaseModel> upWayDevices) {
        this.upWayDevices = upWayDevices;
    }

    public List<DeviceBaseModel> getDownWayDevices() {
        return downWayDevices;
    }

    public void setDownWayDevices(List<DeviceBaseModel> downWayDevices) {
        this.downWayDevices = downWayDevices;
    }

    public int getIsUpDown() {
        return isUpDown;
    }

    public void setIsUpDown(int isUpDown) {
        this.isUpDown = isUpDown;
    }

    /**
     * Leaves every field at its default: null strings and lists, zero numbers and false.
     */
    public TollStationModel() {
    }

    /**
     * Because equals looks at the UID alone, new TollStationModel(uid) works as a probe for
     * indexOf or contains to find the fully populated station.
     */
    public TollStationModel(String tollStationUID) {
        this.tollStationUID = tollStationUID;
    }

    /**
     * Sorts by ascending distance. Example: this at 300 and other at 500 gives -1, so this station
     * comes first. Stations at equal distance return 0 even when their UIDs differ, so a TreeSet
     * or TreeMap built on this ordering keeps only one of them while equals still treats them as
     * different.
     */
    @Override
    public int compareTo(TollStationModel other) {
        // A null other throws a NullPointerException here.
        int otherDistance = other.getDistance();
        int thisDistance = this.getDistance();

        if (thisDistance > otherDistance){//按距离升序 距离越近 index越小
            return 1;
        }else if (thisDistance == otherDistance){
            return 0;
        }else if (thisDistance < otherDistance){
            return -1;
        }else{
            return 1;
        }
    }

    /**
     * 0 declares that the parceled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor reads back one for one.
     * Adding, removing or reordering a field in only one of the two methods shifts every later
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tollStationUID);
        dest.writeString(this.systemUID);
        dest.writeString(this.roadUID);
        dest.writeString(this.tollStationName);
        dest.writeString(this.pileNo);
        dest.writeInt(this.pileDistance);
        // The boolean travels as a byte 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.isTwoWayPay ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.longitude);
        dest.writeFloat(this.latitude);
        dest.writeInt(this.entranceLaneCount);
        dest.writeInt(this.exitLaneCount);
        dest.writeInt(this.eTCEntranceCount);
        dest.writeInt(this.eTCExitCount);
        dest.writeString(this.videoSetting);
        dest.writeString(this.systemCode);
        dest.writeInt(this.distance);
        // writeTypedList writes a -1 count for a null list, and createTypedArrayList turns that
        // back into null, so a missing device list survives the round trip as null rather than as
        // an empty list.
        dest.writeTypedList(this.upWayDevices);
        dest.writeTypedList(this.downWayDevices);
        dest.writeInt(this.isUpDown);
    }

    /**
     * Reached through CREATOR.createFromParcel and reads the values in exactly the order
     * writeToParcel wrote them.
     */
    protected TollStationModel(Parcel in) {
        this.tollStationUID = in.readString();
        this.systemUID = in.readString();
        this.roadUID = in.readString();
        this.tollStationName = in.readString();
        this.pileNo = in.readString();
        this.pileDistance = in.readInt();
        this.isTwoWayPay = in.readByte() != 0;
        this.longitude = in.readFloat();
        this.latitude = in.readFloat();
        this.entranceLaneCount = in.readInt();
        this.exitLaneCount = in.readInt();
        this.eTCEntranceCount = in.readInt();
        this.eTCExitCount = in.readInt();
        this.videoSetting = in.readString();
        this.systemCode = in.readString();
        this.distance = in.readInt();
        this.upWayDevices = in.createTypedArrayList(DeviceBaseModel.CREATOR);
        this.downWayDevices = in.createTypedArrayList(DeviceBaseModel.CREATOR);
        this.isUpDown = in.readInt();
    }

    /**
     * Android locates this public static final field by its name, CREATOR, when it unparcels a
     * TollStationModel.
     */
    public static final Creator<TollStationModel> CREATOR = new Creator<TollStationModel>() {
        @Override
        public TollStationModel createFromParcel(Parcel source) {
            return new TollStationModel(source);
        }

        @Override
        public TollStationModel[] newArray(int size) {
            return new TollStationModel[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requiring the same runtime class means a subclass instance never equals a base instance,
        // even when their UIDs match.
        if (o == null || getClass() != o.getClass()) return false;
        TollStationModel that = (TollStationModel) o;
        // Objects.equals treats two null UIDs as equal, so all stations built with the no-arg
        // constructor equal one another.
        return Objects.equals(tollStationUID, that.tollStationUID);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, which keeps hash-based collections
        // consistent; a null UID hashes to 31.
        return Objects.hash(tollStationUID);
    }
}
