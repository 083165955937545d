/*
 * Robolectric tests that drive the duty screens: clocking on and off, the on-duty list with its
 * branch filter, and duty statistics shown in a web page. The register helper toggles duty with
 * one tap and a confirmation, then waits for the status text. Location comes from the amap.lat and
 * amap.lng system properties, which are set only around the clock-on and always cleared
 * afterwards. One test rewrites the server's duty rows through Host.rows to move a clock-on time
 * back. The statistics tests read the address the page's WebView last loaded, and pick people from
 * a tree that has to be expanded first.
 */
package com.bravivo.zhanglu.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.ui.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Clock on and off duty, see who is on duty and reach them, a person's duty statistics. */
@RunWith(RobolectricTestRunner.class)
public class DutyTest {

    @Before
    public void setUp() {
        Flow.begin();
    }

    /**
     * The same button toggles duty: the tap opens a dialog, Flow.confirm presses its positive
     * button, and the helper then waits for the status to read expect, "值岗中" when on duty and
     * "未值岗" when off.
     */
    private static void register(Activity duty, String expect) {
        Flow.click(duty, R.id.tv_duty_register);
        Flow.confirm();
        TextView state = (TextView) duty.findViewById(R.id.tv_is_register);
        Host.waitFor(() -> expect.equals(state.getText().toString()));
    }

    /** Clocking on at 东湖服务区 on the seed's road registers that place's address. */
    @Test
    public void clockOnThenOffAtMyLocation() {
        // Uses a newly registered user, because clocking on changes that user's duty state.
        MainActivity main = Flow.homeAsNew();
        // The coordinates must be set before the screen reads the location; the finally block
        // clears them even if registering fails, so later tests do not inherit them.
        System.setProperty("amap.lat", "30.5301");
        System.setProperty("amap.lng", "114.3002");
        Activity duty = Flow.tile(main, "值班登记");
        Host.waitFor(() -> "未值岗".equals(((TextView) duty.findViewById(R.id.tv_is_register)).getText().toString()));
        TextView last = (TextView) duty.findViewById(R.id.tv_duration);
        // A new account has no earlier duty, so the last duration starts at zero.
        assertEquals("上一次值岗时长：00:00:00", last.getText().toString());
        try {
            register(duty, "值岗中");
        } finally {
            System.clearProperty("amap.lat");
            System.clearProperty("amap.lng");
        }
        // The locally stored user info must follow the server's duty state.
        assertTrue(BaseDataHelper.getUserInfo().isOnDuty());
        assertEquals("登记位置：湖北省武汉市洪山区示例高速东段K10东湖服务区", ((TextView) duty.findViewById(R.id.tv_location)).getText().toString());
        register(duty, "未值岗");
        assertFalse(BaseDataHelper.getUserInfo().isOnDuty());
        // A clock-on this short stays under a minute, so only the seconds may vary; the actual
        // text is the failure message.
        assertTrue(last.getText().toString(), last.getText().toString().matches("上一次值岗时长：00:00:\\d\\d"));
    }

