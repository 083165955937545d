// Stand-in for CameraLibrary JCameraView (a camera device): a plain view whose shutter hands back the file named by the system property stub.camera.result (a tap: photo; a long press: video).
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;

public class JCameraView extends FrameLayout {
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;
    public static final int MEDIA_QUALITY_MIDDLE = 20 * 100000;

    private int mFeatures = BUTTON_STATE_BOTH;
    private JCameraListener mCameraListener;
    private ClickListener mLeftClickListener, mRightClickListener;
    private final Button mShutter;

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER);
        Button left = new Button(context);
        left.setText("返回");
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLeftClickListener != null) {
                    mLeftClickListener.onClick();
                }
            }
        });
        mShutter = new Button(context);
        mShutter.setText("拍摄");
        mShutter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                capture();
            }
        });
        mShutter.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                record();
                return true;
            }
        });
        Button right = new Button(context);
        right.setText("更多");
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightClickListener != null) {
                    mRightClickListener.onClick();
                }
            }
        });
        bar.addView(left);
        bar.addView(mShutter);
        bar.addView(right);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private String settingFile() {
        String path = System.getProperty("stub.camera.result", "");
        return !path.isEmpty() && new File(path).isFile() ? path : null;
    }

    private void capture() {
        String path = settingFile();
        if (mFeatures != BUTTON_STATE_ONLY_RECORDER && path != null && mCameraListener != null) {
            mCameraListener.captureSuccess(BitmapFactory.decodeFile(path));
        }
    }

    private void record() {
        String path = settingFile();
        if (mFeatures != BUTTON_STATE_ONLY_CAPTURE && path != null && mCameraListener != null) {
            mCameraListener.recordSuccess(path, ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND));
        }
    }

    /**
     * The path is ignored here; the library records its videos into this folder, while this stub
     * hands back the existing file named by stub.camera.result.
     */
    public void setSaveVideoPath(String path) {
    }

    public void setFeatures(int state) {
        mFeatures = state;
    }

    /**
     * Ignored in this stub; the library passes the quality on to its video recorder.
     */
    public void setMediaQuality(int quality) {
    }

    /**
     * Replaces the shutter's label here, while the library shows the tip as a separate hint text.
     */
    public void setTip(String tip) {
        mShutter.setText(tip);
    }

    /**
     * The listener is dropped, so this stub never reports an error, while the library reports
     * camera and microphone failures through it.
     */
    public void setErrorLisenter(ErrorListener errorListener) {
    }

    public void setJCameraLisenter(JCameraListener jCameraListener) {
        mCameraListener = jCameraListener;
    }

    public void setLeftClickListener(ClickListener clickListener) {
        mLeftClickListener = clickListener;
    }

    public void setRightClickListener(ClickListener clickListener) {
        mRightClickListener = clickListener;
    }
}
