// Stand-in for JPush's JPushMessageReceiver: turns the push broadcasts into onMessage / onAliasOperatorResult calls.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        if (JPushInterface.KIND_ALIAS.equals(intent.getStringExtra(JPushInterface.EXTRA_KIND))) {
            // The error code is always 0 here, so every alias result reads as success; the real
            // SDK passes the server's code, which is non-zero on failure.
            onAliasOperatorResult(context, new JPushMessage(intent.getIntExtra("sequence", 0),
                    intent.getStringExtra("alias"), 0));
        } else if (JPushInterface.KIND_MESSAGE.equals(intent.getStringExtra(JPushInterface.EXTRA_KIND))) {
            CustomMessage message = new CustomMessage();
            message.messageId = intent.getStringExtra("msg_id");
            message.message = intent.getStringExtra("message");
            onMessage(context, message);
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }
}
