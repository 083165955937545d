/*
 * Holds every value shown for one construction incident. These are its identity and state, type
 * codes each paired with a display name, timing, road and direction, a pile-number span, map
 * coordinates and position, construction details, video entries, favourite data and its list of
 * handling steps. There is no logic; each field has a plain getter and setter, so the object can
 * be filled in any order and readers see exactly what was last set. Numeric codes sit beside their
 * names with nothing linking them, so changing a code leaves its name as it was.
 */
package com.bravivo.zhanglu.model_new;

import com.bravivo.zhanglu.model.event.ConstructInfo;
import com.bravivo.zhanglu.model.event.EventDeal;
import com.bravivo.zhanglu.model.event.LiveInfo;

import java.util.List;

public class ConstructionEventDetailInfo {
	/**
	 * 事件UID
	 */
	private String incidentUID;
	/**
	 * 系统编码
	 */
	private String systemCode;
	/**
	 * 事件状态
	 */
	private int state;
	/**
	 * 事件根类型
	 */
	private int incidentRootType;
	/**
	 * 事件子类型描述
	 */
	private String incidentTypeDescription;
	/**
	 * 事件子类型
	 */
	private int incidentType;
	/**
	 * 事件子类型名称
	 */
	private String incidentTypeName;
	/**
	 * 事件类型ID
	 */
	private int incidentParentType;
	/**
	 * 事件类型名称
	 */
	private String incidentParentTypeName;
	/**
	 * 事件内容
	 */
	private String incidentDetail;
	/**
	 * 发生时间
	 */
	private String occurTime;
	/**
	 * 处理完成时间
	 */
	private String endTime;
	/**
	 * 路段
	 */
	private String roadUID;
	/**
	 * 路段名称
	 */
	private String roadName;

	/**
	 * 行驶方向
	 */
	private int roadDirection;

	/**
	 * 行驶方向名称
	 */
	private String roadDirectionName;

	/**
	 * 是否是匝道
	 */
	private boolean isRamp;

	/**
	 * 起始桩号
	 */
	private String beginPile;
	/**
	 * 起始偏移
	 */
	private int beginPileDistance;
	/**
	 * 起始桩号加偏移
	 */
	private String beginPileAndDistance;
	/**
	 * 终点桩号
	 */
	private String endPile;
	/**
	 * 终点偏移
	 */
	private Integer endPileDistance;
	/**
	 * 终点桩号加偏移
	 */
	private String endPileAndDistance;

    /**
     * 所选位置经度
     */
    private double longitude;

    /**
     * 所选位置纬度
     */
    private double latitude;

    /**
     * 位置的UID
     */
    private String positionUID;

    /**
     * 位置类型
     */
    private int positionType;

    /**
     * 位置名称
     */
    private String position;

    /**
     * 位置描述
     */
    private String positionDetail;

 	/**
     * 施工事件信息
     */
    private ConstructInfo constructInfo;

	/**
	 * 主要视频信息
	 */
	private LiveInfo liveInfo;

	/**
	 * 相关视频列表
	 */
	private List<LiveInfo> eventLiveInfoList;

	/**
	 * 当前事件收藏相关的信息
	 */
	private OMFavoriteInfo favoriteInfo;

	/**
	 * 处理流程列表
	 */
	private List<EventDeal> eventDealList;

	/**
	 * This field carries no description; it is null until setUnEventTypeName is called, and the
	 * accessors only copy it in and out.
	 */
	private String unEventTypeName;

	public String getUnEventTypeName() {
		return unEventTypeName;
	}

	public void setUnEventTypeName(String unEventTypeName) {
		this.unEventTypeName = unEventTypeName;
	}


	public String getIncidentUID() {
		return incidentUID;
	}

	public void setIncidentUID(String incidentUID) {
		this.incidentUID = incidentUID;
	}

	public String getSystemCode() {
		return systemCode;
	}

	public void setSystemCode(String systemCode) {
		this.systemCode = systemCode;
	}

	/**
	 * Primitive codes such as state, incidentRootType and roadDirection default to 0 when never
	 * set, so an unset code reads the same as a real code 0.
	 */
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getIncidentRootType() {
		return incidentRootType;
	}

	public void setIncidentRootType(int incidentRootType) {
		this.incidentRootType = incidentRootType;
	}

	public String getIncidentTypeDescription() {
		return incidentTypeDescription;
	}

	public void setIncidentTypeDescription(String incidentTypeDescription) {
		this.incidentTypeDescription = incidentTypeDescription;
	}

	public int getIncidentType() {
		return incidentType;
	}

	public void setIncidentType(int incidentType) {
		this.incidentType = incidentType;
	}

	public String getIncidentTypeName() {
		return incidentTypeName;
	}

	public void setIncidentTypeName(String incidentTypeName) {
		this.incidentTypeName = incidentTypeName;
	}

	public int getIncidentParentType() {
		return incidentParentType;
	}

	public void setIncidentParentType(int incidentParentType) {
		this.incidentParentType = incidentParentType;
	}

	public String getIncidentParentTypeName() {
		return incidentParentTypeName;
	}

