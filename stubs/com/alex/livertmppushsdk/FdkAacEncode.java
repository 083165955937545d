// Stand-in for the RTMP push module's FdkAacEncode (native AAC encoder, not available): init gives no handle (0),
// so callers skip audio encoding.
package com.alex.livertmppushsdk;

public class FdkAacEncode {
    public int FdkAacInit(int sampleRate, int channels) {
        return 0;
    }

    public byte[] FdkAacEncode(int handle, byte[] pcm) {
        return null;
    }

    public void FdkAacDeInit(int handle) {
    }
}
