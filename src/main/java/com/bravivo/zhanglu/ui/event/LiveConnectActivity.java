/*
 * Runs the broadcaster screen of a live event: it shows a camera preview and, once the user opens
 * the live session, reports the stream URL to the server and pushes H.264 video and AAC audio over
 * RTMP. Camera frames arrive in the preview callback, are converted to I420 and passed through a
 * small lock-guarded queue to a video encoder thread, while a second thread reads microphone PCM
 * and encodes it; both threads feed the same RTMP session. initAudioRecord and initCamera must run
 * before startLive, which uses the recorder, the AAC encoder and the preview format they set.
 * stopLive halts both threads through mStartFlag and joins them before it stops the encoders and
 * the session. Main-thread work such as the elapsed-time timer and the delayed close goes through
 * PlayerControlHandler, and event-bus events drive the request and watch-count label and the close
 * prompts.
 */
package com.bravivo.zhanglu.ui.event;

import android.app.NotificationManager;
import android.app.Service;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alex.livertmppushsdk.FdkAacEncode;
import com.alex.livertmppushsdk.RtmpSessionManager;
import com.alex.livertmppushsdk.SWVideoEncoder;
import com.alibaba.fastjson.JSON;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultModelCallback;
import com.bravivo.framework.http.entity.BaseResponse;
import com.bravivo.framework.utils.AppUtil;
import com.bravivo.framework.utils.SPUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.PassiveCloseLiveEvent;
import com.bravivo.zhanglu.eventbus.event.CloseLiveEvent;
import com.bravivo.zhanglu.eventbus.event.LiveWatchCountEvent;
import com.bravivo.zhanglu.eventbus.event.ReceiverLiveRequestEvent;
import com.bravivo.zhanglu.greendao.entity.BaseData;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.app.SystemManagerInfo;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.receiver.NetStatus;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;

public class LiveConnectActivity extends BaseActivity implements View.OnClickListener {

    static final String TAG = "EasyPusher";
    private static final String STATE = "state";
    private static final int MSG_STATE = 2;

    private NotificationManager notificationManager;

