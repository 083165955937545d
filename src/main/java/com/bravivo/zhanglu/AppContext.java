/*
 * Extends the framework App. At startup it opens the local greenDAO session, sets up skin support
 * and the IM helper, and installs an upgrade listener that reports "no new version" through the
 * event bus. It also offers static checks for group users and night mode. Its logout clears the
 * tokens, logs out of the chat client, stops the event service and restarts the app at the login
 * screen.
 */
package com.bravivo.zhanglu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.bravivo.framework.App;
import com.bravivo.framework.utils.SPUtil;
import com.bravivo.framework.utils.TokenUtils;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.greendao.gen.DaoMaster;
import com.bravivo.zhanglu.greendao.gen.DaoSession;
import com.bravivo.zhanglu.im.IMCoreHelper;
import com.bravivo.zhanglu.service.EventReceiveService;
import com.bravivo.zhanglu.ui.setting.CheckUpdateActivity;
import com.bravivo.zhanglu.ui.user.LoginNewActivity;
import com.hyphenate.chat.EMClient;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

import skin.support.SkinCompatManager;

/**
 * 应用入口：本地数据库会话、集团/夜间模式判断和退出登录。
 */
public class AppContext extends App {

    /**
     * Refers to the same object as App's field but is typed as AppContext, so callers can reach
     * getDaoSession without a cast.
     */
    private static AppContext sAppContext;

    /**
     * 两客一危动态数据上次更新时间
     */
    public static String updateTime = "";

    private DaoSession mDaoSession;

    @Override
    public void onCreate() {
        // super.onCreate runs first so the framework's static context is set before the setup
        // below runs.
        super.onCreate();
        sAppContext = this;
        // Opens or creates zhanglu.db once; this single session is kept and returned by
        // getDaoSession for the life of the process.
        mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "zhanglu.db").getWritableDb()).newSession();
        SkinCompatManager.init(this);
        IMCoreHelper.getInstance().init(this);
        Beta.upgradeStateListener = new UpgradeStateListener() {
            @Override
            public void onUpgradeFailed(boolean isManual) {
            }

            @Override
            public void onUpgradeSuccess(boolean isManual) {
            }

            @Override
            public void onUpgradeNoVersion(boolean isManual) {
                // 检查更新页面收到后提示已是最新版本
                EventUtil.postEvent(CheckUpdateActivity.NO_NEW_VERSION);
            }

            @Override
            public void onUpgrading(boolean isManual) {
            }

            @Override
            public void onDownloadCompleted(boolean isManual) {
            }
        };
    }

    public static AppContext getAppContext() {
        return sAppContext;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * 登录时按用户级别记下
     */
    public static boolean isGroup() {
        // Reads a flag stored elsewhere under KEY_IS_GROUP; it is false until that flag is
        // written.
        return SPUtil.getBoolean("KEY_IS_GROUP", false);
    }

    public static boolean isNightMode(Context context) {
        // Masks uiMode to the night bits so other bits in the field, such as the UI type, do not
        // affect the result.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * 清掉令牌，断开消息服务，回到登录页
     */
    public void logout(Activity activity) {
        TokenUtils.putTokenAndRefreshToken("", "");
        // The true argument also unbinds the device token on the chat server during logout.
        EMClient.getInstance().logout(true);
        stopService(new Intent(this, EventReceiveService.class));
        Intent intent = new Intent(activity, LoginNewActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back cannot
        // return to logged-in screens. finish also ends the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
