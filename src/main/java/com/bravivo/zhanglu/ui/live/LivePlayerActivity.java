/*
 * Plays one live stream in a VLC view and reports to the "LiveInfo" API when watching starts and
 * ends. initView reads the type, URL and UID from the intent, and with a UID sends StartWatchLive;
 * on success it either plays the passed URL (type 1) or fetches the play URL from the server
 * first. The close button, the back key and the confirm button of every dialog go through
 * endWatchLive, whose reply clears the stored UID and finishes the screen. Codes sent by the
 * static helpers arrive at the receiver registered in onStart. After the first pause, each resume
 * fetches the URL again.
 */
package com.bravivo.zhanglu.ui.live;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravivo.framework.utils.AppUtil;
import com.bravivo.framework.utils.SPUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.RefreshLiveExceptionEvent;
import com.bravivo.zhanglu.im.model.SharedEventMessage;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.event.ChooseShareContactsActivity;
import com.bravivo.zhanglu.utils.SkinUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.videolan.vlc.VlcVideoView;
import org.videolan.vlc.listener.MediaListenerEvent;

/**
 * 直播播放界面
 */
public class LivePlayerActivity extends BaseActivity {

    /**
     * Intent extra keys read in initView; LIVE_PLAY_UID is instead a preference key, set to the
     * UID when StartWatchLive replies and reset to "" when EndWatchLive replies.
     */
    public static final String LIVE_URL = "LIVE_URL";
    public static final String LIVE_UID = "LIVE_UID";
    public static final String LIVE_TYPE = "LIVE_TYPE";
    public static final String LIVE_PLAY_UID = "LIVE_PLAY_UID";

    /**
     * Action the local receiver filters on; the extra under RECEIVER_ACTION_CODE carries one of
     * the three codes below.
     */
    private static final String RECEIVER_ACTION = "com.bravivo.zhanglu.ui.event.LivePlayerActivity.PlayerStateReceiver";

    private static final String RECEIVER_ACTION_CODE = "action_code";
    // 直播结束
    private static final String RECEIVER_STOP_CODE = "code_stop";
    /**
     * Sent when the stream connection is dropped, which stops rendering before the dialog opens.
     */
    private static final String RECEIVER_DISCONNECT_CODE = "code_disconnect";
    private static final String RECEIVER_EXCEPTIONAL_CODE = "RECEIVER_EXCEPTIONAL_CODE";

    @BindView(R.id.surface_view)
    VlcVideoView mPlayer;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    /**
     * mFirstInto turns false at the first onPause, mWatchStarted is set by a successful
     * StartWatchLive, and mBackEnding makes the back key send EndWatchLive only once.
     */
    private boolean mFirstInto = true;
    private boolean mWatchStarted = false;
    private boolean mBackEnding = false;

    /**
     * Replaced in initView by the LIVE_URL extra, and later by each URL returned from
     * GetLivePlayInfo, which becomes the fallback when a fetch fails.
     */
    private String mLiveUrl = "";
    private String mLiveUid;
    /**
     * Value 1 means the intent's URL is played directly; any other value, including 0 when the
     * extra is absent, fetches the URL from the server.
     */
    private int mLiveType;

    private PlayerStateReceiver mPlayerStateReceiver;
    public final long WAIT_TIME = 0;
    @BindView(R.id.tv_loading_msg)
    TextView tvLoadingMsg;

