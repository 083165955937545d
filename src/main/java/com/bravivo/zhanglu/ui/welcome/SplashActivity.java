/*
 * Picks the first screen after launch and then closes itself. When the guide flag read through
 * SPUtil is absent or false, it opens WelcomeActivity. Otherwise it reads the stored user and
 * opens GroupHomeActivity for a group-level user, or MainActivity when the user is not group-level
 * or no user is stored.
 */
package com.bravivo.zhanglu.ui.welcome;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravivo.framework.utils.SPUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.group_version.home.GroupHomeActivity;
import com.bravivo.zhanglu.model.user.SysUserInfo;
import com.bravivo.zhanglu.ui.home.MainActivity;

/**
 * splash启动，用于判断跳转到哪个首页
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected String setToolBarTitle() {
        return "";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 首次启动先看功能引导，引导页最后一页进入首页
        if (!SPUtil.getBoolean(WelcomeActivity.IS_WELCOME, false)) {
            openActivity(WelcomeActivity.class);
            finish();
            // Returning here skips the user lookup below, because the guide's last page opens the
            // home screen itself.
            return;
        }

        SysUserInfo sysUserInfo = BaseDataHelper.getUserInfo();
        if (sysUserInfo != null) {
            if (sysUserInfo.isGroupLevel()) {
                openActivity(GroupHomeActivity.class);
            } else {
                openActivity(MainActivity.class);
            }
        } else {
            openActivity(MainActivity.class);
        }
        finish();
    }
}
