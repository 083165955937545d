/*
 * Plays a live video stream with ExoPlayer inside a host activity and reports watching sessions to
 * a remote API. When its data is initialised, the fragment builds the player and sends a connect
 * request. The stream URL then arrives in one of two ways. A local "start" broadcast stores the
 * URL, and a handler message begins playback five seconds later. The refresh button fetches a
 * fresh URL and re-prepares the player with it. "Stop" and "disconnect" broadcasts show a dialog
 * whose confirm button asks the host to close the player. The hasStarted flag pairs each
 * start-watching request with one end-watching request, and the end request is sent on destroy.
 */
package com.bravivo.zhanglu.ui.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultModelCallback;
import com.bravivo.framework.http.entity.BaseResponse;
import com.bravivo.framework.utils.ScreenUtil;
import com.bravivo.framework.utils.SystemUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.event.LiveConnector;
import com.bravivo.zhanglu.network.Api;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;

public class LivePlayerFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.surface_view)
    SimpleExoPlayerView mVideoView;
    @BindView(R.id.img_change_screen)
    ImageView imgChangeScreen;
    @BindView(R.id.img_sound)
    ImageView imgSound;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    private DefaultBandwidthMeter bandwidthMeter;
    private SimpleExoPlayer player;
    /**
     * True from the start-watching request until its matching end-watching request; it blocks
     * duplicate start reports and suppresses an end report when no start was sent.
     */
    private boolean hasStarted;

    /**
     * Set in onAttach and cleared on the first pause, so onResume restarts playback only when
     * returning from a pause, not on first display, where playback waits for the stream URL.
     */
    private boolean mFirstInto;
    private Context context;
    /**
     * The receiver reads the RECEIVER_ACTION_CODE extra and acts on it only when it holds one of
     * these three codes.
     */
    private static final String RECEIVER_START_CODE = "code_start";
    private static final String RECEIVER_STOP_CODE = "code_stop";
    private static final String RECEIVER_DISCONNECT_CODE = "code_disconnect";
    private static final String RECEIVER_ACTION = "com.bravivo.zhanglu.ui.event.LivePlayerFragment.PlayerStateReceiver";
    private static final String RECEIVER_ACTION_CODE = "action_code";

    private static final String LIVE_URL = "LIVE_URL";
    private static final String LIVE_KEY = "LIVE_KEY";

    private PlayerStateReceiver mPlayerStateReceiver;
    /**
     * Created with the fragment itself; it delivers the delayed START message that turns a
     * received URL into playback.
     */
    private PlayerControlHandler mHandler = new PlayerControlHandler(this);
    /**
     * Latest stream URL, written by a start broadcast or by a refresh response, and read when the
     * START message fires.
     */
    private String mUrl;

    public static final String LIVE_UID = "LIVE_UID";

    /**
     * Shared by the connect and refresh requests so onDestroy can cancel both; the start and end
     * watching requests are built without it and are not cancelled.
     */
    private final String THIS_UI_REQUEST_TAG = "LivePlayerFragment request tag";
    private ExchangeCallback mExchangeCallback;

    /**
     * Values kept as the tag of imgChangeScreen to record which size the view currently has.
     */
    public static final String SCREEN_CHANGE_ZOOM_BIG = "BIG";
    public static final String SCREEN_CHANGE_ZOOM_SMALL = "SMALL";

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mFirstInto = true;
        this.context = activity;
        // If the host does not implement ExchangeCallback, the exception is printed and
        // mExchangeCallback stays null.
        try {
            mExchangeCallback = (ExchangeCallback) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_player_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Applies the compact size (width derived from the map-height dimension) before the size
        // toggle is ever used.
        calculateSize(false);
        // The icon follows the current system music volume: zero shows the closed-sound icon, any
        // other value shows the open one.
        imgSound.setImageResource(SystemUtil.getCurrentSystemMusicStreamVolume() == 0 ? R.drawable.btn_live_sound_close : R.drawable.btn_live_sound_open);
        loadingEnterState();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible; the null check registers the
        // receiver only once, and it is unregistered only in onDestroy.
        if (mPlayerStateReceiver == null) {
            mPlayerStateReceiver = new PlayerStateReceiver();
            LocalBroadcastManager.getInstance(context).registerReceiver(mPlayerStateReceiver, new IntentFilter(RECEIVER_ACTION));
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mFirstInto) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing only stops playback; the prepared source is kept so onResume can continue
        // without preparing again.
        player.setPlayWhenReady(false);
        mFirstInto = false;
    }

    @Override
    public void onDestroy() {
        // The player is released first, then the end-watching report is sent, the receiver is
        // unregistered, and any pending delayed START message is removed so the handler cannot
        // start rendering afterwards. Finally the tagged connect and refresh requests are
        // cancelled.
        stopRending();
        updateForStopWatching();
        if (mPlayerStateReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mPlayerStateReceiver);
        }
        mHandler.removeCallbacksAndMessages(null);
        RequestManager.cancelByTag(THIS_UI_REQUEST_TAG);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        // Kept as a field because startRending passes the same meter to its data source factory,
        // so the adaptive track selector works from bandwidth measured on real transfers.
        bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);
        // RESIZE_MODE_FILL stretches the video to the view's bounds, ignoring its aspect ratio;
        // the built-in controller is hidden and disabled because the fragment's own buttons drive
        // playback.
        mVideoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        mVideoView.setPlayer(player);
        mVideoView.hideController();
        mVideoView.setUseController(false);
        player.addListener(new ExoPlayer.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            }

            // Every playback error shows the timeout message; nothing restarts the player here,
            // and the refresh button is the way to load the stream again.
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                tvMsg.setVisibility(View.VISIBLE);
                tvMsg.setText(R.string.event_connect_timeout);
            }

            @Override
            public void onPositionDiscontinuity() {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }
        });
        // Called after the player exists, because the stream URL that follows from this connection
        // is played through it.
        connect();
    }

    @OnClick({R.id.img_close, R.id.img_flush, R.id.img_sound, R.id.img_change_screen})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close: {
                mExchangeCallback.closePlayer();
                break;
            }
            case R.id.img_flush: {
                reFresh();
                break;
            }
            case R.id.img_sound: {
                setVolume();
                break;
            }
            case R.id.img_change_screen: {
                changeScreen();
                break;
            }

        }
    }

    /**
     * Static senders let any component drive the fragment through LocalBroadcastManager; only a
     * fragment whose receiver is registered (started and not yet destroyed) reacts. The key extra
     * is sent but the receiver reads only the code and the URL.
     */
    public static void sendStartToReceiver(Context context, String url, String key) {
        Intent send = new Intent(RECEIVER_ACTION);
        send.putExtra(RECEIVER_ACTION_CODE, RECEIVER_START_CODE);
        send.putExtra(LIVE_URL, url);
        send.putExtra(LIVE_KEY, key);

        LocalBroadcastManager.getInstance(context).sendBroadcast(send);
    }

    public static void sendStopToReceiver(Context context) {
        Intent send = new Intent(RECEIVER_ACTION);
        send.putExtra(RECEIVER_ACTION_CODE, RECEIVER_STOP_CODE);

        LocalBroadcastManager.getInstance(context).sendBroadcast(send);
    }

    public static void sendDisconnectToReceiver(Context context) {
        Intent send = new Intent(RECEIVER_ACTION);
        send.putExtra(RECEIVER_ACTION_CODE, RECEIVER_DISCONNECT_CODE);

        LocalBroadcastManager.getInstance(context).sendBroadcast(send);
    }

    private void connect() {
        // Needs the fragment to have been created with arguments containing LIVE_UID.
        String uid = getArguments().getString(LIVE_UID);
        new RequestManager.Builder()
                .url(Api.API_EVENT_DATA)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("ConnectEventLive")
                .tag(THIS_UI_REQUEST_TAG)
                .field("LiveUID", uid)
                .build()
                .execute(new DefaultModelCallback<LiveConnector>(LiveConnector.class) {
                    // The parsed result is not used; the stream URL comes later through the start
                    // broadcast, and onAfter hides the loading dialog on success and on failure
                    // alike.
                    @Override
                    public void onResponse(LiveConnector result, String code, String msg) {

                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(R.string.event_error_connect_live);
                    }

                    @Override
                    public void onAfter(int id) {
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Requests RefreshLiveInfo with WatchFrom set to "1"; the response's data value becomes the
     * new mUrl, and the player is stopped and prepared again with it.
     */
    private void reFresh() {
        String uid = getArguments().getString(LIVE_UID);
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText("刷新中...");
        new RequestManager.Builder()
                .url(Api.API_EVENT_DATA)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("RefreshLiveInfo")
                .tag(THIS_UI_REQUEST_TAG)
                .field("LiveUID", uid)
                .field("WatchFrom", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("刷新失败");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw response string is parsed with fastjson into BaseResponse, whose
                        // data value carries the stream URL.
                        BaseResponse baseResponse = JSON.parseObject(response, BaseResponse.class);
                        mUrl = baseResponse.getDataValue();
                        player.setPlayWhenReady(false);
                        // Stopping before startRending discards the old source so prepare starts
                        // the new one from scratch.
                        player.stop();
                        startRending(mUrl);
                    }
                });
    }

    private void startRending(String url) {
        // A null URL is ignored, so the status message stays visible and playback does not start.
        if (url != null) {
            // Watching is reported once, until the end call clears hasStarted, so each start has
            // one matching end call.
            if (!hasStarted) {
                updateForStartWatching();
            }
            DataSource.Factory dataSourceFactory =
                    new DefaultDataSourceFactory(context, Util.getUserAgent(context, "掌路"), bandwidthMeter);
            ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // ExtractorMediaSource reads a progressive stream; with a null handler and listener,
            // load errors are not reported here but reach onPlayerError.
            MediaSource videoSource = new ExtractorMediaSource(Uri.parse(url),
                    dataSourceFactory, extractorsFactory, null, null);
            player.prepare(videoSource);
            player.setPlayWhenReady(true);
            // The message is hidden as soon as the source is prepared, not when the first frame
            // appears.
            tvMsg.setVisibility(View.INVISIBLE);
        }
    }

    private void stopRending() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.release();
            // Nulling the field makes a second call a no-op.
            player = null;
        }
    }

    private void loadingEnterState() {
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(R.string.event_wait_connect_live);
    }

    private void loadingConnectState() {
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(R.string.event_request_connecting);
    }

    private void setVolume() {
        // Toggles between mute and 50: a current volume of 0 becomes 50, and any other value, for
        // example 7, becomes 0. The icon is then chosen from the volume read back after the
        // change.
        SystemUtil.setSystemMusicStreamVolume(SystemUtil.getCurrentSystemMusicStreamVolume() == 0 ? 50 : 0);
        imgSound.setImageResource(SystemUtil.getCurrentSystemMusicStreamVolume() == 0 ? R.drawable.btn_live_sound_close : R.drawable.btn_live_sound_open);
    }

    /**
     * Shown for the stop code; confirming the dialog asks the host to close the player.
     */
    private void livingQuitBySponsor() {
        new MaterialDialog.Builder(getActivity())
                .title("友情提示")
                .content("直播间已关闭，直播结束...")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mExchangeCallback.closePlayer();
                    }
                })
                .show();
    }

    /**
     * Shown for the disconnect code; confirming likewise closes the player through the host.
     */
    private void livingDisconnect() {
        new MaterialDialog.Builder(getActivity())
                .title("友情提示")
                .content("直播间已取消直播连接，直播结束...")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mExchangeCallback.closePlayer();
                    }
                })
                .show();
    }

    /**
     * The flag is set before the request is built; execute(null) passes no callback, so the
     * outcome of the report is ignored.
     */
    private void updateForStartWatching() {
        hasStarted = true;
        String uid = getArguments().getString(LIVE_UID);
        new RequestManager.Builder()
                .url(Api.API_EVENT_DATA)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("StartEventLiveWatching")
                .field("LiveUID", uid)
                .build()
                .execute(null);
    }

    private void updateForStopWatching() {
        // Sends the end report only when a start report was sent, then clears the flag so the next
        // startRending reports a new start.
        if (hasStarted) {
            String uid = getArguments().getString(LIVE_UID);
            new RequestManager.Builder()
                    .url(Api.API_EVENT_DATA)
                    .systemCode(BaseDataHelper.getSystemCode())
                    .methodName("EndEventLiveWatching")
                    .field("LiveUID", uid)
                    .build()
                    .execute(null);
            hasStarted = false;
        }
    }

    private void changeScreen() {
        // Requires the layout to give imgChangeScreen a tag. For example, tag "SMALL" means the
        // view is currently small: calculateSize(true) expands it, the tag becomes "BIG", and the
        // icon switches to the shrink image.
        boolean isSmall = SCREEN_CHANGE_ZOOM_SMALL.equals(imgChangeScreen.getTag().toString());

        calculateSize(isSmall);

        imgChangeScreen.setTag(isSmall ? SCREEN_CHANGE_ZOOM_BIG : SCREEN_CHANGE_ZOOM_SMALL);
        mExchangeCallback.screenSizeChange();

        imgChangeScreen.setImageResource(isSmall ? R.drawable.btn_live_change_small : R.drawable.btn_live_change_big);
    }

    /**
     * For isSmall true, the width matches the parent and the height is 4/3 of the screen width, so
     * a 1080 px screen gives 1440 px. Otherwise only the width changes, to 3/4 of the map-height
     * dimension, so 600 px gives 450 px. The existing layout params are edited in place.
     */
    private void calculateSize(boolean isSmall) {
        if (isSmall) {
            mVideoView.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;

            float width = ScreenUtil.getScreenWidth(getActivity());

            float height = 4.0F * width / 3.0F;

            mVideoView.getLayoutParams().height = (int) height;
        } else {
            float height = getResources().getDimension(R.dimen.event_detail_map_height);
            float width = 3.0F * height / 4.0F;

            mVideoView.getLayoutParams().width = (int) width;
        }
    }

    /**
     * Static nested handler that, on START, renders the stored URL and then tells the host that
     * playback has begun.
     */
    private static class PlayerControlHandler extends Handler {
        static final int START = 0x3;

        private WeakReference<LivePlayerFragment> weakReference;
        private LivePlayerFragment mFragment;

        PlayerControlHandler(LivePlayerFragment fragment) {
            weakReference = new WeakReference<>(fragment);
            // mFragment is read from the weak reference once, at construction, and used for every
            // message after that.
            mFragment = weakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START: {
                    // Plays whatever mUrl holds when the message fires, which is the URL from the
                    // most recent start broadcast, not necessarily the one that queued this
                    // message.
                    mFragment.startRending(mFragment.mUrl);
                    mFragment.mExchangeCallback.start();
                    break;
                }
            }
        }
    }

    private class PlayerStateReceiver extends BroadcastReceiver {
        /**
         * Delay in milliseconds between a start broadcast and the START message.
         */
        private final long WAIT_TIME = 5000;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra(RECEIVER_ACTION_CODE);
            switch (action) {
                case RECEIVER_START_CODE: {
                    mUrl = intent.getStringExtra(LIVE_URL);
                    loadingConnectState();
                    // Earlier queued START messages are not removed, so each start broadcast
                    // produces its own render after its own five-second delay.
                    mHandler.sendEmptyMessageDelayed(PlayerControlHandler.START, WAIT_TIME);
                    break;
                }

                case RECEIVER_DISCONNECT_CODE: {
                    livingDisconnect();
                    break;
                }

                case RECEIVER_STOP_CODE: {
                    livingQuitBySponsor();
                    break;
                }
            }
        }
    }


    /**
     * Contract the host activity implements: closePlayer for the close button and both dialogs,
     * screenSizeChange after each resize, and start after delayed rendering begins.
     */
    interface ExchangeCallback {
        void closePlayer();

        void screenSizeChange();

        void start();
    }
}
