/*
 * Tests the bus and dangerous-goods screens against the map in the app. The helpers map and marker
 * read the AMap of any BaseMapActivity and find a vehicle's marker by its title, the plate.
 * liveMap opens the live map and waits for a known plate, since markers arrive asynchronously.
 * From the live map, a search dialog leads either to history trips and a drawn track or to a
 * section filter. Separately, the alarm list opens the detail of the alarmed vehicle.
 */
package com.bravivo.zhanglu.toll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.service.EventReceiveService;
import com.bravivo.zhanglu.ui.busdanger.BDAlarmActivity;
import com.bravivo.zhanglu.ui.busdanger.BusDangerDetailActivity;
import com.bravivo.zhanglu.ui.busdanger.BusDangerNewActivity;
import com.bravivo.zhanglu.ui.busdanger.HistoryRecordBusDangerActivity;
import com.bravivo.zhanglu.ui.vehicle.VehicleHistoryTrackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Buses and dangerous-goods vehicles: the live map, history tracks, alarms and the alarmed vehicle. */
@RunWith(RobolectricTestRunner.class)
public class BusDangerTest {

    private static AMap map(BaseMapActivity screen) {
        return screen.getMapView().getMap();
    }

    /**
     * Returns null when no marker has that title, so the same call serves as a lookup and as a
     * wait condition.
     */
    private static Marker marker(AMap map, String plate) {
        for (Marker m : map.getMapScreenMarkers()) if (plate.equals(m.getTitle())) return m;
        return null;
    }

    /** Opens the live map and waits for its vehicles. */
    private static BusDangerNewActivity liveMap(Activity home) {
        BusDangerNewActivity live = Toll.open(home, "Y00201");
        // Waits for 鄂A88888's marker because the vehicles load after the screen opens; every test
        // using liveMap relies on that plate.
        Host.waitFor(() -> marker(map(live), "鄂A88888") != null);
        return live;
    }

    @Test
    public void watchBusesOnMap() {
        Activity home = Toll.home("zhangsan");
        // the push service the home screen starts (Robolectric runs no started service by itself)
        Robolectric.setupService(EventReceiveService.class);
        // The pause gives the started service time to connect before the map opens.
        Host.settle(1000);
        BusDangerNewActivity live = liveMap(home);
        String screen = Host.screen(live);
        assertTrue(screen, screen.contains("专线班车：1"));
        assertTrue(screen, screen.contains("危化品车：1"));
        // only the user's own system's vehicles (HW01 has four)
        assertEquals(4, map(live).getMapScreenMarkers().size());

        // the push service passes on the vehicles' new positions while the map is open
        LatLng start = marker(map(live), "鄂A88888").getPosition();
        // The wait ends once 鄂A88888 has moved east or west of its first longitude.
        Host.waitFor(() -> {
            Marker moved = marker(map(live), "鄂A88888");
            return moved != null && moved.getPosition().longitude != start.longitude;
        });
        // The count is still 4 after the move, so moved vehicles update their existing markers
        // rather than adding new ones.
        assertEquals(4, map(live).getMapScreenMarkers().size());

        // Clicking a marker opens its info window, whose tvType shows the vehicle type.
        map(live).clickMarker(marker(map(live), "鄂A99999"));
        TextView type = map(live).getInfoWindowView().findViewById(R.id.tvType);
        assertEquals("危化品车", type.getText().toString());
    }

