/*
 * Serializable holder for an event shared into chat: an integer type code selects which of its
 * text, location, station, live and vehicle fields carry meaning, and every other field keeps its
 * default (null, 0 or false). The static factories and the constructors each fill one fixed subset
 * of fields for a group of types. The type codes are the same integers that CustomChatRowEvent
 * switches on to pick a layout and fill its views.
 */
package com.bravivo.zhanglu.im.model;

import java.io.Serializable;

/**
 * Description: 事件共享的Model
 */
public class SharedEventMessage implements Serializable {


    /**
     * Defined codes are 1–6, 9 and 15–29; there is no constant for 7, 8 or 10–14, though the chat
     * row handles 10 as a bare literal. TYPE_TOLL (3) and TYPE_STATION (5) are separate codes even
     * though both carry the same label here.
     */
    public static final int TYPE_CONSTRUCTION = 1;  //施工
    public static final int TYPE_ACCIDENT = 2;      //事故
    public static final int TYPE_TOLL = 3;          //收费站
    public static final int TYPE_SERVICE = 4;       //服务区
    public static final int TYPE_STATION = 5;       //收费站
    public static final int TYPE_CAMERA = 6;        //摄像机
    public static final int TYPE_NOTICE = 9;        //通告
    public static final int TYPE_LIVE = 15;         //直播
    public static final int TYPE_LIVE_INVITE = 16;  //邀请直播
    public static final int TYPE_APPLY_VEHICLE = 17;//车辆申请
    public static final int TYPE_INSPECTION_ROAD = 18;//公路巡查事件
    public static final int TYPE_INSPECTION_SPECIAL = 19;//专项巡查事件
    public static final int TYPE_INSPECTION_OTHER = 20;//其他巡查事件
    public static final int TYPE_MATERIAL_STATION = 21;//物资仓库
    public static final int TYPE_OTHER_DEVICE = 22;//其他设施
    public static final int TYPE_MAINTAIN = 23;//养护巡查
    public static final int TYPE_FAULT_ORDER = 24;//故障处置工单
    public static final int TYPE_COMPENSATE = 25;//自选赔偿
    public static final int TYPE_COMPENSATE_CHILD = 26;//选择子赔偿项
    public static final int TYPE_BRIDGE = 27;//桥梁
    public static final int TYPE_SlOPE = 28;//边坡
    public static final int TYPE_CULVERT = 29;//涵洞

    /**
     * Zero until set when built through the no-argument constructor, and zero matches none of the
     * constants above.
     */
    private int eventType;      //事件类型

    private String eventDesc;   //事件描述

    private String eventPile;   //事件桩号

    private String eventDirection;  //事件方向

    private String eventId;  //事件id

    /**
     * Only the six-argument constructor or setHistory sets this; every other path leaves it false.
     */
    private boolean history;    //是否为历史消息

    /**
     * Latitude and longitude are set only through their setters; no factory or constructor here
     * fills them, so they stay 0.0 otherwise.
     */
    private double lat; //纬度

    private double lng; //经度

    /**
     * Set only by sharedFaultOrder; the chat row picks the device icon when its order type is 1
     * and the facility icon for any other value.
     */
    private int orderType;//故障处置工单类型

    private String stationName; //站点名称
    private String stationEventType;//站点事件类型

    private String regionName;//区间名称

    private String deviceName;//直播、摄像机设备名称
    private String liveDataJson;    //直播的json数据

    private String vehicleApplyTime;    //车辆申请时间
    private String vehicleApplyId;      //车辆申请Id


    /**
     * The pile argument is stored in eventDirection, not eventPile, so eventPile stays null for a
     * fault-order share.
     */
    public static SharedEventMessage sharedFaultOrder(String orderId, int orderType, String orderContent, String pile) {
        SharedEventMessage sharedEventMessage = new SharedEventMessage();
        sharedEventMessage.setEventType(TYPE_FAULT_ORDER);
        sharedEventMessage.setEventId(orderId);
        sharedEventMessage.setEventDesc(orderContent);
        sharedEventMessage.setEventDirection(pile);
        sharedEventMessage.setOrderType(orderType);

        return sharedEventMessage;
    }

