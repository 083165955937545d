/*
 * Carries one chosen item and a list of items for each of seven facility kinds: toll station,
 * material station, service area, other facility, bridge, culvert and slope. Only the toll station
 * pair can be set through a constructor; the other six pairs start null and must be filled with
 * setters. Nothing ties a single item to its list or marks which kind was set, so a reader can
 * only tell by checking which fields are non-null.
 */
package com.bravivo.zhanglu.eventbus.event;

import com.bravivo.zhanglu.model.event.FMBridgeItem;
import com.bravivo.zhanglu.model.event.FMCulvertItem;
import com.bravivo.zhanglu.model.event.FMSlopeItem;
import com.bravivo.zhanglu.model.facility.ServiceAreaInfo;
import com.bravivo.zhanglu.model.facility.TollStationInfo;
import com.bravivo.zhanglu.model_new.device.FMMaterialStationItem;
import com.bravivo.zhanglu.model_new.device.FMOtherFacilityItem;

import java.util.List;

public class EventRedirectToStationDetail {

    /**
     * The toll station pair, filled by the two-argument constructor or by its two setters.
     */
    private TollStationInfo mTollStationInfo;
    private List<TollStationInfo> mTollStationInfoList;

    /**
     * The material station pair, null until setFMMaterialStationItem and
     * setFMMaterialStationItemList are called.
     */
    private FMMaterialStationItem mFMMaterialStationItem;
    private List<FMMaterialStationItem> mFMMaterialStationItemList;

    /**
     * The service area pair, set only through its setters.
     */
    private ServiceAreaInfo mServiceAreaInfo;
    private List<ServiceAreaInfo> mServiceAreaInfoList;

    /**
     * The other-facility pair, set only through its setters.
     */
    private FMOtherFacilityItem mFMOtherFacilityItem;
    private List<FMOtherFacilityItem> mFMOtherFacilityItemList;

    /**
     * The bridge pair, null unless its setters are called.
     */
    private FMBridgeItem mFMBridgeItem;
    private List<FMBridgeItem> mFMBridgeItemList;

    /**
     * The culvert pair, null unless its setters are called.
     */
    private FMCulvertItem mFMCulvertItem;
    private List<FMCulvertItem> mFMCulvertItemList;

    /**
     * The slope pair, null unless its setters are called.
     */
    private FMSlopeItem mFMSlopeItem;
    private List<FMSlopeItem> mFMSlopeItemList;

    /**
     * Leaves all fourteen fields null; the caller then sets whichever pair applies.
     */
    public EventRedirectToStationDetail() {
    }

    /**
     * Sets only the toll station item and list; the other twelve fields stay null.
     */
    public EventRedirectToStationDetail(TollStationInfo tollStationInfo, List<TollStationInfo> tollStationInfoList) {
        this.mTollStationInfo = tollStationInfo;
        this.mTollStationInfoList = tollStationInfoList;
    }

    /**
     * Getters return the stored references directly, so null means that kind was never set.
     */
    public TollStationInfo getTollStationInfo() {
        return mTollStationInfo;
    }

    public void setTollStationInfo(TollStationInfo tollStationInfo) {
        this.mTollStationInfo = tollStationInfo;
    }

    public List<TollStationInfo> getTollStationInfoList() {
        return mTollStationInfoList;
    }

    public void setTollStationInfoList(List<TollStationInfo> tollStationInfoList) {
        this.mTollStationInfoList = tollStationInfoList;
    }

    public FMMaterialStationItem getFMMaterialStationItem() {
        return mFMMaterialStationItem;
    }

    public void setFMMaterialStationItem(FMMaterialStationItem FMMaterialStationItem) {
        this.mFMMaterialStationItem = FMMaterialStationItem;
    }

    public List<FMMaterialStationItem> getFMMaterialStationItemList() {
        return mFMMaterialStationItemList;
    }

    public void setFMMaterialStationItemList(List<FMMaterialStationItem> FMMaterialStationItemList) {
        this.mFMMaterialStationItemList = FMMaterialStationItemList;
    }

    public ServiceAreaInfo getServiceAreaInfo() {
        return mServiceAreaInfo;
    }

    public void setServiceAreaInfo(ServiceAreaInfo serviceAreaInfo) {
        this.mServiceAreaInfo = serviceAreaInfo;
    }

    public List<ServiceAreaInfo> getServiceAreaInfoList() {
        return mServiceAreaInfoList;
    }

    public void setServiceAreaInfoList(List<ServiceAreaInfo> serviceAreaInfoList) {
        this.mServiceAreaInfoList = serviceAreaInfoList;
    }

    public FMOtherFacilityItem getFMOtherFacilityItem() {
        return mFMOtherFacilityItem;
    }

    public void setFMOtherFacilityItem(FMOtherFacilityItem FMOtherFacilityItem) {
        this.mFMOtherFacilityItem = FMOtherFacilityItem;
    }

    public List<FMOtherFacilityItem> getFMOtherFacilityItemList() {
        return mFMOtherFacilityItemList;
    }

    public void setFMOtherFacilityItemList(List<FMOtherFacilityItem> FMOtherFacilityItemList) {
        this.mFMOtherFacilityItemList = FMOtherFacilityItemList;
    }

    public FMBridgeItem getFMBridgeItem() {
        return mFMBridgeItem;
    }

    public void setFMBridgeItem(FMBridgeItem FMBridgeItem) {
        this.mFMBridgeItem = FMBridgeItem;
    }

    public List<FMBridgeItem> getFMBridgeItemList() {
        return mFMBridgeItemList;
    }

    public void setFMBridgeItemList(List<FMBridgeItem> FMBridgeItemList) {
        this.mFMBridgeItemList = FMBridgeItemList;
    }

    public FMCulvertItem getFMCulvertItem() {
        return mFMCulvertItem;
    }

    public void setFMCulvertItem(FMCulvertItem FMCulvertItem) {
        this.mFMCulvertItem = FMCulvertItem;
    }

    public List<FMCulvertItem> getFMCulvertItemList() {
        return mFMCulvertItemList;
    }

    public void setFMCulvertItemList(List<FMCulvertItem> FMCulvertItemList) {
        this.mFMCulvertItemList = FMCulvertItemList;
    }

    public FMSlopeItem getFMSlopeItem() {
        return mFMSlopeItem;
    }

    public void setFMSlopeItem(FMSlopeItem FMSlopeItem) {
        this.mFMSlopeItem = FMSlopeItem;
    }

    public List<FMSlopeItem> getFMSlopeItemList() {
        return mFMSlopeItemList;
    }

    public void setFMSlopeItemList(List<FMSlopeItem> FMSlopeItemList) {
        this.mFMSlopeItemList = FMSlopeItemList;
    }
}
