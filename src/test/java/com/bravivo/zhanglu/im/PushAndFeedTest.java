/*
 * Robolectric tests for what reaches a logged-in user without a tap: custom push messages
 * delivered through JPushInterface, and the event socket service that the home screen starts.
 * Pushes are built as JSON with a Code and a Content string, and the outcome is read from
 * Robolectric's notification manager, where notifications are found by title. For the socket feed,
 * started builds the service from the start intent the home screen recorded; reports made as
 * another user through Im.call then make the server send events, which the tests see as
 * notifications or catch with their own event-bus subscribers. Tests that create subscribers or
 * the service unregister or destroy them at the end.
 */
package com.bravivo.zhanglu.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bravivo.zhanglu.Host;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventSendSocketMessage;
import com.bravivo.zhanglu.eventbus.event.EventSocketCar;
import com.bravivo.zhanglu.eventbus.event.NewCurrentEvent;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.service.EventReceiveService;
import com.bravivo.zhanglu.ui.notice.NoticeDetailActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import cn.jpush.android.api.JPushInterface;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class PushAndFeedTest {

    /**
     * The shadow of the application's notification manager, which keeps the notifications posted.
     */
    static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Returns the first notification whose title extra equals the text, or null when none does;
     * callers poll it in waits.
     */
    static Notification notification(String title) {
        for (Notification n : notifications().getAllNotifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                return n;
            }
        }
        return null;
    }

    /** Starts the socket service the way the home screen asked for it. */
    static ServiceController<EventReceiveService> feed() {
        // Logging in and opening the message tab is what asks for the service to start.
        Im.messages("zhangsan");
        return started();
    }

    /** Starts the socket service that the last home screen asked for. */
    static ServiceController<EventReceiveService> started() {
        // Robolectric only records started services; the start intent is taken here and must name
        // the socket service.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(EventReceiveService.class.getName(), started.getComponent().getClassName());
        // Builds the service from that intent and runs its create and start-command steps with
        // flags 0 and start id 1.
        ServiceController<EventReceiveService> service = Robolectric.buildService(EventReceiveService.class, started).create().startCommand(0, 1);
        // the login goes out on the socket's own thread; the feed sends nothing to a connection it hasn't taken yet
        Host.settle(500);
        return service;
    }

    /** A system notice pushed to the logged-in user shows as a notification that opens the notice. */
    @Test
    public void pushedNoticeOpensDetail() {
        Activity home = Im.messages("zhangsan");
        // Takes the first notice from the server's first page as another user, so the push refers
        // to a real notice.
        JSONObject notice = JSONArray.parseArray(Im.call("lisi", "NoticeData", "GetAllNoticeListByPage", "PageSize", "10")
                .getString("DataValue")).getJSONObject(0);
        JSONObject content = new JSONObject();
        content.put("NoticeUID", notice.getString("NoticeUID"));
        content.put("NoticeTitle", notice.getString("NoticeTitle"));
        content.put("NoticeContent", "J23 推送内容");
        JSONObject push = new JSONObject();
        // Code 010 is the push kind this test uses for a notice; Content is itself JSON text.
        push.put("Code", "010");
        push.put("Content", content.toJSONString());
        // The delivery call reports whether the push was accepted for this user.
        assertTrue(JPushInterface.deliverCustomMessage(home, "zhangsan", push.toJSONString()));
        Host.waitFor(() -> notification(notice.getString("NoticeTitle")) != null);
        // Robolectric keeps the intent inside the notification's pending intent; the notice screen
        // is built from it.
        Intent open = shadowOf(notification(notice.getString("NoticeTitle")).contentIntent).getSavedIntent();
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, open).setup().get();
        // The notice screen must show the title of the pushed notice.
        Host.waitFor(() -> Host.screen(detail).contains(notice.getString("NoticeTitle")));
    }

    /** After a second notice is pushed, the first notice's notification still opens the first notice. */
    @Test
    public void earlierPushedNoticeStillOpens() throws Exception {
        Activity home = Im.messages("zhangsan");
        JSONArray notices = JSONArray.parseArray(Im.call("lisi", "NoticeData", "GetAllNoticeListByPage", "PageSize", "10")
                .getString("DataValue"));
        // Two notices are pushed in turn, and each notification is waited for before the next
        // push.
        for (int i = 0; i < 2; i++) {
            JSONObject content = new JSONObject();
            content.put("NoticeUID", notices.getJSONObject(i).getString("NoticeUID"));
            content.put("NoticeTitle", notices.getJSONObject(i).getString("NoticeTitle"));
            content.put("NoticeContent", "J23 推送内容");
            JSONObject push = new JSONObject();
            push.put("Code", "010");
            push.put("Content", content.toJSONString());
            assertTrue(JPushInterface.deliverCustomMessage(home, "zhangsan", push.toJSONString()));
            Host.waitFor(() -> notification(content.getString("NoticeTitle")) != null);
        }
        String first = notices.getJSONObject(0).getString("NoticeTitle");
        // Drains the recorded started activities, so the follow below takes the one the
        // notification opens.
        while (Host.nextStarted() != null) {
        }
        // Sending the first notification's pending intent must still open the first notice after
        // the second push.
        notification(first).contentIntent.send();
        Activity detail = Host.follow();
        Host.waitFor(() -> Host.screen(detail).contains(first));
    }

    /** A pushed tip (code 012) shows on the group home's message tab. */
    @Test
    public void pushedTipShowsOnGroupHome() {
        Host.startServer();
        Activity home = Host.home("jituan");
        JSONObject push = new JSONObject();
        push.put("Code", "012");
        // Content 5 is the tip text expected in the message tab's hint.
        push.put("Content", "5");
        JPushInterface.deliverCustomMessage(home, null, push.toJSONString());
        Activity groupHome = home;
        // tvHint is read straight from the home activity, cast to BaseHomeActivity.
        Host.waitFor(() -> "5".contentEquals(((com.bravivo.zhanglu.base.BaseHomeActivity) groupHome).tvHint.getText()));
    }

    /** An event reported by a colleague reaches the socket service, which notifies of it. */
    @Test
    public void newEventArrivesOverTheFeed() {
        ServiceController<EventReceiveService> service = feed();
        // Reports a new accident as another user, and the server sends it over the socket.
        report("Accident", 601, "J24 新事件");
        Host.waitFor(() -> notification("新事件") != null);
        // The notification's text counts events: one report gives 总数：1.
        assertEquals("总数：1", notification("新事件").extras.getString(Notification.EXTRA_TEXT));
        service.destroy();
        // Destroying the service must clear its notifications.
        assertEquals(0, notifications().size());
    }

    /** Reports an event of this kind (Accident or Other) as a colleague of HW01 does from another phone. */
    static void report(String kind, int type, String detail) {
        // kind picks the server method, for example Accident gives ReportAccidentEventDetailInfo;
        // the event is placed on road R1 at pile K8, and detail goes into the IncidentDetail field
        // as is.
        Im.call("lisi", "EventData", "Report" + kind + "EventDetailInfo", "EventReportInfo", "{\"RoadUID\":\"R1\",\"RoadDirection\":1,"
                + "\"BeginPile\":\"K8\",\"EndPile\":\"K8\",\"IncidentType\":" + type + ",\"IncidentLevel\":1,\"IncidentDetail\":\"" + detail + "\"}");
    }

    public static class NewEvents {
        /**
         * Events may be posted from the socket's thread while the test reads the list, hence a
         * concurrent list.
         */
        final List<String> got = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(NewCurrentEvent event) {
            // Records the detail text of each event in every batch received.
            for (EMEventBaseItem e : event.getEventList()) {
                got.add(e.getIncidentDetail());
            }
        }
    }

    /** The feed keeps to the alarms chosen in 消息设置: with 交通事故 off, a new accident is not sent, a new other event is. */
    @Test
    public void feedKeepsToAlarmChoices() {
        Host.startServer();
        Activity home = Host.home("zhangsan");
        // Opens 消息设置 from the home screen.
        home.findViewById(R.id.rl_message_setting).performClick();
        Activity settings = Host.follow();
        // Waits until the accident toggle loads as on, so the tap below turns it off.
        Host.waitFor(() -> settings.findViewById(R.id.tog_traffic).isSelected());
        Host.tap(settings.findViewById(R.id.tog_traffic));
        Host.settle(500);
        home.findViewById(R.id.rl_message_setting).performClick();
        Activity again = Host.follow();
        Host.settle(500);
        // Reopening settings checks that the choice was kept, not only shown.
        assertFalse(again.findViewById(R.id.tog_traffic).isSelected());
        // The socket service is started only after the alarm choice has been changed.
        ServiceController<EventReceiveService> service = started();
        NewEvents events = new NewEvents();
        // Registered before the reports so no event sent for them can be missed.
        EventUtil.register(events);
        report("Accident", 601, "关闭提醒的追尾");
        report("Other", 1001, "路面有落石");
        // Waits for both the bus event and the notification before checking what arrived.
        Host.waitFor(() -> !events.got.isEmpty() && notification("新事件") != null);
        // Only the other event arrives; the accident with its alarm off is left out.
        assertEquals(Arrays.asList("路面有落石"), events.got);
        assertEquals("总数：1", notification("新事件").extras.getString(Notification.EXTRA_TEXT));
        EventUtil.unregister(events);
        service.destroy();
    }

    /** A group-level user is told of an event that a subsidiary's staff report. */
    @Test
    public void groupUserHearsOfSubsidiaryEvent() {
        Host.startServer();
        Host.home("jituan");
        ServiceController<EventReceiveService> service = started();
        // The report comes from a subsidiary's user, yet the group account's service must notify
        // of it.
        report("Accident", 601, "东线高速追尾");
        Host.waitFor(() -> notification("新事件") != null);
        assertEquals("总数：1", notification("新事件").extras.getString(Notification.EXTRA_TEXT));
        service.destroy();
    }

    public static class Cars {
        /**
         * Written by the bus delivery and read by the test's wait, so it is volatile.
         */
        volatile EventSocketCar got;

        @Subscribe
        public void on(EventSocketCar event) {
            got = event;
        }
    }

    /** Turning the vehicle feed on makes the server send vehicle positions to the service. */
    @Test
    public void vehicleFeedTurnsOn() {
        ServiceController<EventReceiveService> service = feed();
        Cars cars = new Cars();
        EventUtil.register(cars);
        // Posted as a sticky event, so the bus also keeps it for subscribers that register later.
        EventUtil.postStickyEvent(new EventSendSocketMessage(2, 1));
        Host.waitFor(() -> cars.got != null);
        // The positions must include at least one vehicle.
        assertFalse(cars.got.getCarList().isEmpty());
        EventUtil.unregister(cars);
        // Removes the sticky event so that later tests registering on the default bus do not
        // receive it again.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(EventSendSocketMessage.class);
        service.destroy();
    }
}