    /** Opens the search dialog's track tab from the tapped vehicle and returns the dialog. */
    private static Dialog trackSearch(BusDangerNewActivity live, String plate) {
        // The marker is selected first, so the search dialog opens with its plate already filled
        // in.
        map(live).clickMarker(marker(map(live), plate));
        Toll.click(live, R.id.btn_search);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_track).performClick();
        return dialog;
    }

    @Test
    public void lookUpHistoryTrack() {
        BusDangerNewActivity live = liveMap(Toll.home("zhangsan"));
        Dialog dialog = trackSearch(live, "鄂A88888");
        assertEquals("鄂A88888", ((TextView) dialog.findViewById(R.id.et_plate)).getText().toString());
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        long now = System.currentTimeMillis();
        ((TextView) dialog.findViewById(R.id.tv_begin_time)).setText(minute.format(new Date(now - 3 * 3600000L)));
        ((TextView) dialog.findViewById(R.id.tv_end_time)).setText(minute.format(new Date(now)));
        dialog.findViewById(R.id.bt_confirm).performClick();
        Toll.idle();

        HistoryRecordBusDangerActivity trips = Host.follow();
        RecyclerView list = trips.findViewById(R.id.recycler_history);
        Host.waitFor(() -> list.getChildCount() > 0);
        // The first trip row's begin and end times bound which stored points belong to the trip
        // shown.
        String begin = ((TextView) list.getChildAt(0).findViewById(R.id.tv_startTime)).getText().toString();
        String end = ((TextView) list.getChildAt(0).findViewById(R.id.tv_leaveTime)).getText().toString();
        Toll.tapRow(list, "鄂A88888");
        // Toll.idle runs pending work on each check until the trips screen has started its next
        // activity.
        Host.waitFor(() -> {
            Toll.idle();
            return org.robolectric.Shadows.shadowOf(trips).peekNextStartedActivity() != null;
        });
        VehicleHistoryTrackActivity track = Host.follow();

        // the line runs through each point of the trip once, past the first page of 100
        List<String> stored = new ArrayList<>(), drawn = new ArrayList<>();
        // Points are taken from the stored "track" rows for this plate with kind "bus" and a
        // PositionTime within the trip. The times are compared as strings, which orders them
        // correctly only when both use the same zero-padded format.
        for (JSONObject p : Toll.rows("track"))
            if ("鄂A88888".equals(p.getString("VehicleNo")) && "bus".equals(p.getString("Kind"))
                    && p.getString("PositionTime").compareTo(begin) >= 0 && p.getString("PositionTime").compareTo(end) <= 0)
                stored.add(p.getDoubleValue("Latitude") + "," + p.getDoubleValue("Longitude"));
        for (LatLng p : map(track).getPolylines().get(0).getPoints()) drawn.add(p.latitude + "," + p.longitude);
        // Both lists are sorted so the drawing order does not matter. Equality then means no point
        // is missing or drawn twice.
        Collections.sort(stored);
        Collections.sort(drawn);
        // Over 100 stored points means the drawn line must include points from beyond the first
        // page.
        assertTrue(String.valueOf(stored.size()), stored.size() > 100);
        assertEquals(stored, drawn);
    }

    @Test
    public void trackSearchRefusesBadTimes() {
        BusDangerNewActivity live = liveMap(Toll.home("zhangsan"));
        Dialog dialog = trackSearch(live, "鄂A88888");
        // An empty begin time is refused first.
        dialog.findViewById(R.id.bt_confirm).performClick();
        assertEquals("请选择开始时间", Toll.toast());

        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        long now = System.currentTimeMillis();
        ((TextView) dialog.findViewById(R.id.tv_begin_time)).setText(minute.format(new Date(now - 26 * 3600000L)));
        ((TextView) dialog.findViewById(R.id.tv_end_time)).setText(minute.format(new Date(now)));
        dialog.findViewById(R.id.bt_confirm).performClick();
        assertEquals("只能查询任意一天之内的车辆轨迹", Toll.toast());

        ((TextView) dialog.findViewById(R.id.tv_begin_time)).setText(minute.format(new Date(now)));
        ((TextView) dialog.findViewById(R.id.tv_end_time)).setText(minute.format(new Date(now - 3600000L)));
        dialog.findViewById(R.id.bt_confirm).performClick();
        assertEquals("开始时间不能大于结束时间", Toll.toast());
        // After each refusal the dialog stays open for another try.
        Toll.idle();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void reviewAlarmsAndViewAlarmedVehicle() {
        Activity home = Toll.home("zhangsan");
        BDAlarmActivity alarms = Toll.open(home, "Y00202");
        RecyclerView list = alarms.findViewById(R.id.recyclerAlarm);
        Host.waitFor(() -> Host.screen(alarms).contains("车牌号码：鄂A88888"));
        // Tapping the alarm row opens the alarmed vehicle's detail, which shows its company, its
        // marker and the alarm kind.
        Toll.tapRow(list, "鄂A88888");

        BusDangerDetailActivity detail = Host.follow();
        Host.waitFor(() -> Host.screen(detail).contains("东湖客运公司"));
        assertNotNull(marker(map(detail), "鄂A88888"));
        assertTrue(Host.screen(detail), Host.screen(detail).contains("超速"));
    }

    @Test
    public void filterVehiclesBySection() {
        BusDangerNewActivity live = liveMap(Toll.home("zhangsan"));
        Toll.click(live, R.id.btn_search);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The road spinner starts on the first road, and both pile fields must be filled before
        // any filtering.
        assertEquals("示例高速东段", ((Spinner) dialog.findViewById(R.id.spi_road)).getSelectedItem());
        dialog.findViewById(R.id.bt_confirm).performClick();
        assertEquals("开始桩号与结束桩号不能为空", Toll.toast());
        ((TextView) dialog.findViewById(R.id.et_pile_first)).setText("30");
        ((TextView) dialog.findViewById(R.id.et_pile_second)).setText("0");
        dialog.findViewById(R.id.bt_confirm).performClick();
        // A first pile of 30 lies outside K0 to K20, so the range check fires before the order
        // check.
        assertEquals("有效桩号区间为 K0 到 K20 之间", Toll.toast());
        ((TextView) dialog.findViewById(R.id.et_pile_first)).setText("15");
        ((TextView) dialog.findViewById(R.id.et_pile_second)).setText("5");
        dialog.findViewById(R.id.bt_confirm).performClick();
        // 15 to 5 is inside the range but not ascending. The dialog stays open and all four
        // markers remain.
        assertEquals("结束桩号需大于开始桩号", Toll.toast());
        assertTrue(dialog.isShowing());
        assertEquals(4, map(live).getMapScreenMarkers().size());

        // the dangerous-goods vehicles within K0-K20 of that road are left on the map
        ((Spinner) dialog.findViewById(R.id.spi_car_type)).setSelection(4);
        Toll.idle();
        ((TextView) dialog.findViewById(R.id.et_pile_first)).setText("0");
        ((TextView) dialog.findViewById(R.id.et_pile_second)).setText("20");
        dialog.findViewById(R.id.bt_confirm).performClick();
        Toll.idle();
        // Only 鄂A99999 remains, and the bus count drops to 0, so the filter applies to both the
        // markers and the counter text.
        assertEquals(1, map(live).getMapScreenMarkers().size());
        assertNotNull(marker(map(live), "鄂A99999"));
        assertTrue(Host.screen(live), Host.screen(live).contains("专线班车：0"));
    }
}
