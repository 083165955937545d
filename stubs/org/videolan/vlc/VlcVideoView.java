// Stand-in for the VLC video view (a renderer: libvlc can't run, nothing is decoded or drawn): takes its URL and
// reports opening and playing, pause and stop to its listener on the main thread.
package org.videolan.vlc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.videolan.vlc.listener.MediaListenerEvent;

public class VlcVideoView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaListenerEvent listener;
    private String path;
    private boolean playing;

    public VlcVideoView(Context context) {
        super(context);
    }

    public VlcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaListenerEvent(MediaListenerEvent listener) {
        this.listener = listener;
    }

    public void startPlay(final String path) {
        this.path = path;
        handler.post(() -> {
            if (listener != null) {
                listener.eventPlayInit(true);
            }
            start();
        });
    }

    public void start() {
        playing = path != null;
        if (listener != null && playing) {
            listener.eventPlay(true);
        }
    }

    public void pause() {
        playing = false;
        if (listener != null) {
            listener.eventPlay(false);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void onStop() {
        playing = false;
        if (listener != null) {
            listener.eventStop(false);
        }
    }

    /** The URL last given to startPlay. */
    public String getPath() {
        return path;
    }
}
