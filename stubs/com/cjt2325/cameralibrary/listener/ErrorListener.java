// Stand-in for CameraLibrary ErrorListener: the camera or the microphone failed.
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
