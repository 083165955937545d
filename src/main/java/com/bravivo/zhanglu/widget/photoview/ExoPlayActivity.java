/*
 * Full-screen video player built on ExoPlayer, opened through startThisActivity with a URL and a
 * flag that selects an authenticated HTTP source. onCreate reads the extras, initPlay builds the
 * player and media source and starts preparing it, and a player listener then switches the loading
 * spinner, controller and replay image for each playback state. A playback error starts a token
 * refresh on a background thread; a successful refresh stores the new tokens and relaunches this
 * activity, while an invalid grant clears the tokens and posts a login event. Lifecycle callbacks
 * pause, resume and finally release the single player instance.
 */
package com.bravivo.zhanglu.widget.photoview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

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
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.orhanobut.logger.Logger;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.framework.utils.TokenUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventToLogin;
import com.bravivo.zhanglu.model.user.TokenModel;
import com.bravivo.zhanglu.network.Api;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Response;

public class ExoPlayActivity extends AppCompatActivity {

    /**
     * Shared by the adaptive track selection and the data source factories built in initPlay.
     */
    private DefaultBandwidthMeter bandwidthMeter;
    private SimpleExoPlayerView mVideoView;
    private SimpleExoPlayer player;
    private String mUrl;
    private ImageView mBtnPlay;
    private ImageView mBtnPause;
    private ProgressBar mLoading;//菊花圈
    private ImageView imagePlay;
    /**
     * Built once in initPlay and prepared again by start each time the replay image is tapped.
     */
    private MediaSource videoSource;

    /**
     * Extra keys shared by startThisActivity and onCreate.
     */
    private static final String INTENT_URL = "INTENT_URL";
    private static final String TYPE_BASIS = "TYPE_BASIS";
    private boolean isHttp;

