/*
 * Previews a video whose URL arrives in the launching intent, then lets the user send it back or
 * cancel. onCreate shows a still frame, and init builds a MediaPlayer that loads the URL with a
 * bearer token header. init also registers this activity as the SurfaceView holder callback, so
 * surfaceCreated can attach the picture. Asynchronous preparation only sets isPrepared; the play
 * button toggles start and pause after that, and completion resets the button. onDestroy stops and
 * releases the player.
 */
package com.bravivo.zhanglu.im.widget.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.framework.utils.TokenUtils;
import com.bravivo.zhanglu.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ImVideoPreviewActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    /**
     * Intent extra key under which the caller passes the video URL or path.
     */
    public static final String INTENT_URL="INTENT_URL";
    /**
     * Result extra key under which the send button hands the unchanged URL back.
     */
    public static final String VIDEO_PATH_POINT="VIDEO_PATH_POINT";
    public static final String VIDEO_PATH_PAT="VIDEO_PATH_PAT";
    @BindView(R.id.surface_view)
    SurfaceView mVideoView;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.iv_bitmap)
    ImageView imgBitmap;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * True when the next tap should start playback and the button shows the play icon; false while
     * playing.
     */
    private boolean isPlay=true;
    /**
     * Set only by the prepared listener; taps on the play button are ignored until it is true.
     */
    private boolean isPrepared;
    private String url;

    /**
     * Created only by init when the URL is non-empty; null otherwise, and set back to null after a
     * data-source failure in onCreate.
     */
    private MediaPlayer mediaPlayer;
    private SurfaceHolder holder;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_chat_video);
        ButterKnife.bind(this);
        url=getIntent().getStringExtra(INTENT_URL);

        // A separate retriever grabs the still frame so a picture shows before the player is
        // ready; any RuntimeException from an empty or unreadable source leaves the image view
        // unchanged.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(url);
            Bitmap bitmap = mmr.getFrameAtTime();
            imgBitmap.setImageBitmap(bitmap);
        } catch (RuntimeException e) {
            // No still frame is available for this source.
        }
        try {
            mmr.release();
        } catch (Exception e) {
            // Ignore failures while cleaning up.
        }

        // setDataSource inside init throws before the surface callback is registered, so after
        // this IOException surfaceCreated never touches the released, nulled player.
        try {
            init();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showLongToast("获取本地视频失败...");
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }


        // Send returns the URL exactly as received and closes the screen.
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra(VIDEO_PATH_POINT,url);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Runs only once init has registered the callback, which happens after the player exists;
        // without setDisplay the video would have sound but no picture.
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Builds the player for url; when url is null or empty it only shows a toast, leaving the
     * player null and the play button without a listener.
     */
    private void init() throws IOException {
        if(!TextUtils.isEmpty(url)){
            Map<String, String> headers = new HashMap<>();
            // The token goes out as an Authorization header on the player's request for the URL.
            headers.put("Authorization", "Bearer "  +  TokenUtils.getToken());
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(this, Uri.parse(url), headers);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            holder = mVideoView.getHolder();
            holder.addCallback(this);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPrepared = true;
                }
            });
            // Preparation runs in the background. The onPrepared listener only records readiness,
            // so playback waits for the play button.
            mediaPlayer.prepareAsync();
            // Puts the button back to the play icon and isPlay to true, so the next tap starts
            // playback again from the beginning.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //播放完成监听
                    imgPlay.setVisibility(View.VISIBLE);
                    isPlay=true;
                    imgPlay.setImageResource(R.drawable.icon_history_play);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    //播放出错监听
                    ToastUtils.showLongToast("获取本地视频失败...");
                    // Returning false tells MediaPlayer the error was not handled, which makes it
                    // also call the completion listener and reset the play button.
                    return false;
                }
            });
            imgPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before preparation finishes are dropped without changing the icon.
                    if(!isPrepared){
                        return;
                    }
                    if(isPlay){
                        //播放
                        start();
                        isPlay=!isPlay;
                        imgPlay.setImageResource(R.drawable.icon_history_pause);
                    }else {
                        //暂停
                        imgPlay.setImageResource(R.drawable.icon_history_play);
                        mediaPlayer.pause();
                        isPlay=true;
                    }
                }
            });
        }else {
            ToastUtils.showLongToast("暂无视频，请稍后再看");
        }

    }

    /**
     * Hides the still-frame overlay so the SurfaceView beneath shows the video; nothing shows the
     * overlay again on pause or completion.
     */
    private void start() {
        imgBitmap.setVisibility(View.GONE);
        mediaPlayer.start();
    }

    /**
     * Returns one frame of the video at url, or null if the retriever throws. On SDK 14 and above
     * it uses the header-map overload with an empty map. The retriever is released in finally
     * either way.
     */
    private Bitmap getBitmapFormUrl(String url){
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (Build.VERSION.SDK_INT >= 14) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            bitmap = retriever.getFrameAtTime();


        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // Ignore failures while cleaning up.
            }
        }
        return bitmap;
    }
}
