/*
 * Plays a road camera's video in a fragment, with a hidden player controller and custom buttons.
 * initData reads the device UID and an optional system code from the arguments, asks the
 * device-data API for a play URL (play type 1 first) and builds a SimpleExoPlayer attached to the
 * view. When the response has success code "001", start() builds an extractor media source from
 * the URL and plays it. The sign button switches the play type and fetches a new URL. The close
 * and full-screen buttons are forwarded to the host activity through ExchangeCallback. The
 * lifecycle methods pause the player on pause, resume it on later resumes and release it on
 * destroy, and a progress bar follows the player state.
 */
package com.bravivo.zhanglu.ui.highway;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.ConstantType;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.network.Api;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CameraVideoPlayerFragment extends BaseFragment {

    /**
     * Set to true when the view is created and to false at the first onPause, so the first
     * onResume does not force playback; the first playback starts only once a URL has arrived.
     */
    private boolean mFirstInto;
    /**
     * The host activity, cast in onAttach; if the activity does not implement the interface, the
     * exception is printed and this stays null.
     */
    private ExchangeCallback mExchangeCallback;

    /**
     * Argument key for the UID of the camera device whose play URL is requested.
     */
    public static final String DEVICE_UID = "DEVICE_UID";

    @BindView(R.id.surface_view)
    SimpleExoPlayerView mVideoView;

    @BindView(R.id.img_clear)
    ImageView imgClear;

    @BindView(R.id.img_sign)
    ImageView imgSign;

    @BindView(R.id.img_full)
    ImageView imgFull;

    @BindView(R.id.pg_loding)
    ProgressBar pgLoding;

    private SimpleExoPlayer player;
    /**
     * Play type now requested: 1 maps to APP_PLAY_VIDCE_HIGH and 0 to APP_PLAY_VIDCE_SIGN in
     * getPlayerUrl.
     */
    private int mNowPlayerType;
    private String mDeviceUid;
    /**
     * The DataValue of the last successful play-info response, read by start().
     */
    private String mPlayUrl;
    /**
     * Shared by the adaptive track selection and the data source factory, so both work from the
     * same bandwidth estimate.
     */
    private DefaultBandwidthMeter bandwidthMeter;

    /**
     * Optional argument; when it is empty, getPlayerUrl falls back to
     * BaseDataHelper.getSystemCode().
     */
    private String mSystemCode;
    private Context context;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // Kept for building the data source factory and user agent in start(), which runs later
        // from a network callback.
        context = activity;

        try {
            mExchangeCallback = (ExchangeCallback) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFirstInto = true;
        return super.onCreateView(inflater, container, savedInstanceState);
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
        // Playback stops on every pause; mFirstInto is cleared so the next onResume restarts
        // playback.
        player.setPlayWhenReady(false);
        mFirstInto = false;
    }

    @Override
    public void onDestroy() {
        //解绑
        player.setPlayWhenReady(false);
        // The player is stopped first and then released here.
        player.release();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragemnt_cameravideo_player_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player is stopped and released before the host is asked to close it.
                player.setPlayWhenReady(false);
                player.release();
                mExchangeCallback.closePlayer();
            }
        });
        imgSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.setPlayWhenReady(false);
                // The icon is chosen before the flip: from type 1 it shows icon_high_video and the
                // type becomes 0, so the sign stream is requested; from type 0 it shows
                // icon_sign_video and the type becomes 1.
                imgSign.setImageResource(mNowPlayerType == 1 ? R.drawable.icon_high_video : R.drawable.icon_sign_video);
                // toggle between play type 0 and 1
                mNowPlayerType = mNowPlayerType == 0 ? 1 : 0;
                // The new URL is prepared in start(), which replaces the player's current source.
                getPlayerUrl(mNowPlayerType);
            }
        });
        imgFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExchangeCallback.screenSizeChange();
            }
        });
    }

    @Override
    protected void initData() {
        // getArguments() must not be null here; DEVICE_UID and "SystemCode" are read from it.
        mDeviceUid = getArguments().getString(DEVICE_UID);
        mSystemCode = getArguments().getString("SystemCode");
        mNowPlayerType = 1;
        // The request is sent before the player exists; its callback calls start(), which needs
        // player and bandwidthMeter, both assigned below in this same method.
        getPlayerUrl(1);

        // 创建一个默认的 TrackSelector
        bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

// 2.创建ExoPlayer
        player = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);
        mVideoView.setResizeMode(3);
        mVideoView.setPlayer(player);
        mVideoView.hideController();
        // The built-in controls are turned off; playback is driven by imgClear, imgSign and
        // imgFull.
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
                // IDLE and BUFFERING show the progress bar and READY hides it; the ENDED state
                // leaves it as it is.
                switch (playbackState) {
                    case ExoPlayer.STATE_IDLE:
                        showLoading();
                        break;
                    case ExoPlayer.STATE_BUFFERING:
                        showLoading();
                        break;
                    case ExoPlayer.STATE_READY:
                        hideLoading();
                        break;
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Errors only show a toast; the player is not prepared again until a new URL is
                // loaded.
                ToastUtils.showShortToast("播放失败");
            }

            @Override
            public void onPositionDiscontinuity() {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }
        });
    }

    private void getPlayerUrl(final int clearType) {
        // The loading dialog is hidden in both onError and onResponse.
        showLoadingDialog(R.string.network_loading);
        new RequestManager.Builder()
                .url(Api.API_DEVICE_DATA)
                .systemCode(TextUtils.isEmpty(mSystemCode) ? BaseDataHelper.getSystemCode() : mSystemCode)
                .methodName("GetCameraPlayInfo")
                .field("DeviceUID", mDeviceUid)
                .field("PlayType", clearType == 0 ? ConstantType.APP_PLAY_VIDCE_SIGN : ConstantType.APP_PLAY_VIDCE_HIGH)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoadingDialog();
                        ToastUtils.showShortToast(R.string.network_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideLoadingDialog();
                        JSONObject object = JSON.parseObject(response);
                        // Only the code "001" counts as success; otherwise a toast is shown and
                        // mPlayUrl and the player are left unchanged.
                        if (!"001".equals(object.getString("Code"))) {
                            ToastUtils.showShortToast("暂无视频，请稍后再试");
                            return;
                        }
                        mPlayUrl = object.getString("DataValue");
                        start();
                    }
                });
    }

    private void start() {
        // 监测视频播放
        if (TextUtils.isEmpty(mPlayUrl)) {
            ToastUtils.showLongToast("暂无视频，请稍后再看");
        } else {
            // Produces DataSource instances through which media data is loaded.
            DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(context,
                    Util.getUserAgent(context, "掌路"), bandwidthMeter);
            // This is the MediaSource representing the media to be played.
            ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // No event handler or listener is passed, so this source reports no load events of its
            // own; failures reach the player listener's onPlayerError.
            MediaSource videoSource = new ExtractorMediaSource(Uri.parse(mPlayUrl),
                    dataSourceFactory, extractorsFactory, null, null);
            // Prepare the player with the source.
            player.prepare(videoSource);
            player.setPlayWhenReady(true);
        }
    }

    /**
     * 隐藏加载框
     */
    private void hideLoading() {
        // The view field is nulled when the bindings are cleared, and player callbacks can still
        // arrive after that.
        if (pgLoding != null) pgLoding.setVisibility(View.GONE);
    }

    /**
     * 显示加载框
     */
    private void showLoading() {
        if (pgLoding != null) pgLoding.setVisibility(View.VISIBLE);
    }

    /**
     * Must be implemented by the host activity: screenSizeChange is called from the full-screen
     * button and closePlayer from the close button.
     */
    public interface ExchangeCallback {
        void screenSizeChange();

        void closePlayer();
    }
}
