/*
 * Handles JPush callbacks for the app. Alias results go to JPushAliasHelper, and each custom
 * message is parsed as ReceiveMessage JSON and dispatched by its code string. Depending on the
 * code, a message updates SPUtil values, posts events through EventUtil or EventBus, calls static
 * send methods on the live player screens, starts LiveConnectActivity, or shows a system
 * notification that opens NoticeDetailActivity. A message that parses to null, or whose code
 * matches no case, changes nothing.
 */
package com.bravivo.zhanglu.receiver;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.bravivo.framework.utils.SPUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.eventbus.ApplyOrganizationEvent;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.PassiveCloseLiveEvent;
import com.bravivo.zhanglu.eventbus.event.LiveWatchCountEvent;
import com.bravivo.zhanglu.eventbus.event.ReceiverLiveRequestEvent;
import com.bravivo.zhanglu.eventbus.main.EventTip;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.ReceiveMessage;
import com.bravivo.zhanglu.model.notice.SysNoticeDetail;
import com.bravivo.zhanglu.ui.event.LiveConnectActivity;
import com.bravivo.zhanglu.ui.event.LivePlayerFragmentIJK;
import com.bravivo.zhanglu.ui.live.IjkLivePlayerActivity;
import com.bravivo.zhanglu.ui.notice.NoticeDetailActivity;
import com.bravivo.zhanglu.utils.JPushAliasHelper;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义 JPush 消息接收器
 */
public class PushReceiver extends JPushMessageReceiver {
    /**
     * Intent extra key that startLiveConnect sets to "001", marking the launch as coming from a
     * live request push.
     */
    public static final String EXTRA_CODE = "extraCode";
    /**
     * Preference key for a live-screen flag; the stop codes "003" and "004" set it to false.
     */
    public static final String IS_OPEN_LIVE_ACTIVITY = "IS_OPEN_LIVE_ACTIVITY";

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // The helper sees the result first, then the base class handling runs.
        JPushAliasHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        String strMessage = customMessage.message;
        // fastjson returns null for a null or empty message body, and the check below turns that
        // into a silent return.
        ReceiveMessage message = JSON.parseObject(strMessage, ReceiveMessage.class);
        if (message == null) {
            return;
        }
        // Codes are compared as exact strings, so "1" does not match "001", and a code with no
        // case is ignored.
        switch (message.getCode()) {
            case "001":
                //通知联网拉流请求
                SPUtil.putString("SP_EVENT_LIVE_UID", message.getContent());
                if (LiveConnectActivity.isInLiveConnectActivity) {
                    EventUtil.postEvent(new ReceiverLiveRequestEvent());
                } else {
                    startLiveConnect(context, new Intent());
                }
                break;
            case "002":
                //发送RTMP流
                message.setUrlContent(JSON.parseObject(message.getContent(), ReceiveMessage.Content.class));
                LivePlayerFragmentIJK.sendStartToReceiver(context, message.getUrlContent().getValue(), message.getUrlContent().getKey());

                break;
            case "003":
                //结束视频流
                SPUtil.putBoolean(IS_OPEN_LIVE_ACTIVITY, false);
                LivePlayerFragmentIJK.sendStopToReceiver(context);
                IjkLivePlayerActivity.sendStopToReceiver(context);
                break;
            case "004":
                //被动结束视频流
                SPUtil.putBoolean(IS_OPEN_LIVE_ACTIVITY, false);
                // The passive stop differs from "003" only in also posting PassiveCloseLiveEvent
                // before the players are stopped.
                EventUtil.postEvent(new PassiveCloseLiveEvent());
                LivePlayerFragmentIJK.sendStopToReceiver(context);
                IjkLivePlayerActivity.sendStopToReceiver(context);
                break;
            case "005":
                //视频流断开
                LivePlayerFragmentIJK.sendDisconnectToReceiver(context);
                IjkLivePlayerActivity.sendDisconnectToReceiver(context);
                break;
            case "006":
                //推送用户观看数量
                EventUtil.postEvent(new LiveWatchCountEvent(""));
                break;
            case "007":
                //视频流异常
                IjkLivePlayerActivity.sendExceptionalToReceiver(context);
               LivePlayerFragmentIJK.sendExceptionalToReceiver(context);
                break;
            case "010": //系统通知
                // The notice is shown first, then EventRefresh is posted, which is the same event
                // that code "013" posts on its own.
                showNotificationWithNoticeDetail(context, message.getContent());
                EventBus.getDefault().post(new EventRefresh());
                break;
            case "011": //申请部门消息
                EventUtil.postEvent(new ApplyOrganizationEvent());
                break;
            case "012": //主页TIP
                // This is the only case that posts a sticky event, passing the message content as
                // the tip text.
                EventUtil.postStickyEvent(new EventTip(message.getContent()));
                break;

            case "013": //刷新
                EventBus.getDefault().post(new EventRefresh());
                break;
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity. The
     * given intent is reused, so callers may add extras to it before calling.
     */
    private void startLiveConnect(Context context, Intent intent) {
        intent.setClass(context, LiveConnectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_CODE, "001");
        context.startActivity(intent);
    }

    /**
     * Empty marker event posted on the default EventBus for codes "010" and "013"; subscribers
     * react only to its type.
     */
    public static class EventRefresh {
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showNotificationWithNoticeDetail(Context context, String noticeDetailJson) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // The message content must be a SysNoticeDetail JSON object: its title and text fill the
        // notification, and its UID goes into the intent.
        SysNoticeDetail noticeDetail = JSON.parseObject(noticeDetailJson, SysNoticeDetail.class);
        builder.setSmallIcon(R.mipmap.ic_launcher);// 设置状态栏内的小图标
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        builder.setContentTitle(noticeDetail.getNoticeTitle());

        //通知内容
        builder.setContentText(noticeDetail.getNoticeContent());
        //设置 PendingIntent
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        // NoticeDetailActivity receives the notice UID, a not-shared flag and the current system
        // code from BaseDataHelper.
        intent.putExtra("INTENT_NOTICE_UID", noticeDetail.getNoticeUID());
        intent.putExtra("EXTRA_IS_SHARED", false);
        intent.putExtra("systemCode", BaseDataHelper.getSystemCode());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A number from 0 to 9999, also used as the PendingIntent request code, so that with
        // FLAG_UPDATE_CURRENT each notification keeps its own intent extras instead of overwriting
        // those of another.
        int notificationId = new Random().nextInt(10000);
        builder.setContentIntent(PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;// 点击通知后自动删除

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A random id per notice, so a new notice does not replace the one shown before.
        notificationManager.notify(notificationId, notification);

    }
}
