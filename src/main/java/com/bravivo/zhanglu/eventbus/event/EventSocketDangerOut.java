/*
 * Carries a list of SocketPushBusDanger items in a package-private field, read and replaced
 * through getModel and setModel; the list is stored without copying.
 */
package com.bravivo.zhanglu.eventbus.event;

import com.bravivo.zhanglu.model.busdanger.SocketPushBusDanger;

import java.util.List;

public class EventSocketDangerOut {
    List<SocketPushBusDanger> model;

    public EventSocketDangerOut(List<SocketPushBusDanger> model) {
        this.model = model;
    }

    public List<SocketPushBusDanger> getModel() {
        return model;
    }

    public void setModel(List<SocketPushBusDanger> model) {
        this.model = model;
    }
}
