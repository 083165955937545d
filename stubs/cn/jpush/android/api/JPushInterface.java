// Stand-in for JPush's JPushInterface (a remote push service): keeps this device's registration id and alias, and
// hands results and pushed messages to the app's JPushMessageReceiver by broadcast (as the manifest registers it
// for ACTION_RECEIVE_MESSAGE).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "kind";
    public static final String KIND_ALIAS = "alias";
    public static final String KIND_MESSAGE = "message";
    private static final String PREFS = "jpush_stand_in";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        sendAliasResult(context, sequence, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
        sendAliasResult(context, sequence, null);
    }

    public static void getAlias(Context context, int sequence) {
        sendAliasResult(context, sequence, prefs(context).getString("alias", null));
    }

    private static void sendAliasResult(Context context, int sequence, String alias) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra(EXTRA_KIND, KIND_ALIAS).putExtra("sequence", sequence).putExtra("alias", alias);
        context.sendBroadcast(intent);
    }

    /**
     * The push service's delivery of a custom message to this device: sent when alias is null or is the alias this
     * device has set. Returns whether it was sent.
     */
    public static boolean deliverCustomMessage(Context context, String alias, String message) {
        if (alias != null && !alias.equals(prefs(context).getString("alias", null))) {
            return false;
        }
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra(EXTRA_KIND, KIND_MESSAGE).putExtra("message", message)
                .putExtra("msg_id", UUID.randomUUID().toString());
        context.sendBroadcast(intent);
        return true;
    }
}
