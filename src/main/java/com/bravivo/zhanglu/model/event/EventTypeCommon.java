/*
 * Holds fourteen separate lists of EventTypeDetailInfo entries, one per category of selectable
 * event option (accident, weather, construction, level and so on), each behind a plain getter and
 * setter. Nothing here builds, filters or checks the lists. Every setter keeps the caller's list
 * reference and every getter hands back that same reference, so a list changed through one holder
 * is changed for all. A category never set stays null, so a reader must check for null before
 * iterating any of these lists.
 */
package com.bravivo.zhanglu.model.event;

import java.util.List;

public class EventTypeCommon {
    private List<EventTypeDetailInfo> accidentEventTypeList;// 交通事故车辆事件
    private List<EventTypeDetailInfo> badWeatherEventTypeList;// 恶劣天气事件
    private List<EventTypeDetailInfo> constructEventTypeList;// 施工事件
    private List<EventTypeDetailInfo> dangerousEventTypeList;// 异常运行事件
    private List<EventTypeDetailInfo> eventReasonTypeList;// 车辆/人员
    private List<EventTypeDetailInfo> importantActivityEventTypeList;// 重大活动事件
    /**
     * Levels and current weather use the same EventTypeDetailInfo shape as the event categories,
     * so an entry's meaning comes only from which list holds it, and from its dataDefineType if
     * that was filled in.
     */
    private List<EventTypeDetailInfo> levelTypeList;// 事件等级
    private List<EventTypeDetailInfo> mainConstructEventTypeList;// 巡查提交路况：主线工程事件
    private List<EventTypeDetailInfo> naturalDisasterEventTypeList;// 诸如洪水
    private List<EventTypeDetailInfo> otherEventTypeList;// 其它事件
    private List<EventTypeDetailInfo> roadConditionsEventTypeList;//巡查提交路况:路况信息
    private List<EventTypeDetailInfo> serviceEventTypeList;//巡查提交路况:社会服务及沿线信息
    private List<EventTypeDetailInfo> trafficEventTypeList;// 巡查提交路况:交通信息
    private List<EventTypeDetailInfo> weatherTypeList;// 当前天气

    /**
     * Returns the stored reference as is; it is null until the matching setter is called, and the
     * same holds for every getter in this class.
     */
    public List<EventTypeDetailInfo> getAccidentEventTypeList() {
        return accidentEventTypeList;
    }

    /**
     * Keeps the passed list without copying it, so later additions by the caller appear here too;
     * passing null empties the category back to the unset state.
     */
    public void setAccidentEventTypeList(List<EventTypeDetailInfo> accidentEventTypeList) {
        this.accidentEventTypeList = accidentEventTypeList;
    }

    public List<EventTypeDetailInfo> getBadWeatherEventTypeList() {
        return badWeatherEventTypeList;
    }

    public void setBadWeatherEventTypeList(List<EventTypeDetailInfo> badWeatherEventTypeList) {
        this.badWeatherEventTypeList = badWeatherEventTypeList;
    }

    public List<EventTypeDetailInfo> getConstructEventTypeList() {
        return constructEventTypeList;
    }

    public void setConstructEventTypeList(List<EventTypeDetailInfo> constructEventTypeList) {
        this.constructEventTypeList = constructEventTypeList;
    }

    public List<EventTypeDetailInfo> getDangerousEventTypeList() {
        return dangerousEventTypeList;
    }

    public void setDangerousEventTypeList(List<EventTypeDetailInfo> dangerousEventTypeList) {
        this.dangerousEventTypeList = dangerousEventTypeList;
    }

    public List<EventTypeDetailInfo> getEventReasonTypeList() {
        return eventReasonTypeList;
    }

    public void setEventReasonTypeList(List<EventTypeDetailInfo> eventReasonTypeList) {
        this.eventReasonTypeList = eventReasonTypeList;
    }

    public List<EventTypeDetailInfo> getImportantActivityEventTypeList() {
        return importantActivityEventTypeList;
    }

    public void setImportantActivityEventTypeList(List<EventTypeDetailInfo> importantActivityEventTypeList) {
        this.importantActivityEventTypeList = importantActivityEventTypeList;
    }

    public List<EventTypeDetailInfo> getLevelTypeList() {
        return levelTypeList;
    }

    public void setLevelTypeList(List<EventTypeDetailInfo> levelTypeList) {
        this.levelTypeList = levelTypeList;
    }

    public List<EventTypeDetailInfo> getNaturalDisasterEventTypeList() {
        return naturalDisasterEventTypeList;
    }

    public void setNaturalDisasterEventTypeList(List<EventTypeDetailInfo> naturalDisasterEventTypeList) {
        this.naturalDisasterEventTypeList = naturalDisasterEventTypeList;
    }

    public List<EventTypeDetailInfo> getOtherEventTypeList() {
        return otherEventTypeList;
    }

    public void setOtherEventTypeList(List<EventTypeDetailInfo> otherEventTypeList) {
        this.otherEventTypeList = otherEventTypeList;
    }

    public List<EventTypeDetailInfo> getTrafficEventTypeList() {
        return trafficEventTypeList;
    }

    public void setTrafficEventTypeList(List<EventTypeDetailInfo> trafficEventTypeList) {
        this.trafficEventTypeList = trafficEventTypeList;
    }

    public List<EventTypeDetailInfo> getWeatherTypeList() {
        return weatherTypeList;
    }

    public void setWeatherTypeList(List<EventTypeDetailInfo> weatherTypeList) {
        this.weatherTypeList = weatherTypeList;
    }

    /**
     * The main-construction, road-conditions and service lists are the patrol-report categories
     * alongside the traffic list; they are stored independently, and nothing here ties them to one
     * another.
     */
    public List<EventTypeDetailInfo> getMainConstructEventTypeList() {
        return mainConstructEventTypeList;
    }

    public void setMainConstructEventTypeList(List<EventTypeDetailInfo> mainConstructEventTypeList) {
        this.mainConstructEventTypeList = mainConstructEventTypeList;
    }

    public List<EventTypeDetailInfo> getRoadConditionsEventTypeList() {
        return roadConditionsEventTypeList;
    }

    public void setRoadConditionsEventTypeList(List<EventTypeDetailInfo> roadConditionsEventTypeList) {
        this.roadConditionsEventTypeList = roadConditionsEventTypeList;
    }

    public List<EventTypeDetailInfo> getServiceEventTypeList() {
        return serviceEventTypeList;
    }

    public void setServiceEventTypeList(List<EventTypeDetailInfo> serviceEventTypeList) {
        this.serviceEventTypeList = serviceEventTypeList;
    }

}
