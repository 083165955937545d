/*
 * Drives the app's internal-vehicle screens under Robolectric. Each test signs in as zhangsan,
 * opens a home tile (Y00301 for the live map, Y00303 for the look-up) and checks the markers and
 * polylines of the AMap that Home.map returns, or the text that Host.screen reads. Two tests run
 * EventReceiveService directly. One creates the service the home screen asked for and waits for a
 * car to move. The other feeds an alarm into onMessage and follows the notification it posts.
 */
package com.bravivo.zhanglu.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.service.EventReceiveService;
import com.bravivo.zhanglu.ui.vehicle.CarDetailActivity;
import com.bravivo.zhanglu.ui.vehicle.VehicleAlarmActivity;
import com.bravivo.zhanglu.ui.vehicle.VehicleHistoryTrackActivity;
import com.bravivo.zhanglu.ui.vehicle.VehicleTrackListActivity;
import com.bravivo.zhanglu.ui.vehicle.VehicleTrackSearchDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Internal vehicles: live map, track replay, look-up by type, alarms. */
@RunWith(RobolectricTestRunner.class)
public class VehicleTest {

    /** The live map shows each own vehicle as a marker; a tap shows its plate and type. */
    @Test
    public void liveMapShowsOwnVehicles() {
        Activity monitor = Home.tap(Home.open("zhangsan"), "Y00301");
        AMap map = Home.map(monitor);
        // Waiting for three markers keeps the scan from running on a half-loaded map, so the check
        // that 鄂B11111 is absent covers every marker drawn by then.
        Host.waitFor(() -> map.getMapScreenMarkers().size() >= 3);
        Marker car = null;
        for (Marker m : map.getMapScreenMarkers()) {
            if ("鄂A23456".equals(m.getTitle())) car = m;
            assertTrue("another system's car is shown", !"鄂B11111".equals(m.getTitle()));
        }
        assertNotNull(car);
        map.clickMarker(car);
        // The info window is built outside the activity's view tree, so its text is read
        // separately; texts returns an empty string when no window view exists.
        String window = Host.screen(monitor) + texts(map.getInfoWindowView());
        assertTrue(window, window.contains("鄂A23456") && window.contains("清障车"));
    }

    /** With the push service the home screen starts, the socket feed moves the cars on the map. */
    @Test
    public void liveMapFollowsPushes() {
        Activity home = Home.open("zhangsan");
        // The home screen only requests the service and Robolectric does not run it. So the
        // requested intent is checked and then used to create the service by hand.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(EventReceiveService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(EventReceiveService.class, service).create();
        Activity monitor = Home.tap(home, "Y00301");
        AMap map = Home.map(monitor);
        Host.waitFor(() -> position(map, "鄂A12345") != null);
        String first = position(map, "鄂A12345");
        // This passes once a later push moves 鄂A12345 to a different point than the first one
        // seen. A moment with no marker counts as still waiting, not as a move.
        Host.waitFor(() -> position(map, "鄂A12345") != null && !first.equals(position(map, "鄂A12345")));
    }

    /**
     * Compares positions as strings and returns null while no marker has the plate as its title.
     */
    private static String position(AMap map, String plate) {
        for (Marker m : map.getMapScreenMarkers()) {
            if (plate.equals(m.getTitle())) return String.valueOf(m.getPosition());
        }
        return null;
    }

    /** Search a plate over the last hour from the map, pick the segment and see it replayed. */
    @Test
    public void trackSearchReplaysSegment() {
        Activity monitor = Home.tap(Home.open("zhangsan"), "Y00301");
        Home.click(monitor.findViewById(R.id.btnSearch));
        VehicleTrackSearchDialog search = Host.follow();
        ((EditText) search.findViewById(R.id.et_car_no)).setText("鄂A12345");
        long now = System.currentTimeMillis();
        Home.pickTime(search.findViewById(R.id.tv_start_time), now - 3600000L);
        // The span runs from an hour ago to two minutes ago. It is under a day and ends before
        // now, so it passes the checks that trackSearchRefusesBadInput trips.
        Home.pickTime(search.findViewById(R.id.tv_end_time), now - 120000L);
        Home.click(search.findViewById(R.id.bt_confirm));
        VehicleTrackListActivity list = Host.follow();
        Home.tapRow(Home.list(list), 0);
        // The row starts the track screen asynchronously, so the test waits until a started
        // activity is queued before following it.
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        VehicleHistoryTrackActivity track = Host.follow();
        Host.settle(500);
        AMap map = Home.map(track);
        assertTrue(map.getPolylines().size() > 0 && map.getPolylines().get(0).getPoints().size() > 2);
    }

