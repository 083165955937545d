/*
 * Describes one roadside device as a mutable bean that can be sorted and passed between Android
 * components: its identity, administrative and road identifiers, pile position and coordinates.
 * compareTo ranks devices by the distance field alone, smallest first. writeToParcel and the
 * protected Parcel constructor handle the same 19 fields in one fixed order. CREATOR calls that
 * constructor when Android rebuilds an instance from a Parcel. Nothing here computes distance or
 * directionName, so callers set them before sorting or parcelling.
 */
package com.bravivo.zhanglu.model.event;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceBaseModel implements Comparable<DeviceBaseModel>,Parcelable{

    /**
     * 设备UID
     */
    private String deviceUID;

    /**
     * 省UID
     */
    private String systemUID;

    /**
     * 路ID
     */
    private String roadUID;

    /**
     * 设备类型ID
     */
    private int deviceType;

    /**
     * 设备编号
     */
    private String serialNumber;

    /**
     * 所属分中心ID
     */
    private String regionUID;

    /**
     * 方向
     */
    private int direction;

    /**
     * 桩号公里
     */
    private String pileNo;

    /**
     * 桩号米
     */
    private int pileDistance;

    /**
     * 设备型号
     */
    private String deviceMode;

    /**
     * 经度
     */
    private float longitude;

    /**
     * 纬度
     */
    private float latitude;

    /**
     * 监控数据ID
     */
    private String deviceData;


    /**
     * 省编码
     */
    private String systemCode;

    /**
     * 所属分中心
     */
    private String regionName;

    /**
     * 距离
     */
    private int distance;

    /**
     * Text form kept next to the numeric direction. No code here derives one from the other, so
     * the caller must set both to keep them in step.
     */
    private String directionName;
    public int getDevicePositionType() {
        return devicePositionType;
    }

    public void setDevicePositionType(int devicePositionType) {
        this.devicePositionType = devicePositionType;
    }

    /**
     * Declared public, so callers can change it without going through setDevicePositionType.
     * Either way it is parcelled as an int right after directionName.
     */
    public int devicePositionType;

    /**
     * Last value in the parcel order. A null name is written and read back as null by writeString
     * and readString.
     */
    private String deviceName;

    public String getDirectionName() {
        return directionName;
    }

    public void setDirectionName(String directionName) {
        this.directionName = directionName;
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

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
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

    public String getDeviceMode() {
        return deviceMode;
    }

    public void setDeviceMode(String deviceMode) {
        this.deviceMode = deviceMode;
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

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Orders only by distance, so two different devices at the same distance compare as 0. A
     * TreeSet or TreeMap built on this ordering keeps only one of them, while Collections.sort,
     * being stable, leaves them in their original relative order.
     */
    @Override
    public int compareTo(DeviceBaseModel o) {
        int oDistance = o.getDistance();
        int distance = getDistance();
        // Example: this.distance 120 against o.distance 300 falls through to the less-than branch
        // and returns -1, so this device sorts first. With 300 against 120 the first branch
        // returns 1.
        if(distance > oDistance){
            return 1;
        }else if(distance == oDistance){
            return 0;
        }else if(distance < oDistance){
            return -1;
        }
        return 1;
    }

    @Override
    public int describeContents() {
        // 0 declares that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is a contract with DeviceBaseModel(Parcel): each read there must take
        // the same type at the same position. A field added, removed or moved here must change in
        // the same place there. Unset primitives go out as 0.
        dest.writeString(this.deviceUID);
        dest.writeString(this.systemUID);
        dest.writeString(this.roadUID);
        dest.writeInt(this.deviceType);
        dest.writeString(this.serialNumber);
        dest.writeString(this.regionUID);
        dest.writeInt(this.direction);
        dest.writeString(this.pileNo);
        dest.writeInt(this.pileDistance);
        dest.writeString(this.deviceMode);
        dest.writeFloat(this.longitude);
        dest.writeFloat(this.latitude);
        dest.writeString(this.deviceData);
        dest.writeString(this.systemCode);
        dest.writeString(this.regionName);
        dest.writeInt(this.distance);
        dest.writeString(this.directionName);
        dest.writeInt(this.devicePositionType);
        dest.writeString(this.deviceName);
    }

    /**
     * Leaves every String null and every number 0 until the setters run.
     */
    public DeviceBaseModel() {
    }

    /**
     * Reads mirror writeToParcel one for one. Reading a single value with the wrong type or out of
     * step shifts every later field onto the wrong data. The constructor is protected so that
     * subclasses can reuse it.
     */
    protected DeviceBaseModel(Parcel in) {
        this.deviceUID = in.readString();
        this.systemUID = in.readString();
        this.roadUID = in.readString();
        this.deviceType = in.readInt();
        this.serialNumber = in.readString();
        this.regionUID = in.readString();
        this.direction = in.readInt();
        this.pileNo = in.readString();
        this.pileDistance = in.readInt();
        this.deviceMode = in.readString();
        this.longitude = in.readFloat();
        this.latitude = in.readFloat();
        this.deviceData = in.readString();
        this.systemCode = in.readString();
        this.regionName = in.readString();
        this.distance = in.readInt();
        this.directionName = in.readString();
        this.devicePositionType = in.readInt();
        this.deviceName = in.readString();
    }

    /**
     * Android finds this public static field by name when unparcelling. createFromParcel hands the
     * stream to the Parcel constructor, and newArray allocates a typed array of nulls.
     */
    public static final Parcelable.Creator<DeviceBaseModel> CREATOR = new Parcelable.Creator<DeviceBaseModel>() {
        @Override
        public DeviceBaseModel createFromParcel(Parcel source) {
            return new DeviceBaseModel(source);
        }

        @Override
        public DeviceBaseModel[] newArray(int size) {
            return new DeviceBaseModel[size];
        }
    };
}
