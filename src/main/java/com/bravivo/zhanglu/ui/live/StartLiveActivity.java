/*
 * Captures camera preview frames and microphone PCM, encodes them to H.264 and AAC on two worker
 * threads, and pushes both into an RTMP session whose base URL comes from stored system settings.
 * The preview callback converts each frame to I420 and places it in a lock-guarded queue; the
 * video thread drains, rotates and encodes that queue, while the audio thread reads the recorder
 * buffer and encodes it directly. One second after the push starts, a handler message checks the
 * session and registers the live on the server with StartLive or ReStartLive, then starts the
 * on-screen timer and sends chat invitations. Stopping the activity stops the push and marks the
 * next resume as a restart. Closing goes through a confirmation dialog that sends EndLive before
 * the activity finishes.
 */
package com.bravivo.zhanglu.ui.live;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.bravivo.framework.utils.AppUtil;
import com.bravivo.framework.utils.SPUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.PassiveCloseLiveEvent;
import com.bravivo.zhanglu.eventbus.VideoSharedEvent;
import com.bravivo.zhanglu.eventbus.event.CloseLiveEvent;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.im.model.MyEaseUser;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.app.SystemManagerInfo;
import com.bravivo.zhanglu.model.user.SysUserInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.receiver.NetStatus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Screen for a live push: preview, flash and camera switching, microphone toggle, elapsed-time
 * display and close handling.
 */
