/*
 * Carries a list of event items to subscribers; the list reference given to the constructor is
 * stored and returned as is.
 */
package com.bravivo.zhanglu.eventbus.event;

import com.bravivo.zhanglu.model_new.EMEventBaseItem;

import java.util.List;

public class NewCurrentEvent {
    private List<EMEventBaseItem>eventList;
    public NewCurrentEvent(List<EMEventBaseItem> list) {
        eventList = list;
    }

    public List<EMEventBaseItem> getEventList(){
        return eventList;
    }


}