    /** Coming back to the screen while on duty counts from the clock-on time, not from zero. */
    @Test
    public void dutyTimeCountsFromClockOnWhenComingBack() {
        Activity duty = Flow.tile(Flow.homeAsNew(), "值班登记");
        Host.waitFor(() -> "未值岗".equals(((TextView) duty.findViewById(R.id.tv_is_register)).getText().toString()));
        register(duty, "值岗中");
        String uid = BaseDataHelper.getUserInfo().getUserUID();
        // Now minus 2 × 3600000 ms gives a time two hours earlier, in the same format as the
        // stored OnTime.
        String twoHoursAgo = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 2 * 3600000L));
        // Moves this user's clock-on time back on the server side only, leaving the screen unaware
        // until it reloads.
        for (com.alibaba.fastjson.JSONObject d : Host.rows("duty")) if (uid.equals(d.getString("UserUID"))) d.put("OnTime", twoHoursAgo);
        // A restart makes the screen fetch the duty again; if it counted from zero, the hour would
        // read "00:" rather than "02:".
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnRestart(duty);
        TextView hour = (TextView) duty.findViewById(R.id.tv_time_hour);
        Host.waitFor(() -> "02:".equals(hour.getText().toString()));
    }

    @Test
    public void seeWhoIsOnDutyFilterByBranchAndReachThem() {
        MainActivity main = Flow.home("zhangsan");
        Activity checkIn = Flow.tile(main, "值班登记");
        Host.waitFor(() -> "未值岗".equals(((TextView) checkIn.findViewById(R.id.tv_is_register)).getText().toString()));
        // zhangsan must be on duty to appear in the on-duty list; the finally block clocks him off
        // again so other tests see him off duty.
        register(checkIn, "值岗中");
        try {
            Activity guard = Flow.tile(main, "值班人员");
            RecyclerView list = (RecyclerView) guard.findViewById(R.id.recycler_common);
            View row = list.getChildAt(Flow.row(list, "张三"));
            row.findViewById(R.id.tv_phone).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(R.id.tv_message).performClick();
            // Messaging your own number is refused with a toast.
            assertEquals("不能给自己发信息!", Flow.toast());
            sheet.findViewById(R.id.tv_phone).performClick();
            Dialog call = ShadowDialog.getLatestDialog();
            call.findViewById(R.id.tv_call_phone).performClick();
            Intent dial = Host.nextStarted();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            // Calling only opens the dialer, with zhangsan's number 13800000001.
            assertEquals("tel:13800000001", dial.getDataString());

            Flow.click(guard, R.id.tv_branch_name);
            Activity branches = Host.follow();
            RecyclerView tree = (RecyclerView) branches.findViewById(R.id.rv);
            Host.waitFor(() -> Flow.find(tree, "东线高速公司") != null);
            // The company row has to be tapped open, and idle run, before its branches such as 养护科
            // are added to the tree.
            rowOf(tree, "东线高速公司").performClick();
            shadowIdle();
            View other = Flow.find(tree, "养护科");
            // Climbs from the text view to the tree's direct child, which is the row that takes
            // the click.
            while (other.getParent() != tree) {
                other = (View) other.getParent();
            }
            other.performClick();
            Flow.click(branches, R.id.btn_ok);
            Host.waitFor(branches::isFinishing);
            // Once filtered to 养护科, the list drops 张三, and the branch label shows the choice.
            Host.waitFor(() -> !Flow.shows(list, "张三"));
            assertEquals("养护科", ((TextView) guard.findViewById(R.id.tv_branch_name)).getText().toString());
        } finally {
            register(checkIn, "未值岗");
        }
    }

    /**
     * Climbs from the matching text to the list's direct child, so performClick reaches the row
     * rather than the inner text; callers wait for the text first, since a missing row would fail
     * here.
     */
    private static View rowOf(RecyclerView list, String text) {
        View row = Flow.find(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Lets the next screen frames run, so lists lay out rows that were inserted. */
    private static void frames() {
        // Moves the main looper 500 ms forward, so it also runs work posted with a delay, which
        // idle alone leaves waiting.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(500, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private static void shadowIdle() {
        // Runs only the main-thread work that is already due.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The address the statistics page of the duty record screen loaded. */
    private static String page(Activity record) {
        // Null until the screen has added a WebView, which is why the wait at 358 checks for null
        // first.
        android.webkit.WebView web = first((android.view.ViewGroup) record.findViewById(R.id.layout_web_view));
        return web == null ? null : org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
    }

    private static android.webkit.WebView first(android.view.ViewGroup group) {
        // Depth-first in child order, so the first WebView found wins; returns null when there is
        // none.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof android.webkit.WebView) {
                return (android.webkit.WebView) child;
            }
            if (child instanceof android.view.ViewGroup) {
                android.webkit.WebView hit = first((android.view.ViewGroup) child);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Opens the person tree of the duty record screen and taps a person of an organisation. */
    private static Activity pick(Activity record, String org, String person) {
        Flow.click(record, R.id.tv_tissue);
        Activity people = Host.follow();
        RecyclerView tree = (RecyclerView) people.findViewById(R.id.recycler_common);
        Host.waitFor(() -> Flow.find(tree, org) != null);
        // The organisation row must be expanded and frames run before its people are laid out as
        // rows.
        rowOf(tree, org).performClick();
        frames();
        Host.waitFor(() -> Flow.find(tree, person) != null);
        rowOf(tree, person).performClick();
        return people;
    }

    @Test
    public void viewSomeonesDutyStatistics() {
        Activity record = Flow.tile(Flow.home("lisi"), "值班记录");
        // The page first loads for the logged-in user, lisi.
        Host.waitFor(() -> page(record) != null && page(record).contains("loginName=lisi"));
        Activity people = pick(record, "路政一中队", "张三");
        // Picking someone lisi may see closes the tree, and the page reloads for that person,
        // loginName=zhangsan.
        assertTrue(people.isFinishing());
        shadowIdle();
        assertEquals("张三", ((TextView) record.findViewById(R.id.tv_tissue)).getText().toString());
        Host.waitFor(() -> page(record).contains("loginName=zhangsan"));
    }

    @Test
    public void othersDutyStatisticsNeedThePermission() {
        Activity record = Flow.tile(Flow.home("zhangsan"), "值班记录");
        assertEquals("张三", ((TextView) record.findViewById(R.id.tv_tissue)).getText().toString());
        // zhangsan may not see 李四, so the pick is refused with a toast and the tree stays open.
        Activity people = pick(record, "路政大队", "李四");
        assertEquals("您无相关权限！", Flow.toast());
        assertFalse(people.isFinishing());
    }
}
