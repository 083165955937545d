/*
 * Keeps one WebSocket connection open for as long as the service lives, and turns its JSON frames
 * into app events and system notifications. onCreate registers on the event bus and connects.
 * onOpen logs in with the stored token. onMessage then sends each frame, by its WSCode, either to
 * list events on the bus or to alarm notifications. Other components steer the server through bus
 * events: EventSendSocketMessage switches the two push feeds on or off, and EventClearAlarmCount
 * resets the alarm counters and sets the flag that mutes alarm frames while an alarm screen is
 * shown. onDestroy unregisters, closes the socket and removes this app's notifications.
 */
package com.bravivo.zhanglu.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.bravivo.framework.utils.TokenUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventClearAlarmCount;
import com.bravivo.zhanglu.eventbus.event.EventRefreshAlarm;
import com.bravivo.zhanglu.eventbus.event.EventSendSocketMessage;
import com.bravivo.zhanglu.eventbus.event.EventSocketBusDanger;
import com.bravivo.zhanglu.eventbus.event.EventSocketCar;
import com.bravivo.zhanglu.eventbus.event.EventSocketDangerOut;
import com.bravivo.zhanglu.eventbus.event.NewCurrentEvent;
import com.bravivo.zhanglu.model.busdanger.BusDangerousDynamicData;
import com.bravivo.zhanglu.model.busdanger.SocketPushBusDanger;
import com.bravivo.zhanglu.model.internalvehicle.IntVclDynamicData;
import com.bravivo.zhanglu.model_new.BDAlarmInfo;
import com.bravivo.zhanglu.model_new.EMEventBaseItem;
import com.bravivo.zhanglu.model_new.IntVclAlarmInfo;
import com.bravivo.zhanglu.model_new.SocketVehicleOut;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.network.WebSocketConnector;
import com.bravivo.zhanglu.ui.busdanger.BDAlarmActivity;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.bravivo.zhanglu.ui.vehicle.VehicleAlarmActivity;

import java.nio.ByteBuffer;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文 件 名: EventReceiveService
 * 描  述: 全局实时数据接收service
 */

public class EventReceiveService extends Service implements WebSocketConnector.OnEventListener {

    /**
     * Set by connectWebSocket. If getInstance returns null, no listener is attached and no
     * connection is made.
     */
    private WebSocketConnector mConnector;
    private static final String TAG = "EventReceiveService";

