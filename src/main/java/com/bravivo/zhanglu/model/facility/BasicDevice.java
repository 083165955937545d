/*
 * Describes one roadside device with its identifiers, road position, coordinates, display names
 * and any attached CMS messages, filled by fastjson from the server keys named in the JSONField
 * annotations. The same object can be handed between Android components as a Parcelable:
 * writeToParcel and the Parcel constructor move every field in one fixed order, and CREATOR
 * rebuilds it. Lists of devices sort by the distance field through compareTo, while equals and
 * hashCode identify a device by its deviceUID and roadUID pair only.
 */
package com.bravivo.zhanglu.model.facility;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 最基础的设备信息
 */

public class BasicDevice implements Parcelable, Comparable<BasicDevice> {
    /**
     * Each JSONField name is the key fastjson reads and writes for the field below it, so the
     * capitalised server key "DeviceUID" maps to deviceUID; renaming the Java field leaves the
     * JSON key unchanged while the annotation stays.
     */
    @JSONField(name = "DeviceUID")
    private String deviceUID;
    @JSONField(name = "SystemUID")
    private String systemUID;
    @JSONField(name = "RoadUID")
    private String roadUID;
    @JSONField(name = "DeviceType")
    private int deviceType;
    @JSONField(name = "RegionUID")
    private String regionUID;
    @JSONField(name = "Direction")
    private int direction;
    @JSONField(name = "PileNo")
    private String pileNo;
    @JSONField(name = "PileDistance")
    private int pileDistance;
    @JSONField(name = "Longitude")
    private float longitude;
    @JSONField(name = "Latitude")
    private float latitude;
    @JSONField(name = "DeviceData")
    private String deviceData;
    @JSONField(name = "SystemCode")
    private String systemCode;
    @JSONField(name = "RegionName")
    private String regionName;
    @JSONField(name = "Distance")
    private int distance;
    @JSONField(name = "directionName")
    private String directionName;
    /**
     * The fields from playSource to timeSpan carry no JSONField annotation, so fastjson uses their
     * own property names for them; they are still carried through the parcel like the annotated
     * fields.
     */
    private String playSource;
    private int devicePositionType;// 设备所在点
    private String deviceName;
    private String tollStationName;//收费站名字
    private int deviceCount;
    private String lastedPicUrl;//卡口图片url
    private String timeSpan;//事件时间
    /**
     * The server key "HasEntrance" maps onto entrance, whose accessor is isEntrance, so Java code
     * and JSON use different names for the same flag.
     */
    @JSONField(name = "HasEntrance")
    private boolean entrance; // 有无出入口
    /**
     * Holds the CMSInfo records for this device; it has no annotation and is parcelled last
     * through writeList, which relies on CMSInfo being Serializable.
     */
    private List<CMSInfo> cmsInfoList;

    public List<CMSInfo> getCmsInfoList() {
        return cmsInfoList;
    }

    public void setCmsInfoList(List<CMSInfo> cmsInfoList) {
        this.cmsInfoList = cmsInfoList;
    }


    public String getDeviceUID() {
        return deviceUID;
    }