    /**
     * Set true in initData and false in onDestroy; being static, it is one flag shared by every
     * instance of this screen.
     */
    public static boolean isInLiveConnectActivity = false;
    @BindView(R.id.sfv_live)
    SurfaceView sfvLive;
    @BindView(R.id.img_audio)
    ImageView imgAudio;
    @BindView(R.id.tv_wait_connect)
    TextView tvWaitConnect;
    @BindView(R.id.img_open_connect)
    ImageView imgOpenConnect;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.img_flash)
    ImageView imgFlash;
    @BindView(R.id.tv_watch_count)
    TextView tvWatchCount;

    /**
     * Type tags passed to getWatchCount, compared with equals to choose the label resource for the
     * returned count.
     */
    private final String REQUEST_COUNT = "请求";
    private final String WATCH_COUNT = "观看";

    /**
     * Attached to the watch-count, open and close requests (but not requestRtmp), so that
     * onDestroy can cancel them all with a single call.
     */
    private final String THIS_UI_REQUEST_TAG = "LiveConnectActivity request tag";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_connect_layout;
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.title_live_connect);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AppUtil.transparentBar(mContext);
        SPUtil.putBoolean("IS_OPEN_LIVE_ACTIVITY", true);

        // Acquired in onResume and released in onPause, so the lock is held only while this screen
        // is in the foreground.
        mWakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        ViewTreeObserver viewTreeObserver = sfvLive.getViewTreeObserver();
        // The preview's width is only known after layout, so the height is set in a one-shot
        // listener that removes itself first to avoid running again after its own resize.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                sfvLive.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int sfvWidth = sfvLive.getWidth();
                // Integer division runs first, giving a 3:4 portrait box: width 1080 gives 360 * 4
                // = 1440, and width 1081 also gives 1440.
                int sfvHeight = (sfvWidth / 3) * 4;
                ViewGroup.LayoutParams layoutParams = sfvLive.getLayoutParams();
                layoutParams.height = sfvHeight;
                sfvLive.setLayoutParams(layoutParams);
            }
        });
        notificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
        // Clears every notification this app has posted.
        notificationManager.cancelAll();
        imgAudio.setOnClickListener(this);
        tvWaitConnect.setVisibility(View.VISIBLE);
        sfvLive.setOnClickListener(this);
        // HEIGHT_DEF comes first, so the buffer is 640x480, the same landscape size that
        // initCamera sets as the preview size.
        sfvLive.getHolder().setFixedSize(HEIGHT_DEF, WIDTH_DEF);
        sfvLive.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        sfvLive.getHolder().setKeepScreenOn(true);
        // The camera is opened and configured from this callback once the surface exists, not
        // here.
        sfvLive.getHolder().addCallback(new SurfaceCallBack());
        // Creates the recorder and the AAC encoder now, because startLive and the audio thread
        // later use both without checking for null.
        initAudioRecord();
    }

    @Override
    protected void initData() {
        super.initData();
        isInLiveConnectActivity = true;
        String code = getIntent().getStringExtra("extraCode");
        // Only an intent extra equal to "001" shows the open button at once; otherwise the waiting
        // text stays until a ReceiverLiveRequestEvent arrives.
        if (!TextUtils.isEmpty(code) && code.equals("001")) {
            tvWaitConnect.setVisibility(View.GONE);
            imgOpenConnect.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void receiverLiveRequest(ReceiverLiveRequestEvent event) {
        // Swaps the waiting text for the open button and fetches the count with the request label.
        getWatchCount(REQUEST_COUNT);
        imgOpenConnect.setVisibility(View.VISIBLE);
        tvWaitConnect.setVisibility(View.GONE);
    }

    @Subscribe
    public void receiverWatchCount(LiveWatchCountEvent event) {
        tvWaitConnect.setVisibility(View.GONE);
        getWatchCount(WATCH_COUNT);
    }

    private void sendMessage(String s) {
        Message msg = Message.obtain();
        msg.what = MSG_STATE;
        Bundle bundle = new Bundle();
        bundle.putString(STATE, s);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    private void calculatePreview() {
        float height;
        int defaultWidth = sfvLive.getWidth();
        height = defaultWidth * 3 / 4;
        sfvLive.getLayoutParams().height = (int) height;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void startCamera() {
        sendMessage("推流中");
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sfv_live:
                try {
                    // Wrapped so that any failure, including a null camera before the surface is
                    // created, is only logged.
                    mCamera.autoFocus(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_audio:
                // isAudio starts true; toggling only stops or restarts the recorder, and the audio
                // thread keeps calling read on it either way.
                if (isAudio) {
                    isAudio = false;
                    stopAudio();
                    imgAudio.setImageDrawable(getResources().getDrawable(R.drawable.btn_live_audio_close));
                } else {
                    isAudio = true;
                    openAudio();
                    imgAudio.setImageDrawable(getResources().getDrawable(R.drawable.btn_live_audio_open));
                }
                break;
        }
    }

    /**
     * Shows a loading text, then asks the server for the count of the stored live UID and formats
     * the returned data value into the label picked by type.
     */
    private void getWatchCount(final String type) {
        String liveUID = SPUtil.getString("SP_EVENT_LIVE_UID", null);
        tvWatchCount.setText("获取人数中...");
        new RequestManager.Builder()
                .url(Api.API_EVENT_DATA)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("GetLiveWatchingCount")
                .tag(THIS_UI_REQUEST_TAG)
                .field("LiveUID", liveUID)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                tvWatchCount.setText("获取人数失败...");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseResponse baseResponse = JSON.parseObject(response, BaseResponse.class);
                String count = baseResponse.getDataValue();
                int resId = R.string.live_watch_count;
                // Any type other than the request tag falls back to the watch-count label.
                if (REQUEST_COUNT.equals(type)) {
                    resId = R.string.live_request_count;
                } else if (WATCH_COUNT.equals(type)) {
                    resId = R.string.live_watch_count;
                }
                tvWatchCount.setText(getString(resId, count));
            }
        });
    }

    /**
     * Hides the back and open buttons, shows the timer and records startTime; the first TIMER
     * message starts a loop that re-posts itself every second.
     */
    private void openLive() {
        imgBack.setVisibility(View.GONE);
        imgOpenConnect.setVisibility(View.GONE);
        llTime.setVisibility(View.VISIBLE);
        startTime = System.currentTimeMillis();
        mHandler.sendEmptyMessage(PlayerControlHandler.TIMER);
    }

    private void showCloseLiveDialog() {
        new MaterialDialog.Builder(this)
                .title("友情提示")
                .content("确定要关闭直播吗？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        sendCloseLiveRequest();
                        showLoadingDialog("正在关闭直播");
                        // Message 666 is the close code handled in PlayerControlHandler; it fires
                        // after a fixed 2 seconds whether or not the end request has answered.
                        mHandler.sendEmptyMessageDelayed(666, 2000);
                    }
                })
                .show();
    }

    /**
     * Tells the server the live session has ended; it does nothing when no live UID is stored, and
     * its callbacks are empty, so the result never affects closing.
     */
    private void sendCloseLiveRequest() {
        String liveUID = SPUtil.getString("SP_EVENT_LIVE_UID", null);
        if (TextUtils.isEmpty(liveUID)) {
            return;
        }
        new RequestManager.Builder()
                .url(Api.API_EVENT_DATA)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("EndEventLive")
                .tag(THIS_UI_REQUEST_TAG)
                .field("LiveUID",liveUID)
                .build()
                .execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {
                    @Override
                    public void onBefore(Request request, int id) {

                    }

                    @Override
                    public void onResponse(EditedResultInfo result, String errorCode, String errorMsg) {

                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Stops the pipeline only if it is running, then posts CloseLiveEvent for other subscribers.
     */
    private void closeLive() {
        if (isLive) {
            stopLive();
        }
        EventUtil.postEvent(new CloseLiveEvent());
    }

    @Override
    protected void onDestroy() {
        isInLiveConnectActivity = false;
        // Cancels pending requests first so their callbacks do not update views of a destroyed
        // screen.
        RequestManager.cancelByTag(THIS_UI_REQUEST_TAG);
        super.onDestroy();
        SPUtil.putBoolean("IS_OPEN_LIVE_ACTIVITY", false);
        // Drops the self-posting TIMER and any pending 666 close message so neither runs after
        // destroy.
        mHandler.removeCallbacksAndMessages(null);
        if (isLive) {
            stopLive();
        }
        // Released after stopLive, because stopLive calls stop on this recorder.
        mAudioRecorder.release();
        if (mFdkaacHandle != 0) {
            mfdkaacEnc.FdkAacDeInit(mFdkaacHandle);
            mFdkaacHandle = 0;
        }
        if (mCamera != null) {
            try {
                // The preview callback and display are detached before stopPreview and release, so
                // no further frames reach the conversion code.
                mCamera.setPreviewCallback(null);
                mCamera.setPreviewDisplay(null);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Subscribe
    public void closeLiveEvent(PassiveCloseLiveEvent event) {
        // Returns early when isCloseLive is set; otherwise asks whether to close now that no one
        // is watching, using the same delayed close as the back button.
        if (isCloseLive) {
            return;
        }
        new MaterialDialog.Builder(this)
                .title("友情提示")
                .content("已无人观看直播，要关闭直播吗？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        sendCloseLiveRequest();
                        showLoadingDialog("正在关闭直播");
                        mHandler.sendEmptyMessageDelayed(666, 2000);
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        showCloseLiveDialog();
    }


    private long startTime;

    /**
     * Splits elapsed seconds into h:m:s; 3725 s gives 5 s, then 62 min gives 2 min and 1 h, so
     * "01:02:05". Hours wrap at 60 because of the % 60.
     */
    private String getLivingTimeDuration() {
        long nowTime = System.currentTimeMillis();
        long diff = (nowTime - startTime) / 1000;
        int second = (int) (diff % 60);
        diff = diff / 60;
        int minute = (int) (diff % 60);
        int hour = (int) (diff / 60 % 60);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
    }

    @OnClick(R.id.img_back)
    public void doBack() {
        showCloseLiveDialog();
    }

    private PlayerControlHandler mHandler = new PlayerControlHandler(this);

    /**
     * Static handler on the main looper for the second-by-second timer, the state message and the
     * delayed close (666).
     */
    private static class PlayerControlHandler extends Handler {
        static final int TIMER = 1;
        private WeakReference<LiveConnectActivity> weakReference;
        private LiveConnectActivity mActivity;

        /**
         * The activity is read out of the weak reference once here, and handleMessage uses that
         * stored field.
         */
        PlayerControlHandler(LiveConnectActivity activity) {
            weakReference = new WeakReference<>(activity);
            mActivity = weakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIMER:
                    mActivity.tvDuration.setText(mActivity.getLivingTimeDuration());
                    // Re-posts itself, so the label updates about once a second until onDestroy
                    // removes the messages.
                    sendEmptyMessageDelayed(TIMER, 1000);
                    break;
                case MSG_STATE:
                    String s = msg.getData().getString(STATE);
                    break;
                // Delayed close: hides the loading dialog, clears notifications, stops the stream
                // and finishes the screen.
                case 666:
                    mActivity.hideLoadingDialog();
                    if (mActivity.notificationManager != null) {
                        mActivity.notificationManager.cancelAll();
                    }
                    mActivity.closeLive();
                    mActivity.finish();
                    break;
            }
        }
    }

    @OnClick(R.id.img_open_connect)
    public void doOpenLive() {
        // The RTMP base address is read from cached system info; if that cache is empty or has no
        // address, it is fetched by requestRtmp, which continues with the same step.
        String systemInfo = BaseDataHelper.getBaseDataByKey("keyCenterLatLng");
        if (TextUtils.isEmpty(systemInfo)) {
            requestRtmp();
        } else {
            SystemManagerInfo info = JSON.parseObject(systemInfo, SystemManagerInfo.class);
            if (info.getLiveRtmp() == null) {
                requestRtmp();
            } else {
                // The push URL is the base address, the login name, "_" and the current
                // millisecond time, so each start gets a distinct stream name.
                sendOpenLiveRequest(info.getLiveRtmp() + BaseDataHelper.getUserInfo().getLoginName() + "_" + System.currentTimeMillis());
            }
        }
    }

    /**
     * Needs a stored live UID; without one it only shows a toast and nothing starts.
     */
    private void sendOpenLiveRequest(String url) {
        String liveUID = SPUtil.getString("SP_EVENT_LIVE_UID", null);
        if (TextUtils.isEmpty(liveUID)) {
            ToastUtils.showShortToast("无直播 ID");
            return;
        }
        // Streaming starts before the server call, so a failed or rejected StartEventLive only
        // shows a toast and the push keeps running.
        startStream(url);
        showLoadingDialog(R.string.network_loading);
        new RequestManager.Builder()
                .url(Api.API_EVENT_DATA)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("StartEventLive")
                .tag(THIS_UI_REQUEST_TAG)
                .field("LiveUID", liveUID)
                .field("LiveUrl", url)
                .build().execute(new DefaultModelCallback<EditedResultInfo>(EditedResultInfo.class) {
            @Override
            public void onFail(Call call, Exception e, int id) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(EditedResultInfo result, String errorCode, String errorMsg) {
                hideLoadingDialog();
                if (result != null) {
                    // Only state 1 counts as success; any other state or a null result shows the
                    // network error toast.
                    if (result.getState() != 1) {
                        ToastUtils.showShortToast(R.string.network_error);
                    }
                } else {
                    ToastUtils.showShortToast(R.string.network_error);
                }
            }
        });
    }

    /**
     * Fetches system info, caches it under the same key that doOpenLive reads so later opens skip
     * this call, then starts the stream; this request carries no tag and is not cancelled in
     * onDestroy.
     */
    private void requestRtmp() {
        new RequestManager.Builder()
                .url(Api.API_USER_DATA)
                .methodName("GetSystemManagerInfo")
                .field("OsType", "1")
                .systemCode(BaseDataHelper.getSystemCode())
                .build().execute(new DefaultModelCallback<SystemManagerInfo>(SystemManagerInfo.class) {
            @Override
            public void onResponse(SystemManagerInfo result, int id) {
                BaseDataHelper.insertBaseData(new BaseData("keyCenterLatLng", JSON.toJSONString(result)));
                sendOpenLiveRequest(result.getLiveRtmp() + BaseDataHelper.getUserInfo().getLoginName() + "_" + System.currentTimeMillis());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    @OnClick(R.id.img_live_close)
    public void doCloseLive() {
        showCloseLiveDialog();
    }

    @OnClick(R.id.img_flash)
    public void doFlash() {
        // isFlashOn returns false on any exception, so with no camera this branch calls openFlash,
        // which returns early.
        if (isFlashOn()) {
            closeFlash();
            imgFlash.setImageResource(R.drawable.btn_live_flash_off);
        } else {
            openFlash();
            imgFlash.setImageResource(R.drawable.btn_live_flash_on);
        }
    }

    @OnClick(R.id.img_switch)
    public void doSwitchCamera() {
        if (mCamera == null) {
            return;
        }
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
        // isFalse starts as back (id 0 from surfaceCreated); the first switch opens id 1, and
        // isFront also picks the encoder thread's rotation.
        if (isFront) {
            mCamera = Camera.open(0);
        } else {
            mCamera = Camera.open(1);
        }
        isFront = !isFront;
        // Reapplies format, preview size, orientation and the preview callback to the new camera;
        // mDegrees was computed from camera 0 in surfaceCreated.
        initCamera();
    }

    public boolean isFlashOn() {
        try {
            Camera.Parameters mParameters = mCamera.getParameters();
            return mParameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH);
        } catch (Exception ex) {
            return false;
        }
    }

    public void openFlash() {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameter = mCamera.getParameters();
        parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        mCamera.setParameters(parameter);
    }

    public void closeFlash() {
        Camera.Parameters mParameters = mCamera.getParameters();
        mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(mParameters);
    }

    public void stopAudio() {
        mAudioRecorder.stop();
    }

    public void openAudio() {
        mAudioRecorder.startRecording();
    }

    private class SurfaceCallBack implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mDegrees = getDisplayOrientation(getDisplayRotation(), 0);
            if (mCamera != null) {
                initCamera();
            } else {
                mCamera = Camera.open(0);
                initCamera();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // When focus succeeds the parameters are applied again and the focus is cancelled.
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (success) {
                        initCamera();//实现相机的参数初始化
                        camera.cancelAutoFocus();
                    }
                }
            });
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWakeLock != null) {
            mWakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWakeLock != null) {
            mWakeLock.release();
        }
    }

    private Camera mCamera;

    private PowerManager.WakeLock mWakeLock; //锁屏唤醒
    private byte[] mRecorderBuffer; //音频数据
    /**
     * Minimum size reported by AudioRecord for the chosen rate and format; also the length of each
     * PCM read.
     */
    private int mRecorderBufferSize;
    private AudioRecord mAudioRecorder;//音频录制
    /**
     * Non-zero means FdkAacInit succeeded; the audio thread and onDestroy both check it before
     * using the encoder.
     */
    private int mFdkaacHandle; //fdkacc编码句柄
    private RtmpSessionManager mRtmpSessionMgr;  //RTMP 会话
    private boolean isAudio = true;
    private boolean isCloseLive = false;

    // 视频编码
    private SWVideoEncoder _swEncH264 = null;
    private FdkAacEncode mfdkaacEnc = null;
    // 音视频数据缓冲
    private Lock _yuvQueueLock = new ReentrantLock();
    private Queue<byte[]> _YUVQueue = new LinkedList<>();

    private int mDegrees; //相机角度
    /**
     * Defaults to NV21; initCamera replaces it with the format the camera supports, and startLive
     * passes it to the encoder.
     */
    private int mCameraCodecType = ImageFormat.NV21;
    /**
     * The stream is portrait 480x640, while the camera delivers 640x480 that the encoder thread
     * rotates.
     */
    private final int WIDTH_DEF = 480;
    private final int HEIGHT_DEF = 640;
    private final int FRAMERATE_DEF = 20;
    private final int SAMPLE_RATE_DEF = 22050;
    private final int BITRATE_DEF = 800000;// 800kbps

    private Thread _h264EncoderThread;
    private Runnable _h264Runnable;

    private Thread _AacEncoderThread;
    private Runnable _aacEncoderRunnable;

    /**
     * volatile because the preview callback and both encoder threads read it while the main thread
     * sets it.
     */
    private volatile boolean mStartFlag = false;

    private boolean isLive = false;

    public static final String OPEN_LIVE = "确定连接";
    public static final String CLOSE_LIVE = "关闭直播";

    /**
     * Math.random() is in [0,1), so the value falls between 100000 and 1099999.
     */
    public static final String DEFAULT_STREAM_ID = String.valueOf((int) (Math.random() * 1000000 + 100000));

    public static final int REQUEST_MEDIA_PROJECTION = 1002;

    /**
     * 16-bit stereo at 22050 Hz, with one buffer of the minimum size reused for every read.
     */
    private void initAudioRecord() {
        mRecorderBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE_DEF,
                AudioFormat.CHANNEL_CONFIGURATION_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        mAudioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_DEF,
                AudioFormat.CHANNEL_CONFIGURATION_STEREO, AudioFormat.ENCODING_PCM_16BIT,
                mRecorderBufferSize);

        // 音频编码数据存储
        mRecorderBuffer = new byte[mRecorderBufferSize];

        // FAACC音频编码器
        mfdkaacEnc = new FdkAacEncode();
        // Two channels, to match the stereo recorder.
        mFdkaacHandle = mfdkaacEnc.FdkAacInit(SAMPLE_RATE_DEF, 2);

    }

    private void startStream(String url) {
        startLive(url);
        openLive();
    }

    /**
     * The RTMP session and video encoder are created before any thread starts, since both threads
     * write to them right away.
     */
    private void startLive(String s) {
        mRtmpSessionMgr = new RtmpSessionManager();
        mRtmpSessionMgr.Start(s);
        isLive = true;
        // 启动H264编码器
        Integer mCodecType = mCameraCodecType;
        _swEncH264 = new SWVideoEncoder(WIDTH_DEF, HEIGHT_DEF, FRAMERATE_DEF, BITRATE_DEF);
        _swEncH264.start(mCodecType);

        // Set before the threads start; otherwise their loops would see false and exit at once.
        mStartFlag = true;
        // 启动视频编码线程
        _h264EncoderThread = new Thread(_h264Runnable);
        _h264EncoderThread.setPriority(Thread.MAX_PRIORITY);
        _h264EncoderThread.start();
        //启动音频录制
        mAudioRecorder.startRecording();
        _AacEncoderThread = new Thread(_aacEncoderRunnable);
        _AacEncoderThread.setPriority(Thread.MAX_PRIORITY);
        _AacEncoderThread.start();

    }

    /**
     * Order matters: clear the flag, stop and join both threads, and only then stop the recorder,
     * the encoder and the session, so no thread uses them after they stop.
     */
    private void stopLive() {

        mStartFlag = false;
        isLive = false;
        // An interrupt caught by a thread's sleep clears its interrupt status, so the loop
        // actually ends through the mStartFlag check, which is already false.
        _AacEncoderThread.interrupt();
        _h264EncoderThread.interrupt();
        try {
            _AacEncoderThread.join();
            _h264EncoderThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mAudioRecorder.stop();
        _swEncH264.stop();
        mRtmpSessionMgr.Stop();
        // Cleared under the lock because the preview callback may still add a frame.
        _yuvQueueLock.lock();
        _YUVQueue.clear();
        _yuvQueueLock.unlock();
    }

    /**
     * Front cameras mirror the preview, so the angle is reversed: orientation 270 with rotation 0
     * gives 270, then 90. A back camera with orientation 90 and rotation 0 gives 90.
     */
    private int getDisplayOrientation(int degrees, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    //获取当前屏幕的旋转角度
    private int getDisplayRotation() {
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private boolean isFront = false;

    /**
     * Chooses a preview format the converters handle, sets size, frame rate and orientation,
     * attaches the frame callback and starts the preview.
     */
    private void initCamera() {
        Camera.Parameters p = mCamera.getParameters();
        List<Integer> PreviewFormats = p.getSupportedPreviewFormats();
        Integer iCameraNV21Format = 0;
        Integer iCameraYV12Format = 0;
        Iterator<Integer> itNumber = PreviewFormats.iterator();
        while (itNumber.hasNext()) {
            Integer yuv_format = itNumber.next();
            if (yuv_format == ImageFormat.YV12) {
                iCameraYV12Format = ImageFormat.YV12;
            }
            if (yuv_format == ImageFormat.NV21) {
                iCameraNV21Format = ImageFormat.NV21;
            }
        }

        // NV21 wins over YV12; if the camera lists neither, the previous value is kept.
        if (iCameraNV21Format != 0) {
            mCameraCodecType = iCameraNV21Format;
        } else if (iCameraYV12Format != 0) {
            mCameraCodecType = iCameraYV12Format;
        }

        //设置视频显示格式
        p.setPreviewSize(HEIGHT_DEF, WIDTH_DEF);
        //设置预览格式
        p.setPreviewFormat(mCameraCodecType);
        //设置帧率
        p.setPreviewFrameRate(FRAMERATE_DEF);
        mCamera.setDisplayOrientation(mDegrees);
        p.setRotation(mDegrees);
        mCamera.setPreviewCallback(mPreviewCallback);
        mCamera.setParameters(p);

        try {
            // If the surface cannot be attached, the method returns before startPreview, so no
            // frames arrive.
            mCamera.setPreviewDisplay(sfvLive.getHolder());
        } catch (Exception e) {
            return;
        }

        mCamera.cancelAutoFocus();
        mCamera.startPreview();

    }

    /**
     * Frames are ignored until startLive sets mStartFlag; YV12 is converted into a new array,
     * while the NV21 path uses the array the encoder returns.
     */
    Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] YUV, Camera camera) {
            if (!mStartFlag) {
                return;
            }
            byte[] yuv420sp = null;
            if (mCameraCodecType == ImageFormat.YV12) {
                yuv420sp = new byte[YUV.length];
                _swEncH264.swapYV12toI420_Ex(YUV, yuv420sp, HEIGHT_DEF, WIDTH_DEF);
            } else if (mCameraCodecType == ImageFormat.NV21) {
                yuv420sp = _swEncH264.swapNV21toI420(YUV, HEIGHT_DEF, WIDTH_DEF);
            }
            if (yuv420sp == null) {
                return;
            }

            // 直播可能已在转换期间关闭
            if (!mStartFlag) {
                return;
            }
            _yuvQueueLock.lock();
            // With more than one waiting frame the queue is emptied first, so it never holds more
            // than two and the encoder always takes a recent frame instead of falling behind.
            if (_YUVQueue.size() > 1) {
                _YUVQueue.clear();
            }
            _YUVQueue.offer(yuv420sp);
            _yuvQueueLock.unlock();
        }

    };

    /**
     * One I420 frame is 640 * 480 * 3 / 2 = 460800 bytes; the encoder thread replaces this with
     * each rotated frame.
     */
    private byte[] _yuvEdit = new byte[HEIGHT_DEF * WIDTH_DEF * 3 / 2];


    // 视频编码线程
    {
        // Video thread: takes the oldest queued frame, rotates it to portrait, encodes H.264 and
        // hands the packet to the RTMP session, until the thread is interrupted or mStartFlag is
        // cleared.
        _h264Runnable = new Runnable() {
            @Override
            public void run() {
                while (!Thread.interrupted()) {
                    if (!mStartFlag) {
                        break;
                    }
                    byte[] yuv420sp = null;
                    int iYUVQueueSize = 0;
                    iYUVQueueSize = _YUVQueue.size();
                    if (iYUVQueueSize > 0) {
                        _yuvQueueLock.lock();
                        yuv420sp = _YUVQueue.poll();
                        if (iYUVQueueSize > 9) {
                            Log.i("ImageViewTouchBase", "###YUV Queue len=" + _YUVQueue.size() + ", YUV length=" + yuv420sp.length);
                        }
                        _yuvQueueLock.unlock();
                        if (yuv420sp == null) {
                            continue;
                        }
                        // Front frames turn 270 degrees and back frames 90, so 640x480 becomes the
                        // 480x640 that the encoder was created with.
                        if (isFront) {
                            _yuvEdit = _swEncH264.YUV420pRotate270(yuv420sp, HEIGHT_DEF, WIDTH_DEF);
                        } else {
                            _yuvEdit = _swEncH264.YUV420pRotate90(yuv420sp, HEIGHT_DEF, WIDTH_DEF);
                        }
                        byte[] outData = _swEncH264.EncoderH264(_yuvEdit);

                        // A null result means the encoder produced no packet for this frame.
                        if (outData != null) {
                            // 输出RTMP 数据
                            mRtmpSessionMgr.InsertVideoData(outData);
                        }
                    }
                    try {
                        // A short pause keeps the loop from spinning while the queue is empty.
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                _YUVQueue.clear();
            }
        };
    }

    // AACC音频编码线程
    {
        // Audio thread: reads a buffer of PCM, encodes it to AAC and sends it, pausing between
        // reads, until the thread is interrupted or mStartFlag is cleared.
        _aacEncoderRunnable = new Runnable() {
            @Override
            public void run() {
                int iPCMLen = 0;
                // The pause shrinks as the buffer grows: a 7056-byte buffer gives 705600 / 7056 =
                // 100, so each pause is 10 ms.
                long _lNeedTime = 705600 / mRecorderBuffer.length;
                while (!Thread.interrupted()) {
                    if (!mStartFlag) {
                        break;
                    }
                    iPCMLen = mAudioRecorder.read(mRecorderBuffer, 0, mRecorderBuffer.length);
                    // A failed or empty read is only logged; the pause still runs and the next
                    // loop reads again.
                    if (iPCMLen == AudioRecord.ERROR_BAD_VALUE || iPCMLen == 0) {
                        Log.i("ImageViewTouchBase", "######fail to get PCM data");
                    } else if (mFdkaacHandle != 0) {
                        // 音频编码
                        byte[] aacBuffer = mfdkaacEnc.FdkAacEncode(mFdkaacHandle, mRecorderBuffer);
                        if (aacBuffer != null) {
                            // 输出RTMP 数据
                            mRtmpSessionMgr.InsertAudioData(aacBuffer);
                        }
                    }

                    try {
                        Thread.sleep(_lNeedTime / 10);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
                Log.i("ImageViewTouchBase", "AAC Encoder Thread ended ......");
            }
        };
    }

    @Subscribe
    public void onNetChange(NetStatus netStatus) {
        if (netStatus.getStatus() == -1) {
            new MaterialDialog.Builder(this)
                    .content("网络连接中断，请重新发起直播")
                    .positiveText("确定")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (isLive) {
                                if (notificationManager != null) {
                                    notificationManager.cancelAll();
                                }

                                closeLive();
                                finish();
                            }
                        }
                    })
                    .show();
        }
    }
}
