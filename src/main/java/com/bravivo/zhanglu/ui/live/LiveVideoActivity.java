/*
 * Shows a VideoAllFragment inside the frame_live container and uses the PAGE_NAME intent extra as
 * the toolbar title.
 */
package com.bravivo.zhanglu.ui.live;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;

/**
 * 视频直播界面
 */
public class LiveVideoActivity extends BaseActivity {
    @BindView(R.id.frame_live)
    FrameLayout frameLive;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_video;
    }

    @Override
    protected String setToolBarTitle() {
        // Null when the extra is absent; what BaseActivity does with that depends on its own code.
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // another would stack a second copy.
        if (savedInstanceState != null) return;
        VideoAllFragment newFragment = new VideoAllFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.add(R.id.frame_live, newFragment);
        transaction.commit();
    }
}
