// Stand-in for the RTMP push module's RtmpSessionManager (a remote streaming server): a session counts as up while
// started with an rtmp:// URL; the encoded data it is handed is dropped.
package com.alex.livertmppushsdk;

public class RtmpSessionManager {
    private String url;
    private boolean started;

    public void Start(String url) {
        this.url = url;
        this.started = true;
    }

    public void Stop() {
        started = false;
    }

    public boolean isSuccess() {
        return started && url != null && url.startsWith("rtmp://");
    }

    public void InsertVideoData(byte[] data) {
    }

    public void InsertAudioData(byte[] data) {
    }
}
