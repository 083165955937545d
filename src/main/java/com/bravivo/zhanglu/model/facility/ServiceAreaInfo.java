/*
 * Holds one highway service area record as a plain mutable bean. It carries identifiers, the pile
 * position, coordinates, fuel and amenity details, contacts, pictures and the current user's
 * favorite entry. Getters and setters only store and return values, and nothing checks one field
 * against another. Equality and hashing read serviceAreaUID alone, so any two instances with the
 * same UID count as the same service area.
 */
package com.bravivo.zhanglu.model.facility;

import com.bravivo.zhanglu.model.user.SysFavoriteInfo;

import java.util.List;
import java.util.Objects;

/**
 * Because equals and hashCode look only at serviceAreaUID, a HashSet or List.contains treats
 * instances with matching UIDs as the same element, even when every other field differs.
 */
public class ServiceAreaInfo {
    /**
     * This is the only field equality and hashing read. If it changes after the object is put in a
     * hash-based collection, the stored hash goes stale and lookups no longer find the object.
     */
    private String serviceAreaUID;
    private String systemUID;
    private String roadUID;
    private String serviceAreaName;
    private String pileNo;
    /**
     * This is kept apart from pileNo, and pileNoAndDistance is stored as its own string. Nothing
     * here builds one from the others, so whoever fills the object must keep all three consistent.
     */
    private int pileDistance;
    private String pileNoAndDistance;
    /**
     * The int flag and the UpDownContent text are set independently, so neither is derived from
     * the other.
     */
    private int isUpDown;
    /**
     * 服务区经度
     */
    private float longitude;
    /**
     * 服务区纬度
     */
    private float latitude;
    private String zone;
    /** 图片 **/
    private List<String> serviceAreaPictures;
    /**
     * The capitalised field name is reached only through getUpDownContent and setUpDownContent.
     */
    private String UpDownContent;

    /**
     * 服务区的油类型
     */
    private String gasoline;
    /**
     * Like gasoline, this is free text, not a number or a flag.
     */
    private String dieselOil;

    /**
     * 餐厅
     */
    private String restaurant;

    /**
     * 服务区超市
     */
    private String supermarket;

    /**
     * 小车停车位
     */
    private int smallParking;

    /**
     * 大车停车位
     */
    private int largeParking;
    /**
     * 收藏
     */
    private SysFavoriteInfo favoriteInfo;
    /**
     * 维护单位
     */
    private String businessUnit;
    /**
     * 联系电话
     */
    private String telephone;
    /**
     * 服务区的系统编码
     */
    private String systemCode;
    /**
     * 服务区酒店
     */
    private String hotel;
    /**
     * 服务区故障抢修
     */
    private String breakdownService;
    /**
     * 描述
     */
    private String description;
    /**
     * 方向描述
     */
    private String directionDescription;

    public String getUpDownContent() {
        return UpDownContent;
    }

    /**
     * No "this." is needed because the parameter name differs from the field name in case.
     */
    public void setUpDownContent(String upDownContent) {
        UpDownContent = upDownContent;
    }

    /**
     * Leaves every reference field null and every numeric field 0. Callers that read pictures or
     * favoriteInfo must handle null until the setters run.
     */
    public ServiceAreaInfo() {
    }

    /**
     * An instance built only from a UID equals any fully populated record with that UID. That
     * makes it usable as a probe for contains, indexOf or remove on a list of loaded service
     * areas.
     */
    public ServiceAreaInfo(String serviceAreaUID){
        this.serviceAreaUID = serviceAreaUID;
    }

    public String getServiceAreaUID() {
        return serviceAreaUID;
    }

    public void setServiceAreaUID(String serviceAreaUID) {
        this.serviceAreaUID = serviceAreaUID;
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

    public String getServiceAreaName() {
        return serviceAreaName;
    }

    public void setServiceAreaName(String serviceAreaName) {
        this.serviceAreaName = serviceAreaName;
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

    public int getIsUpDown() {
        return isUpDown;
    }

    public void setIsUpDown(int isUpDown) {
        this.isUpDown = isUpDown;
    }

    public float getLongitude() {
        return longitude;
    }

    /**
     * A float holds about seven significant digits. A value such as 117.123456 keeps roughly five
     * decimals, so the last digit may not round-trip exactly.
     */
    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance is never equal
        // to a plain ServiceAreaInfo, even when the UIDs match.
        if (o == null || getClass() != o.getClass()) return false;
        ServiceAreaInfo that = (ServiceAreaInfo) o;
        // Objects.equals also returns true when both UIDs are null, so two instances created with
        // the no-arg constructor are equal.
        return Objects.equals(serviceAreaUID, that.serviceAreaUID);
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps the single UID in an array. A null UID therefore hashes to 31*1+0 =
        // 31, which stays consistent with null-equals-null in equals.
        return Objects.hash(serviceAreaUID);
    }

    public String getGasoline() {
        return gasoline;
    }

    public void setGasoline(String gasoline) {
        this.gasoline = gasoline;
    }

    public String getDieselOil() {
        return dieselOil;
    }

    public void setDieselOil(String dieselOil) {
        this.dieselOil = dieselOil;
    }

    public int getLargeParking() {
        return largeParking;
    }

    public void setLargeParking(int largeParking) {
        this.largeParking = largeParking;
    }

    public int getSmallParking() {
        return smallParking;
    }

    public void setSmallParking(int smallParking) {
        this.smallParking = smallParking;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public List<String> getServiceAreaPictures() {
        return serviceAreaPictures;
    }

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it are
     * visible through getServiceAreaPictures.
     */
    public void setServiceAreaPictures(List<String> serviceAreaPictures) {
        this.serviceAreaPictures = serviceAreaPictures;
    }

    public String getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(String restaurant) {
        this.restaurant = restaurant;
    }

    public String getSupermarket() {
        return supermarket;
    }

    public void setSupermarket(String supermarket) {
        this.supermarket = supermarket;
    }

    public SysFavoriteInfo getFavoriteInfo() {
        return favoriteInfo;
    }

    /**
     * This stays null unless set, so readers must check it before using it.
     */
    public void setFavoriteInfo(SysFavoriteInfo favoriteInfo) {
        this.favoriteInfo = favoriteInfo;
    }

    public String getBusinessUnit() {
        return businessUnit;
    }

    public void setBusinessUnit(String businessUnit) {
        this.businessUnit = businessUnit;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getHotel() {
        return hotel;
    }

    public void setHotel(String hotel) {
        this.hotel = hotel;
    }

    public String getBreakdownService() {
        return breakdownService;
    }

    public void setBreakdownService(String breakdownService) {
        this.breakdownService = breakdownService;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDirectionDescription() {
        return directionDescription;
    }

    /**
     * The parameter is called serviceOrientation, but it writes directionDescription, the same
     * field getDirectionDescription returns.
     */
    public void setDirectionDescription(String serviceOrientation) {
        directionDescription = serviceOrientation;
    }
}
