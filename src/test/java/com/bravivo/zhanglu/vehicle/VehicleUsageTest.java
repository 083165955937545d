package com.bravivo.zhanglu.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ui.amap.MapChoosePointActivity;
import com.bravivo.zhanglu.ui.vehicle.HistoryRecordCarDangerActivity;
import com.bravivo.zhanglu.ui.vehicle.RecordCarPlanActivity;
import com.bravivo.zhanglu.ui.vehicle.VehicleHistoryTrackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Vehicle statistics, and the legacy trip-plan and driving-record screens that nothing in the app opens. */
@RunWith(RobolectricTestRunner.class)
public class VehicleUsageTest {

    private static String url(Activity screen) {
        List<WebView> webs = new ArrayList<>();
        Home.all(screen.getWindow().getDecorView(), WebView.class, webs);
        return webs.isEmpty() ? "" : String.valueOf(shadowOf(webs.get(0)).getLastLoadedUrl());
    }

    /** A new use-car application counts in the statistics of this month, this quarter and this year. */
    @Test
    public void statisticsSwitchesPeriod() {
        Activity home = Home.open("zhangsan");
        CarApplyTest.apply(home, "去东湖收费站巡查");
        Activity stats = Home.tap(home, "Y00304");
        Host.waitFor(() -> url(stats).contains("sType=1"));
        assertTrue(url(stats).contains("type=3"));
        assertEquals("用车申请\t1\n已派车\t0", Host.page(url(stats)));
        for (int period = 1; period <= 2; period++) {
            Home.click(stats.findViewById(R.id.tvStatisticsType));
            Home.tapRow((android.support.v7.widget.RecyclerView) stats.findViewById(R.id.recyclerView), period);
            String type = "sType=" + (period + 1);
            Host.waitFor(() -> url(stats).contains(type));
            assertEquals("用车申请\t1\n已派车\t0", Host.page(url(stats)));
        }
    }

    /** The trip-plan form takes its start from the map picker and refuses to send without a plate. */
    @Test
    public void tripPlanPicksAddressAndNeedsPlate() {
        Activity home = Home.open("zhangsan");
        RecordCarPlanActivity plan = Robolectric.buildActivity(RecordCarPlanActivity.class,
                new Intent(home, RecordCarPlanActivity.class)).setup().get();
        Home.click(plan.findViewById(R.id.tv_start_address));
        MapChoosePointActivity point = Host.follow();
        Home.map(point).clickMap(new LatLng(30.52, 114.31));
        Host.settle(100);
        Home.click(point.findViewById(R.id.btn_ok));
        assertTrue(point.isFinishing());
        assertTrue(((TextView) plan.findViewById(R.id.tv_start_address)).getText().length() > 0);
        Home.click(plan.findViewById(R.id.btn_ok));
        assertEquals("车牌号不能为空", Home.toast());
    }

    /** Opens the driving records of 鄂A12345 over the last hour. */
    private static HistoryRecordCarDangerActivity drivingRecords(Activity home) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        long now = System.currentTimeMillis();
        Intent intent = new Intent(home, HistoryRecordCarDangerActivity.class);
        intent.putExtra("EXTRA_CAR_NUMBER", "鄂A12345");
        intent.putExtra("EXTRA_CAR_BENGTIME", f.format(now - 3600000L));
        intent.putExtra("EXTRA_CAR_ENDTIME", f.format(now - 60000L));
        intent.putExtra("EXTRA_CAR_TYPE", 1);
        return Robolectric.buildActivity(HistoryRecordCarDangerActivity.class, intent).setup().get();
    }

    /** Taps the first trip and returns the track screen that replays it. */
    private static VehicleHistoryTrackActivity replay(HistoryRecordCarDangerActivity records) {
        Home.tapRow(Home.list(records), 0);
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        VehicleHistoryTrackActivity track = Host.follow();
        Host.settle(500);
        return track;
    }

    /** A car's driving records list its trips of the last hours; a trip is replayed on the map. */
    @Test
    public void drivingRecordsReplayTrip() {
        HistoryRecordCarDangerActivity records = drivingRecords(Home.open("zhangsan"));
        AMap map = Home.map(replay(records));
        assertTrue(map.getPolylines().size() > 0 && map.getPolylines().get(0).getPoints().size() > 2);
    }

    /** Replaying a trip a second time shows that trip's points alone, none of the first replay's. */
    @Test
    public void drivingRecordsReplayTripAgain() {
        HistoryRecordCarDangerActivity records = drivingRecords(Home.open("zhangsan"));
        int[] points = new int[2];
        for (int i = 0; i < 2; i++) {
            points[i] = Home.map(replay(records)).getPolylines().get(0).getPoints().size();
        }
        assertTrue(points[0] > 2);
        assertEquals(points[0], points[1]);
    }
}
