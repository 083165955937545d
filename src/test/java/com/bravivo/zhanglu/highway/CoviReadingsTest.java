package com.bravivo.zhanglu.highway;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.FacilityWatchListAdapter;
import com.bravivo.zhanglu.model.FacilityItemInfo;
import com.bravivo.zhanglu.ui.highway.DeviceListCOActivity;
import com.bravivo.zhanglu.ui.highway.FacilityWatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class CoviReadingsTest {

    /**
     * The older facility strip (nothing in the app opens it, so the test starts it plainly) shows a CO/VI
     * button on the toll station row it stands by; tapping the button and then the monitor shows its readings.
     */
    @Test
    public void coviReadingsFromStrip() {
        Host.startServer();
        // A monitor of its own beside 东湖收费站 (K5+200, up way), so the strip's bound station row carries it.
        JSONObject data = new JSONObject();
        data.put("DeviceUID", "COVI-10b");
        data.put("CO_DATA", 7.25);
        data.put("VI_DATA", 0.0031);
        JSONObject device = new JSONObject();
        device.put("DeviceUID", "COVI-10b");
        device.put("SystemCode", "HW01");
        device.put("DeviceType", 8);
        device.put("DeviceName", "东湖COVI-10b");
        device.put("RoadUID", "R1");
        device.put("PileNo", "K5");
        device.put("PileDistance", 300);
        device.put("Direction", 1);
        device.put("Data", data);
        List<JSONObject> devices = devices();
        devices.add(device);
        try {
            Screens.home("zhangsan");
            ActivityController<FacilityWatchActivity> strip = Robolectric.buildActivity(FacilityWatchActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), FacilityWatchActivity.class)).setup();
            Screens.touch(strip.get(), strip.get().findViewById(R.id.tv_title));
            // The hub row below also names this road, so the road is picked in the title list itself.
            Screens.touch(strip.get(), Screens.find(strip.get().findViewById(R.id.rcv_road), "示例高速东段"));
            strip.newIntent(Host.nextStarted());
            Host.settle(200);

            // The station lies below the first screenful, so the user scrolls to it.
            RecyclerView list = strip.get().findViewById(R.id.recycler_facility);
            List<FacilityItemInfo> rows = ((FacilityWatchListAdapter) list.getAdapter()).getData();
            for (int i = 0; i < rows.size(); i++) {
                if ("东湖收费站".equals(rows.get(i).getMergeName())) {
                    list.scrollToPosition(i);
                }
            }
            Host.settle(200);
            View station = Screens.row(strip.get(), "东湖收费站");
            View co = station.findViewById(R.id.btn_co_left);
            assertTrue(co.getVisibility() == View.VISIBLE);
            Screens.touch(strip.get(), co);
            ActivityController<Activity> monitors = Screens.open();
            assertTrue(monitors.get() instanceof DeviceListCOActivity);
            Screens.tap(monitors.get(), "东湖COVI-10b");
            Host.settle(500);
            String shown = Screens.dialog();
            assertTrue(shown, shown.contains("CO数据：7.25   PPM\nV I数据：0.0031   M/米"));
        } finally {
            devices.remove(device);
        }
    }

    /** The stand-in server's device rows. */
    @SuppressWarnings("unchecked")
    private static List<JSONObject> devices() {
        try {
            Method t = Class.forName("server.Store").getDeclaredMethod("t", String.class);
            t.setAccessible(true);
            return (List<JSONObject>) t.invoke(null, "devices");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
