/*
 * Plays a stream in a VLC view, using the address passed in the fragment's LIVE_UID argument.
 * initData attaches a listener that hides the spinner once playback starts, then calls connect to
 * begin playing. The pause and resume callbacks pause and restart the player, and the play button
 * switches between the two states using its tag. The host activity is expected to implement
 * ExchangeCallback, because onDestroy calls closePlayer after stopping rendering and cancelling
 * tagged requests.
 */
package com.bravivo.zhanglu.ui.live;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.framework.http.RequestManager;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;

import org.videolan.vlc.VlcVideoView;
import org.videolan.vlc.listener.MediaListenerEvent;

/**
 * 直播播放界面
 */
public class LiveVideoPlayerFragmentVlc extends BaseFragment implements View.OnClickListener {
    private static final String LIVE_KEY = "LIVE_KEY";
    public static final String LIVE_UID = "LIVE_UID";
    private static final String LIVE_URL = "LIVE_URL";

    @BindView(R.id.pg_loding)
    ProgressBar pgLoding;
    @BindView(R.id.surface_view)
    VlcVideoView player;
    @BindView(R.id.img_play)
    ImageView play;
    private String mUrl;
    private String mUrl1;
    private Context context;
    private boolean hasStarted;
    private boolean mFirstInto;
    private ExchangeCallback mExchangeCallback;

    /**
     * Tag passed to RequestManager.cancelByTag in onDestroy, which cancels requests filed under
     * it.
     */
    final private String THIS_UI_REQUEST_TAG = "LivePlayerFragment request tag";

    /**
     * Resets mFirstInto each time the fragment attaches. If the host does not implement
     * ExchangeCallback, the cast failure is only printed and the callback stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mFirstInto = true;
        this.context = context;
        try {
            mExchangeCallback = (ExchangeCallback) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_livevideo_player_ijk_vlc_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The first resume is skipped because initData already started playback. Later resumes restart
     * the player after onPause paused it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!mFirstInto) {
            player.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player.isPlaying())
            player.pause();
        mFirstInto = false;
    }

    @Override
    public void onDestroy() {
        stopRending();
        // Runs after stopRending, so the host is told the player is closed once rendering has
        // stopped.
        mExchangeCallback.closePlayer();
        RequestManager.cancelByTag(THIS_UI_REQUEST_TAG);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        player.setMediaListenerEvent(new MediaListenerEvent() {
            @Override
            public void eventPlayInit(boolean openClose) {

            }

            @Override
            public void eventPlay(boolean start) {
                // The null check covers a play event that arrives after the view fields are
                // released.
                if (start && null != pgLoding)
                    pgLoding.setVisibility(View.GONE);
            }

            @Override
            public void eventBuffing(float buffing, boolean bufferEnd) {

            }

            @Override
            public void eventError(int stopType, boolean isError) {

            }

            @Override
            public void eventStop(boolean isPlayError) {

            }
        });
        connect();
    }

    @Override
    @OnClick({R.id.img_play, R.id.img_flush})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_flush:
                connect();
                break;
            case R.id.img_play:
                // Tag "default" means this tap pauses: the tag becomes "doing" and the icon shows
                // play. Any other tag starts playback and switches back to "default" with the
                // pause icon. The view must already have a tag before the first tap.
                boolean isPaused = play.getTag().toString().equals("default");
                play.setTag(isPaused ? "doing" : "default");
                play.setImageResource(isPaused ? R.drawable.btn_live_play : R.drawable.btn_live_pause);
                if (isPaused)
                    player.pause();
                else
                    player.start();

                break;
        }
    }

    /**
     * Of the three callbacks, only closePlayer is called in this class.
     */
    interface ExchangeCallback {
        void screenSizeChange();

        void closePlayer();

        void start();
    }

    private void connect() {
        pgLoding.setVisibility(View.VISIBLE);
        // Read again on every connect, so the refresh button replays the current argument; the
        // value is passed to startPlay as the stream address.
        mUrl1 = getArguments().getString(LIVE_UID);
        player.startPlay(mUrl1);
    }

    private void startRending(String urlStr) {
        // A null address is ignored and the player is left as it is.
        if (urlStr != null) {
            player.startPlay(urlStr);
        }
    }

    private void stopRending() {
        if (player != null) {
            player.onStop();
            // Clearing the field makes a second call do nothing.
            player = null;
        }
    }
}
