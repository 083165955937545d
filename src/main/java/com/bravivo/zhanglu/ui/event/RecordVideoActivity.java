/*
 * Records camera and microphone video at QVGA quality into an MP4 file in external storage, then
 * returns that file's path to the caller. Every tap of the record button requests CAMERA and
 * RECORD_AUDIO under request code 3. The permission library then calls requestPermissionSuccess or
 * requestPermissionFailed. On success, startRec toggles: the first grant starts the MediaRecorder,
 * and a later grant stops it and finishes with RESULT_OK. The isRecording flag and mMediaRecorder
 * are shared by start, stop, the error listener and onDestroy, and each of them releases the
 * recorder and nulls it when it ends a recording.
 */
package com.bravivo.zhanglu.ui.event;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RecordVideoActivity extends Activity {

    private MediaRecorder mMediaRecorder;// 录制视频的类
    private ImageView mRecorder;// 录制按钮
    private SurfaceView mSurfaceView;
    /**
     * Becomes true only after MediaRecorder.start() returns, and it decides whether the next grant
     * stops the recording or starts one.
     */
    private boolean isRecording;
    /**
     * Absolute path of the current output file; start sets it and startRec returns it under the
     * "filename" extra.
     */
    private String mFilename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.video_recorder);
        mSurfaceView = (SurfaceView) findViewById(R.id.surface);
        mRecorder = (ImageView) findViewById(R.id.recorder);
        mRecorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request runs on every tap, not only the first; code 3 must match the
                // @PermissionGrant and @PermissionDenied values and the proxy's switch, or the
                // result is dropped.
                MPermissions.requestPermissions(RecordVideoActivity.this, 3, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // Hands the result to MPermissions, which dispatches to the annotated methods through
        // RecordVideoActivity$$PermissionProxy.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, results);
        super.onRequestPermissionsResult(requestCode, permissions, results);
    }

    @PermissionGrant(3)
    public void requestPermissionSuccess() {
        startRec();
    }

    @PermissionDenied(3)
    public void requestPermissionFailed() {
        ToastUtils.showShortToast("此功能需要相应的权限才能使用");
    }

    private void startRec() {
        // When recording, the button stays disabled because the activity finishes right after the
        // file is saved.
        if (isRecording) {
            mRecorder.setEnabled(false);
            stop();
            Intent intent = new Intent();
            intent.putExtra("filename", mFilename);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // The button is disabled here and re-enabled by start's finally block 3 seconds later,
            // whether or not start succeeded.
            mRecorder.setEnabled(false);
            start();
            // start swallows its exceptions, so the flag tells whether recording really began;
            // only then does the icon change to pause.
            if (isRecording) {
                mRecorder.setImageDrawable(getResources().getDrawable(R.drawable.btn_video_pause));
            }
        }
    }

    // 开始录像
    protected void start() {
        try {
            // Names have one-second resolution, so two recordings in the same second map to the
            // same path; the old file is deleted first.
            mFilename = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getRecorderName();
            File file = new File(mFilename);
            if (file.exists()) {
                file.delete();
            }
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.reset();
            // 设置音频源为麦克风，视频源为相机
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setOutputFile(file.getAbsolutePath());
            // 设置录制的编码和分辨率
            mMediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_QVGA));
            // 设置显示视频显示在SurfaceView上
            mMediaRecorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
            // 设置录制出错的监听
            mMediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    // stop() throws a RuntimeException when no valid data was recorded; catching
                    // it lets release still run.
                    try {
                        mMediaRecorder.stop();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    mMediaRecorder.release();
                    mMediaRecorder = null;

                    isRecording = false;
                    android.widget.Toast.makeText(RecordVideoActivity.this, "录制出错", Toast.LENGTH_SHORT).show();
                }
            });
            // 准备、开始
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isRecording = true;
        } catch (Exception e) {
            e.printStackTrace();
            if (mMediaRecorder != null) {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        }finally {
            // 3*1000 = 3000 ms; the delay keeps taps during the start transition from reaching
            // startRec.
            mRecorder.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecorder.setEnabled(true);
                }
            }, 3*1000);
        }
    }

    // 停止拍摄
    protected void stop() {
        if (isRecording) {
            // 如果正在录制则停止并释放资源
            mMediaRecorder.stop();
            mMediaRecorder.release();
            mMediaRecorder = null;
            isRecording = false;
            android.widget.Toast.makeText(this, "停止录像，并保存文件", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Covers leaving the screen mid-recording, so the camera and microphone are released even
        // though stop() was never called.
        if (isRecording) {
            // 如果正在录制则停止并释放资源
            mMediaRecorder.stop();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        super.onDestroy();
    }

    private String getRecorderName() {
        Date date = new Date();
        // Gives names such as year_month_day_hour_minute_second.mp4, with one name per second.
        SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        return format.format(date) + ".mp4";
    }
}
