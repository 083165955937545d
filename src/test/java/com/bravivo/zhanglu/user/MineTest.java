/*
 * Robolectric tests that drive the Mine screens: switching and joining organisations, favourites,
 * offline maps and the revenue period picker. Switching confirms a dialog, then follows every
 * screen the app starts until the log-in screen appears, and logs in again. Joining uses a newly
 * registered user, so its applications never collide with the seeded ones. Favourites are added by
 * calling onOptionsItemSelected with a RoboMenuItem, and list rows are touched through Flow.tap,
 * because the lists react to touch events rather than clicks. The revenue screen is built directly
 * after a log-in, and its date picker is driven by NoticeTest.pick.
 */
package com.bravivo.zhanglu.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ui.event.detail.AccidentEventDetailActivity;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.bravivo.zhanglu.ui.notice.NoticeDetailActivity;
import com.bravivo.zhanglu.ui.setting.RevenueAnalyzeActivity;
import com.bravivo.zhanglu.ui.user.LoginNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** My organisations and switching, applying to join one, favourites, offline maps, revenue period. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() {
        Flow.begin();
    }

    /** Opens organisation management from Mine, taps the other organisation, confirms and logs in again. */
    private static MainActivity switchTo(MainActivity main, String user, String other) {
        // rl_apply_for opens organisation management, used here for switching and below for
        // applying.
        Flow.click(main, R.id.rl_apply_for);
        Activity orgs = Host.follow();
        Host.waitFor(() -> Flow.find(orgs.getWindow().getDecorView(), other) != null);
        View row = Flow.find(orgs.getWindow().getDecorView(), other);
        // Climbs to the direct child of layout_container, the organisation row that takes the tap.
        while (row.getParent() != orgs.findViewById(R.id.layout_container)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Flow.confirm();
        // After the switch the app may start several screens; each one is started until the log-in
        // screen appears.
        Activity login = Flow.followLater();
        while (!(login instanceof LoginNewActivity)) {
            login = Flow.followLater();
        }
        // The switch is reported in a dialog, whose text is checked before logging in again with
        // 123456.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && "组织切换成功，请重新登录".equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()));
        Host.logIn(login, user, "123456");
        MainActivity again = Host.follow();
        // Home must now show the chosen organisation's name.
        Host.waitFor(() -> Host.screen(again).contains(other));
        return again;
    }

    @Test
    public void switchOrganisationAndBack() {
        MainActivity main = Flow.home("zhangsan");
        assertTrue(Host.screen(main).contains("东线高速公司"));
        MainActivity west = switchTo(main, "zhangsan", "西线高速公司");
        // Switching back leaves zhangsan in 东线高速公司, the state other tests start from.
        switchTo(west, "zhangsan", "东线高速公司");
    }

    @Test
    public void applyToJoinAndTrackTheApplication() {
        MainActivity main = Flow.homeAsNew();
        Flow.click(main, R.id.rl_apply_for);
        Activity orgs = Host.follow();
        Flow.click(orgs, R.id.tvApply);
        Activity apply = Host.follow();
        // Sending with no organisation chosen is refused with the user_texture_none toast.
        Flow.click(apply, R.id.tv_enter);
        assertEquals(apply.getString(R.string.user_texture_none), Flow.toast());

        Flow.click(apply, R.id.relative_tissue);
        Activity select = Host.follow();
        RecyclerView systems = (RecyclerView) select.findViewById(R.id.rcv_organization);
        // The selection list reacts to touch events, so the row is touched through Flow.tap rather
        // than clicked.
        Flow.tap(systems, Flow.row(systems, "西线高速公司"), false);
        Host.waitFor(select::isFinishing);
        // Lets the picked result reach the apply screen before its label is read.
        shadowIdle();
        assertEquals("西线高速公司", ((TextView) apply.findViewById(R.id.tv_organization_name)).getText().toString());
        ((EditText) apply.findViewById(R.id.et_remark)).setText("调岗");
        Flow.click(apply, R.id.tv_enter);
        Host.waitFor(apply::isFinishing);
        assertEquals("申请成功", Flow.toast());

        // tv_ok on organisation management opens the list of sent applications.
        Flow.click(orgs, R.id.tv_ok);
        Activity records = Host.follow();
        RecyclerView list = (RecyclerView) records.findViewById(R.id.recycler_common);
        Flow.tap(list, Flow.row(list, "西线高速公司"), false);
        Activity detail = Host.follow();
        Host.waitFor(() -> Host.screen(detail).contains("调岗"));
        // The detail shows the remark typed above and the pending status.
        assertTrue(Host.screen(detail).contains("待审核"));
    }

    private static void shadowIdle() {
        // Runs only the main-thread work that is already due.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void applyingTwiceShowsItIsPending() {
        MainActivity main = Flow.homeAsNew();
        // The first pass sends an application; the second applies again to the same organisation
        // while the first is still pending.
        for (int i = 0; i < 2; i++) {
            Flow.click(main, R.id.rl_apply_for);
            Activity orgs = Host.follow();
            Flow.click(orgs, R.id.tvApply);
            Activity apply = Host.follow();
            Flow.click(apply, R.id.relative_tissue);
            Activity select = Host.follow();
            RecyclerView systems = (RecyclerView) select.findViewById(R.id.rcv_organization);
            Flow.tap(systems, Flow.row(systems, "西线高速公司"), false);
            Host.waitFor(select::isFinishing);
            Flow.click(apply, R.id.tv_enter);
            if (i == 0) {
                Host.waitFor(apply::isFinishing);
            } else {
                android.app.Dialog[] notice = {null};
                Host.waitFor(() -> {
                    // Scans every dialog shown and keeps the last one still showing that has a
                    // tv_ok button, since other dialogs may be on the list.
                    for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                        if (d.isShowing() && d.findViewById(R.id.tv_ok) != null) {
                            notice[0] = d;
                        }
                    }
                    return notice[0] != null;
                });
                // The second application does not close the screen; pressing the notice's button
                // closes it.
                assertFalse(apply.isFinishing());
                notice[0].findViewById(R.id.tv_ok).performClick();
                assertTrue(apply.isFinishing());
            }
        }
    }

    @Test
    public void browseAndRemoveFavourites() {
        MainActivity main = Flow.homeAsNew();
        NoticeDetailActivity detail = NoticeTest.open(Flow.tile(main, "公告列表"), "关于春运期间加强值班的通知");
        Host.waitFor(() -> Host.screen(detail).contains("春运期间各单位"));
        // The menu item is sent straight to the screen, so no options menu has to be inflated.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menuCollect));
        Host.waitFor(() -> detail.getString(R.string.toast_collect_success).equals(Flow.toast()));

        Flow.click(main, R.id.rl_collect_setting);
        Activity mine = Host.follow();
        // Switches the favourites screen to its notice tab.
        Flow.find(mine.getWindow().getDecorView(), "通知").performClick();
        RecyclerView favourites = Flow.listShowing(mine.getWindow().getDecorView(), "关于春运期间加强值班的通知");
        // A short tap opens the notice detail; only the started intent is checked.
        Flow.tap(favourites, Flow.row(favourites, "关于春运期间加强值班的通知"), false);
        assertEquals(NoticeDetailActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        // A long press asks before removing, and the list then shows its empty text, "暂无收藏".
        Flow.tap(favourites, Flow.row(favourites, "关于春运期间加强值班的通知"), true);
        Flow.confirm();
        Host.waitFor(() -> mine.getString(R.string.toast_collect_cancel_success).equals(Flow.toast()));
        Host.waitFor(() -> Flow.shows(mine.getWindow().getDecorView(), "暂无收藏"));
    }

    @Test
    public void openAnEventFavourite() {
        MainActivity main = Flow.homeAsNew();
        NoticeDetailActivity notice = NoticeTest.open(Flow.tile(main, "公告列表"), "事件指令：K6追尾事故");
        // layoutEvent on the notice opens the event it refers to.
        Flow.click(notice, R.id.layoutEvent);
        Activity event = Host.follow();
        Host.waitFor(() -> Host.screen(event).contains("两车追尾，占用第二车道"));
        event.onOptionsItemSelected(new RoboMenuItem(R.id.menuCollect));
        Host.waitFor(() -> event.getString(R.string.toast_collect_success).equals(Flow.toast()));

        Flow.click(main, R.id.rl_collect_setting);
        Activity mine = Host.follow();
        RecyclerView favourites = Flow.listShowing(mine.getWindow().getDecorView(), "追尾");
        View row = favourites.getChildAt(0);
        // The favourite row shows the event's size, "一般".
        assertEquals("一般", ((TextView) row.findViewById(R.id.tvEventSize)).getText().toString());
        Flow.tap(favourites, 0, false);
        android.content.Intent open = Host.nextStarted();
        assertEquals(AccidentEventDetailActivity.class.getName(), open.getComponent().getClassName());
        // Tapping the row opens the accident detail for event E1, passed in EXTRA_EVENT_UID.
        assertEquals("E1", open.getStringExtra("EXTRA_EVENT_UID"));
    }

    @Test
    public void downloadOfflineMap() {
        MainActivity main = Flow.home("zhangsan");
        Flow.click(main, R.id.rl_offline_map);
        Activity maps = Host.follow();
        RecyclerView cities = (RecyclerView) maps.findViewById(R.id.recycler_view);
        View first = cities.getChildAt(0);
        // The first city starts as not downloaded; tapping it turns its state to "已下载".
        assertEquals("下载", ((TextView) first.findViewById(R.id.tv_state)).getText().toString());
        first.performClick();
        Host.waitFor(() -> "已下载".equals(((TextView) cities.getChildAt(0).findViewById(R.id.tv_state)).getText().toString()));
    }

    /** Nothing in the app starts this screen (see the report); it is started directly. */
    @Test
    public void revenuePeriodFollowsTheChosenTabAndPicker() {
        // Logs in first, so the revenue screen has a user when it is built directly.
        Flow.home("zhangsan");
        RevenueAnalyzeActivity revenue = Robolectric.buildActivity(RevenueAnalyzeActivity.class).setup().get();
        TextView date = (TextView) revenue.findViewById(R.id.tvDate);
        // The date starts on today, marked "(今天)".
        assertTrue(date.getText().toString().endsWith("(今天)"));
        Flow.find(revenue.findViewById(R.id.tabRevenue), "年").performClick();
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        assertEquals(year + "年", date.getText().toString());
        Flow.click(revenue, R.id.layoutDate);
        // Judged by the asserts, picking -1 moves the chosen year back by one.
        NoticeTest.pick((android.app.AlertDialog) ShadowDialog.getLatestDialog(), -1);
        assertEquals((year - 1) + "年", date.getText().toString());
    }

    /** A day picked a year back, on today's month and day, is shown as that day, not as today. */
    @Test
    public void revenueDayPickedAYearBackIsNotToday() {
        Flow.home("zhangsan");
        RevenueAnalyzeActivity revenue = Robolectric.buildActivity(RevenueAnalyzeActivity.class).setup().get();
        Flow.click(revenue, R.id.layoutDate);
        // Moves the picker back a year while the day tab is still selected.
        NoticeTest.pick((android.app.AlertDialog) ShadowDialog.getLatestDialog(), -1);
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.YEAR, -1);
        // The expected text is today's month and day a year ago, with no "(今天)" mark.
        assertEquals(new java.text.SimpleDateFormat("MM月dd日").format(day.getTime()),
                ((TextView) revenue.findViewById(R.id.tvDate)).getText().toString());
    }
}
