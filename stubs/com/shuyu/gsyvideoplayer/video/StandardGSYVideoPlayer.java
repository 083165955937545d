// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (a renderer: ijk can't run, nothing is decoded or drawn):
// takes its URL, reports preparing and prepared to the callback on the main thread, and keeps its control widgets.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ImageView mBackButton;
    protected View mStartButton;
    /**
     * Only onStartPrepared and onPrepared are ever called on it here; the library also calls
     * onAutoComplete and onPlayError when playback ends or fails.
     */
    private VideoAllCallBack videoAllCallBack;
    private boolean touchWidget = true;
    private boolean touchWidgetFull = true;
    private String url;
    private int currentState = CURRENT_STATE_NORMAL;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mTitleTextView = new TextView(context);
        mCurrentTimeTextView = new TextView(context);
        mTotalTimeTextView = new TextView(context);
        mBackButton = new ImageView(context);
        mStartButton = new ImageView(context);
        for (View view : new View[]{mTitleTextView, mCurrentTimeTextView, mTotalTimeTextView, mBackButton, mStartButton}) {
            view.setId(View.generateViewId());
            addView(view);
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void hideAllWidget() {
        setViewShowState(mTitleTextView, INVISIBLE);
        setViewShowState(mCurrentTimeTextView, INVISIBLE);
        setViewShowState(mTotalTimeTextView, INVISIBLE);
        setViewShowState(mBackButton, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    /**
     * Stored but never read here, while the library uses it to turn the swipe gestures for seek,
     * volume and brightness on or off.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        this.touchWidget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        this.touchWidgetFull = isTouchWigetFull;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    /**
     * cacheWithPlay is ignored here, while the library caches the video as it plays when it is
     * true.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        mTitleTextView.setText(title);
        currentState = CURRENT_STATE_NORMAL;
        return true;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public void startPlayLogic() {
        GSYVideoManager.instance().setCurrentPlayer(this);
        currentState = CURRENT_STATE_PREPAREING;
        if (videoAllCallBack != null) {
            videoAllCallBack.onStartPrepared(url);
        }
        final String playing = url;
        handler.post(() -> {
            if (currentState == CURRENT_STATE_PREPAREING && playing == url) {
                currentState = CURRENT_STATE_PLAYING;
                if (videoAllCallBack != null) {
                    videoAllCallBack.onPrepared(url);
                }
            }
        });
    }

    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) {
            currentState = CURRENT_STATE_PAUSE;
        }
    }

    public void onVideoResume() {
        if (currentState == CURRENT_STATE_PAUSE) {
            currentState = CURRENT_STATE_PLAYING;
        }
    }

    public void release() {
        currentState = CURRENT_STATE_NORMAL;
    }

    public int getCurrentState() {
        return currentState;
    }

    /** The URL last given to setUp. */
    public String getPlayUrl() {
        return url;
    }
}