    /**
     * Fills exactly the same three fields as sharedCompensate and differs only in the type code,
     * TYPE_COMPENSATE_CHILD instead of TYPE_COMPENSATE.
     */
    public static SharedEventMessage sharedPdfPreview(String jsonId, String jsonAbout,String jsonMessage) {
        SharedEventMessage sharedEventMessage = new SharedEventMessage();
        sharedEventMessage.setEventType(TYPE_COMPENSATE_CHILD);
        sharedEventMessage.setEventId(jsonId);
        sharedEventMessage.setEventDesc(jsonAbout);
        sharedEventMessage.setEventDirection(jsonMessage);

        return sharedEventMessage;
    }

    public static SharedEventMessage sharedCompensate(String jsonId, String jsonAbout,String jsonMessage) {
        SharedEventMessage sharedEventMessage = new SharedEventMessage();
        sharedEventMessage.setEventType(TYPE_COMPENSATE);
        sharedEventMessage.setEventId(jsonId);
        sharedEventMessage.setEventDesc(jsonAbout);
        sharedEventMessage.setEventDirection(jsonMessage);

        return sharedEventMessage;
    }

    /**
     * Maintain type text goes into eventDesc and the road segment name into eventDirection; the
     * pile, station and live fields stay null.
     */
    public static SharedEventMessage sharedMaintain(String maintainId, String maintainType, String roadSegName) {
        SharedEventMessage sharedEventMessage = new SharedEventMessage();
        sharedEventMessage.setEventType(TYPE_MAINTAIN);
        sharedEventMessage.setEventId(maintainId);
        sharedEventMessage.setEventDesc(maintainType);
        sharedEventMessage.setEventDirection(roadSegName);
        return sharedEventMessage;
    }

    /**
     * Used for live shares; only the type and the raw JSON string are kept, and every other field
     * stays at its default.
     */
    public SharedEventMessage(int eventType, String liveDataJson) {
        this.eventType = eventType;
        this.liveDataJson = liveDataJson;
    }

    /**
     * General road-event form. It is the only constructor or factory that sets eventPile together
     * with the history flag.
     */
    public SharedEventMessage(String eventId, int eventType, String eventDesc, String eventPile,
                              String eventDirection, boolean history) {
        this.eventId = eventId;
        this.eventType = eventType;
        this.eventDesc = eventDesc;
        this.eventPile = eventPile;
        this.eventDirection = eventDirection;

        this.history = history;
    }

    /**
     * Station-style form; the description, pile and direction stay null, so a consumer has to read
     * stationName and stationEventType instead.
     */
    public SharedEventMessage(String eventId, int eventType, String stationName, String stationEventType) {
        this.eventId = eventId;
        this.eventType = eventType;
        this.stationName = stationName;
        this.stationEventType = stationEventType;
    }

    /**
     * Starting point for the static factories, which then set the type and the remaining fields
     * through setters.
     */
    public SharedEventMessage() {
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getEventDesc() {
        return eventDesc;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc;
    }

    public String getEventPile() {
        return eventPile;
    }

    public void setEventPile(String eventPile) {
        this.eventPile = eventPile;
    }

    public String getEventDirection() {
        return eventDirection;
    }

    public void setEventDirection(String eventDirection) {
        this.eventDirection = eventDirection;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public boolean isHistory() {
        return history;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationEventType() {
        return stationEventType;
    }

    public void setStationEventType(String stationEventType) {
        this.stationEventType = stationEventType;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getLiveDataJson() {
        return liveDataJson;
    }

    public void setLiveDataJson(String liveDataJson) {
        this.liveDataJson = liveDataJson;
    }

    public String getVehicleApplyTime() {
        return vehicleApplyTime;
    }

    public void setVehicleApplyTime(String vehicleApplyTime) {
        this.vehicleApplyTime = vehicleApplyTime;
    }

    public String getVehicleApplyId() {
        return vehicleApplyId;
    }

    public void setVehicleApplyId(String vehicleApplyId) {
        this.vehicleApplyId = vehicleApplyId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
