/*
 * Full-screen portrait capture screen built on JCameraView that hands a photo or a short video
 * back to its caller through setResult. The TAG_IDENT extra narrows the capture modes: 108 allows
 * only photos, 109 allows only recording, and any other value keeps both. A photo result carries
 * the saved bitmap's path under PHOTO_PATH. A video result carries the video path under VIDEO_PATH
 * and the saved first frame under PHOTO_PATH. Camera errors end the screen with
 * CameraActivity.RESULT_ERROR.
 */
package com.bravivo.zhanglu.im.chat;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ui.event.CameraActivity;

import java.io.File;

public class ChatCameraActivity extends EaseBaseActivity {
    /**
     * Result extra keys; the caller reads the returned file paths from the result intent with
     * these names.
     */
    public static final String PHOTO_PATH = "PHOTO_PATH";
    public static final String VIDEO_PATH = "VIDEO_PATH";
    private JCameraView mCameraView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.ease_show_camera);
        // Defaults to 0 when absent, which matches neither branch below and so leaves both capture
        // modes enabled.
        int tag_ident = getIntent().getIntExtra("TAG_IDENT", 0);
        mCameraView = (JCameraView) findViewById(R.id.camera_view);
        //设置视频保存路径
        mCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "RunOne");
        // This is the default for any TAG_IDENT other than 108 or 109; those two branches replace
        // it.
        mCameraView.setFeatures(JCameraView.BUTTON_STATE_BOTH);
        mCameraView.setMediaQuality(JCameraView.MEDIA_QUALITY_MIDDLE);
        mCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                Intent intent = new Intent();
                // The intent is empty: the result code alone tells the caller that the camera
                // failed.
                setResult(CameraActivity.RESULT_ERROR, intent);
                finish();
            }

            @Override
            public void AudioPermissionError() {
                // An audio permission failure only shows a toast; the screen stays open and no
                // result is set.
                ToastUtils.showLongToast("录制出错");
            }
        });
        //小视频或拍照
        if (tag_ident == 108) {
            mCameraView.setTip("轻触拍照");
            mCameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_CAPTURE);
        } else if (tag_ident == 109) {
            //长按录像
            mCameraView.setTip("长按录像");
            mCameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_RECORDER);
        }
        //JCameraView监听
        mCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                // The photo is saved under the JCamera folder, and the path returned by saveBitmap
                // is what the caller receives.
                String path = FileUtil.saveBitmap("JCamera", bitmap);
                Intent intent = new Intent();
                intent.putExtra(PHOTO_PATH, path);//路径
                setResult(RESULT_OK, intent);
                ChatCameraActivity.this.finish();
            }

            //录制视频结束回调
            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                // The first frame of the recording is saved and returned as the video's preview
                // image.
                String path = FileUtil.saveBitmap("JCamera", firstFrame);
                Intent intent = new Intent();
                intent.putExtra(PHOTO_PATH, path);//预览图路径
                intent.putExtra(VIDEO_PATH, url);//视频路径
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        //左边按钮点击事件
        mCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                // No setResult call is made, so the caller receives the default canceled result.
                finish();
            }
        });
        //右边按钮点击事件
        mCameraView.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {
                ToastUtils.showLongToast("Right");
            }
        });
    }
}
