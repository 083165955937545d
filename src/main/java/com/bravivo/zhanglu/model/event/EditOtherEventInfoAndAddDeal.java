/*
 * Carries the edits for an incident of the "other" kind plus a new handling record, and can be
 * passed between Android components as a Parcelable. The fields are the pile range, injury and
 * death counts, and expected recovery time. writeToParcel and the Parcel constructor process the
 * seven fields in the same order. CREATOR calls that constructor to rebuild instances.
 */
package com.bravivo.zhanglu.model.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 修改“其他”事件信息，并且新增事件处理信息
 */

public class EditOtherEventInfoAndAddDeal implements Parcelable {

    /**
     * 起始桩号
     */
    private String beginPile;

    /**
     * 起始距离桩号（米）
     */
    private Integer beginPileDistance;

    /**
     * 终止桩号
     */
    private String endPile;

    /**
     * 终止距离桩号（米）
     */
    private Integer endPileDistance;

    /**
     * 导致受伤人数
     */
    private int injuryCount;

    /**
     * 导致死亡人数
     */
    private int deathCount;

    /**
     * 预计恢复时间
     */
    private String trafficRecoveryTime;

    public String getBeginPile() {
        return beginPile;
    }

    public void setBeginPile(String beginPile) {
        this.beginPile = beginPile;
    }

    public Integer getBeginPileDistance() {
        return beginPileDistance;
    }

    public void setBeginPileDistance(Integer beginPileDistance) {
        this.beginPileDistance = beginPileDistance;
    }

    public String getEndPile() {
        return endPile;
    }

    public void setEndPile(String endPile) {
        this.endPile = endPile;
    }

    public Integer getEndPileDistance() {
        return endPileDistance;
    }

    public void setEndPileDistance(Integer endPileDistance) {
        this.endPileDistance = endPileDistance;
    }

    public int getInjuryCount() {
        return injuryCount;
    }

    public void setInjuryCount(int injuryCount) {
        this.injuryCount = injuryCount;
    }

    public int getDeathCount() {
        return deathCount;
    }

    public void setDeathCount(int deathCount) {
        this.deathCount = deathCount;
    }

    public String getTrafficRecoveryTime() {
        return trafficRecoveryTime;
    }

    public void setTrafficRecoveryTime(String trafficRecoveryTime) {
        this.trafficRecoveryTime = trafficRecoveryTime;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match EditOtherEventInfoAndAddDeal(Parcel) read for read. writeValue
        // puts a type tag before the Integer, which is what lets a null distance survive, whereas
        // writeInt takes only a primitive.
        dest.writeString(this.beginPile);
        // pile distances may be unset (null)
        dest.writeValue(this.beginPileDistance);
        dest.writeString(this.endPile);
        dest.writeValue(this.endPileDistance);
        dest.writeInt(this.injuryCount);
        dest.writeInt(this.deathCount);
        dest.writeString(this.trafficRecoveryTime);
    }

    public EditOtherEventInfoAndAddDeal() {
    }

    protected EditOtherEventInfoAndAddDeal(Parcel in) {
        this.beginPile = in.readString();
        // readValue returns the Integer written by writeValue, or null, so the cast keeps an unset
        // distance as null.
        this.beginPileDistance = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endPile = in.readString();
        this.endPileDistance = (Integer) in.readValue(Integer.class.getClassLoader());
        // The counts are primitives written with writeInt, so an unset count comes back as 0, not
        // null.
        this.injuryCount = in.readInt();
        this.deathCount = in.readInt();
        this.trafficRecoveryTime = in.readString();
    }

    /**
     * Android finds this static field by name. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<EditOtherEventInfoAndAddDeal> CREATOR = new Parcelable.Creator<EditOtherEventInfoAndAddDeal>() {
        @Override
        public EditOtherEventInfoAndAddDeal createFromParcel(Parcel source) {
            return new EditOtherEventInfoAndAddDeal(source);
        }

        @Override
        public EditOtherEventInfoAndAddDeal[] newArray(int size) {
            return new EditOtherEventInfoAndAddDeal[size];
        }
    };
}