    /**
     * Latest share payload; the share button posts it again as a sticky event right before opening
     * the contact picker.
     */
    private SharedEventMessage mSharedEvent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_player;
    }

    @Override
    protected String setToolBarTitle() {
        return "";
    }

    /**
     * The UID may be null or empty, in which case the screen neither reports watching nor starts
     * playback.
     */
    public static void startThisVideo(Activity activity, int liveType, String liveUrl, String liveUid) {
        Intent intent = new Intent(activity, LivePlayerActivity.class);
        intent.putExtra(LIVE_TYPE, liveType);
        intent.putExtra(LIVE_URL, liveUrl);
        intent.putExtra(LIVE_UID, liveUid);

        activity.startActivity(intent);
    }

    /**
     * Sticky, so a message posted before this screen subscribed is still delivered; a null message
     * leaves the earlier value in place.
     */
    @Subscribe(sticky = true)
    public void sharedEventMessage(SharedEventMessage ext) {
        if (ext == null) return;
        mSharedEvent = ext;
    }

    /**
     * Each helper broadcasts RECEIVER_ACTION with one code inside the app (LocalBroadcastManager,
     * so other apps can neither send nor receive it). Only a receiver registered in onStart
     * and not yet unregistered in onDestroy reacts, so broadcasts sent while no player is open are
     * dropped.
     */
    public static void sendStopToReceiver(Context context) {
        Intent intent = new Intent(RECEIVER_ACTION);
        intent.putExtra(RECEIVER_ACTION_CODE, RECEIVER_STOP_CODE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendDisconnectToReceiver(Context context) {
        Intent intent = new Intent(RECEIVER_ACTION);
        intent.putExtra(RECEIVER_ACTION_CODE, RECEIVER_DISCONNECT_CODE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendExceptionalToReceiver(Context context) {
        Intent intent = new Intent(RECEIVER_ACTION);
        intent.putExtra(RECEIVER_ACTION_CODE, RECEIVER_EXCEPTIONAL_CODE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the null check keeps a single
        // registration. Because it is only unregistered in onDestroy, broadcasts still arrive
        // while the screen is stopped.
        if (mPlayerStateReceiver == null) {
            mPlayerStateReceiver = new PlayerStateReceiver();
            LocalBroadcastManager.getInstance(this).registerReceiver(mPlayerStateReceiver, new IntentFilter(RECEIVER_ACTION));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        AppUtil.transparentBar(this);
        mLiveUrl = getIntent().getStringExtra(LIVE_URL);
        mLiveUid = getIntent().getStringExtra(LIVE_UID);
        mLiveType = getIntent().getIntExtra(LIVE_TYPE, 0);
        // Without a UID nothing is requested, so the spinner stays up until the user closes the
        // screen.
        if (mLiveUid != null && !mLiveUid.equals("")) {
            watchLive();
        }

        // A play start hides both the spinner and the retry text. An error shows the retry text,
        // and tapping it fetches the URL again.
        mPlayer.setMediaListenerEvent(new MediaListenerEvent() {
            @Override
            public void eventPlayInit(boolean openClose) {

            }

            @Override
            public void eventPlay(boolean start) {
                if (start) {
                    mProgressBar.setVisibility(View.GONE);
                    tvLoadingMsg.setVisibility(View.GONE);
                }
            }

            @Override
            public void eventBuffing(float buffing, boolean bufferEnd) {

            }

            @Override
            public void eventError(int stopType, boolean isError) {
                mProgressBar.setVisibility(View.GONE);
                tvLoadingMsg.setVisibility(View.VISIBLE);
            }

            @Override
            public void eventStop(boolean isPlayError) {
            }
        });
    }


    /**
     * The UID is saved after any reply, whether or not it reports success. A request that fails
     * outright is left to ErrorHandleSubscriber, so onNext does not run and nothing is saved. A
     * refused reply leaves mWatchStarted false, so later resumes do not restart playback.
     */
    private void watchLive() {
        Map<String, String> body = ParamHelper.defaultBuild("StartWatchLive")
                .param("LiveUID", mLiveUid)
                .param("WatchFrom", "1")
                .build().getMap();
        getApiService().post("LiveInfo", body)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<EditedResultInfo>("") {
                    @Override
                    public void onNext(EditedResultInfo editedResultInfo) {
                        if (editedResultInfo.isSuccess()) {
                            mWatchStarted = true;
                            liveTypeData();
                        } else {
                            mProgressBar.setVisibility(View.GONE);
                            tvLoadingMsg.setVisibility(View.VISIBLE);
                        }
                        SPUtil.putString(LIVE_PLAY_UID, mLiveUid);
                    }
                });
    }


    /**
     * For type 1 an empty URL shows the retry text. Tapping it goes through requestLiveUid, so a
     * retry always asks the server even for type 1.
     */
    private void liveTypeData() {
        mProgressBar.setVisibility(View.VISIBLE);
        tvLoadingMsg.setVisibility(View.GONE);
        if (mLiveType == 1) {
            if (mLiveUrl.equals("")) {
                tvLoadingMsg.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                return;
            }
            mPlayer.startPlay(mLiveUrl);
        } else {
            requestLiveUid(mLiveUid);
        }
    }

    /**
     * On success the URL is saved before playing, so it becomes the fallback for a later failed
     * fetch. On failure the last known URL is played, which is the intent's URL when no fetch has
     * succeeded yet.
     */
    private void requestLiveUid(String liveUid) {
        Map<String, String> body = ParamHelper.defaultBuild("GetLivePlayInfo").param("LiveUID", liveUid).build().getMap();
        getApiService().post("LiveInfo", body)
                .compose(RxHelper.<String>scheduleStringResult())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<String>("") {
                    @Override
                    public void onNext(String data) {
                        mLiveUrl = data;
                        mPlayer.startPlay(data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mPlayer.startPlay(mLiveUrl);
                    }
                });
    }

    @OnClick({R.id.img_close, R.id.img_share, R.id.tv_loading_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                // With no UID there is no watch to report, so the screen closes at once without a
                // server call.
                if (mLiveUid == null || mLiveUid.equals("")) {
                    mContext.finish();
                } else {
                    endWatchLive();
                }
                break;
            case R.id.img_share:
                // Posted sticky so the payload is still held when the next screen subscribes; if
                // no message arrived, mSharedEvent is still null.
                EventBus.getDefault().postSticky(mSharedEvent);
                openActivity(ChooseShareContactsActivity.class);
                break;
            case R.id.tv_loading_msg:
                // Works only while the retry text is showing. This keeps taps on the hidden view
                // from sending duplicate requests.
                if (tvLoadingMsg.getVisibility() == View.VISIBLE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    tvLoadingMsg.setVisibility(View.GONE);
                    requestLiveUid(mLiveUid);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With a UID the first back reports the end of watching and waits for the reply, which
        // closes the screen. If that request fails, the next back leaves at once.
        if (mLiveUid != null && !mLiveUid.equals("") && !mBackEnding) {
            mBackEnding = true;
            endWatchLive();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and sent to onBackPressed, so it follows the same
        // EndWatchLive-once rule as the system back action.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A progress dialog shows while the request runs. Any reply clears the saved UID and finishes
     * the screen; state -1 first posts a sticky RefreshLiveExceptionEvent. If the request fails,
     * the screen stays open.
     */
    private void endWatchLive() {
        Map<String, String> body = ParamHelper.defaultBuild("EndWatchLive")
                .param("LiveUID", mLiveUid)
                .build().getMap();
        getApiService().post("LiveInfo", body)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo data) {
                        if (-1 == data.getState()) {
                            EventUtil.postStickyEvent(new RefreshLiveExceptionEvent());
                        }
                        SPUtil.putString(LIVE_PLAY_UID, "");
                        mContext.finish();
                    }
                });
    }


    /**
     * mFirstInto turns false at the first onPause. The first resume leaves playback to initView,
     * and every later resume after an accepted StartWatchLive fetches the URL again and restarts.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!mFirstInto && mWatchStarted) {
            mProgressBar.setVisibility(View.VISIBLE);
            requestLiveUid(mLiveUid);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pause is skipped when nothing is playing, for example while the URL is still being
        // fetched.
        if (mPlayer.isPlaying())
            mPlayer.pause();
        // Cleared after the pause, so the next onResume counts as a return and may restart
        // playback.
        mFirstInto = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the player only while it is playing. onDestroy stops it again with no condition.
        if (mPlayer.isPlaying()){
            mPlayer.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Rendering stops before the receiver is removed and before super runs.
        stopRending();
        // Balances the one registration from onStart.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mPlayerStateReceiver);
        super.onDestroy();
    }

    private void stopRending() {
        if (mPlayer != null) {
            mPlayer.onStop();
        }
    }

    private class PlayerStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Codes other than the three cases fall through the switch and are ignored.
            String action = intent.getStringExtra(RECEIVER_ACTION_CODE);
            switch (action) {
                case RECEIVER_STOP_CODE://直播间已关闭
                    livingQuitBySponsor();
                    break;
                case RECEIVER_DISCONNECT_CODE://直播间已取消连接
                    livingDisconnect();
                    break;
                case RECEIVER_EXCEPTIONAL_CODE: //直播 异常
                    liveExceptional();
                    break;
            }
        }
    }

    /**
     * Playback keeps running behind the dialog. Confirming sends EndWatchLive, and its reply
     * closes the screen.
     */
    private void liveExceptional(){
        SkinUtils.getDialogBuilder(mContext)
                .title("友情提示")
                .content("直播异常，请稍等片刻再重新观看")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        endWatchLive();
                    }
                })
                .show();
    }

    /**
     * Same flow as liveExceptional, with a message saying the stream room has been closed.
     */
    private void livingQuitBySponsor() {
        SkinUtils.getDialogBuilder(mContext)
                .title("友情提示")
                .content("直播间已关闭，直播结束...")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        endWatchLive();
                    }
                })
                .show();
    }

    private void livingDisconnect() {
        // Unlike the other two dialogs, rendering stops before the dialog shows, because the
        // stream link is already gone.
        stopRending();
        SkinUtils.getDialogBuilder(mContext)
                .title("友情提示")
                .content("直播间已取消直播连接，直播结束...")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        endWatchLive();
                    }
                })
                .show();
    }
}
