/*
 * Checks how the facility strip changes road. A road picked in the title list, or the crossing
 * road of a hub row, starts the strip again with a new intent. The test hands that intent to the
 * open screen through newIntent and then checks the first line of its text. Tapping a toll station
 * starts the toll detail screen.
 */
package com.bravivo.zhanglu.highway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ui.highway.PPFacilityWatchActivity;
import com.bravivo.zhanglu.ui.highway.TollStationDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class FacilityWatchTest {

    /** The strip opens on the default road; picking another road in the title list shows that road's facilities. */
    @Test
    public void switchRoadAndOpenTollStation() {
        Activity home = Screens.home("zhangsan");
        Screens.tap(home, "路段设施");
        // The strip is built from the intent the home tap started, so it receives the same extras
        // as it would on a device.
        ActivityController<PPFacilityWatchActivity> strip =
                Robolectric.buildActivity(PPFacilityWatchActivity.class, Host.nextStarted()).setup();
        String before = Host.screen(strip.get());
        assertTrue(before, before.startsWith("示例高速支线"));
        assertTrue(before, before.contains("东湖枢纽互通"));

        strip.get().findViewById(R.id.tv_title).performClick();
        Screens.tap(strip.get(), "示例高速东段");
        // Picking a road starts the strip again rather than changing it in place, so the intent is
        // checked and then delivered.
        Intent again = Host.nextStarted();
        assertEquals(PPFacilityWatchActivity.class.getName(), again.getComponent().getClassName());
        // The manifest declares the strip singleTop, so Android hands the road to the open screen.
        strip.newIntent(again);
        Host.settle(300);
        String after = Host.screen(strip.get());
        assertTrue(after, after.startsWith("示例高速东段"));

        Screens.tap(strip.get(), "东湖收费站");
        // Only the intent's target is checked; the detail screen itself is not built here.
        Intent detail = Host.nextStarted();
        assertEquals(TollStationDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    /** A hub row leads to the crossing road's strip. */
    @Test
    public void hubOpensCrossingRoad() {
        ActivityController<Activity> strip = Screens.strip(Screens.home("zhangsan"));
        assertTrue(Host.screen(strip.get()).startsWith("示例高速东段"));
        Screens.tap(strip.get(), "东湖枢纽互通");
        Intent cross = Host.nextStarted();
        // The hub's intent names the crossing road by code under ROAD_CODE; once delivered, the
        // strip shows the road that the first test saw as its default.
        assertEquals("R2", cross.getStringExtra(PPFacilityWatchActivity.ROAD_CODE));
        strip.newIntent(cross);
        Host.settle(200);
        assertTrue(Host.screen(strip.get()).startsWith("示例高速支线"));
        strip.pause().stop().destroy();
    }
}
