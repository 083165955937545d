/*
 * Covers the tunnel panel reached from the road strip: its live figures, the environment monitor
 * list with one detector's reading, and the lighting counts. A shared helper walks from the home
 * screen through the strip to the tunnel screen, so every test starts from the same opened tunnel.
 * Each test then opens further screens by touching icons by id or tapping texts, and closes what
 * it opened, innermost first.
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

/** The tunnel panel from the road strip, its environment monitors and its lighting counts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class TunnelTest {

    /**
     * Screens.strip has already switched the strip to the main road, so the tunnel row can be
     * tapped; the settle lets the tunnel data load before callers read the screen.
     */
    private static ActivityController<Activity> tunnel() {
        ActivityController<Activity> strip = Screens.strip(Screens.home("zhangsan"));
        Screens.tap(strip.get(), "东山隧道");
        ActivityController<Activity> tunnel = Screens.open();
        Host.settle(800);
        return tunnel;
    }

    @Test
    public void livePanel() {
        ActivityController<Activity> tunnel = tunnel();
        String shown = Host.screen(tunnel.get());
        // All three figures must show together, so length and speed limit come from the same
        // loaded tunnel record.
        assertTrue(shown, shown.contains("东山隧道") && shown.contains("长度：800 m") && shown.contains("限速：80km/h"));
        tunnel.pause().stop().destroy();
    }

    @Test
    public void environmentMonitors() {
        ActivityController<Activity> tunnel = tunnel();
        Screens.touch(tunnel.get(), tunnel.get().findViewById(R.id.img_monitor));
        ActivityController<Activity> monitors = Screens.open();
        Host.settle(800);
        // The detector row is tapped by its shown name once the monitor list has settled; its
        // detail is read straight after setup with no further settle.
        Screens.tap(monitors.get(), "COVI检测器");
        ActivityController<Activity> covi = Screens.open();
        String shown = Host.screen(covi.get());
        assertTrue(shown, shown.contains("CO：12.5 PPM"));
        covi.pause().stop().destroy();
        monitors.pause().stop().destroy();
        tunnel.pause().stop().destroy();
    }

    @Test
    public void lightingCounts() {
        ActivityController<Activity> tunnel = tunnel();
        // The lighting icon is found by id and touched; the count text is read after the lights
        // screen settles.
        Screens.touch(tunnel.get(), tunnel.get().findViewById(R.id.img_lighting));
        ActivityController<Activity> lights = Screens.open();
        Host.settle(800);
        String shown = Host.screen(lights.get());
        assertTrue(shown, shown.contains("开启:1个"));
        lights.pause().stop().destroy();
        tunnel.pause().stop().destroy();
    }
}