	public void setIncidentParentTypeName(String incidentParentTypeName) {
		this.incidentParentTypeName = incidentParentTypeName;
	}

	public String getIncidentDetail() {
		return incidentDetail;
	}

	public void setIncidentDetail(String incidentDetail) {
		this.incidentDetail = incidentDetail;
	}

	/**
	 * Times are kept as text exactly as supplied, with no parsing or format check, so comparing
	 * occurTime with endTime is left to the caller.
	 */
	public String getOccurTime() {
		return occurTime;
	}

	public void setOccurTime(String occurTime) {
		this.occurTime = occurTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getRoadUID() {
		return roadUID;
	}

	public void setRoadUID(String roadUID) {
		this.roadUID = roadUID;
	}

	public String getRoadName() {
		return roadName;
	}

	public void setRoadName(String roadName) {
		this.roadName = roadName;
	}

	public int getRoadDirection() {
		return roadDirection;
	}

	public void setRoadDirection(int roadDirection) {
		this.roadDirection = roadDirection;
	}

	public String getRoadDirectionName() {
		return roadDirectionName;
	}

	public void setRoadDirectionName(String roadDirectionName) {
		this.roadDirectionName = roadDirectionName;
	}

	/**
	 * By JavaBean naming this getter exposes a property called ramp while the setter below is
	 * named for isRamp, so bean-based tools match accessors by those names; renaming either one
	 * changes which property name is read or written.
	 */
	public boolean isRamp() {
		return isRamp;
	}

	public void setIsRamp(boolean ramp) {
		isRamp = ramp;
	}

	public String getBeginPile() {
		return beginPile;
	}

	public void setBeginPile(String beginPile) {
		this.beginPile = beginPile;
	}

	/**
	 * The start offset is a primitive int, so it reads 0 when unset, unlike the end offset below.
	 */
	public int getBeginPileDistance() {
		return beginPileDistance;
	}

	public void setBeginPileDistance(int beginPileDistance) {
		this.beginPileDistance = beginPileDistance;
	}

	/**
	 * The combined pile-and-offset text is stored on its own; nothing here builds it from
	 * beginPile and beginPileDistance, so all three must be set together to stay in step.
	 */
	public String getBeginPileAndDistance() {
		return beginPileAndDistance;
	}

	public void setBeginPileAndDistance(String beginPileAndDistance) {
		this.beginPileAndDistance = beginPileAndDistance;
	}

	public String getEndPile() {
		return endPile;
	}

	public void setEndPile(String endPile) {
		this.endPile = endPile;
	}

	/**
	 * The end offset is an Integer and may be null when no end offset was given; a caller that
	 * unboxes it into an int must check for null first.
	 */
	public Integer getEndPileDistance() {
		return endPileDistance;
	}

	public void setEndPileDistance(Integer endPileDistance) {
		this.endPileDistance = endPileDistance;
	}

	public String getEndPileAndDistance() {
		return endPileAndDistance;
	}

	public void setEndPileAndDistance(String endPileAndDistance) {
		this.endPileAndDistance = endPileAndDistance;
	}

	/**
	 * Coordinates are doubles that default to 0.0, so an object whose position was never set
	 * reports 0, 0 rather than null.
	 */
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

	public String getPositionUID() {
		return positionUID;
	}

	public void setPositionUID(String positionUID) {
		this.positionUID = positionUID;
	}

	public int getPositionType() {
		return positionType;
	}

	public void setPositionType(int positionType) {
		this.positionType = positionType;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getPositionDetail() {
		return positionDetail;
	}

	public void setPositionDetail(String positionDetail) {
		this.positionDetail = positionDetail;
	}

	public ConstructInfo getConstructInfo() {
		return constructInfo;
	}

	public void setConstructInfo(ConstructInfo constructInfo) {
		this.constructInfo = constructInfo;
	}

	public LiveInfo getLiveInfo() {
		return liveInfo;
	}

	public void setLiveInfo(LiveInfo liveInfo) {
		this.liveInfo = liveInfo;
	}

	/**
	 * The setter stores the given list reference and the getter returns that same list, so changes
	 * made through either side show up in this object.
	 */
	public List<LiveInfo> getEventLiveInfoList() {
		return eventLiveInfoList;
	}

	public void setEventLiveInfoList(List<LiveInfo> eventLiveInfoList) {
		this.eventLiveInfoList = eventLiveInfoList;
	}

	/**
	 * Null until set; the favourite data is only held here, never built or checked by this class.
	 */
	public OMFavoriteInfo getFavoriteInfo() {
		return favoriteInfo;
	}

	public void setFavoriteInfo(OMFavoriteInfo favoriteInfo) {
		this.favoriteInfo = favoriteInfo;
	}

	/**
	 * Like the video list, the handling-step list is shared by reference, and it is null rather
	 * than empty when never set.
	 */
	public List<EventDeal> getEventDealList() {
		return eventDealList;
	}

	public void setEventDealList(List<EventDeal> eventDealList) {
		this.eventDealList = eventDealList;
	}
}
