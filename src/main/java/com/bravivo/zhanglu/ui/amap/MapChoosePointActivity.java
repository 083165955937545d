/*
 * Reuses the vehicle-location picker unchanged and adds one EventBus subscriber that turns each
 * chosen MyPoi into the car-plan address event.
 */
package com.bravivo.zhanglu.ui.amap;

import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCarPlanAddress;
import com.bravivo.zhanglu.model.MyPoi;
import com.bravivo.zhanglu.ui.vehicle.VehicleLocationActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * 用车计划的地图选点：即 VehicleLocationActivity 的选点页（搜索、历史、点地图、定位），
 * 选定后把地址以粘性 EventCarPlanAddress（type 1 出发地、2 目的地）交回用车计划页。
 */
public class MapChoosePointActivity extends VehicleLocationActivity {

    /**
     * 选点页确定时发出带 type 的 MyPoi，本页自己也收到，转成用车计划页要的事件。
     */
    @Subscribe
    public void onPointChosen(MyPoi poi) {
        // Posted sticky, so the car-plan page still receives the address if it subscribes after
        // the post.
        EventUtil.postStickyEvent(new EventCarPlanAddress(poi.getType(), poi.getContent()));
    }
}