public class StartLiveActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Preference keys read by sendInviteMsg. INVITE_USER holds comma-separated chat user names and
     * INVITE_TYPE holds whether they are group chats. Both are reset after every send.
     */
    public static final String INVITE_TYPE = "INVITE_TYPE";
    public static final String INVITE_USER = "INVITE_USER";

    /**
     * 是否在直播界面
     */
    public static boolean isInLiveConnectActivity = false;

    /**
     * Tracks the microphone toggle; it starts true because startLive begins recording right away.
     */
    private boolean isAudio = true;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_flash)
    ImageView imgFlash;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.sfv_live)
    SurfaceView sfvLive;
    @BindView(R.id.img_audio)
    ImageView imgAudio;

    private VideoSharedEvent mVideoSharedEvent;//分享过来的事件数据

    /**
     * Message code for status text posted by sendMessage; it is kept distinct from TIMER (1), 666
     * and 100001 in the handler switch.
     */
    private static final int MSG_STATE = 2;
    private static final String STATE = "state";

    /**
     * Built in a field initializer while the activity is constructed, so it binds to the main
     * looper and its timer and session-check work runs on the UI thread.
     */
    private PlayerControlHandler mHandler = new PlayerControlHandler(this);
    private String mUrl;                //推流URL
    private String liveId;//推流id
    /**
     * Acquired in initView and released in onDestroy.
     */
    private PowerManager.WakeLock mWakeLock;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_live;
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.title_live_connect);
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//应用运行时，保持屏幕高亮，不锁屏
        AppUtil.transparentBar(mContext);
        // Set to false again in onDestroy.
        SPUtil.putBoolean("IS_OPEN_LIVE_ACTIVITY", true);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // This screen-dim lock is acquired without a timeout and is held until onDestroy releases
        // it.
        mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        mWakeLock.acquire();

        ViewTreeObserver viewTreeObserver = sfvLive.getViewTreeObserver();
        // Runs once, after the first layout gives the view a real width. It sets the preview
        // height to four thirds of the width; for example, 1080 → 360 * 4 = 1440. Because the
        // division comes first, 1081 also gives 1440.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed before changing the layout params, because the new height triggers
                // another layout pass that would otherwise call this again.
                sfvLive.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int width = sfvLive.getWidth();
                int height = (width / 3) * 4;
                ViewGroup.LayoutParams layoutParams = sfvLive.getLayoutParams();
                layoutParams.height = height;
                sfvLive.setLayoutParams(layoutParams);
            }
        });

        imgAudio.setOnClickListener(this);
        sfvLive.setOnClickListener(this);

        // 640x480 matches the preview size that initCamera requests (HEIGHT_DEF by WIDTH_DEF).
        sfvLive.getHolder().setFixedSize(640, 480);
        sfvLive.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        sfvLive.getHolder().setKeepScreenOn(true);
        // The camera is opened and configured from this callback once the surface exists.
        sfvLive.getHolder().addCallback(new SurfaceCallBack());

        // The recorder and AAC encoder are created once here; startLive only starts recording, and
        // onDestroy releases the recorder.
        initAudioRecord();

    }

    @Override
    protected void initData() {
        super.initData();
        // Stays true until onDestroy clears it.
        isInLiveConnectActivity = true;
    }

    @Subscribe(sticky = true)
    public void onEvent(VideoSharedEvent event) {
        // Removing the sticky event stops a later registration from receiving it again and
        // starting the live a second time.
        EventBus.getDefault().removeStickyEvent(event);
        mVideoSharedEvent = event;
        processStartLive();
    }

    @Subscribe(sticky = true)
    public void closeLiveEvent(PassiveCloseLiveEvent event) {
        // Reached when a PassiveCloseLiveEvent is posted; it asks whether to close because nobody
        // is watching.
        showCloseLiveDialog("已无人观看直播，要关闭直播吗？");
    }

    /**
     * Builds the push URL from the JSON settings stored under keyCenterLatLng and starts pushing.
     * When those settings lack an RTMP base, nothing starts and no message is shown.
     */
    private void processStartLive() {
        String json = BaseDataHelper.getBaseDataByKey("keyCenterLatLng");
        if (!TextUtils.isEmpty(json)) {
            SystemManagerInfo systemManagerInfo = JSON.parseObject(json, SystemManagerInfo.class);

            // 推流的地址：停止后重新推流时沿用原地址
            if (systemManagerInfo.getLiveRtmp() != null) {
                // A fresh URL appends the login name, an underscore, the current millis and an
                // authkey query, so each new start gets a distinct stream name. When isStop is
                // set, the previous mUrl is kept so that ReStartLive refers to the same stream.
                if (!isStop) {
                    mUrl = systemManagerInfo.getLiveRtmp() + BaseDataHelper.getUserInfo().getLoginName() + "_" + System.currentTimeMillis()
                            + "?authkey=" + BaseDataHelper.getSystemCode();
                }

                startLive(mUrl);
                // The one-second delay gives the RTMP session time to connect before message
                // 100001 checks isSuccess.
                mHandler.sendEmptyMessageDelayed(100001, 1000);
            }
        } else {
            ToastUtils.showShortToast("直播地址异常，请关闭直播重试");
        }
    }

    /**
     * Registers the live with the LiveInfo endpoint. Any method value other than "StartLive" sends
     * ReStartLive, which needs only the live id from the earlier start. Relation id and inviter
     * are empty strings when no shared event arrived.
     */
    private void requestStartLive(String liveUrl, String method) {
        String relationId = "";
        String inviteUser = "";
        if (mVideoSharedEvent != null) {
            relationId = mVideoSharedEvent.getEventItem().getIncidentUID();
            inviteUser = TextUtils.isEmpty(mVideoSharedEvent.getInviteUser()) ? "" : mVideoSharedEvent.getInviteUser();
        }

        Map<String, String> args;
        if (method.equals("StartLive")) {
            args = ParamHelper
                    .defaultBuild("StartLive")
                    .param("LiveUrl", liveUrl)
                    .param("LiveFrom", "1")
                    .param("RelationUID", relationId)
                    .param("InviteUser", inviteUser)
                    .build().getMap();
        } else {
            args = ParamHelper
                    .defaultBuild("ReStartLive")
                    .param("LiveUID", liveId)
                    .build().getMap();
        }

        getApiService()
                .post("LiveInfo", args)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo editedResultInfo) {
                        String message = editedResultInfo.getMessage();
                        if (editedResultInfo.isSuccess()) {
                            // On success the message field carries the live id that ReStartLive
                            // and EndLive send later. Invitations go out only after a successful
                            // start.
                            liveId = message;
                            sendInviteMsg();
                        } else {
                            ToastUtils.showShortToast(message);
                        }
                    }
                });
    }

    /**
     * 通知被邀请者观看直播
     */
    private void sendInviteMsg() {
        // Invitees are read from preferences, not from the shared event.
        String inviteUser = SPUtil.getString(INVITE_USER, "");
        boolean isGroup = SPUtil.getBoolean(INVITE_TYPE, false);
        if (!TextUtils.isEmpty(inviteUser)) {
            // Each comma-separated name gets its own text message with the same content and
            // attributes.
            String[] toChatUserName = inviteUser.split(",");

            SysUserInfo userInfo = BaseDataHelper.getUserInfo();
            String content;
            // Without stored user info the text leaves out the sender name, and the nickname and
            // avatar attributes are skipped below.
            if (userInfo == null) {
                content = "邀请您观看直播，快快来观看吧。";
            } else {
                content = userInfo.getUserName() + "邀请您观看直播，快快来观看吧！";
            }

            for (String chatUserName : toChatUserName) {
                EMMessage message = EMMessage.createTxtSendMessage(content, chatUserName);
                // The group flag applies to every name in the list.
                if (isGroup) {
                    message.setChatType(EMMessage.ChatType.GroupChat);
                    message.setAttribute("GroupName", "");
                }
                if (userInfo != null) {
                    message.setAttribute("NickName", userInfo.getUserName());
                    message.setAttribute("Avatar", userInfo.getPhotoUrl());
                }
                // Receiver name and avatar are attached only when the contact is found in the
                // local contact store.
                EaseUser easeUser = MyEaseUser.queryContacts(chatUserName);
                if (easeUser != null) {
                    message.setAttribute("ReceiverName", chatUserName);
                    message.setAttribute("ReceiverHeadUrl", easeUser.getAvatar());
                }
                // These two extension attributes tag the message as an event with type 16.
                message.setAttribute("msgTypeEvent", "msgTypeEvent");
                message.setAttribute("extEventType", 16);
                EMClient.getInstance().chatManager().sendMessage(message);
            }
        }

        // Cleared after every call, even when nobody was invited, so a later ReStartLive success
        // sends nothing again.
        SPUtil.putString(INVITE_USER, "");
        SPUtil.putBoolean(INVITE_TYPE, false);
    }

    private void sendMessage(String state) {
        // Packs the state text into a Bundle under STATE and posts it as MSG_STATE.
        Message msg = Message.obtain();
        msg.what = MSG_STATE;
        Bundle bundle = new Bundle();
        bundle.putString(STATE, state);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * Sets the preview height to three quarters of the width. The product is computed in int
     * before the float store, so 1080 → 3240 / 4 = 810.
     */
    private void calculatePreview() {
        int width = sfvLive.getWidth();
        float height = width * 3 / 4;

        sfvLive.getLayoutParams().height = (int) height;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void startCamera() {
        sendMessage("推流中");
    }

    /**
     * Static handler that dispatches by message code: status text, the one-second duration timer,
     * the delayed close (666) and the session check (100001). It keeps the activity obtained from
     * the weak reference at construction in mActivity.
     */
    private static class PlayerControlHandler extends Handler {
        static final int TIMER = 1;
        private WeakReference<StartLiveActivity> weakReference;
        private StartLiveActivity mActivity;

        PlayerControlHandler(StartLiveActivity activity) {
            weakReference = new WeakReference<>(activity);
            mActivity = weakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_STATE:
                    // 读取推流状态，暂未展示
                    msg.getData().getString(STATE);
                    break;
                case TIMER:
                    // Re-posts itself every second, so the display keeps ticking until onDestroy
                    // removes all messages.
                    mActivity.tvDuration.setText(mActivity.getLivingTimeDuration());
                    sendEmptyMessageDelayed(TIMER, 1000);
                    break;
                // Posted two seconds after the EndLive request from the close dialog. It stops the
                // push, posts CloseLiveEvent and finishes.
                case 666:
                    mActivity.closeLive();
                    mActivity.finish();
                    break;
                case 100001:
                    // Success marks the activity live. isStop chooses ReStartLive over StartLive
                    // and is cleared, and openLive then starts the timer. On failure isLive stays
                    // false, so the close dialog just finishes without sending EndLive.
                    if (mActivity.mRtmpSessionMgr.isSuccess()) {
                        mActivity.isLive = true;
                        if (mActivity.isStop) {
                            mActivity.requestStartLive(mActivity.mUrl, "ReStartLive");
                            mActivity.isStop = false;
                        } else {
                            mActivity.requestStartLive(mActivity.mUrl, "StartLive");
                        }
                        mActivity.openLive();
                    } else {
                        mActivity.isLive = false;
                        ToastUtils.showShortToast("直播地址异常，请关闭界面重试");
                    }
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(View view) {
        // Tapping the preview requests a one-off autofocus. Any exception, such as a null camera
        // or unsupported focus, is printed and ignored.
        switch (view.getId()) {
            case R.id.sfv_live:
                try {
                    mCamera.autoFocus(null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.img_audio:
                // Toggles the flag and stops or restarts the same AudioRecord that the AAC thread
                // reads from; that thread keeps running either way.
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
            default:
                break;
        }
    }

    private void openLive() {
        // Hides back navigation and shows the duration once live. startTime is the reference for
        // getLivingTimeDuration.
        imgBack.setVisibility(View.GONE);
        llTime.setVisibility(View.VISIBLE);
        startTime = System.currentTimeMillis();
        mHandler.sendEmptyMessage(PlayerControlHandler.TIMER);
    }

    private void showCloseLiveDialog(String content) {
        // Only the positive button has a callback. While live it sends EndLive and schedules
        // message 666 two seconds later; otherwise it simply finishes.
        new MaterialDialog.Builder(this)
                .title("友情提示").content(content)
                .positiveText("确定").negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        if (isLive) {
                            sendCloseLiveRequest();
                            mHandler.sendEmptyMessageDelayed(666, 2000);
                        } else {
                            finish();
                        }
                    }
                })

                .show();
    }

    private void sendCloseLiveRequest() {
        // Ends the live identified by liveId. The toast appears only when the result state is 1.
        Map<String, String> args = ParamHelper
                .defaultBuild("EndLive")
                .param("LiveUID", liveId)
                .build().getMap();
        getApiService().post("LiveInfo", args)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        if (result.getState() == 1) {
                            ToastUtils.showShortToast("已关闭直播");
                        }
                    }
                });
    }

    private void closeLive() {
        // The push is stopped only when the session check succeeded, but CloseLiveEvent is posted
        // in every case.
        if (isLive) {
            stopLive();
        }
        EventUtil.postEvent(new CloseLiveEvent());
    }

    private String getLivingTimeDuration() {
        // Splits elapsed seconds into h:m:s; for example, 3725 s → sec 5, then 62 min → min 2,
        // then hour 1 → "01:02:05".
        long duration = (System.currentTimeMillis() - startTime) / 1000;
        int sec = (int) (duration % 60);
        duration /= 60;
        int min = (int) (duration % 60);
        duration /= 60;
        int hour = (int) (duration % 60);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, sec);
    }

    @OnClick(R.id.img_flash)
    public void doFlash() {
        // Chooses between on and off from the camera's current flash mode, not from the icon.
        if (isFlashOn()) {
            closeFlash();
            imgFlash.setImageResource(R.drawable.btn_live_flash_off);
        } else {
            openFlash();
            imgFlash.setImageResource(R.drawable.btn_live_flash_on);
        }
    }

    @OnClick(R.id.img_switch_camera)
    public void doSwitchCamera() {
        // The old camera is fully released before the other one is opened; its preview callback is
        // cleared first so no frame arrives from a released camera.
        if (mCamera == null) {
            return;
        }
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
        // When front is active, camera 0 is opened and isFront becomes false; otherwise camera 1
        // is opened and isFront becomes true. initCamera then reapplies format, size, orientation
        // and callback.
        if (isFront) {
            mCamera = Camera.open(0);
        } else {
            mCamera = Camera.open(1);
        }
        isFront = !isFront;

        initCamera();
    }

    /**
     * 判断是否开启闪光灯
     */
    public boolean isFlashOn() {
        boolean openFlash;
        // Any exception, such as a null camera or a null flash mode on a device without flash,
        // yields false.
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            openFlash = parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH);
        } catch (Exception e) {
            return false;
        }

        return openFlash;
    }

    /**
     * 开启闪光灯
     */
    public void openFlash() {
        // Returns without a camera, so tapping flash before the camera opens does nothing.
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameter = mCamera.getParameters();
        parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        mCamera.setParameters(parameter);
    }

    /**
     * 关闭闪光灯
     */
    public void closeFlash() {
        Camera.Parameters parameter = mCamera.getParameters();
        parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(parameter);
    }

    public void stopAudio() {
        // Stops capture on the shared recorder while the encoder thread keeps looping.
        mAudioRecorder.stop();
    }

    public void openAudio() {
        // Restarts capture on the same recorder that initAudioRecord created.
        mAudioRecorder.startRecording();
    }

    /**
     * Combines the sensor mount angle with the screen rotation. Back camera at 90 with rotation 0:
     * (90 - 0 + 360) % 360 = 90. Front camera at 270 with rotation 0: 270, then (360 - 270) % 360
     * = 90 after undoing the mirror.
     */
    private int getDisplayOrientation(int rotation, int cameraId/*摄像头ID*/) {
        // See android.hardware.Camera.setDisplayOrientation for
        // documentation.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);//根据cameraId给camerainfo赋值
        int degrees = rotation;
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    private int getDisplayRotation() {
        // Converts the Surface rotation constant to degrees; any other value is treated as 0.
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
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

    private void initCamera() {
        // Chooses the preview pixel format, size, frame rate and orientation, installs the frame
        // callback, then starts the preview on the SurfaceView.
        Camera.Parameters params = mCamera.getParameters();
        List<Integer> formatList = params.getSupportedPreviewFormats();
        Integer supportYV12 = 0;
        Integer supportNV21 = 0;

        // 优先使用NV21，不支持时使用YV12
        for (Integer fmt : formatList) {
            if (fmt == ImageFormat.YV12)
                supportYV12 = ImageFormat.YV12;
            if (fmt == ImageFormat.NV21)
                supportNV21 = ImageFormat.NV21;
        }
        // NV21 wins when both are listed. When neither is supported, mCameraCodecType keeps its
        // earlier value, which starts as NV21.
        if (supportNV21 != 0) {
            mCameraCodecType = supportNV21;
        } else if (supportYV12 != 0) {
            mCameraCodecType = supportYV12;
        }

        // Requests 640x480 landscape frames; the video thread later rotates them by 90 or 270
        // degrees.
        params.setPreviewSize(HEIGHT_DEF, WIDTH_DEF);
        params.setPreviewFormat(mCameraCodecType);
        params.setPreviewFrameRate(FRAMERATE_DEF);
        mCamera.setDisplayOrientation(mDegrees);
        params.setRotation(mDegrees);

        mCamera.setPreviewCallback(mPreviewCallback);//预览监听
        mCamera.setParameters(params);
        // If the surface cannot be attached, the method returns before startPreview, so no frames
        // reach the callback.
        try {
            mCamera.setPreviewDisplay(sfvLive.getHolder());
        } catch (Exception e) {
            return;
        }
        mCamera.cancelAutoFocus();//使得自动聚焦能够实时调焦
        mCamera.startPreview();

    }

    /**
     * Sizes the recorder at the minimum buffer for 22050 Hz, stereo, 16-bit PCM, and reads into a
     * buffer of exactly that size. The FDK encoder is set up for 2 channels; the audio thread
     * skips encoding while its handle is 0.
     */
    private void initAudioRecord() {
        // 初始化录音相关
        mRecorderBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE_DEF, AudioFormat.CHANNEL_CONFIGURATION_STEREO, AudioFormat.ENCODING_PCM_16BIT);// AudioRecord.getMinBufferSize()获取最小录音缓存
        mAudioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_DEF, AudioFormat.CHANNEL_CONFIGURATION_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, mRecorderBufferSize); // 创建AudioRecorder对象
        mRecorderBuffer = new byte[mRecorderBufferSize];
        mfdkaacEnc = new FdkAacEncode();
        mFdkaacHandle = mfdkaacEnc.FdkAacInit(SAMPLE_RATE_DEF, 2);// 双声道
    }

    private void startLive(String Url) {
        // Every call creates a new RTMP session, so a restart after onStop pushes through a fresh
        // connection to the same mUrl.
        mRtmpSessionMgr = new RtmpSessionManager();
        mRtmpSessionMgr.Start(Url);

        int outputFormat = mCameraCodecType;
        int ew = HEIGHT_DEF, eh = WIDTH_DEF;
        // The encoder receives WIDTH_DEF then HEIGHT_DEF (480, 640) and outputs in the pixel
        // format chosen by initCamera.
        _swEncH264 = new SWVideoEncoder(eh, ew,
                FRAMERATE_DEF, BITRATE_DEF);
        _swEncH264.start(outputFormat);

        // Set before the threads start; both loops and the preview callback exit or drop work as
        // soon as it is false.
        mStartFlag = true;

        _h264EncoderThread = new Thread(_h264Runnable);
        _h264EncoderThread.setPriority(Thread.MAX_PRIORITY);
        _h264EncoderThread.start();

        mAudioRecorder.startRecording();

        _AacEncoderThread = new Thread(this._aacEncoderRunnable);
        _AacEncoderThread.setPriority(Thread.MAX_PRIORITY);
        _AacEncoderThread.start();

    }

    private void stopLive() {
        if (mStartFlag) {
            // Clearing the flag first makes both encoder loops and the preview callback stop at
            // their next check. The threads are interrupted and joined before the recorder,
            // encoder and RTMP session they use are stopped.
            mStartFlag = false;
            isLive = false;

            _AacEncoderThread.interrupt();
            _h264EncoderThread.interrupt();
            try {
                _AacEncoderThread.join();
                _h264EncoderThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt status that join consumed, then continues stopping the
                // recorder, encoder and session.
                Thread.currentThread().interrupt();
            }

            mAudioRecorder.stop();
            _swEncH264.stop();
            mRtmpSessionMgr.Stop();

            // Cleared under the lock so that a later start does not encode frames left over from
            // the previous session.
            _yuvQueueLock.lock();
            _YUVQueue.clear();
            _yuvQueueLock.unlock();
        }
    }

    private class SurfaceCallBack implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // stopPreview releases any open camera and sets mCamera to null before the orientation
            // is computed.
            stopPreview();

            // Orientation is computed for camera 0, which is then opened as the back camera.
            mDegrees = getDisplayOrientation(getDisplayRotation(), 0);//自适应显示角度

            if (mCamera != null) {
                initCamera();
            } else {
                mCamera = Camera.open(0);
                isFront = false;
                initCamera();
            }
        }

        @Override
        public void surfaceChanged(final SurfaceHolder holder, int format, int width, int height) {
            // Each surface change triggers an autofocus; only a successful focus reinitializes the
            // camera and cancels the focus lock.
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (success) {
                        initCamera();
                        camera.cancelAutoFocus();
                    }
                }
            });

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Releases the camera whenever the surface goes away; onResume or surfaceCreated opens
            // it again.
            stopPreview();
        }
    }

    /**
     * Volatile because the preview callback and both encoder threads read it while the UI thread
     * writes it.
     */
    private volatile boolean mStartFlag = false;
    private int mRecorderBufferSize = 0;
    private AudioRecord mAudioRecorder;
    private byte[] mRecorderBuffer;

    /**
     * Returned by FdkAacInit; the audio thread encodes only while it is nonzero.
     */
    private int mFdkaacHandle;
    private FdkAacEncode mfdkaacEnc = null;//AAC编码器
    private Camera mCamera;
    private int mDegrees;
    /**
     * True only after the session check succeeds; it decides whether closing sends EndLive and
     * stops the push.
     */
    private boolean isLive = false;
    /**
     * Set by onStop when a live id exists, so the next start keeps mUrl and sends ReStartLive.
     */
    private boolean isStop = false;
    /**
     * Lets onResume skip its first start when a shared event already triggered one.
     */
    private boolean isFirst = true;

    private RtmpSessionManager mRtmpSessionMgr;

    /**
     * Converts each preview frame to I420 and queues it for the video thread. A YV12 frame is
     * converted into a new array of the same length, and an NV21 frame is converted by the
     * encoder, which returns the array to use.
     */
    Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] YUV, Camera camera) {
            if (!mStartFlag) return;
            // mCameraCodecType == ImageFormat.NV21 可以知道这个YUV实际格式为：NV21
            // YUV是YCbCr类型的一种简称。YCbCr有许多取样格式，
            // 例如4:4:4, 4:2:2, 4:1:1 和4:2:0（也有4:1:0, 3:1:1）。
            // YUV是一系列取样格式的一个变种。也有附加的格式列如YUYV, UYVY, YVYU等。二者有一定的关系

            byte[] yuv420 = null;
            if (mCameraCodecType == ImageFormat.YV12) {
                yuv420 = new byte[YUV.length];
                _swEncH264.swapYV12toI420_Ex(YUV, yuv420, HEIGHT_DEF, WIDTH_DEF);
            } else if (mCameraCodecType == ImageFormat.NV21) {
                yuv420 = _swEncH264.swapNV21toI420(YUV, HEIGHT_DEF, WIDTH_DEF);
            }

            // Unsupported formats give null and the frame is dropped.
            if (yuv420 == null) {
                return;
            }

            // Checked again because conversion takes time and stopLive may have cleared the flag
            // meanwhile.
            if (!mStartFlag) return;

            _yuvQueueLock.lock();
            //add the date to the queue
            if (_YUVQueue.size() > 1) {
                // Clearing when more than one frame waits keeps the queue at two frames at most (2
                // → cleared → 1 after offer), so the encoder always gets a recent frame instead of
                // a backlog.
                _YUVQueue.clear();
            }
            _YUVQueue.offer(yuv420);
            _yuvQueueLock.unlock();
        }
    };
    /**
     * Set by openLive; getLivingTimeDuration subtracts it from the current time.
     */
    private long startTime;

    /**
     * Detaches the callback and surface before stopping and releasing. An IOException is printed,
     * and the camera is still released and set to null.
     */
    private void stopPreview() {
        if (mCamera != null) {
            try {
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
    public void onNetChange(NetStatus netStatus) {
        // A status of -1 shows a dialog; confirming it closes and finishes only while live,
        // otherwise the dialog just closes.
        if (netStatus.getStatus() == -1) {//网络断开
            new MaterialDialog.Builder(this)
                    .content("网络连接中断，请重新发起直播")
                    .positiveText("确定")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (isLive) {
                                closeLive();
                                finish();
                            }
                        }
                    }).show();
        }
    }

    @SuppressLint("WakelockTimeout")
    @Override
    protected void onResume() {
        super.onResume();

        // Opens camera 0 when no camera is held.
        if (mCamera == null) {
            mCamera = Camera.open(0);
            initCamera();
        }

        //从视频界面跳转过来的，视频界面传递信息到这里，已经进行了一次StartLive，所以不用再进行一次
        if (!isFirst || mVideoSharedEvent == null) {
            // A first resume with a shared event is skipped because onEvent already called
            // processStartLive.
            processStartLive();
        }
        isFirst = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set before stopLive, once a live id exists, so the next resume reuses mUrl and sends
        // ReStartLive instead of StartLive.
        isStop = liveId != null;
        stopLive();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy.
        isInLiveConnectActivity = false;
        super.onDestroy();

        // Releases the lock taken in initView, clears the open flag, frees camera and recorder,
        // and drops pending timer and close messages.
        if (mWakeLock != null) {
            mWakeLock.release();
        }
        SPUtil.putBoolean("IS_OPEN_LIVE_ACTIVITY", false);
        stopPreview();
        if (mAudioRecorder != null) {
            mAudioRecorder.release();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // Back is routed to the confirmation dialog instead of finishing right away.
        showCloseLiveDialog("确定要关闭直播吗？");
    }

    /**
     * Shows the same confirmation dialog as the back key.
     */
    @OnClick(2131821420)
    public void doBack() {
        showCloseLiveDialog("确定要关闭直播吗？");
    }

    @OnClick(2131821323)
    public void doCloseLive() {
        showCloseLiveDialog("确定要关闭直播吗？");
    }

    private Thread _h264EncoderThread = null;
    /**
     * Encodes queued frames until interrupted or until mStartFlag is false. The size is read
     * before taking the lock, and the poll happens under the lock. A caught InterruptedException
     * from sleep clears the interrupt status, so the loop exits through the mStartFlag check that
     * stopLive sets false first.
     */
    private Runnable _h264Runnable = new Runnable() {
        @Override
        public void run() {
            while (!Thread.interrupted()) {
                if (!mStartFlag) break;
                byte[] data = null;
                int yuvLen = _YUVQueue.size();
                if (yuvLen > 0) {
                    // get YUV data
                    _yuvQueueLock.lock();
                    data = _YUVQueue.poll();
                    // Logs only when more than nine frames were waiting.
                    if (yuvLen > 9) {
                        Log.i(TAG, "###YUV Queue len=" + _YUVQueue.size() + ", YUV length=" + data.length);
                    }
                    _yuvQueueLock.unlock();
                    if (data == null) continue;
                    // Editing and encoding date: rotate YUV
                    if (isFront) // front camera
                        _yuvEdit = _swEncH264.YUV420pRotate270(data, HEIGHT_DEF, WIDTH_DEF);
                    else
                        _yuvEdit = _swEncH264.YUV420pRotate90(data, HEIGHT_DEF, WIDTH_DEF);

                    // h264 encoder
                    byte[] h264Data = _swEncH264.EncoderH264(_yuvEdit);
                    if (h264Data != null)
                        mRtmpSessionMgr.InsertVideoData(h264Data);
                }
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Drops any frames left on exit.
            _YUVQueue.clear();
        }
    };

    /**
     * Chooses 270° rotation in the video thread when true and 90° when false; doSwitchCamera flips
     * it.
     */
    private boolean isFront = false;


    // AAC Encoder thread
    private Thread _AacEncoderThread = null;
    /**
     * Reads PCM, encodes it to AAC and inserts it into the session until interrupted or until
     * mStartFlag is false. The pause is rate * 16 * 2 divided by the buffer length, then divided
     * by ten: with a 4096-byte buffer, 705600 / 4096 = 172, so each pass sleeps 17 ms.
     */
    private Runnable _aacEncoderRunnable = new Runnable() {
        public void run() {
            long threadSleep = SAMPLE_RATE_DEF * 16 * 2;//采样率x位深度16x双声道
            threadSleep /= mRecorderBuffer.length; //mRecorderBuffer缓存器
            //计算音频采用线程的休眠时间
            // read audio data from internal mic
            while (!Thread.interrupted()) {
                if (!mStartFlag) break;
                int readLen = mAudioRecorder.read(mRecorderBuffer, 0, mRecorderBuffer.length);
                // public int read (byte[] audioData, int offsetInBytes, int sizeInBytes)  起始位置、读取的大小
                // 这个方法会阻塞当前的线程，直到sizeInBytes个bytes从设备读取到audioData里面

                if (readLen <= 0) {
                    Log.i(TAG, "######fail to get PCM data");
                } else {
                    // Encoding runs only with a nonzero handle from FdkAacInit. Reads that return
                    // 0 or an error code are logged and skipped above; a short read encodes only
                    // the bytes read.
                    if (mFdkaacHandle != 0) {
                        // A full read passes the buffer itself; a short read of, say, 1000 bytes
                        // copies only those 1000 bytes.
                        byte[] pcm = readLen == mRecorderBuffer.length ? mRecorderBuffer : Arrays.copyOf(mRecorderBuffer, readLen);
                        byte[] aacBuffer = mfdkaacEnc.FdkAacEncode(mFdkaacHandle, pcm);
                        if (aacBuffer != null) {
                            mRtmpSessionMgr.InsertAudioData(aacBuffer);
                        }
                    }
                }
                try {
                    Thread.sleep(threadSleep/10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            Log.i(TAG, "AAC Encoder Thread ended ......");
        }
    };

    private static final String TAG = "ImageViewTouchBase";

    /**
     * Starting value, replaced by the format initCamera picks.
     */
    private int mCameraCodecType = ImageFormat.NV21;

    // 视频分辨率大小
    private final int WIDTH_DEF = 480;
    /**
     * Preview frames are HEIGHT_DEF by WIDTH_DEF (640x480) before rotation.
     */
    private final int HEIGHT_DEF = 640;
    // 视频帧率
    private final int FRAMERATE_DEF = 20;
    // 音频采样率
    private final int SAMPLE_RATE_DEF = 22050;
    // 视频码率（试验得到的数值，如果太大，会出现发送的速度小于产生帧率的速度，这个会进行丢帧会导致效果不好）
    private final int BITRATE_DEF = 800000;

    /**
     * Guards _YUVQueue between the preview callback and the video thread.
     */
    private Lock _yuvQueueLock = new ReentrantLock();
    private Queue<byte[]> _YUVQueue = new LinkedList<>();
    private SWVideoEncoder _swEncH264 = null;


    /**
     * Sized for one 480x640 I420 frame: 480 * 640 * 3 / 2 = 460800 bytes. The video thread
     * replaces it with each rotation result.
     */
    private byte[] _yuvEdit = new byte[WIDTH_DEF * HEIGHT_DEF * 3 / 2];

}