    /**
     * 打开播放界面
     *
     * @param context
     * @param url
     * @param isHttp 为 true 时通过 HTTP 请求并附带 token
     */
    public static void startThisActivity(Context context, String url, boolean isHttp) {
        Intent send = new Intent(context, ExoPlayActivity.class);
        send.putExtra(INTENT_URL, url);
        send.putExtra(TYPE_BASIS, isHttp);
        context.startActivity(send);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//去掉信息栏
        setContentView(R.layout.activity_exo_play_toll);
        mVideoView = (SimpleExoPlayerView) findViewById(R.id.simpleExoPlayerView);
        mBtnPlay = (ImageView) findViewById(R.id.exo_play);
        mBtnPause = (ImageView) findViewById(R.id.exo_pause);
        imagePlay = (ImageView) findViewById(R.id.imagePlay);
        mLoading = (ProgressBar) findViewById(R.id.pg_loading);

        // Both extras must be read before initPlay, which picks the data source from isHttp and
        // parses mUrl.
        mUrl = getIntent().getStringExtra(INTENT_URL);
        isHttp = getIntent().getBooleanExtra(TYPE_BASIS, false);

        // initPlay already calls start, so the listener below is added after the first prepare
        // call.
        initPlay();
        setVideoListener();

        imagePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-prepares the same source, which is how playback restarts after it ends or
                // fails.
                start();
            }
        });

    }

    /**
     * 初始一些配置
     */
    private void initPlay() {
        bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        mVideoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        // Set before prepare so playback begins on its own once the source is ready.
        player.setPlayWhenReady(true);
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        // The token is read once, here, into the factory's default request properties; a refreshed
        // token only reaches the player through the new instance that refreshToken starts.
        if (isHttp) {
            //兼容video 以及其他有token才可以请求下来的地址
            DefaultHttpDataSourceFactory defaultHttpDataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this, "掌路"), bandwidthMeter);
            DataSource.Factory dataSourceFactory = defaultHttpDataSourceFactory;
            HttpDataSource.RequestProperties defaultRequestProperties = defaultHttpDataSourceFactory.getDefaultRequestProperties();
            defaultRequestProperties.set("Authorization", "Bearer " + TokenUtils.getToken());
            videoSource = new ExtractorMediaSource(Uri.parse(mUrl), dataSourceFactory, extractorsFactory, null, null);
        } else {
            // Without the flag no Authorization header is sent; DefaultDataSourceFactory also
            // accepts non-network URIs besides http.
            DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "掌路"), bandwidthMeter);
            videoSource = new ExtractorMediaSource(Uri.parse(mUrl), dataSourceFactory, extractorsFactory, null, null);
        }

        start();
    }

    private void start() {
        // With an empty URL the player is never prepared and only the toast is shown.
        if (TextUtils.isEmpty(mUrl)) {
            ToastUtils.showLongToast("暂无视频，请稍后再看");
            return;
        }
        player.prepare(videoSource);
        // Attaching the player hands its playback and controls to the view.
        mVideoView.setPlayer(player);
    }

    private void setVideoListener() {
        player.addListener(new ExoPlayer.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest) {
                //timeline 和 manifest
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                //轨道改变
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                //加载开始或结束
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Each state sets its own mix of spinner, controller and replay image; states not
                // listed leave the UI as it is.
                switch (playbackState) {
                    case ExoPlayer.STATE_BUFFERING://缓冲
                        ExoPlayActivity.this.showLoading();
                        mVideoView.setUseController(false);
                        imagePlay.setVisibility(View.GONE);
                        break;
                    // IDLE means nothing is loading, as after an error: spinner hidden, controller
                    // hidden, and the replay image shown so the source can be prepared again.
                    case ExoPlayer.STATE_IDLE://空闲
                        ExoPlayActivity.this.hideLoading();
                        mVideoView.setUseController(false);
                        imagePlay.setVisibility(View.VISIBLE);
                        break;
                    // The spinner is not touched here; the built-in play and pause buttons are
                    // hidden so only the replay image can restart playback.
                    case ExoPlayer.STATE_ENDED://结束（播放完毕）
                        mVideoView.setUseController(false);
                        imagePlay.setVisibility(View.VISIBLE);
                        mBtnPause.setVisibility(View.GONE);
                        mBtnPlay.setVisibility(View.GONE);
                        break;
                    // The controller is enabled only once the player is ready.
                    case ExoPlayer.STATE_READY://准备就绪
                        ExoPlayActivity.this.hideLoading();
                        imagePlay.setVisibility(View.GONE);
                        mVideoView.setUseController(true);
                        break;
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {//播放失败
                // Every playback error triggers a token refresh, whether or not the source sends a
                // token. The refresh is a blocking request, so it runs on its own thread; after a
                // successful refresh this instance finishes and a new one is started.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        refreshToken();
                    }
                }).start();
                // These UI changes run right away, while the refresh is still running on its own
                // thread.
                mVideoView.setUseController(false);
                imagePlay.setVisibility(View.VISIBLE);
                ToastUtils.showShortToast("播放失败，请稍后再试");
            }

            @Override
            public void onPositionDiscontinuity() {
                //进度发生位置偏移
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                //播放参数改变了
            }

        });

    }

    /**
     * The null check keeps both helpers harmless if the layout has no loading view.
     */
    private void hideLoading() {
        if (mLoading != null) {
            mLoading.setVisibility(View.GONE);
        }
    }

    private void showLoading() {
        if (mLoading != null) {
            mLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause only toggle playWhenReady; the prepared source is kept.
        player.setPlayWhenReady(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        player.setPlayWhenReady(false);
    }

    @Override
    public void onDestroy() {
        // After release the player cannot be used again, so this runs once at the end of the
        // activity's life.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.release();
        }
        super.onDestroy();
    }

    /**
     * Exchanges the stored refresh token for a new pair and returns the new access token, or an
     * empty string on an invalid grant or any exception.
     */
    private String refreshToken() {
        try {
            // Form POST to the token endpoint using the refresh_token grant with client
            // credentials.
            RequestCall build = OkHttpUtils.post().url(Api.URL_GET_TOKEN)
                    .addParams("refresh_token", TokenUtils.getRefreshToken())
                    .addParams("grant_type", "refresh_token")
                    .addParams("client_id", "YOUR_CLIENT_ID")
                    .addParams("client_secret", "YOUR_CLIENT_SECRET")
                    .build();
            // execute blocks until the response arrives, which is why onPlayerError calls this
            // from a separate thread.
            Response execute = build.execute();
            String s = execute.body().string();

            // The raw body is searched for the error text before any JSON parsing; an invalid
            // grant wipes both tokens and asks the app to show the login screen.
            if (s.contains("invalid_grant")) {//无效授权
                TokenUtils.putTokenAndRefreshToken("", "");//移除用户验证信息
                EventUtil.postEvent(new EventToLogin());//登出，跳转登陆页面
                return "";
            }

            TokenModel tokenModel = JSON.parseObject(s, TokenModel.class);
            TokenUtils.putTokenAndRefreshToken(tokenModel.getAccessToken(), tokenModel.getRefreshToken());
            Logger.d("Token刷新成功");

            // The relaunch always passes isHttp as true, even if this instance was opened without
            // it, so the new player sends the new token; this instance then finishes.
            startThisActivity(this, mUrl, true);
            finish();


            return tokenModel.getAccessToken();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


}
