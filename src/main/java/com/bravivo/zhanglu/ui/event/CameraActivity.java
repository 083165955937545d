/*
 * Sets up a JCameraView in initView and turns its callbacks into an activity result. Each success
 * callback saves a bitmap with FileUtil, puts the saved path (and the video path, if any) into a
 * new Intent, sets the result code and finishes. Full screen and portrait orientation are
 * requested in onCreate before the superclass runs.
 */
package com.bravivo.zhanglu.ui.event;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;

import java.io.File;

/**
 * 拍照或录像（轻触拍照、长按录像），结果交回调用方：
 * 101 照片，PATH_IMG 为图片路径；102 视频，PATH_VIDEO 为视频路径、PATH_IMG 为首帧预览图；
 * 103 相机出错，无附加数据。点左侧按钮不设结果直接返回。
 */
public class CameraActivity extends BaseActivity {

    public static final int RESULT_PHOTO = 101;
    public static final int RESULT_VIDEO = 102;
    public static final int RESULT_ERROR = 103;
    public static final String PATH_IMG = "PATH_IMG";
    public static final String PATH_VIDEO = "PATH_VIDEO";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the window flag and orientation are in place before the
        // base class sets up the page.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    /**
     * 与聊天拍摄页 ChatCameraActivity 共用同一相机布局。
     */
    @Override
    protected int getLayoutId() {
        return R.layout.ease_show_camera;
    }

    @Override
    protected String setToolBarTitle() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        JCameraView cameraView = (JCameraView) findViewById(R.id.camera_view);
        // Videos are saved under a RunOne folder in external storage. Photos and preview frames go
        // wherever FileUtil.saveBitmap stores the "JCamera" name.
        cameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "RunOne");
        // BUTTON_STATE_BOTH enables both tap-to-photo and long-press recording, which is why there
        // are two success result codes.
        cameraView.setFeatures(JCameraView.BUTTON_STATE_BOTH);
        cameraView.setMediaQuality(JCameraView.MEDIA_QUALITY_MIDDLE);
        cameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                // The Intent is empty, so a caller handling RESULT_ERROR finds no extras.
                setResult(RESULT_ERROR, new Intent());
                finish();
            }

            @Override
            public void AudioPermissionError() {
                // Only shows a toast. Unlike onError, the page stays open and no result is set.
                ToastUtils.showLongToast("录制出错");
            }
        });
        cameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                Intent intent = new Intent();
                // saveBitmap returns the stored file path, and that string, not the bitmap, goes
                // back to the caller.
                intent.putExtra(PATH_IMG, FileUtil.saveBitmap("JCamera", bitmap));
                setResult(RESULT_PHOTO, intent);
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                Intent intent = new Intent();
                // The first frame is saved the same way as a photo, so the caller has a preview
                // image next to the video path.
                intent.putExtra(PATH_IMG, FileUtil.saveBitmap("JCamera", firstFrame));
                intent.putExtra(PATH_VIDEO, url);
                setResult(RESULT_VIDEO, intent);
                finish();
            }
        });
        cameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                // Finishing without setResult leaves the caller with the default RESULT_CANCELED.
                finish();
            }
        });
    }
}
