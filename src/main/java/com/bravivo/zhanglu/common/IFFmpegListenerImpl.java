/*
 * Logs every transcoding callback: errors at error level, the rest at debug. A subclass overrides
 * only the callbacks it must act on.
 */
package com.bravivo.zhanglu.common;

import android.util.Log;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

/**
 * 视频转码监听的默认实现：记录进度和结果，需要处理结果时重写对应方法
 */
public class IFFmpegListenerImpl implements RxFFmpegInvoke.IFFmpegListener {
    private static final String TAG = "IFFmpegListener";

    @Override
    public void onFinish() {
        Log.d(TAG, "onFinish");
    }

    @Override
    public void onProgress(int progress, long progressTime) {
        // The progress value is followed by a percent sign, and progressTime is printed as the raw
        // number.
        Log.d(TAG, "onProgress: " + progress + "%, " + progressTime);
    }

    @Override
    public void onCancel() {
        Log.d(TAG, "onCancel");
    }

    @Override
    public void onError(String message) {
        Log.e(TAG, "onError: " + message);
    }
}
