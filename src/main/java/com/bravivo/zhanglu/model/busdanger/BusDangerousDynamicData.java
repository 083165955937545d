/*
 * Describes the latest dynamic record for one vehicle. Identity comes from the UID, system code,
 * plate number and colour, and vehicle type and type name; the position fix is a time string,
 * longitude, latitude, road, and heading with its description; the rest are integer state fields.
 * As a Parcelable it can pass between Android components: writeToParcel flattens the fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. Equality and hashing look only at the plate number, so two records for one vehicle at
 * different positions count as equal, and a set or map keeps one entry per vehicle.
 */
package com.bravivo.zhanglu.model.busdanger;

import android.os.Parcel;
import android.os.Parcelable;

public class BusDangerousDynamicData implements Parcelable {
    private String UID;
    private String SystemCode;
    private String VehicleNo;
    private int PlateColor;
    private int VehicleType;
    private String VehicleTypeName;
    private int CuraccessCode;
    private String PositionTime;
    private double Longitude;
    private double Latitude;
    private int Locatorrate;
    private String RoadUID;
    private int Direction;
    private String DirectionDescription;
    private int State;

    @Override
    public boolean equals(Object obj) {
        // Only another BusDangerousDynamicData can be equal, and the comparison calls
        // getVehicleNo() on that other object, so its plate number must be non-null.
        if(obj instanceof BusDangerousDynamicData){
            BusDangerousDynamicData temp = (BusDangerousDynamicData)obj;
            return temp.getVehicleNo().equals(VehicleNo);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the plate number alone, which matches equals; VehicleNo must be set before this
        // object is hashed, for example before it goes into a HashSet.
        return getVehicleNo().hashCode();
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public int getPlateColor() {
        return PlateColor;
    }

    public void setPlateColor(int plateColor) {
        PlateColor = plateColor;
    }

    public int getVehicleType() {
        return VehicleType;
    }

    public void setVehicleType(int vehicleType) {
        VehicleType = vehicleType;
    }

    public String getVehicleTypeName() {
        return VehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        VehicleTypeName = vehicleTypeName;
    }

    public int getCuraccessCode() {
        return CuraccessCode;
    }

    public void setCuraccessCode(int curaccessCode) {
        CuraccessCode = curaccessCode;
    }

    public String getPositionTime() {
        return PositionTime;
    }

    public void setPositionTime(String positionTime) {
        PositionTime = positionTime;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public String getRoadUID() {
        return RoadUID;
    }

    public void setRoadUID(String roadUID) {
        RoadUID = roadUID;
    }

    public int getDirection() {
        return Direction;
    }

    public void setDirection(int direction) {
        Direction = direction;
    }

    public String getDirectionDescription() {
        return DirectionDescription;
    }

    public void setDirectionDescription(String directionDescription) {
        DirectionDescription = directionDescription;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getLocatorrate() {
        return Locatorrate;
    }

    public void setLocatorrate(int locatorrate) {
        Locatorrate = locatorrate;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout: fifteen strings, ints and doubles that the Parcel
        // constructor must read in exactly the same sequence and types. Adding or moving a field
        // means changing both places together.
        dest.writeString(this.UID);
        dest.writeString(this.SystemCode);
        dest.writeString(this.VehicleNo);
        dest.writeInt(this.PlateColor);
        dest.writeInt(this.VehicleType);
        dest.writeString(this.VehicleTypeName);
        dest.writeInt(this.CuraccessCode);
        dest.writeString(this.PositionTime);
        dest.writeDouble(this.Longitude);
        dest.writeDouble(this.Latitude);
        dest.writeInt(this.Locatorrate);
        dest.writeString(this.RoadUID);
        dest.writeInt(this.Direction);
        dest.writeString(this.DirectionDescription);
        dest.writeInt(this.State);
    }

    public BusDangerousDynamicData() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; any mismatch assigns every later
     * value to the wrong field.
     */
    protected BusDangerousDynamicData(Parcel in) {
        this.UID = in.readString();
        this.SystemCode = in.readString();
        this.VehicleNo = in.readString();
        this.PlateColor = in.readInt();
        this.VehicleType = in.readInt();
        this.VehicleTypeName = in.readString();
        this.CuraccessCode = in.readInt();
        this.PositionTime = in.readString();
        this.Longitude = in.readDouble();
        this.Latitude = in.readDouble();
        this.Locatorrate = in.readInt();
        this.RoadUID = in.readString();
        this.Direction = in.readInt();
        this.DirectionDescription = in.readString();
        this.State = in.readInt();
    }

    /**
     * Android calls this static CREATOR to rebuild single instances and arrays when unparcelling;
     * newArray returns an array of the given size filled with nulls.
     */
    public static final Creator<BusDangerousDynamicData> CREATOR = new Creator<BusDangerousDynamicData>() {
        @Override
        public BusDangerousDynamicData createFromParcel(Parcel source) {
            return new BusDangerousDynamicData(source);
        }

        @Override
        public BusDangerousDynamicData[] newArray(int size) {
            return new BusDangerousDynamicData[size];
        }
    };
}
