// Stand-in for ExoPlayer 2's SimpleExoPlayer (a renderer: nothing is decoded): takes its media source and reports
// buffering, then ready, to its listeners on the main thread.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int state = STATE_IDLE;

    SimpleExoPlayer() {
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void prepare(final MediaSource source) {
        mediaSource = source;
        setState(STATE_BUFFERING);
        // Reaches STATE_READY on the next main-thread turn without reading any media, and never
        // reports STATE_ENDED or onPlayerError, unlike ExoPlayer, which ends when the media
        // finishes.
        handler.post(() -> {
            if (mediaSource == source && state == STATE_BUFFERING) {
                setState(STATE_READY);
            }
        });
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            notifyState();
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return state;
    }

    /** The media the player was last prepared with. */
    public MediaSource getMediaSource() {
        return mediaSource;
    }

    @Override
    public void stop() {
        mediaSource = null;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        mediaSource = null;
        state = STATE_IDLE;
        listeners.clear();
    }

    private void setState(int newState) {
        state = newState;
        notifyState();
    }

    private void notifyState() {
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
