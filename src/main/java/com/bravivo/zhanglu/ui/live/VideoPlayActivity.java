/*
 * Hosts a live stream player: initData reads the LIVE_UID extra and start(String) either shows a
 * toast when it is empty or places a LiveVideoPlayerFragmentVlc, given that UID in its arguments,
 * into frame_add.
 */
package com.bravivo.zhanglu.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;

public class VideoPlayActivity extends BaseActivity implements LiveVideoPlayerFragmentVlc.ExchangeCallback {

    /**
     * Assigned only when start receives a non-empty UID.
     */
    private LiveVideoPlayerFragmentVlc mPlayerFragment;
    @BindView(R.id.frame_add)
    FrameLayout mFrameAdd;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected String setToolBarTitle() {
        // Fixed title shown in the toolbar.
        return "无人机视频直播";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // A missing extra gives null, which start treats the same as an empty string.
        String liveUID = intent.getStringExtra("LIVE_UID");
        start(liveUID);
    }

    /**
     * 开始播放流程
     */
    private void start(String liveuid) {
        // TextUtils.isEmpty is true for both null and "", so either case shows the toast and no
        // player is created.
        if (TextUtils.isEmpty(liveuid)){
            ToastUtils.showLongToast("暂无视频，请稍后再看");
        }else {
            //获取到直播码
            mPlayerFragment = new LiveVideoPlayerFragmentVlc();
            Bundle arguments = new Bundle();
            arguments.putString("LIVE_UID", liveuid);
            mPlayerFragment.setArguments(arguments);
            // replace swaps out any earlier fragment in frame_add, so a repeated start leaves one
            // player.
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_add, mPlayerFragment).commit();
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void closePlayer() {

    }

    @Override
    public void screenSizeChange() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
