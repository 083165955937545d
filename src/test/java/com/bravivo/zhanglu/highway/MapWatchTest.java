/*
 * Checks the highway map screen's event counters and layer card as user zhangsan. Each test
 * reaches the map from the home tile, taps texts on the layer card to switch layers, and reads
 * markers straight from the screen's AMap. Started screens are not launched; the recorded intent
 * from Host.nextStarted is checked for its target class and extras. Markers are matched by the
 * type of their attached object, so a cluster holding a single matching item also counts.
 */
package com.bravivo.zhanglu.highway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.Marker;
import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.PileInfo;
import com.bravivo.zhanglu.model.facility.ServiceAreaInfo;
import com.bravivo.zhanglu.model.facility.TollStationInfo;
import com.bravivo.zhanglu.ui.highway.TollStationDetailActivity;
import com.bravivo.zhanglu.ui.perception.PPJamEventActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class MapWatchTest {

    /** The map tile shows the event counters; the toll layer draws the stations, whose popup opens the detail. */
    @Test
    public void tollLayerPopupOpensDetail() {
        Activity home = Screens.home("zhangsan");
        Screens.tap(home, "地图浏览");
        ActivityController<Activity> screen = Screens.open();
        Activity map = screen.get();
        // The counter text is read only after this wait, so the event data has reached the tile by
        // then.
        Host.settle(1500);
        String text = Host.screen(map);
        assertTrue(text, text.contains("拥堵：1"));

        AMap aMap = Screens.map(map);
        // The layer card has to be showing first: tap only finds views that show the exact text,
        // so the layer name is found only once the card is open.
        Screens.tap(map, "显示");
        Screens.tap(map, "收费站");
        Marker toll = Screens.marker(aMap, TollStationInfo.class, "东湖收费站");
        assertNotNull(toll);
        aMap.clickMarker(toll);
        assertTrue(aMap.isInfoWindowShown(toll));
        // Clicking the popup's description records a start of the detail screen; the test checks
        // only the target class of that intent.
        aMap.getInfoWindowView().findViewById(R.id.tvDesc).performClick();
        Intent detail = Host.nextStarted();
        assertEquals(TollStationDetailActivity.class.getName(), detail.getComponent().getClassName());

        // A second tap on the layer switch takes the stations off the map again.
        Screens.tap(map, "显示");
        Screens.tap(map, "收费站");
        // A null title matches any toll station marker, so this asserts that none remain after the
        // second switch tap.
        assertNull(Screens.marker(aMap, TollStationInfo.class, null));
        screen.pause().stop().destroy();
    }

    /** The jam counter opens the congestion list with the system code it needs. */
    @Test
    public void jamCounterOpensList() {
        Activity home = Screens.home("zhangsan");
        Screens.tap(home, "地图浏览");
        ActivityController<Activity> screen = Screens.open();
        Activity map = screen.get();
        Host.settle(1500);
        // The counter is located by id and touched at its centre; the intent it records is read
        // next instead of opening the list.
        Screens.touch(map, map.findViewById(R.id.tvBlockNum));
        Intent list = Host.nextStarted();
        assertEquals(PPJamEventActivity.class.getName(), list.getComponent().getClassName());
        // The list needs the system code as a string extra under this exact key.
        assertEquals("HW01", list.getStringExtra("SystemCode"));
        screen.pause().stop().destroy();
    }

    /** Refresh takes the station layers off the map and resets their switches. */
    @Test
    public void refreshResetsStationLayers() {
        ActivityController<Activity> screen = Screens.openMap(Screens.home("zhangsan"));
        Activity map = screen.get();
        AMap aMap = Screens.map(map);
        Screens.tap(map, "显示");
        Screens.tap(map, "服务区");
        assertNotNull(Screens.marker(aMap, ServiceAreaInfo.class, "东湖服务区"));
        // Refresh is tapped while the service layer is on, so the test can see it taken off and
        // its switch reset.
        Screens.tap(map, "刷新");
        Host.settle(800);
        assertNull(Screens.marker(aMap, ServiceAreaInfo.class, null));
        // The switch state is read from the icon's view tag; after a refresh it must be back at
        // the "default" tag.
        assertEquals("default", map.findViewById(R.id.ivService).getTag());
        screen.pause().stop().destroy();
    }

    /** Zoomed in close, the pile layer switched off and on again shows every pile again. */
    @Test
    public void pileLayerShowsAgainWhenSwitchedBackOn() {
        ActivityController<Activity> screen = Screens.openMap(Screens.home("zhangsan"));
        Activity map = screen.get();
        AMap aMap = Screens.map(map);
        // The camera keeps its current target and only zooms to level 15; pile markers are checked
        // at this close zoom.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(aMap.getCameraPosition().target, 15));
        Screens.tap(map, "显示");
        Screens.tap(map, "桩号");
        List<String> piles = piles(aMap);
        assertFalse(piles.isEmpty());
        Screens.tap(map, "桩号");
        assertTrue(piles(aMap).isEmpty());
        Screens.tap(map, "桩号");
        // The title lists are compared in screen-marker order, so the piles must come back in the
        // same order as well as the same set.
        assertEquals(piles, piles(aMap));
        screen.pause().stop().destroy();
    }

    /**
     * Collects the titles of on-screen markers whose attached object is a PileInfo; cluster and
     * other layer markers are skipped, so the list is empty when the pile layer is off.
     */
    private static List<String> piles(AMap aMap) {
        List<String> piles = new ArrayList<>();
        for (Marker marker : aMap.getMapScreenMarkers()) {
            if (marker.getObject() instanceof PileInfo) {
                piles.add(marker.getTitle());
            }
        }
        return piles;
    }
}
