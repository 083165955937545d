/*
 * Drives the jam flow from the home screen as zhangsan: it opens the map, touches the jam counter,
 * checks the row text in the congestion list, then taps that row and checks the detail text.
 * Screens.open builds each next screen from the intent the previous one recorded, so the three
 * controllers are closed innermost first at the end.
 */
package com.bravivo.zhanglu.highway;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The map's jam counter lists the congestion events; a tap opens one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class JamTest {

    @Test
    public void listAndOpenJam() {
        ActivityController<Activity> map = Screens.openMap(Screens.home("zhangsan"));
        // The counter is found by id rather than by shown text, so it is touched at its centre
        // with Screens.touch; the list screen it starts is then built by Screens.open.
        Screens.touch(map.get(), map.get().findViewById(R.id.tvBlockNum));
        ActivityController<Activity> list = Screens.open();
        Host.settle(800);
        String shown = Host.screen(list.get());
        assertTrue(shown, shown.contains("示例高速东段K6") && shown.contains("1.2km"));
        Screens.tap(list.get(), "示例高速东段K6");
        ActivityController<Activity> detail = Screens.open();
        // The detail gets a longer settle than the list before its text is read, so its
        // description has arrived when the assertion runs.
        Host.settle(1000);
        shown = Host.screen(detail.get());
        assertTrue(shown, shown.contains("事故导致拥堵"));
        detail.pause().stop().destroy();
        list.pause().stop().destroy();
        map.pause().stop().destroy();
    }
}
