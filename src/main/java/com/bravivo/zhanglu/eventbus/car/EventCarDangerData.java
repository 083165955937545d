/*
 * Holds internal-vehicle dynamic points together with the type and the time range they were
 * fetched for. typeName is set only by the five-argument constructor and is null otherwise. The
 * list reference is stored as passed, and type has no getter.
 */
package com.bravivo.zhanglu.eventbus.car;

import com.bravivo.zhanglu.model.internalvehicle.IntVclDynamicData;

import java.util.List;

/**
 * 内部车辆一段历史轨迹的点和时间段
 */
public class EventCarDangerData {
    private List<IntVclDynamicData> list;
    private int type;
    private String beginTime;
    private String endTime;
    private String typeName;

    public EventCarDangerData(List<IntVclDynamicData> list, int type, String beginTime, String endTime) {
        this.list = list;
        this.type = type;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public EventCarDangerData(List<IntVclDynamicData> list, int type, String beginTime, String endTime, String typeName) {
        // Delegates so the four shared fields are assigned in one place.
        this(list, type, beginTime, endTime);
        this.typeName = typeName;
    }

    public List<IntVclDynamicData> getList() {
        return list;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTypeName() {
        return typeName;
    }
}
