/*
 * Carries a list of BusDangerousDynamicData records. The list reference given to the constructor
 * is kept as is, so it may be null or shared with the sender.
 */
package com.bravivo.zhanglu.eventbus.event;

import com.bravivo.zhanglu.model.busdanger.BusDangerousDynamicData;

import java.util.List;

public class EventSocketBusDanger {

    private List<BusDangerousDynamicData> busDangerList;

    public EventSocketBusDanger(List<BusDangerousDynamicData> busDangerList) {
        this.busDangerList = busDangerList;
    }

    public List<BusDangerousDynamicData> getBusDangerList() {
        return busDangerList;
    }

    public void setBusDangerList(List<BusDangerousDynamicData> busDangerList) {
        this.busDangerList = busDangerList;
    }
}
