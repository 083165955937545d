/*
 * Carries a list of IntVclDynamicData records stored as passed, without copying, so later changes
 * to that list show through getInfo.
 */
package com.bravivo.zhanglu.eventbus.car;

import com.bravivo.zhanglu.model.internalvehicle.IntVclDynamicData;

import java.util.List;

/**
 * 历史轨迹
 */
public class CarHistoryUser {

    public CarHistoryUser(List<IntVclDynamicData> info) {
        this.info = info;
    }

    private List<IntVclDynamicData> info;

    public List<IntVclDynamicData> getInfo() {
        return info;
    }

    public void setInfo(List<IntVclDynamicData> info) {
        this.info = info;
    }
}
