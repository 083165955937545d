/*
 * Carries one tunnel monitor entry: a type code, a name and a list of strings. fastjson can read
 * it, and it can be passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order.
 */
package com.bravivo.zhanglu.model_new;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class FMTunnelMoniterDeviceInfo implements Parcelable {
    /**
     * The JSON keys match the field names exactly, including the capital first letter.
     */
    @JSONField(name = "MoniterType")
    private int MoniterType;
    @JSONField(name = "MoniterName")
    private String MoniterName;
    @JSONField(name = "MoniterJson")
    private List<String> MoniterJson;


    /**
     * Android rebuilds instances through this CREATOR; newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<FMTunnelMoniterDeviceInfo> CREATOR = new Creator<FMTunnelMoniterDeviceInfo>() {
        @Override
        public FMTunnelMoniterDeviceInfo createFromParcel(Parcel in) {
            return new FMTunnelMoniterDeviceInfo(in);
        }

        @Override
        public FMTunnelMoniterDeviceInfo[] newArray(int size) {
            return new FMTunnelMoniterDeviceInfo[size];
        }
    };

    public FMTunnelMoniterDeviceInfo() {
    }

    /**
     * Reads the int, then the String, then the string list, the same order writeToParcel writes
     * them; reordering either side misreads the fields.
     */
    protected FMTunnelMoniterDeviceInfo(Parcel in) {
        MoniterType = in.readInt();
        MoniterName = in.readString();
        // A null list written by writeStringList comes back as null here.
        MoniterJson = in.createStringArrayList();
    }

    public int getMoniterType() {
        return MoniterType;
    }

    public void setMoniterType(int moniterType) {
        MoniterType = moniterType;
    }

    public String getMoniterName() {
        return MoniterName;
    }

    public void setMoniterName(String moniterName) {
        MoniterName = moniterName;
    }

    public List<String> getMoniterJson() {
        return MoniterJson;
    }

    public void setMoniterJson(List<String> moniterJson) {
        MoniterJson = moniterJson;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(MoniterType);
        dest.writeString(MoniterName);
        dest.writeStringList(MoniterJson);
    }
}
