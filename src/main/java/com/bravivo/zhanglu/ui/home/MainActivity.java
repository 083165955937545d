/*
 * Serves as the home screen for ordinary users, built on BaseHomeActivity with three page
 * fragments. It asks BaseDataRequestUtils to refresh base data once the view is set up. It also
 * receives logo image events over EventBus on the main thread.
 */
package com.bravivo.zhanglu.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseHomeActivity;
import com.bravivo.zhanglu.util_new.BaseDataRequestUtils;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 普通用户首页
 */
public class MainActivity extends BaseHomeActivity {

    public static void startThis(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP removes any activities above an existing MainActivity instead of stacking a
        // second copy. NEW_TASK lets a non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected Fragment[] createPages() {
        // The array order defines the page order handed to the base class.
        return new Fragment[]{new MainJobFragmentNew(), new MainConversationFragment(), new MainMineNewFragment()};
    }

    /**
     * Fetches the base data (piles, roads, stations, event types ...) that changed since the last fetch.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // If the activity is already finishing after the base setup, the base data request is
        // skipped.
        if (!isFinishing()) {
            BaseDataRequestUtils.request(this);
        }
    }

    /**
     * ChangePasswordActivity sends toLogin after the password changed.
     */
    @Override
    protected boolean needLogin() {
        // The extra defaults to 0 when absent, so login is forced only when toLogin equals 10000.
        // Otherwise the base class decides.
        return getIntent().getIntExtra("toLogin", 0) == 10000 || super.needLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemLogo(MainJobFragmentNew.ImageInfo imageInfo) {
        // The image from the event is loaded into the inherited ivSystemLogo. If loading fails,
        // the launcher icon is shown instead.
        Glide.with(this).load(imageInfo.getImg()).error(R.mipmap.ic_launcher).into(ivSystemLogo);
    }
}
