/*
 * Opens each fixed facility's detail, either from a named row on the road strip or from a map
 * layer's popup, then opens its camera list. The open helpers return the detail text and the list
 * text joined by a "----" line, and destroy what they opened. Further tests step between
 * neighbouring toll stations inside one screen. They also recreate each detail screen and require
 * identical screen text and map marker titles afterwards.
 */
package com.bravivo.zhanglu.highway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.event.FMCulvertItem;
import com.bravivo.zhanglu.model.event.FMSlopeItem;
import com.bravivo.zhanglu.model_new.device.FMOtherFacilityItem;
import com.bravivo.zhanglu.model_new.device.FMMaterialStationItem;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Each fixed facility's detail, opened from the road strip or the map, and its camera list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp-xxhdpi")
public class FacilityDetailTest {

    /**
     * The caller owns the strip and destroys it; this helper destroys only the list and the detail
     * it opened, innermost first.
     */
    private static String open(Activity from, String text, int button) {
        Screens.tap(from, text);
        ActivityController<Activity> detail = Screens.open();
        Host.settle(800);
        String shown = Host.screen(detail.get());
        Screens.touch(detail.get(), detail.get().findViewById(button));
        ActivityController<Activity> list = Screens.open();
        Host.settle(800);
        shown += "----\n" + Host.screen(list.get());
        list.pause().stop().destroy();
        detail.pause().stop().destroy();
        return shown;
    }

    /**
     * Same capture as open, but the detail starts from the popup of the first item of this layer
     * and type, through its tvDesc view.
     */
    private static String openFromMap(Activity map, String layer, Class<?> type, int button) {
        View window = Screens.popup(map, layer, type);
        window.findViewById(R.id.tvDesc).performClick();
        ActivityController<Activity> detail = Screens.open();
        Host.settle(800);
        String shown = Host.screen(detail.get());
        Screens.touch(detail.get(), detail.get().findViewById(button));
        ActivityController<Activity> list = Screens.open();
        Host.settle(800);
        shown += "----\n" + Host.screen(list.get());
        list.pause().stop().destroy();
        detail.pause().stop().destroy();
        return shown;
    }

    @Test
    public void tollStationDetailAndCameras() {
        ActivityController<Activity> strip = Screens.strip(Screens.home("zhangsan"));
        String shown = open(strip.get(), "东湖收费站", R.id.imgMonitoring);
        assertTrue(shown, shown.contains("值班站长：李四") && shown.contains("ETC入口车道：2"));
        assertTrue(shown, shown.contains("入口广场") && shown.contains("东湖站入口摄像机"));
        // Guards against a missing value being printed as null after the 持续 text on either screen.
        assertFalse(shown, shown.contains("持续null"));
        strip.pause().stop().destroy();
    }

    @Test
    public void serviceAreaDetailAndCameras() {
        ActivityController<Activity> strip = Screens.strip(Screens.home("zhangsan"));
        String shown = open(strip.get(), "东湖服务区", R.id.imgMonitoring);
        assertTrue(shown, shown.contains("大型停车位：40") && shown.contains("汽油：92#/95#"));
        assertTrue(shown, shown.contains("东湖服务区摄像机"));
        strip.pause().stop().destroy();
    }

    @Test
    public void bridgeDetailAndCameras() {
        ActivityController<Activity> strip = Screens.strip(Screens.home("zhangsan"));
        // Bridges, like culverts and slopes, put their camera list behind imgVideo rather than
        // imgMonitoring.
        String shown = open(strip.get(), "东河大桥", R.id.imgVideo);
        assertTrue(shown, shown.contains("桥梁类型：预应力混凝土连续梁桥"));
        assertTrue(shown, shown.contains("东河大桥摄像机"));
        strip.pause().stop().destroy();
    }

    @Test
    public void culvertDetailAndCameras() {
        ActivityController<Activity> map = Screens.openMap(Screens.home("zhangsan"));
        String shown = openFromMap(map.get(), "涵洞", FMCulvertItem.class, R.id.imgVideo);
        assertTrue(shown, shown.contains("K7通道") && shown.contains("K7通道摄像机"));
        map.pause().stop().destroy();
    }

    @Test
    public void slopeDetailAndCameras() {
        ActivityController<Activity> map = Screens.openMap(Screens.home("zhangsan"));
        String shown = openFromMap(map.get(), "边坡", FMSlopeItem.class, R.id.imgVideo);
        assertTrue(shown, shown.contains("东山边坡") && shown.contains("东山边坡摄像机"));
        map.pause().stop().destroy();
    }

