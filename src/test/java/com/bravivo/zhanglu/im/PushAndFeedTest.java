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

@RunWith(RobolectricTestRunner.class)
public class PushAndFeedTest {

    static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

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
        Im.messages("zhangsan");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(EventReceiveService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(EventReceiveService.class, started).create().startCommand(0, 1);
    }

    /** Job 23: a system notice pushed to the logged-in user shows as a notification that opens the notice. */
    @Test
    public void pushedNoticeOpensDetail() {
        Activity home = Im.messages("zhangsan");
        JSONObject notice = JSONArray.parseArray(Im.call("lisi", "NoticeData", "GetAllNoticeListByPage", "PageSize", "10")
                .getString("DataValue")).getJSONObject(0);
        JSONObject content = new JSONObject();
        content.put("NoticeUID", notice.getString("NoticeUID"));
        content.put("NoticeTitle", notice.getString("NoticeTitle"));
        content.put("NoticeContent", "J23 推送内容");
        JSONObject push = new JSONObject();
        push.put("Code", "010");
        push.put("Content", content.toJSONString());
        assertTrue(JPushInterface.deliverCustomMessage(home, "zhangsan", push.toJSONString()));
        Host.waitFor(() -> notification(notice.getString("NoticeTitle")) != null);
        Intent open = shadowOf(notification(notice.getString("NoticeTitle")).contentIntent).getSavedIntent();
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, open).setup().get();
        Host.waitFor(() -> Host.screen(detail).contains(notice.getString("NoticeTitle")));
    }

    /** A pushed tip (code 012) shows on the group home's message tab. */
    @Test
    public void pushedTipShowsOnGroupHome() {
        Host.startServer();
        Activity home = Host.home("jituan");
        JSONObject push = new JSONObject();
        push.put("Code", "012");
        push.put("Content", "5");
        JPushInterface.deliverCustomMessage(home, null, push.toJSONString());
        Activity groupHome = home;
        Host.waitFor(() -> "5".contentEquals(((com.bravivo.zhanglu.base.BaseHomeActivity) groupHome).tvHint.getText()));
    }

    /** Job 24: an event reported by a colleague reaches the socket service, which notifies of it. */
    @Test
    public void newEventArrivesOverTheFeed() {
        ServiceController<EventReceiveService> service = feed();
        Im.call("lisi", "EventData", "ReportAccidentEventDetailInfo", "EventReportInfo",
                "{\"RoadUID\":\"R1\",\"RoadDirection\":1,\"BeginPile\":\"K8\",\"EndPile\":\"K8\",\"IncidentType\":601,"
                        + "\"IncidentLevel\":1,\"IncidentDetail\":\"J24 新事件\"}");
        Host.waitFor(() -> notification("新事件") != null);
        assertEquals("总数：1", notification("新事件").extras.getString(Notification.EXTRA_TEXT));
        service.destroy();
        assertEquals(0, notifications().size());
    }

    public static class Cars {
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
        EventUtil.postStickyEvent(new EventSendSocketMessage(2, 1));
        Host.waitFor(() -> cars.got != null);
        assertFalse(cars.got.getCarList().isEmpty());
        EventUtil.unregister(cars);
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(EventSendSocketMessage.class);
        service.destroy();
    }
}
