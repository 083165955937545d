/*
 * Plays one live stream in an embedded IJK-backed GSY video player and reports watch start and
 * stop to the server. initData sets global player options, then connect reads the uid and URL from
 * the arguments and posts StartWatchLive. On success it queues a START message, and the handler
 * starts playback and tells the host activity through LiveFragmentCallback. Other components drive
 * the fragment through the static send helpers, whose local broadcasts reach PlayerStateReceiver:
 * it either restarts with a new URL or shows a dialog that ends watching. onDestroy releases the
 * players, reports the stop once, unregisters the receiver and drops queued messages and requests.
 */
package com.bravivo.zhanglu.ui.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.utils.SPUtil;
import com.bravivo.framework.utils.ScreenUtil;
import com.bravivo.framework.utils.SystemUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.common.VideoAllCallBackImpl;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.im.model.SharedEventMessage;
import com.bravivo.zhanglu.intefaces.LiveFragmentCallback;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.utils.SkinUtils;
import com.bravivo.zhanglu.widget.ZLStandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class LivePlayerFragmentIJK extends BaseFragment {

    /**
     * Argument keys read by connect. LIVE_URL is also the extra key that carries a new URL in the
     * start broadcast.
     */
    public static final String LIVE_UID = "LIVE_UID";
    public static final String LIVE_URL = "LIVE_URL";

    /**
     * Set in onAttach by casting the host. It stays null when the host does not implement
     * LiveFragmentCallback.
     */
    private LiveFragmentCallback mExchangeCallback;

    /**
     * Tag values kept on the change-screen button. changeScreen reads the current tag to pick the
     * direction, then stores the other value.
     */
    public static final String SCREEN_CHANGE_ZOOM_BIG = "BIG";
    public static final String SCREEN_CHANGE_ZOOM_SMALL = "SMALL";

    /**
     * Delay in milliseconds for the START message. At zero, START still goes through the handler
     * queue rather than running inline.
     */
    public final long WAIT_TIME = 0;

    /**
     * 收到开始拉流的信息
     */
    private static final String RECEIVER_ACTION = "com.bravivo.zhanglu.ui.event.LivePlayerFragment.PlayerStateReceiver";
    /**
     * Values for the RECEIVER_ACTION_CODE extra. PlayerStateReceiver switches on them, and the
     * matching send helpers set them.
     */
    private static final String RECEIVER_START_CODE = "code_start";
    private static final String RECEIVER_STOP_CODE = "code_stop";
    private static final String RECEIVER_DISCONNECT_CODE = "code_disconnect";
    private static final String RECEIVER_EXCEPTIONAL_CODE = "RECEIVER_EXCEPTIONAL_CODE";
    private static final String RECEIVER_ACTION_CODE = "action_code";
    private static final String LIVE_KEY = "LIVE_KEY";
    /**
     * Created and registered once in onStart. The null check keeps repeated onStart calls from
     * registering a second receiver, and it is unregistered in onDestroy.
     */
    private PlayerStateReceiver mPlayerStateReceiver;

    @BindView(R.id.surface_view)
    ZLStandardGSYVideoPlayer mPlayer;
    @BindView(R.id.img_sound)
    ImageView imgSound;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_close_left)
    ImageView imgCloseLeft;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_change_screen)
    ImageView imgChangeScreen;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_loading_msg)
    TextView tvLoadingMsg;

    /**
     * Host context saved in onAttach and used for LocalBroadcastManager registration and
     * unregistration.
     */
    private Context context;

    /**
     * Set only when StartWatchLive succeeds. It gates updateForStopWatching, so the stop event
     * goes out at most once per successful start.
     */
    private boolean hasStarted;

    /**
     * mLiveUrl starts from the arguments and is replaced whenever a start broadcast arrives.
     */
    private String mLiveUid;  //视频uid
    private String mLiveUrl;  //视频地址

    /**
     * Built at field initialisation, so it is bound to the Looper of the thread that creates the
     * fragment.
     */
    private PlayerControlHandler mHandler = new PlayerControlHandler(this);

    /**
     * Latest shared event received from EventBus. It is re-posted as sticky when the share button
     * is clicked.
     */
    private SharedEventMessage mSharedEvent;

    public LivePlayerFragmentIJK() {
    }

    /**
     * 接收sharedEvent对象
     */
    @Subscribe(sticky = true)
    public void sharedEventMessage(SharedEventMessage ext) {
        if (ext == null) {
            return;
        }

        mSharedEvent = ext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
        try {
            mExchangeCallback = (LiveFragmentCallback) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_player_ijk;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Starts in the half-screen layout, with the share and left close buttons hidden.
        calculateSize(false);

        //判断当前音量状态
        imgSound.setImageResource(SystemUtil.getCurrentSystemMusicStreamVolume() == 0 ? R.drawable.btn_live_sound_close : R.drawable.btn_live_sound_open);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPlayerStateReceiver == null) {
            mPlayerStateReceiver = new PlayerStateReceiver();
            LocalBroadcastManager.getInstance(context).registerReceiver(mPlayerStateReceiver, new IntentFilter(RECEIVER_ACTION));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the fragment lifecycle to the player so it resumes and pauses with the screen.
        mPlayer.onVideoResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPlayer.onVideoPause();
    }

    @Override
    public void onDestroy() {
        // The players are released and the stop is reported first. Clearing the handler afterwards
        // drops a pending START, so playback cannot start after destroy, and the tag cancels
        // outstanding requests.
        stopRending();
        updateForStopWatching();

        LocalBroadcastManager.getInstance(context).unregisterReceiver(mPlayerStateReceiver);

        mHandler.removeCallbacksAndMessages(null);
        RequestManager.cancelByTag(THIS_UI_REQUEST_TAG);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        // Loading message and progress bar stay hidden until connect fails.
        mPlayer.setDefaultState();

        mProgressBar.setVisibility(View.GONE);
        tvLoadingMsg.setVisibility(View.GONE);
        // Both a play error and auto-completion restart the current player, so the live stream
        // keeps retrying instead of stopping.
        mPlayer.setVideoAllCallBack(new VideoAllCallBackImpl() {

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                mPlayer.getCurrentPlayer().startPlayLogic();
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                mPlayer.getCurrentPlayer().startPlayLogic();
            }
        });

        // These options go to the GSYVideoManager singleton, so they apply to players set up
        // afterwards. They are set before connect can lead to playback.
        List<VideoOptionModel> list = new ArrayList<>();
        VideoOptionModel videoOptionModel;

        // Format options ask RTSP to use TCP transport and limit the allowed media types to video.
        videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
        list.add(videoOptionModel);

        videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_flags", "prefer_tcp");
        list.add(videoOptionModel);

        videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "allowed_media_types", "video");
        list.add(videoOptionModel);
        videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", 20000);
        list.add(videoOptionModel);

        videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "buffer_size", 1316);
        list.add(videoOptionModel);
        videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "infbuf", 1);
        list.add(videoOptionModel);
        videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100);
        list.add(videoOptionModel);
        videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240);
        list.add(videoOptionModel);
        videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);
        list.add(videoOptionModel);

        // Player-category option, added in the same list and applied together with the format
        // options.
        videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
        list.add(videoOptionModel);

        GSYVideoManager.instance().setOptionModelList(list);

        connect();
    }

    @OnClick({R.id.img_sound, R.id.img_change_screen, R.id.img_close, R.id.img_close_left, R.id.img_flush, R.id.img_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_sound:
                setVolume();

                break;
            case R.id.img_change_screen:
                changeScreen();

                break;
            case R.id.img_flush:
                // Reloads the current URL and starts again. The second setUp argument is false
                // here, while startRending passes true.
                if (!mLiveUrl.equals("")) {
                    mPlayer.setUp(mLiveUrl, false, "");
                    mPlayer.startPlayLogic();
                }

                break;
            case R.id.img_close:
            // Both close buttons end watching the same way: they report to the server and then
            // close through the host.
            case R.id.img_close_left:
                endWatchLive();

                break;
            case R.id.img_share:
                // Posted sticky so that ChooseShareContactsActivity gets the event when it
                // registers after being opened.
                EventBus.getDefault().postSticky(mSharedEvent);
                openActivity(ChooseShareContactsActivity.class);
                break;
        }
    }

    /**
     * Posts EndWatchLive for the current uid behind a progress dialog. In onNext the host is
     * closed and the saved uid cleared, whatever isSuccess returns.
     */
    private void endWatchLive() {
        Map<String, String> jsonMap = ParamHelper.defaultBuild("EndWatchLive")
                .param("LiveUID", mLiveUid).build().getMap();
        getApiService().post("LiveInfo", jsonMap)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class)).compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo editedResultInfo) {
                        editedResultInfo.isSuccess();
                        mExchangeCallback.closeLive();
                        SPUtil.putString("LIVE_PLAY_UID", "");
                    }
                });
    }

    /**
     * Static senders let any component with a Context drive the fragment. A broadcast is received
     * only while the receiver is registered, from onStart until onDestroy.
     */
    public static void sendStartToReceiver(Context context, String url, String liveKey) {
        Intent intent = new Intent(RECEIVER_ACTION);
        intent.putExtra(RECEIVER_ACTION_CODE, RECEIVER_START_CODE);
        intent.putExtra(LIVE_URL, url);
        intent.putExtra(LIVE_KEY, liveKey);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendStopToReceiver(Context context) {
        Intent intent = new Intent(RECEIVER_ACTION);
        intent.putExtra(RECEIVER_ACTION_CODE, RECEIVER_STOP_CODE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendExceptionalToReceiver(Context context) {
        Intent intent = new Intent(RECEIVER_ACTION);
        intent.putExtra(RECEIVER_ACTION_CODE, RECEIVER_EXCEPTIONAL_CODE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendDisconnectToReceiver(Context context) {
        Intent intent = new Intent(RECEIVER_ACTION);
        intent.putExtra(RECEIVER_ACTION_CODE, RECEIVER_DISCONNECT_CODE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Reads uid and URL from the arguments, then posts StartWatchLive with WatchFrom 1. Success
     * marks the watch as started and queues START; a failed result or an error shows the loading
     * message instead.
     */
    private void connect() {
        mLiveUid = getArguments().getString(LIVE_UID);
        mLiveUrl = getArguments().getString(LIVE_URL);

        Map<String, String> jsonMap = ParamHelper.defaultBuild("StartWatchLive")
                .param("LiveUID", mLiveUid)
                .param("WatchFrom", "1").build().getMap();
        getApiService().post("LiveInfo", jsonMap)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class)).compose(bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<EditedResultInfo>("") {
                    @Override
                    public void onNext(EditedResultInfo wsZlResultInfo) {
                        if (wsZlResultInfo.isSuccess()) {
                            hasStarted = true;
                            mHandler.sendEmptyMessageDelayed(PlayerControlHandler.START, WAIT_TIME);
                        } else {
                            tvLoadingMsg.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.GONE);
                        }

                        // Saved after every result, successful or not. endWatchLive resets it to
                        // an empty string.
                        SPUtil.putString("LIVE_PLAY_UID", mLiveUid);
                    }

                    @Override
                    public void onError(Throwable t) {
                        tvLoadingMsg.setVisibility(View.VISIBLE);
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * @param rtmpUrl 直播地址
     */
    private void startRending(final String rtmpUrl) {
        // A null URL is skipped, so nothing plays and the host is still told that the live
        // started.
        if (rtmpUrl != null) {
            mPlayer.setUp(rtmpUrl, true, "");
            mPlayer.startPlayLogic();
        }
    }

    private void stopRending() {
        if (mPlayer != null) {
            // Releases every video held by GSYVideoManager, not only this player.
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * 音频操作
     * 改变视频声音
     */
    private void setVolume() {
        // Toggles between mute and a level of 50. The icon reads the volume back after setting it,
        // so it reflects the actual system value.
        SystemUtil.setSystemMusicStreamVolume(SystemUtil.getCurrentSystemMusicStreamVolume() == 0 ? 50 : 0);
        imgSound.setImageResource(SystemUtil.getCurrentSystemMusicStreamVolume() == 0 ? R.drawable.btn_live_sound_close : R.drawable.btn_live_sound_open);
    }

    /**
     * Shown on a stop broadcast. The player keeps running until the user confirms, unlike
     * livingDisconnect, which releases playback before the dialog.
     */
    private void livingQuitBySponsor() {
        new MaterialDialog.Builder(getActivity())
                .title("友情提示")
                .content("直播间已关闭，直播结束...")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        endWatchLive();
                    }
                }).show();
    }

    private void livingDisconnect() {
        stopRending();
        new MaterialDialog.Builder(getActivity())
                .title("友情提示")
                .content("直播间已取消直播连接，直播结束...")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        endWatchLive();
                    }
                }).show();
    }

    /**
     * 上报停止观看直播事件
     */
    private void updateForStopWatching() {
        if (hasStarted) {
            // Takes the uid from the arguments rather than mLiveUid. The request runs with a null
            // callback, so its result is not handled here.
            String liveUid = getArguments().getString(LIVE_UID);
            new RequestManager.Builder().url(Api.API_EVENT_DATA)
                    .systemCode(BaseDataHelper.getSystemCode())
                    .methodName("EndEventLiveWatching")
                    .field("LiveUID", liveUid).build().execute(null);

            // Reset so that a second call reports nothing.
            hasStarted = false;
        }
    }

    /**
     * Tag used in onDestroy to cancel requests made through RequestManager.
     */
    private final String THIS_UI_REQUEST_TAG = "LivePlayerFragment request tag";

    /**
     * 切换播放窗口大小
     */
    private void changeScreen() {
        // When the tag is SMALL, calculateSize(true) switches to full screen and the tag becomes
        // BIG; on the next click BIG leads back to half screen and the tag returns to SMALL.
        boolean isSmall = SCREEN_CHANGE_ZOOM_SMALL.equals(imgChangeScreen.getTag().toString());

        calculateSize(isSmall);
        imgChangeScreen.setTag(isSmall ? SCREEN_CHANGE_ZOOM_BIG : SCREEN_CHANGE_ZOOM_SMALL);

        // The host is notified after the new layout parameters are written.
        mExchangeCallback.liveScreenSizeChange();
        imgChangeScreen.setImageResource(isSmall ? R.drawable.btn_live_change_small : R.drawable.btn_live_change_big);
    }

    private void calculateSize(boolean isSmall) {
        // Full screen takes the parent width and a height of four thirds of the screen width, so a
        // 1080 px wide screen gives 1440 px.
        if (isSmall) {//全屏
            mPlayer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

            float width = ScreenUtil.getScreenWidth(getActivity());
            float height = (width * 4) / 3;
            mPlayer.getLayoutParams().height = (int) height;

            // Full screen shows share and the left close button and hides the right one. Half
            // screen does the reverse.
            imgShare.setVisibility(View.VISIBLE);
            imgCloseLeft.setVisibility(View.VISIBLE);
            imgClose.setVisibility(View.GONE);

        } else {//半屏
            float default_height = getResources().getDimension(R.dimen.event_detail_map_height);
            // Half screen keeps the same 3:4 ratio against the fixed dimen height, e.g. 300 px
            // high gives 225 px wide. The height is set back to the dimen height.
            float width = (default_height * 3) / 4;
            mPlayer.getLayoutParams().width = (int) width;
            mPlayer.getLayoutParams().height = (int) default_height;

            imgShare.setVisibility(View.GONE);
            imgCloseLeft.setVisibility(View.GONE);
            imgClose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 直播异常
     */
    private void liveExceptional() {
        // Same confirm-then-endWatchLive flow as the other dialogs, but built through SkinUtils
        // with mContext.
        SkinUtils.getDialogBuilder(mContext).title("友情提示").content("直播异常，请稍等片刻再重新观看")
                .positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                endWatchLive();
            }
        }).show();
    }

    /**
     * Runs START on the handler's thread. The constant only identifies the message.
     */
    private static class PlayerControlHandler extends Handler {
        static final int START = 3;

        private WeakReference<LivePlayerFragmentIJK> weakReference;
        private LivePlayerFragmentIJK mFragment;

        PlayerControlHandler(LivePlayerFragmentIJK fragment) {
            weakReference = new WeakReference<>(fragment);
            mFragment = weakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Starts playback with whatever mLiveUrl holds at that moment, then tells the host the
            // live has started.
            if (msg.what == START) {
                mFragment.startRending(mFragment.mLiveUrl);
                mFragment.mExchangeCallback.liveStart();
            }
        }
    }

    /**
     * 收到播放状态广播
     */
    private class PlayerStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the four known codes act. Any other value falls through the switch and does
            // nothing.
            String receiveCode = intent.getStringExtra(RECEIVER_ACTION_CODE);
            switch (receiveCode) {
                case RECEIVER_START_CODE:
                    // A start broadcast replaces the URL, then queues START the same way a
                    // successful connect does.
                    mLiveUrl = intent.getStringExtra(LIVE_URL);

                    mHandler.sendEmptyMessageDelayed(PlayerControlHandler.START, WAIT_TIME);
                    break;

                case RECEIVER_STOP_CODE:
                    livingQuitBySponsor();

                    break;
                case RECEIVER_EXCEPTIONAL_CODE:
                    liveExceptional();

                    break;
                case RECEIVER_DISCONNECT_CODE:
                    livingDisconnect();
                    break;
            }
        }
    }

}
