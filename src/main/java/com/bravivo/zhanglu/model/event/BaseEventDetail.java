/*
 * Gathers everything shown about one road event into a plain holder. It covers identity and state,
 * a three-level type hierarchy with names, level and weather, actual and planned times, and a road
 * position given both by piles and by coordinates. It also holds reporter and contact text, plus
 * lists of handling records, resources, live feeds, command steps and plan executions. Subclasses
 * add their own kind-specific data and can read the protected fields directly. The private fields
 * (duration, reporter name, source, contact text, counts, road picture, event nature name,
 * accident reason) are reachable only through accessors. Nothing is computed here: each getter
 * returns the stored value and each setter overwrites it without checks.
 */
package com.bravivo.zhanglu.model.event;

import com.bravivo.zhanglu.model.user.SysFavoriteInfo;

import java.util.Date;
import java.util.List;

/**
 * 事件聚合详情类
 *
 */

public class BaseEventDetail {

    /**
     * incidentUID keys the event; state is an integer code stored as given, with no range check in
     * this class.
     */
    protected String incidentUID;
    protected String systemCode;
    protected int state;
    protected int PExtraType;
    /**
     * 事件根类型
     */
    protected int incidentRootType;
    /**
     * 事件类型
     */
    protected int incidentType;
    /**
     * 事件父类型
     */
    protected int incidentParentType;
    /**
     * 事件类型名称
     */
    protected String incidentTypeName;
    /**
     * 事件父类型名称
     */
    protected String incidentParentTypeName;
    /**
     * 事件类型描述
     */
    protected String incidentTypeDescription;
    /**
     * 事件详情
     **/
    protected String incidentDetail;

    /**
     * 事件级别
     */
    protected int incidentLevel;

    /**
     * 事件级别名称
     */
    protected String incidentLevelName;

    /**
     * Weather is kept only as display text, with no numeric code beside it.
     */
    protected String weatherName;


    /**
     * 发生时间
     */
    protected Date occurTime;
    /**
     * 结束时间
     */
    protected Date endTime;
    /**
     * 事件路段
     */
    protected String roadUID;
    /**
     * The road name is stored apart from roadUID, and setting either one leaves the other
     * unchanged.
     */
    protected String roadName;

    /**
     * The start and end positions each come in three independent fields: a pile string, an integer
     * distance and a combined text. None is derived from the others here, so changing the pile or
     * the distance leaves the combined text as it was.
     */
    protected String beginPile;
    protected int beginPileDistance;
    protected String beginPileAndDistance;
    protected String endPile;
    protected int endPileDistance;
    protected String endPileAndDistance;

    /**
     * The event number is a separate string from incidentUID, and the two are set independently.
     */
    protected String incidentNo;

    /**
     * Duration is held as ready-made text; it is not computed from occurTime and endTime.
     */
    private String duration;

    /**
     * Both coordinates default to 0.0 when never set, and that is a valid point, so a zero value
     * alone cannot mark a missing location.
     */
    protected double longitude;
    protected double latitude;

    private String reportUserName;


    /**
     * The integer direction code and its display name are set independently, and neither is looked
     * up from the other.
     */
    protected int roadDirection;
    protected String roadDirectionName;

    /**
     * Defaults to false until one of its setters runs.
     */
    protected boolean isRamp;

    /**
     * 位置类型
     */
    protected int positionType;
    /**
     * 位置UID
     */
    protected String positionUID;
    /**
     * 位置描述
     */
    protected String position;
    /**
     * 位置详情
     */
    protected String positionDetail;

    /**
     * Planned start and end times are kept apart from the actual occurTime and endTime. Every Date
     * field is stored and returned as the same mutable instance, so changing a returned Date
     * changes this object.
     */
    protected Date planOccurTime;
    protected Date planEndTime;

    /**
     * A single live feed kept alongside eventLiveInfoList below; this class does not keep the two
     * in sync.
     */
    protected LiveInfo liveInfo;

    /**
     * 事件收藏
     */
    protected SysFavoriteInfo favoriteInfo;


    //处置情况列表
    protected List<EventDeal> eventDealList;
    //处置资源列表
    protected List<EventResource> eventResourceList;

    /**
     * Source is an integer code, and content, department, header and telephone are free text; all
     * five are private to this class.
     */
    private int incidentSource;
    private String content;
    private String department;
    private String header;
    private String telephone;
    /**
     * Like every list here, this stays null until set and is kept by reference. Callers should
     * check for null, and changes to the list they passed in show through the getter.
     */
    protected List<LiveInfo> eventLiveInfoList;

    /**
     * 事件性质名称
     */
    private String unEventTypeName;
    /**
     * 道路照片存储路径
     */
    private String roadPic;
    /**
     * 关闭的车道数
     */
    private int closedLaneCount;
    /**
     * 伤亡人数
     */
    private int casualties;
    /**
     * 涉车数量
     */
    private int involvedVehicleCount;
    /**
     * 事故原因名称
     */
    private String accidentReasonName;
    /**
     * 指挥调度
     */
    protected List<EMEventCommandItem> eventCommandList;

    /**
     * 预案执行
     */
    protected List<EMEventPrePlanExecuteAppInfo> prePlanExecuteList;

    public String getRoadPic() {
        return roadPic;
    }

    public void setRoadPic(String roadPic) {
        this.roadPic = roadPic;
    }

    /**
     * Writes the same flag as setIsRamp below, so the two setters are interchangeable.
     */
    public void setRamp(boolean ramp) {
        isRamp = ramp;
    }

    public int getPExtraType() {
        return PExtraType;
    }

    public void setPExtraType(int PExtraType) {
        this.PExtraType = PExtraType;
    }

