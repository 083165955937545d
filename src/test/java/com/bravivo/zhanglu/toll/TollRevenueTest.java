/*
 * Tests the day revenue form, one station's revenue detail and the toll hub by building those
 * activities directly with Robolectric after Toll.home logs in. The revenue tests submit a money
 * value and an exit traffic flow. They then find the stored row in the charges table by that flow,
 * so each run takes its flow from the clock. Refusals are checked by their toast, and for zero
 * money also by no row appearing.
 */
package com.bravivo.zhanglu.toll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ui.toll.SubmitTollDataActivity;
import com.bravivo.zhanglu.ui.toll.SubmitTollEventActivity;
import com.bravivo.zhanglu.ui.toll.TollDataDetailActivity;
import com.bravivo.zhanglu.ui.toll.TollDataEventActivity;
import com.bravivo.zhanglu.ui.toll.TollManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/**
 * The toll screens that nothing in the app opens yet (day revenue report, one station's revenue, the toll hub):
 * started directly after log-in, as their own code would be started.
 */
@RunWith(RobolectricTestRunner.class)
public class TollRevenueTest {

    /**
     * The date the report form is expected to default to: one day back from the device clock, in
     * the yyyy-MM-dd form that ChargeDate starts with.
     */
    private static String yesterday() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    private static SubmitTollDataActivity reportForm(Activity home) {
        // setup() runs the activity through create, start and resume, and the idle lets the work
        // it queued on the main looper run before fields are filled.
        SubmitTollDataActivity form = Robolectric.buildActivity(SubmitTollDataActivity.class,
                new Intent(home, SubmitTollDataActivity.class)).setup().get();
        Toll.idle();
        return form;
    }

    /** Types the toll money and the exit traffic flow, and submits the report. */
    private static void submit(SubmitTollDataActivity form, String money, String flow) {
        ((EditText) form.findViewById(R.id.tv_toll_money)).setText(money);
        ((EditText) form.findViewById(R.id.tv_exit_flow)).setText(flow);
        Toll.click(form, R.id.tv_submit);
    }

    @Test
    public void reportDayRevenueThenViewStation() {
        Activity home = Toll.home("zhangsan");
        SubmitTollDataActivity form = reportForm(home);
        // Flow runs from 1000 to 90999; for example a microsecond count 5 past a multiple of 90000
        // gives 1005, which lets the lookup below find this run's report.
        int flow = (int) (System.nanoTime() / 1000 % 90000) + 1000;
        submit(form, "12345.5", String.valueOf(flow));
        Toll.closed(form);
        JSONObject row = Toll.row("charges", "ExportTrafficFlow", flow);
        assertNotNull(row);
        assertEquals("T1", row.getString("TollStationUID"));
        // Only the first ten characters, the date part, are compared, so anything after the date
        // is ignored.
        assertEquals(yesterday(), row.getString("ChargeDate").substring(0, 10));

        // newInstance starts the detail from home, and Host.follow takes that start request and
        // brings the screen up.
        TollDataDetailActivity.newInstance(home, "T1", yesterday(), "东湖收费站", "R1");
        TollDataDetailActivity detail = Host.follow();
        Host.waitFor(() -> Host.screen(detail).contains(String.valueOf(flow)));
    }

    @Test
    public void revenueReportRefusesZero() {
        Activity home = Toll.home("zhangsan");
        SubmitTollDataActivity form = reportForm(home);
        // Money 0 is refused with a toast, and no row with this flow may reach the server.
        submit(form, "0", "123457");
        assertEquals("数据不可为0", Toll.toast());
        assertNull(Toll.row("charges", "ExportTrafficFlow", 123457));
    }

    @Test
    public void revenueReportRefusesATrafficFlowThatIsNoWholeNumber() {
        Activity home = Toll.home("zhangsan");
        SubmitTollDataActivity form = reportForm(home);
        // A flow of 1234.5 is not a whole number, so it is refused with a toast while the form
        // stays open.
        submit(form, "12345.5", "1234.5");
        assertEquals("请输入有效的数字", Toll.toast());
        assertFalse(form.isFinishing());
    }

    /** Opening the date picker and cancelling it leaves the report on yesterday. */
    @Test
    public void cancelledDatePickerKeepsYesterday() {
        Activity home = Toll.home("zhangsan");
        SubmitTollDataActivity form = reportForm(home);
        ((Spinner) form.findViewById(R.id.spin_toll_all)).setSelection(1, false);
        Toll.idle();
        Toll.click(form, R.id.tv_date_time);
        ShadowDialog.getLatestDialog().cancel();
        Toll.idle();
        // Adding 100000 keeps this flow range, 100000 to 189999, apart from the 1000 to 90999 of
        // reportDayRevenueThenViewStation.
        int flow = (int) (System.nanoTime() / 1000 % 90000) + 100000;
        submit(form, "800", String.valueOf(flow));
        Toll.closed(form);
        JSONObject row = Toll.row("charges", "ExportTrafficFlow", flow);
        assertEquals("T2", row.getString("TollStationUID"));
        assertEquals(yesterday(), row.getString("ChargeDate").substring(0, 10));
    }

    @Test
    public void tollHubOpensReportAndStatistics() {
        Activity home = Toll.home("zhangsan");
        String manager = TollEventTest.uniqueManager();
        TollEventTest.report(home, manager);
        TollManageActivity hub = Robolectric.buildActivity(TollManageActivity.class,
                new Intent(home, TollManageActivity.class)).setup().get();
        // the first tab lists the current events
        Host.waitFor(() -> Host.screen(hub).contains(manager));
        // nextIs takes the start request as it checks it, so the second check sees only what the
        // first menu item starts.
        Toll.click(hub, R.id.fab_toll);
        assertTrue(Toll.nextIs(SubmitTollEventActivity.class));
        ShadowActivity shadow = shadowOf(hub);
        shadow.clickMenuItem(shadow.getOptionsMenu().getItem(0).getItemId());
        assertTrue(Toll.nextIs(TollDataEventActivity.class));
    }
}