    private Handler mHandler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        // Started, not bound: returning null means no client can bind to this service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Registering also delivers the latest sticky EventSendSocketMessage, if one was posted
        // earlier.
        EventUtil.register(this);
        connectWebSocket();
    }

    /**
     * connect WebSocket
     */
    private void connectWebSocket() {
        // Connects on the socket's own thread, so onCreate does not wait for the server. Login is
        // sent from onOpen, that is only if the connect succeeds.
        mConnector = WebSocketConnector.getInstance(Api.getBaseSocketUrl(), WebSocketConnector.DraftMode.Draft_76);
        if (mConnector != null) {
            mConnector.setOnEventListener(this);
            mConnector.connect();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistered first so that no bus event reaches the service while its socket is being
        // closed.
        EventUtil.unregister(this);

        // Drops anything still queued on mHandler for this service.
        mHandler.removeCallbacksAndMessages(null);

        if (mConnector != null){
            try {
                // closeBlocking waits for the close handshake. Any exception from closing is only
                // printed, so teardown still goes on to remove the notifications.
                mConnector.closeBlocking();
                mConnector.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Removes every notification this app has posted, including the event one (id 0) and the
        // alarm ones (ids 1 and 2) built below.
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }

    /**
     * Sticky subscriber on the default posting thread, so the latest command is also replayed on
     * registration. An eventType other than 1 or 2 is ignored.
     */
    @Subscribe(sticky = true)
    public void onSendMessageEvent(EventSendSocketMessage event) {
        // 1 两客一危
        // 2 内部车辆
        int socketType = event.getEventType();
        //1 开启
        //2 关闭
        int pushMsgType = event.getMessageType();
        switch (socketType) {
            case 1:
                controlBusDangerPush(pushMsgType);
                break;
            case 2:
                controlCarPush(pushMsgType);
                break;
        }
    }

    /**
     * 控制车辆位置信息推送
     *
     * @param pushMsgType
     */
    private void controlCarPush(int pushMsgType) {
        // 1 sends the enable command and 2 the disable command; any other value sends nothing. A
        // command goes out only while the connection is open; otherwise it is dropped and not
        // retried.
        if (pushMsgType == 1) {
            if (mConnector.getConnection().isOpen()) {
                mConnector.send("InternalVehicle=True");
            }
        } else if (pushMsgType == 2) {
            if (mConnector.getConnection().isOpen()) {
                mConnector.send("InternalVehicle=False");
            }
        }
    }

    /**
     * 控制两客一危推送
     *
     * @param pushMsgType
     */
    private void controlBusDangerPush(int pushMsgType) {
        // Same scheme as controlCarPush, for the BusDangerous feed.
        if (pushMsgType == 1) {
            if (mConnector.getConnection().isOpen()) {
                mConnector.send("BusDangerous=True");
            }
        } else if (pushMsgType == 2) {
            if (mConnector.getConnection().isOpen()) {
                mConnector.send("BusDangerous=False");
            }
        }
    }

    @Override
    public void onOpen() {
        Logger.e("onOpen");
        // Login frame carrying the system code and the token as read at the moment the connection
        // opens.
        mConnector.send("SystemCode=ZhangLu" + "&Token=" + TokenUtils.getToken());
    }

    @Override
    public void onClose(int i) {
        Logger.e("onClose");
    }

    @Override
    public void onMessage(String s) {
        // Each frame is a JSON object with a WSCode and a DataValue string that holds a JSON
        // array. Text that is not JSON makes parseObject throw.
        JSONObject object = JSON.parseObject(s);
        String wsCodeStr = object.getString("WSCode");
        String dataStr = object.getString("DataValue");

        // Frames with a missing or empty DataValue are dropped before WSCode is read as a number.
        if (TextUtils.isEmpty(dataStr)) {
            return;
        }

        // WSCode must parse as an int, or parseInt throws. Codes 10–12 carry BusDangerous data,
        // 20–22 internal-vehicle data and 30 EMEventBaseItem events; any other code is ignored.
        switch (Integer.parseInt(wsCodeStr)) {
            case 10:
                List<BusDangerousDynamicData> busDangerousDynamicDatas = JSON.parseArray(dataStr, BusDangerousDynamicData.class);
                EventUtil.postEvent(new EventSocketBusDanger(busDangerousDynamicDatas));
                break;
            case 11:
                List<SocketPushBusDanger> busDangers = JSON.parseArray(dataStr, SocketPushBusDanger.class);
                EventUtil.postEvent(new EventSocketDangerOut(busDangers));
                break;
            case 12:
                // While an alarm screen is reported as shown, alarm frames are skipped entirely:
                // they are not counted, no notification is shown and no refresh is posted.
                // Otherwise the count grows by the batch size and only the last alarm of the batch
                // is shown. E.g. a batch of 3 and then a batch of 2 leave one notification
                // numbered 5; the second one only flashes lights, because isFirstBusNotify became
                // false after the first.
                if (!isAlarmActivityShow) {
                    EventUtil.postStickyEvent(new EventRefreshAlarm());
                    List<BDAlarmInfo> busDangerAlarms = JSON.parseArray(dataStr, BDAlarmInfo.class);
                    busDangerAlarmCount += busDangerAlarms.size();
                    if (busDangerAlarms.size() > 0) {
                        showBusDangerNotification(busDangerAlarms.get(busDangerAlarms.size() - 1));
                        isFirstBusNotify = false;
                    }
                }
                break;
            case 20:
                List<IntVclDynamicData> intVclDynamicDatas = JSON.parseArray(dataStr, IntVclDynamicData.class);
                EventUtil.postEvent(new EventSocketCar(intVclDynamicDatas));
                break;
            case 21:
                List<SocketVehicleOut> socketCars = JSON.parseArray(dataStr, SocketVehicleOut.class);
                // Posts the bare list rather than a wrapper event, so the bus routes it by its
                // list class.
                EventUtil.postEvent(socketCars);
                break;
            case 22:
                // Mirrors case 12 for internal-vehicle alarms, using vehicleAlarmCount,
                // isFirstVehicleNotify and notification id 2.
                if (!isAlarmActivityShow) {
                    EventUtil.postStickyEvent(new EventRefreshAlarm());
                    List<IntVclAlarmInfo> vehicleAlarms = JSON.parseArray(dataStr, IntVclAlarmInfo.class);
                    vehicleAlarmCount += vehicleAlarms.size();
                    if (vehicleAlarms.size() > 0) {
                        showVehicleNotification(vehicleAlarms.get(vehicleAlarms.size() - 1));
                        isFirstVehicleNotify = false;
                    }
                }
                break;
            case 30:
                List<EMEventBaseItem> eMEventBaseItems = JSON.parseArray(dataStr, EMEventBaseItem.class);
                EventUtil.postEvent(new NewCurrentEvent(eMEventBaseItems));
                // Shown for every event frame, even an empty list, and with the size of this batch
                // only, not a running total.
                showNotification(eMEventBaseItems.size());
                break;
        }
    }

    @Override
    public void onMessage(ByteBuffer byteBuffer) {

    }

    @Override
    public void onError(Exception e) {
        Logger.e("onError");
    }

    @Override
    public void onRealityWrite(byte[] bytes) {

    }

    /**
     * Shared alarm state. The counters feed setNumber. The isFirst flags pick sound and vibration
     * for the first alarm after a reset. isAlarmActivityShow mutes alarm frames. Counters and
     * flags return to their start values only in onClearAlarmCountEvent.
     */
    private boolean isFirstVehicleNotify = true;
    private boolean isFirstBusNotify = true;
    private boolean isAlarmActivityShow = false;
    private int busDangerAlarmCount;
    private int vehicleAlarmCount;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showVehicleNotification(IntVclAlarmInfo alarm) {
        NotificationManager mNM = ((NotificationManager) this.getSystemService(NOTIFICATION_SERVICE));

        Intent intent = new Intent(this, VehicleAlarmActivity.class);

        // requestCode is also the notification id, so each new vehicle alarm replaces the previous
        // one instead of stacking. FLAG_UPDATE_CURRENT reuses one PendingIntent for this code.
        int requestCode = 2;
        Notification.Builder builder = new Notification.Builder(this);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle("内部车辆告警");
        builder.setTicker("有新的内部车辆告警");
        builder.setContentText("车牌号：" + alarm.getVehicleNo() + "\n速度：" + alarm.getSpeed() + "\n" + alarm.getAlarmTypeName());
        builder.setContentIntent(PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setNumber(vehicleAlarmCount);
        // DEFAULT_ALL (sound, vibration, lights) is used only for the first alarm since the last
        // reset; later alarms only flash lights.
        if (isFirstVehicleNotify) {
            builder.setDefaults(Notification.DEFAULT_ALL);
        } else {
            builder.setDefaults(Notification.DEFAULT_LIGHTS);
        }

        mNM.notify(requestCode, builder.build());
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showBusDangerNotification(BDAlarmInfo alarm) {
        NotificationManager mNM = ((NotificationManager) this.getSystemService(NOTIFICATION_SERVICE));

        Intent intent = new Intent(this, BDAlarmActivity.class);

        // Id 1 is for bus/dangerous alarms; a type "3" clear event cancels the notification by
        // this id.
        int requestCode = 1;
        Notification.Builder builder = new Notification.Builder(this);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle("两客一危告警");
        builder.setTicker("有新的两客一危车辆告警");
        builder.setContentText("车牌号：" + alarm.getVehicleNo() + "\n速度：" + alarm.getSpeed() + "\n" + alarm.getAlarmTypeName());
        builder.setContentIntent(PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setNumber(busDangerAlarmCount);
        if (isFirstBusNotify) {
            builder.setDefaults(Notification.DEFAULT_ALL);
        } else {
            builder.setDefaults(Notification.DEFAULT_LIGHTS);
        }

        mNM.notify(requestCode, builder.build());
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showNotification(int num) {
        NotificationManager mNM = ((NotificationManager) this.getSystemService(NOTIFICATION_SERVICE));

        Intent intent = new Intent(this, MainActivity.class);

        // Request code and id 0, separate from the alarm notifications. Every event batch plays
        // the full defaults.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        Notification notification = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("新事件")
                .setContentText("总数：" + num)
                .setTicker("新事件来了")
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();

        mNM.notify(0, notification);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearAlarmCountEvent(EventClearAlarmCount eventModel) {
        // Runs on the main thread. Stores whether the alarm screen is shown; while this is true,
        // onMessage mutes alarm frames.
        isAlarmActivityShow = eventModel.getIsAlarmShow();
        // "1" resets the bus/dangerous counter and flag, "2" the vehicle ones, and "3" both, also
        // removing notifications 1 and 2. Any other string changes only isAlarmActivityShow.
        switch (eventModel.getAlarmType()) {
            case "1":
                busDangerAlarmCount = 0;
                isFirstBusNotify = true;
                break;
            case "2":
                vehicleAlarmCount = 0;
                isFirstVehicleNotify = true;
                break;
            case "3":
                vehicleAlarmCount = 0;
                isFirstVehicleNotify = true;
                busDangerAlarmCount = 0;
                isFirstBusNotify = true;
                NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                nm.cancel(1);
                nm.cancel(2);
                break;
        }

    }
}
