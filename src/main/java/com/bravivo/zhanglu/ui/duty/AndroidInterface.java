/*
 * Exposes two methods to a WebView page's JavaScript: one opens today's event list, and the other
 * posts an EventBus event asking the group emergency control screen to close.
 */
package com.bravivo.zhanglu.ui.duty;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.group_version.emergency.TodayEventActivity;

import org.greenrobot.eventbus.EventBus;

public class AndroidInterface {

    private Context mContext;

    public AndroidInterface(Context context) {
        mContext = context;
    }

    @JavascriptInterface
    public void openTodayEventList() {
        Intent intent = new Intent(mContext, TodayEventActivity.class);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void goback() {
        // Closes nothing itself; whichever subscriber handles this enum value does the closing.
        EventBus.getDefault().post(EventEnum.CLOSE_GROUP_EMERGENCY_CONTROL_ACTIVITY);
    }
}
