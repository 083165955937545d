/*
 * Logs player preparation, completion and play errors together with the video URL. A subclass
 * overrides only the callbacks it acts on. The extra objects passed with each callback are
 * ignored.
 */
package com.bravivo.zhanglu.common;

import android.util.Log;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * 播放器回调的默认实现：记录各状态，需要处理时重写对应方法
 */
public class VideoAllCallBackImpl implements VideoAllCallBack {
    private static final String TAG = "VideoAllCallBack";

    @Override
    public void onStartPrepared(String url, Object... objects) {
        Log.d(TAG, "onStartPrepared: " + url);
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        Log.d(TAG, "onPrepared: " + url);
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        Log.d(TAG, "onAutoComplete: " + url);
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        Log.e(TAG, "onPlayError: " + url);
    }
}
