/*
 * Holds history-track data points with a type and a time range. Only the list can be read back;
 * type and the times have no getters here.
 */
package com.bravivo.zhanglu.eventbus.car;

import com.bravivo.zhanglu.model.busdanger.BusDangerousDynamicData;

import java.util.List;

/**
 * 两客一危车辆的历史轨迹
 */
public class EventCarHistoryTrack {
    private List<BusDangerousDynamicData> list;
    private int type;
    private String beginTime;
    private String endTime;

    public EventCarHistoryTrack(List<BusDangerousDynamicData> list, int type, String beginTime, String endTime) {
        this.list = list;
        this.type = type;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public List<BusDangerousDynamicData> getList() {
        return list;
    }
}