    /**
     * Closed lanes, casualties and involved vehicles are plain counts that default to 0; nothing
     * stops a negative value.
     */
    public int getClosedLaneCount() {
        return closedLaneCount;
    }

    public void setClosedLaneCount(int closedLaneCount) {
        this.closedLaneCount = closedLaneCount;
    }

    public int getCasualties() {
        return casualties;
    }

    public void setCasualties(int casualties) {
        this.casualties = casualties;
    }

    public int getInvolvedVehicleCount() {
        return involvedVehicleCount;
    }

    public void setInvolvedVehicleCount(int involvedVehicleCount) {
        this.involvedVehicleCount = involvedVehicleCount;
    }

    public String getUnEventTypeName() {
        return unEventTypeName;
    }

    public void setUnEventTypeName(String unEventTypeName) {
        this.unEventTypeName = unEventTypeName;
    }

    public List<EMEventCommandItem> getEventCommandList() {
        return eventCommandList;
    }

    public void setEventCommandList(List<EMEventCommandItem> eventCommandList) {
        this.eventCommandList = eventCommandList;
    }

    public List<EMEventPrePlanExecuteAppInfo> getPrePlanExecuteList() {
        return prePlanExecuteList;
    }

    public void setPrePlanExecuteList(List<EMEventPrePlanExecuteAppInfo> prePlanExecuteList) {
        this.prePlanExecuteList = prePlanExecuteList;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getIncidentTypeDescription() {
        return incidentTypeDescription;
    }

    public void setIncidentTypeDescription(String incidentTypeDescription) {
        this.incidentTypeDescription = incidentTypeDescription;
    }

    /**
     * Root, parent and type codes are stored independently, and setting one does not adjust the
     * others or their names.
     */
    public int getIncidentRootType() {
        return incidentRootType;
    }

    public void setIncidentRootType(int incidentRootType) {
        this.incidentRootType = incidentRootType;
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

    public int getIncidentLevel() {
        return incidentLevel;
    }

    public void setIncidentLevel(int incidentLevel) {
        this.incidentLevel = incidentLevel;
    }

    /**
     * The level name is set separately from the numeric incidentLevel and is not looked up from
     * it.
     */
    public String getIncidentLevelName() {
        return incidentLevelName;
    }

    public void setIncidentLevelName(String incidentLevelName) {
        this.incidentLevelName = incidentLevelName;
    }

    public Date getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(Date occurTime) {
        this.occurTime = occurTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    /**
     * endTime stays null while unset, so any duration worked out from the times needs a null check
     * first.
     */
    public void setEndTime(Date endTime) {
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

    public int getBeginPileDistance() {
        return beginPileDistance;
    }

    public void setBeginPileDistance(int beginPileDistance) {
        this.beginPileDistance = beginPileDistance;
    }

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

    public int getEndPileDistance() {
        return endPileDistance;
    }

    public void setEndPileDistance(int endPileDistance) {
        this.endPileDistance = endPileDistance;
    }

    public String getEndPileAndDistance() {
        return endPileAndDistance;
    }

    public void setEndPileAndDistance(String endPileAndDistance) {
        this.endPileAndDistance = endPileAndDistance;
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

    /**
     * positionType, positionUID, position and positionDetail are four independent values, and this
     * class does not check that the UID matches the description.
     */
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

    public String getWeatherName() {
        return weatherName;
    }

    public void setWeatherName(String weatherName) {
        this.weatherName = weatherName;
    }

    public String getPositionUID() {
        return positionUID;
    }

    public void setPositionUID(String positionUID) {
        this.positionUID = positionUID;
    }

    public Date getPlanOccurTime() {
        return planOccurTime;
    }

    public void setPlanOccurTime(Date planOccurTime) {
        this.planOccurTime = planOccurTime;
    }

    public Date getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(Date planEndTime) {
        this.planEndTime = planEndTime;
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public List<LiveInfo> getEventLiveInfoList() {
        return eventLiveInfoList;
    }

    public void setEventLiveInfoList(List<LiveInfo> eventLiveInfoList) {
        this.eventLiveInfoList = eventLiveInfoList;
    }

    /**
     * Returns null until a favourite record has been set.
     */
    public SysFavoriteInfo getFavoriteInfo() {
        return favoriteInfo;
    }

    public void setFavoriteInfo(SysFavoriteInfo favoriteInfo) {
        this.favoriteInfo = favoriteInfo;
    }

    public List<EventDeal> getEventDealList() {
        return eventDealList;
    }

    public void setEventDealList(List<EventDeal> eventDealList) {
        this.eventDealList = eventDealList;
    }

    public List<EventResource> getEventResourceList() {
        return eventResourceList;
    }

    /**
     * Resources and handling records are separate lists, and adding an entry to one does not touch
     * the other.
     */
    public void setEventResourceList(List<EventResource> eventResourceList) {
        this.eventResourceList = eventResourceList;
    }

    /**
     * Returns 0 when the source was never set.
     */
    public int getIncidentSource() {
        return incidentSource;
    }

    public void setIncidentSource(int incidentSource) {
        this.incidentSource = incidentSource;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * The accident reason lives in this shared class, so every event kind carries it, not only
     * accidents.
     */
    public String getAccidentReasonName() {
        return accidentReasonName;
    }

    public void setAccidentReasonName(String accidentReasonName) {
        this.accidentReasonName = accidentReasonName;
    }

    public String getIncidentNo() {
        return incidentNo;
    }

    public void setIncidentNo(String incidentNo) {
        this.incidentNo = incidentNo;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * The reporter name is private, so subclasses reach it only through this getter and
     * setReportUserName.
     */
    public String getReportUserName() {
        return reportUserName;
    }

    public void setReportUserName(String reportUserName) {
        this.reportUserName = reportUserName;
    }
}
