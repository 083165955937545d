/*
 * Carries a list of IntVclDynamicData records given to the constructor; the reference is kept as
 * is and can be swapped through setList.
 */
package com.bravivo.zhanglu.eventbus.event;

import com.bravivo.zhanglu.model.internalvehicle.IntVclDynamicData;

import java.util.List;

public class EventToHistoryTrackActivity {

    public EventToHistoryTrackActivity(List<IntVclDynamicData> list) {
        this.list = list;
    }

    private List<IntVclDynamicData> list;

    public List<IntVclDynamicData> getList() {
        return list;
    }

    public void setList(List<IntVclDynamicData> list) {
        this.list = list;
    }
}
