/*
 * Robolectric tests for the group-level home of the jituan account: its overview, the statistics
 * tiles that load web pages, today's and past emergency events, and the subsidiary picker that
 * leads to a road map. groupHome starts the server and waits for the group's name, dashboard taps
 * a tile and checks the web view's URL, and todaysEvents goes from the emergency board through the
 * page's JavaScript bridge to the event list, waiting for rows. Expected counts are fetched from
 * the server with Im.call, so the assertions follow the server's data rather than fixed numbers.
 */
package com.bravivo.zhanglu.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.bravivo.zhanglu.Host;

import java.text.SimpleDateFormat;
import java.util.Date;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.group_version.home.GroupHomeActivity;
import com.bravivo.zhanglu.service.EventReceiveService;
import com.bravivo.zhanglu.ui.duty.AndroidInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GroupVersionTest {

    /**
     * Most tests start from here, so the server is running and the home has loaded before any tap.
     */
    static Activity groupHome() {
        Host.startServer();
        Activity home = Host.home("jituan");
        // Waits until the screen shows the group's system name, which groupHomeShowsOverview then
        // reads back.
        Host.waitFor(() -> Host.screen(home).contains("示例交通集团"));
        return home;
    }

    /**
     * Depth-first search of the view tree: returns the view itself if it is a WebView, otherwise
     * the first WebView found among its children in order, or null when there is none.
     */
    static WebView web(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView w = web(((ViewGroup) view).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** Opens a dashboard tile and returns the page its web view loaded. */
    static Activity dashboard(Activity home, int tile, String module) {
        Im.tap(home, tile);
        Activity board = Host.follow();
        // The web view may be added after the activity starts, so the search repeats until one
        // exists.
        Host.waitFor(() -> web(board.getWindow().getDecorView()) != null);
        // Robolectric's shadow records the last URL passed to the web view; no page is fetched.
        String url = shadowOf(web(board.getWindow().getDecorView())).getLastLoadedUrl();
        // For module 3 the URL must contain /stat?type=g3&sys=GRP; the URL itself is the failure
        // message.
        assertTrue(url, url.contains("/stat?type=g" + module + "&sys=GRP"));
        return board;
    }

    /** A group-level user lands on the group home with the group's overview counts; the socket feed starts. */
    @Test
    public void groupHomeShowsOverview() {
        Activity home = groupHome();
        assertTrue(home instanceof GroupHomeActivity);
        assertEquals("示例交通集团", ((android.widget.TextView) home.findViewById(R.id.tvSystemName)).getText().toString());
        // Only checks that a count was filled in, since the value comes from the server.
        assertTrue(((android.widget.TextView) home.findViewById(R.id.tvSectionCount)).getText().length() > 0);
        // The next service the application asked to start must be the event socket service.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(EventReceiveService.class.getName(), service.getComponent().getClassName());
    }

    /** Asset overview, revenue and electromechanical tiles load their statistics pages. */
    @Test
    public void dashboardsLoadTheirPages() {
        Activity home = groupHome();
        // These tiles map to modules 1, 2 and 4; the emergency tile uses 3 and is covered in its
        // own test.
        dashboard(home, R.id.layoutTop, "1");
        dashboard(home, R.id.ivRevenue, "2");
        dashboard(home, R.id.ivMachine, "4");
    }

    /** The emergency board loads its page; the page opens today's events and closes the board. */
    @Test
    public void emergencyBoardOpensTodaysEvents() {
        Activity board = dashboard(groupHome(), R.id.ivEmergency, "3");
        // The page reaches native code through the object registered under the name android;
        // calling its methods here acts as the page would.
        AndroidInterface js = (AndroidInterface) shadowOf(web(board.getWindow().getDecorView())).getJavascriptInterface("android");
        js.openTodayEventList();
        // The event list is only recorded as started, so its intent is checked by class name.
        assertEquals("com.bravivo.zhanglu.group_version.emergency.TodayEventActivity", Host.nextStarted().getComponent().getClassName());
        js.goback();
        // goback closes the board itself.
        assertTrue(board.isFinishing());
    }

    static Activity todaysEvents() {
        Activity board = dashboard(groupHome(), R.id.ivEmergency, "3");
        ((AndroidInterface) shadowOf(web(board.getWindow().getDecorView())).getJavascriptInterface("android")).openTodayEventList();
        Activity today = Host.follow();
        RecyclerView list = (RecyclerView) today.findViewById(R.id.recyclerList);
        // The list loads after start; callers get it with at least one event.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return today;
    }

    /** Today's events of the group's subsidiaries show as a list and as cards; search opens the keyword page. */
    @Test
    public void todaysEventsListCardAndSearch() {
        Activity today = todaysEvents();
        // Cards are the view shown first.
        assertEquals(View.VISIBLE, today.findViewById(R.id.recyclerCard).getVisibility());
        // Im.row fails the test if no card shows K6, so it serves as an assertion.
        Im.row((RecyclerView) today.findViewById(R.id.recyclerCard), "K6");
        // The switch shows the list instead of the cards.
        Im.tap(today, R.id.ivListSwitch);
        assertEquals(View.VISIBLE, today.findViewById(R.id.recyclerList).getVisibility());
        Im.row((RecyclerView) today.findViewById(R.id.recyclerList), "K6");
        // Search only starts the keyword page; the recorded intent is checked.
        Im.tap(today, R.id.tvSearch);
        assertEquals("com.bravivo.zhanglu.group_version.emergency.KeywordSearchActivity", Host.nextStarted().getComponent().getClassName());
    }

    /** The filter drawer narrows today's events to the chosen kind. */
    @Test
    public void filterTodaysEventsByKind() {
        Activity today = todaysEvents();
        Im.tap(today, R.id.ivListSwitch);
        RecyclerView list = (RecyclerView) today.findViewById(R.id.recyclerList);
        // Either an event text or a pile label shows that the list has loaded.
        Host.waitFor(() -> Im.shows(list, "路面有抛洒物") || Im.shows(list, "K9"));
        // The filter drawer is built once the roads have loaded.
        Host.waitFor(() -> {
            // Reads the screen's private mPopupView field through reflection and waits until it is
            // set, so the filter tap below has a drawer to show.
            java.lang.reflect.Field popup = today.getClass().getDeclaredField("mPopupView");
            popup.setAccessible(true);
            return popup.get(today) != null;
        });
        Im.tap(today, R.id.ivListFilter);
        // The drawer shows as a dialog, so its views are searched from the latest dialog's window.
        View drawer = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Im.find matches the exact text; choosing 事故 and then 确认 applies the filter.
        Im.find(drawer, "事故").performClick();
        Im.find(drawer, "确认").performClick();
        // Filtering is asynchronous: wait until K9 is gone, then K6 must still show.
        Host.waitFor(() -> !Im.shows(list, "K9"));
        assertTrue(Im.shows(list, "K6"));
    }

    /** An event of today's list opens the group event detail with the event's facts. */
    @Test
    public void eventOpensDetail() {
        Activity today = todaysEvents();
        // Touches the card that shows K6 to open its detail.
        Im.touch((RecyclerView) today.findViewById(R.id.recyclerCard), "K6", 0);
        Activity detail = Host.follow();
        // The detail text comes from the server, so the test waits for it.
        Host.waitFor(() -> Host.screen(detail).contains("两车追尾"));
    }

    /** History shows the ended events of the last days and their count. */
    @Test
    public void historyShowsEndedEvents() {
        Host.startServer();
        // Reports an accident as another user; the answer's DataValue is JSON text whose Message
        // is the new event's id.
        String uid = JSONObject.parseObject(Im.call("lisi", "EventData", "ReportAccidentEventDetailInfo", "EventReportInfo",
                "{\"RoadUID\":\"R1\",\"RoadDirection\":1,\"BeginPile\":\"K7\",\"EndPile\":\"K7\",\"IncidentType\":601,"
                        + "\"IncidentLevel\":1,\"IncidentDetail\":\"J20 已处置的追尾\"}").getString("DataValue")).getString("Message");
        // Ending the event at once gives the history at least one ended event.
        Im.call("lisi", "EventData", "StopOrCancelEvent", "IncidentUID", uid);
        Activity today = todaysEvents();
        // On today's events this button opens the history.
        Im.tap(today, R.id.tv_ok);
        Activity history = Host.follow();
        // The expected count comes from the server for a start date six days back: 6 × 86,400,000
        // ms = 518,400,000 ms before now, formatted as yyyy-MM-dd.
        int count = JSONObject.parseObject(Im.call("jituan", "EventData", "GetTopGroupHistoryEventList", "StartTime",
                new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 6 * 86400000L)))
                .getString("DataValue")).getIntValue("EventResult");
        // With a count of 3 the screen must show 共3条.
        Host.waitFor(() -> Host.screen(history).contains("共" + count + "条"));
        // Rules out both the screen and the server showing zero.
        assertTrue(count > 0);
    }

    /** Picking a subsidiary loads its base data and opens its road-section map with its events. */
    @Test
    public void subsidiaryOpensRoadMap() {
        Activity home = groupHome();
        Im.tap(home, R.id.ivRoadSection);
        Activity pick = Host.follow();
        RecyclerView list = (RecyclerView) pick.findViewById(R.id.recycler_common);
        // Subsidiaries load after start; the list must have rows before one is picked.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        Im.row(list, "东线高速公司").performClick();
        // A one-element array lets the lambda store the intent, since a lambda cannot assign a
        // local variable.
        Intent[] map = new Intent[1];
        // Picking loads the subsidiary's base data first, so the map intent may come later; the
        // wait keeps polling for it.
        Host.waitFor(() -> (map[0] = Host.nextStarted()) != null);
        assertEquals("com.bravivo.zhanglu.group_version.roadsection.RoadMapWatchActivity", map[0].getComponent().getClassName());
        // Built from the recorded intent so the map gets the subsidiary's extras.
        Activity watch = org.robolectric.Robolectric.buildActivity(com.bravivo.zhanglu.group_version.roadsection.RoadMapWatchActivity.class, map[0]).setup().get();
        // The expected congestion count is read from the server for system code HW01.
        int jams = JSONObject.parseArray(Im.call("jituan", "EventData", "GetAllCongestionEvent", "SystemCode", "HW01")
                .getString("DataValue")).size();
        // With 2 congestion events the screen must show 拥堵：2 along with the subsidiary's name.
        Host.waitFor(() -> Host.screen(watch).contains("东线高速公司") && Host.screen(watch).contains("拥堵：" + jams));
    }

    /** A second search without a match says so and keeps the subsidiaries the first search found. */
    @Test
    public void subsidiarySearchWithoutMatchKeepsEarlierResult() {
        Im.tap(groupHome(), R.id.ivRoadSection);
        Activity pick = Host.follow();
        RecyclerView list = (RecyclerView) pick.findViewById(R.id.recycler_common);
        Host.waitFor(() -> Im.shows(list, "东线高速公司"));
        EditText search = (EditText) pick.findViewById(R.id.etSearch);
        search.setText("东线");
        // Sends the keyboard's search action, as pressing search on the soft keyboard would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search gives no signal to wait on, so a fixed settle follows each one.
        Host.settle(500);
        search.setText("无此公司");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.settle(500);
        // The no-match message must show while the earlier result stays in the list.
        assertTrue(Host.screen(pick).contains("没搜到什么！"));
        assertTrue(Im.shows(list, "东线高速公司"));
    }
}
