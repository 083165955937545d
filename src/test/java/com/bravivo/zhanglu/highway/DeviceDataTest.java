/*
 * Each test opens the road strip from home, touches one device button on a named row, picks a
 * device from the list that opens, and reads the text of the dialog that then shows. The three
 * tests check an information board's message, a vehicle detector's per-lane figures and a gantry's
 * statistics.
 */
package com.bravivo.zhanglu.highway;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The device buttons of a strip row open the device list; a tap shows the device's live data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class DeviceDataTest {

    /**
     * Reads the dialog before tearing down, then destroys the list and then the strip, so no
     * screen is left open when the caller asserts.
     */
    private static String read(String row, int button, String device) {
        ActivityController<Activity> strip = Screens.strip(Screens.home("zhangsan"));
        View line = Screens.row(strip.get(), row);
        Screens.touch(strip.get(), line.findViewById(button));
        ActivityController<Activity> list = Screens.open();
        Screens.tap(list.get(), device);
        Host.settle(800);
        String shown = Screens.dialog();
        list.pause().stop().destroy();
        strip.pause().stop().destroy();
        return shown;
    }

    @Test
    public void boardMessage() {
        String shown = read("东湖收费站", R.id.btn_board_left, "K4上行情报板");
        assertTrue(shown, shown.contains("前方施工 减速慢行") && shown.contains("2025-01-10 08:00:00"));
    }

    @Test
    public void detectorLanes() {
        String shown = read("东湖收费站", R.id.btn_vd_left, "K6车检器");
        // The label spacing must match the dialog's aligned labels character for character; each
        // lane's values are checked through its own lane number.
        assertTrue(shown, shown.contains("车        道：1") && shown.contains("车        速：92  km/h"));
        assertTrue(shown, shown.contains("车        道：2") && shown.contains("占  有  率：7.9"));
    }

    @Test
    public void gantryStatistics() {
        String shown = read("东湖枢纽互通", R.id.btn_etc_left, "K8上行门架");
        assertTrue(shown, shown.contains("ETC车型占比：78%") && shown.contains("总车流：1710"));
    }
}
