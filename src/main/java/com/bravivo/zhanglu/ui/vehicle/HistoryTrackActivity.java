/*
 * Reuses VehicleHistoryTrackActivity for trip tracks. A sticky EventToHistoryTrackActivity is
 * consumed, and its point list is re-posted as a sticky EventCarDangerData built from that list,
 * the value 2 and two nulls.
 */
package com.bravivo.zhanglu.ui.vehicle;

import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.car.EventCarDangerData;
import com.bravivo.zhanglu.eventbus.event.EventToHistoryTrackActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * 按用车行程查出的车辆历史轨迹：沿用 VehicleHistoryTrackActivity 的地图、轨迹与回放
 */
public class HistoryTrackActivity extends VehicleHistoryTrackActivity {

    @Subscribe(sticky = true)
    public void receiverPoints(EventToHistoryTrackActivity e) {
        // Removed first so the same sticky event is not delivered again when a subscriber
        // registers later.
        EventUtil.removeStickyEvent(e);
        EventUtil.postStickyEvent(new EventCarDangerData(e.getList(), 2, null, null));
    }
}
