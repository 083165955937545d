/*
 * Wraps a list of IntVclDynamicData, the same record type that CarHistoryUser and
 * EventToHistoryTrackActivity carry; the list is stored without a copy.
 */
package com.bravivo.zhanglu.eventbus.event;

import com.bravivo.zhanglu.model.internalvehicle.IntVclDynamicData;

import java.util.List;

public class EventSocketCar {
    private List<IntVclDynamicData> carList;

    public EventSocketCar(List<IntVclDynamicData> carList) {
        this.carList = carList;
    }

    public List<IntVclDynamicData> getCarList() {
        return carList;
    }

    public void setCarList(List<IntVclDynamicData> carList) {
        this.carList = carList;
    }
}