    public void setDeviceUID(String deviceUID) {
        this.deviceUID = deviceUID;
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

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getRegionUID() {
        return regionUID;
    }

    public void setRegionUID(String regionUID) {
        this.regionUID = regionUID;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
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

    public String getDeviceData() {
        return deviceData;
    }

    public void setDeviceData(String deviceData) {
        this.deviceData = deviceData;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }


    public String getLastedPicUrl() {
        return lastedPicUrl;
    }

    public void setLastedPicUrl(String lastedPicUrl) {
        this.lastedPicUrl = lastedPicUrl;
    }


    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }


    public String getDirectionName() {
        return directionName;
    }

    public void setDirectionName(String directionName) {
        this.directionName = directionName;
    }

    public String getPlaySource() {
        return playSource;
    }

    public void setPlaySource(String playSource) {
        this.playSource = playSource;
    }

    public int getDevicePositionType() {
        return devicePositionType;
    }

    public void setDevicePositionType(int devicePositionType) {
        this.devicePositionType = devicePositionType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getTollStationName() {
        return tollStationName;
    }

    public void setTollStationName(String tollStationName) {
        this.tollStationName = tollStationName;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public String getTimeSpan() {
        return timeSpan;
    }

    public void setTimeSpan(String timeSpan) {
        this.timeSpan = timeSpan;
    }

    public boolean isEntrance() {
        return entrance;
    }

    public void setEntrance(boolean entrance) {
        this.entrance = entrance;
    }

    /**
     * Orders devices by distance alone, ascending: with this distance 5 and the other 12,
     * thisValue < otherValue and -1 is returned, so Collections.sort puts the smaller distance
     * first. Devices with equal distance compare as 0 even when their UIDs differ.
     */
    @Override
    public int compareTo(BasicDevice o) {
        int otherValue = o.getDistance();
        int thisValue = this.getDistance();
        if (thisValue > otherValue) {
            return 1;
        } else if (thisValue == otherValue) {
            return 0;
        } else if (thisValue < otherValue) {
            return -1;
        } else {
            return 1;
        }
    }

    /**
     * Declaring the Parcel constructor removes Java's default one, so this explicit no-argument
     * constructor is what lets empty instances be created, for example before fastjson fills them
     * through the setters.
     */
    public BasicDevice() {
    }


    /**
     * Returns 0 because no field is a file descriptor needing special Parcel handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel stores values by position, not by name, so the Parcel constructor must read them back
     * in this exact sequence; adding, removing or reordering a line here without the same change
     * there shifts every later field. The boolean entrance goes out as byte 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceUID);
        dest.writeString(this.systemUID);
        dest.writeString(this.roadUID);
        dest.writeInt(this.deviceType);
        dest.writeString(this.regionUID);
        dest.writeInt(this.direction);
        dest.writeString(this.pileNo);
        dest.writeInt(this.pileDistance);
        dest.writeFloat(this.longitude);
        dest.writeFloat(this.latitude);
        dest.writeString(this.deviceData);
        dest.writeString(this.systemCode);
        dest.writeString(this.regionName);
        dest.writeInt(this.distance);
        dest.writeString(this.directionName);
        dest.writeString(this.playSource);
        dest.writeInt(this.devicePositionType);
        dest.writeString(this.deviceName);
        dest.writeString(this.tollStationName);
        dest.writeInt(this.deviceCount);
        dest.writeString(this.lastedPicUrl);
        dest.writeString(this.timeSpan);
        dest.writeByte(this.entrance ? (byte) 1 : (byte) 0);
        dest.writeList(this.cmsInfoList);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a string read where an int was
     * written would corrupt every field after it.
     */
    protected BasicDevice(Parcel in) {
        this.deviceUID = in.readString();
        this.systemUID = in.readString();
        this.roadUID = in.readString();
        this.deviceType = in.readInt();
        this.regionUID = in.readString();
        this.direction = in.readInt();
        this.pileNo = in.readString();
        this.pileDistance = in.readInt();
        this.longitude = in.readFloat();
        this.latitude = in.readFloat();
        this.deviceData = in.readString();
        this.systemCode = in.readString();
        this.regionName = in.readString();
        this.distance = in.readInt();
        this.directionName = in.readString();
        this.playSource = in.readString();
        this.devicePositionType = in.readInt();
        this.deviceName = in.readString();
        this.tollStationName = in.readString();
        this.deviceCount = in.readInt();
        this.lastedPicUrl = in.readString();
        this.timeSpan = in.readString();
        this.entrance = in.readByte() != 0;
        // readList fills an existing list rather than returning one, so a fresh ArrayList is
        // created first; CMSInfo's class loader lets the Serializable elements be resolved.
        this.cmsInfoList = new ArrayList<CMSInfo>();
        in.readList(this.cmsInfoList, CMSInfo.class.getClassLoader());
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild BasicDevice objects and
     * arrays from a Parcel; it delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<BasicDevice> CREATOR = new Parcelable.Creator<BasicDevice>() {
        @Override
        public BasicDevice createFromParcel(Parcel source) {
            return new BasicDevice(source);
        }

        @Override
        public BasicDevice[] newArray(int size) {
            return new BasicDevice[size];
        }
    };

    /**
     * Two devices are equal when they have the same deviceUID and the same roadUID; distance,
     * coordinates, names and the CMS list are ignored, so the same device loaded twice counts once
     * in a set or in List.contains.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BasicDevice that = (BasicDevice) o;
        if (!deviceUID.equals(that.deviceUID) || !roadUID.equals(that.roadUID))
            return false;
        return true;
    }

    /**
     * Hashes the same two fields that equals compares, keeping equal devices in the same HashMap
     * or HashSet bucket; changing one method without the other breaks those collections.
     */
    @Override
    public int hashCode() {
        return Objects.hash(deviceUID, roadUID);
    }
}