    @Test
    public void materialStationDetailAndCameras() {
        ActivityController<Activity> map = Screens.openMap(Screens.home("zhangsan"));
        String shown = openFromMap(map.get(), "物资站", FMMaterialStationItem.class, R.id.imgMonitoring);
        assertTrue(shown, shown.contains("融雪剂") && shown.contains("东线料场摄像机"));
        map.pause().stop().destroy();
    }

    @Test
    public void otherFacilityDetail() {
        ActivityController<Activity> map = Screens.openMap(Screens.home("zhangsan"));
        String shown = openFromMap(map.get(), "其他设施", FMOtherFacilityItem.class, R.id.imgMonitoring);
        assertTrue(shown, shown.contains("K11应急避险车道"));
        map.pause().stop().destroy();
    }

    /** The first station of the road offers only the next one; stepping to it loads that station and offers the way back. */
    @Test
    public void tollStationStepsToNeighbour() {
        // The first station hides its up button, so only the next station is offered.
        ActivityController<Activity> strip = Screens.strip(Screens.home("zhangsan"));
        Screens.tap(strip.get(), "东湖收费站");
        ActivityController<Activity> detail = Screens.open();
        Host.settle(800);
        Activity toll = detail.get();
        assertEquals(View.GONE, toll.findViewById(R.id.btn_up_station).getVisibility());
        // Stepping reloads the same screen; toll keeps referring to it, and no new screen is
        // opened.
        Screens.tap(toll, "青山收费站");
        Host.settle(800);
        String shown = Host.screen(toll);
        assertTrue(shown, shown.contains("青山收费站位于K15"));
        // At the last station the down button is hidden, and the up button now names the previous
        // station.
        assertEquals(View.GONE, toll.findViewById(R.id.btn_down_station).getVisibility());
        assertEquals("东湖收费站", ((TextView) toll.findViewById(R.id.btn_up_station)).getText().toString());
        detail.pause().stop().destroy();
        strip.pause().stop().destroy();
    }

    /**
     * Each fixed facility's detail, opened from the road strip or the map, still shows the same facility and
     * neighbours after its screen is recreated, as on rotation.
     */
    @Test
    public void facilitiesShowAfterRecreation() {
        Activity home = Screens.home("zhangsan");
        ActivityController<Activity> strip = Screens.strip(home);
        // Strip facilities are all opened from the one strip; each map layer below gets a fresh
        // map that is destroyed after its check.
        for (String name : new String[] {"东湖收费站", "东河大桥"}) {
            Screens.tap(strip.get(), name);
            assertSameAfterRecreation(name);
        }
        strip.pause().stop().destroy();
        // Each row holds the layer name, the popup item class and the name the detail and its
        // markers must show.
        Object[][] layers = {{"物资站", FMMaterialStationItem.class, "东线料场"}, {"涵洞", FMCulvertItem.class, "K7通道"},
                {"边坡", FMSlopeItem.class, "东山边坡"}, {"其他设施", FMOtherFacilityItem.class, "K11应急避险车道"}};
        for (Object[] layer : layers) {
            ActivityController<Activity> map = Screens.openMap(home);
            Screens.popup(map.get(), (String) layer[0], (Class<?>) layer[1]).findViewById(R.id.tvDesc).performClick();
            assertSameAfterRecreation((String) layer[2]);
            map.pause().stop().destroy();
        }
    }

    /**
     * The snapshot must contain the name both in the screen text and among the marker titles;
     * recreate() then rebuilds the screen as a configuration change does, and the rebuilt screen
     * must give exactly the same snapshot.
     */
    private static void assertSameAfterRecreation(String name) {
        ActivityController<Activity> detail = Screens.open();
        Host.settle(800);
        String shown = Host.screen(detail.get()) + "----\n" + markers(detail.get());
        assertTrue(shown, shown.contains(name) && markers(detail.get()).contains(name));
        detail.recreate();
        Host.settle(800);
        assertEquals(shown, Host.screen(detail.get()) + "----\n" + markers(detail.get()));
        detail.pause().stop().destroy();
    }

    /** The titles of the markers on a screen's map. */
    private static Set<String> markers(Activity activity) {
        // A TreeSet sorts the titles and merges duplicates, so the snapshot does not depend on the
        // order markers were added.
        Set<String> titles = new TreeSet<>();
        for (Marker marker : Screens.map(activity).getMapScreenMarkers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }
}
