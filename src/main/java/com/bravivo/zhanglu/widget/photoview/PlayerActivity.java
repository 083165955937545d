/*
 * Sets up one MediaPlayer and its listeners in initView, then waits for the SurfaceView's surface.
 * The first surfaceCreated sets the data source and starts asynchronous preparation, and
 * onPrepared starts playback if a surface is present. mPrepared gates the play and pause calls,
 * surface callbacks attach or detach the display each time the surface comes or goes, and
 * onDestroy releases the player.
 */
package com.bravivo.zhanglu.widget.photoview;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;

import java.io.IOException;

/**
 * Plays the video at the INTENT_URL extra on a SurfaceView. The loading circle shows until the
 * video is ready; the play button pauses and resumes, and shows again when playback ends.
 */
public class PlayerActivity extends BaseActivity implements SurfaceHolder.Callback {

    public static final String INTENT_URL = "INTENT_URL";

    @BindView(R.id.surface_view)
    SurfaceView mVideoView;
    @BindView(R.id.pg_loding)
    ProgressBar pgLoading;
    @BindView(R.id.img_play)
    ImageView imgPlay;

    private MediaPlayer mPlayer;
    /**
     * Stays false until onPrepared; while it is false, togglePlay and surfaceDestroyed skip start,
     * pause and isPlaying, which are invalid on an unprepared player.
     */
    private boolean mPrepared;
    /** 数据源只设一次；界面切回后台再回来时 Surface 会重建 */
    private boolean mSourceSet;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    protected String setToolBarTitle() {
        return "视频播放";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                pgLoading.setVisibility(View.GONE);
                // The surface may already be gone when preparation finishes; playback then waits,
                // and the play button lets the user start it once the surface returns.
                if (mVideoView.getHolder().getSurface().isValid()) {
                    imgPlay.setVisibility(View.GONE);
                    mp.start();
                } else {
                    imgPlay.setVisibility(View.VISIBLE);
                }
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                imgPlay.setVisibility(View.VISIBLE);
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                pgLoading.setVisibility(View.GONE);
                ToastUtils.showShortToast("视频播放失败");
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            }
        });
        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        mVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        pgLoading.setVisibility(View.VISIBLE);
        imgPlay.setVisibility(View.GONE);
        // Registering last means the data source is set only after the surface exists, in
        // surfaceCreated.
        mVideoView.getHolder().addCallback(this);
    }

    private void togglePlay() {
        // Taps during loading are ignored.
        if (!mPrepared) {
            return;
        }
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            imgPlay.setVisibility(View.VISIBLE);
        } else {
            mPlayer.start();
            imgPlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A recreated surface must be attached again, so this runs on every creation, before the
        // early return.
        mPlayer.setDisplay(holder);
        if (mSourceSet) {
            return;
        }
        // The flag is set before the attempt, so a source that failed is not retried when the
        // surface comes back.
        mSourceSet = true;
        try {
            mPlayer.setDataSource(getIntent().getStringExtra(INTENT_URL));
            // prepareAsync returns at once; onPrepared or onError reports the outcome later.
            mPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            pgLoading.setVisibility(View.GONE);
            ToastUtils.showShortToast("视频播放失败");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Playback is paused, not stopped, so it can resume from the same point; the display is
        // then detached from the surface that is about to go.
        if (mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
            imgPlay.setVisibility(View.VISIBLE);
        }
        mPlayer.setDisplay(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the player cannot be used again, so this is the last call made on it.
        mPlayer.release();
    }
}