    /** A short plate, an end before the start and a span over a day are refused before any search. */
    @Test
    public void trackSearchRefusesBadInput() {
        Activity monitor = Home.tap(Home.open("zhangsan"), "Y00301");
        Home.click(monitor.findViewById(R.id.btnSearch));
        VehicleTrackSearchDialog search = Host.follow();
        long now = System.currentTimeMillis();
        ((EditText) search.findViewById(R.id.et_car_no)).setText("鄂A123");
        Home.click(search.findViewById(R.id.bt_confirm));
        assertEquals("请输入七位数车牌号", Home.toast());
        ((EditText) search.findViewById(R.id.et_car_no)).setText("鄂A12345");
        Home.pickTime(search.findViewById(R.id.tv_start_time), now - 3600000L);
        // An end one hour before the start trips the end-before-begin toast, whose text comes from
        // the app's string resources.
        Home.pickTime(search.findViewById(R.id.tv_end_time), now - 7200000L);
        Home.click(search.findViewById(R.id.bt_confirm));
        assertEquals(search.getString(R.string.toast_end_big_begin_time), Home.toast());
        // A start three days back with the end still two hours ago gives a span of 72 − 2 = 70
        // hours, which is over the one-day limit.
        Home.pickTime(search.findViewById(R.id.tv_start_time), now - 3 * 86400000L);
        Home.click(search.findViewById(R.id.bt_confirm));
        assertEquals("只能查任一天时间内的轨迹，请检查", Home.toast());
        // None of the three refusals started an activity.
        assertEquals(null, Host.nextStarted());
    }

    /** The look-up lists own vehicles under the tab of their type; a row opens its detail with plate and speed. */
    @Test
    public void lookUpOpensCarDetail() {
        Activity search = Home.tap(Home.open("zhangsan"), "Y00303");
        ViewPager pager = (ViewPager) search.findViewById(R.id.pager_event);
        Home.list(search);
        // The expected text for each tab, in tab order. The first tab must show nothing and every
        // other tab exactly one plate, so a car listed under the wrong type fails the equality.
        String[] plates = {"", "鄂A12345\n", "鄂A23456\n", "鄂A34567\n"};
        for (int tab = 0; tab < plates.length; tab++) {
            Home.click(((ViewGroup) search.findViewById(R.id.tab_car)).getChildAt(tab));
            assertEquals(plates[tab], Host.screenOf(pager.getChildAt(tab)));
        }
        Home.tapRow((RecyclerView) pager.getChildAt(3), 0);
        CarDetailActivity detail = Host.follow();
        Host.settle(500);
        String screen = Host.screen(detail);
        assertTrue(screen, screen.startsWith("鄂A34567") && screen.contains("km/h"));
    }

    /** An alarm pushed on the socket raises a notification that opens the alarm list; a row opens the car. */
    @Test
    public void alarmNotificationOpensAlarmList() {
        Home.open("zhangsan");
        EventReceiveService service = Robolectric.buildService(EventReceiveService.class).create().get();
        // WSCode 22 carries an over-speed alarm for 鄂A23456. The alarm is a JSON string nested
        // inside DataValue, hence the doubled escaping.
        service.onMessage("{\"WSCode\":\"22\",\"DataValue\":\"[{\\\"VehicleNo\\\":\\\"鄂A23456\\\",\\\"Speed\\\":88,\\\"AlarmTypeName\\\":\\\"超速\\\"}]\"}");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(2);
        assertNotNull(n);
        // The alarm notification is looked up by id 2. Its saved content intent then builds the
        // alarm screen, as a tap on the notification would.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        VehicleAlarmActivity alarms = Robolectric.buildActivity(VehicleAlarmActivity.class, open).setup().get();
        Home.tapRow(Home.list(alarms), 0);
        CarDetailActivity detail = Host.follow();
        Host.settle(500);
        assertTrue(Host.screen(detail), Host.screen(detail).contains("km/h"));
    }

    /**
     * Collects the text of every TextView under v, one per line, for substring checks.
     */
    private static String texts(android.view.View v) {
        if (v == null) return "";
        StringBuilder sb = new StringBuilder();
        java.util.List<android.widget.TextView> tvs = new java.util.ArrayList<>();
        Home.all(v, android.widget.TextView.class, tvs);
        for (android.widget.TextView t : tvs) sb.append(t.getText()).append('\n');
        return sb.toString();
    }
}
