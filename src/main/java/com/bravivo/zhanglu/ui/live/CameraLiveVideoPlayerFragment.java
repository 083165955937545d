/*
 * Plays a camera's live stream in a VlcVideoView, using the address passed in the DEVICE_UID
 * argument. The hosting activity must implement ExchangeCallback, and the close and screen-size
 * buttons report back to it. Playback starts in initData, pauses in onPause and restarts in
 * onResume after the first pause. In onDestroy the player is released, the end of watching is
 * reported if a start was reported, and tagged requests are cancelled. A refresh path asks the
 * server for a new address with the LIVE_UID session id and reports the start of watching. Static
 * helpers broadcast start, stop and disconnect intents on one shared action.
 */
package com.bravivo.zhanglu.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.entity.BaseResponse;
import com.bravivo.framework.utils.ScreenUtil;
import com.bravivo.framework.utils.SystemUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.network.Api;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.videolan.vlc.VlcVideoView;
import org.videolan.vlc.listener.MediaListenerEvent;

public class CameraLiveVideoPlayerFragment extends BaseFragment {

    /**
     * DEVICE_UID holds the stream address that is passed straight to the player. LIVE_UID is the
     * live session id sent with every server call.
     */
    public static final String DEVICE_UID = "DEVICE_UID";
    public static final String LIVE_UID = "LIVE_UID";
    /**
     * Action and extra keys shared by the three send methods. A receiver on this action reads
     * RECEIVER_ACTION_CODE to tell start, stop and disconnect apart.
     */
    private static final String RECEIVER_ACTION = "com.bravivo.zhanglu.ui.event.LivePlayerFragment.PlayerStateReceiver";
    private static final String RECEIVER_ACTION_CODE = "action_code";
    private static final String RECEIVER_START_CODE = "code_start";
    private static final String RECEIVER_STOP_CODE = "code_stop";
    private static final String RECEIVER_DISCONNECT_CODE = "code_disconnect";
    private static final String LIVE_URL = "LIVE_URL";
    private static final String LIVE_KEY = "LIVE_KEY";
    /**
     * Tag values kept on imgChangeScreen to record the current size mode; changeScreen reads the
     * tag and flips it.
     */
    public static final String SCREEN_CHANGE_ZOOM_BIG = "BIG";
    public static final String SCREEN_CHANGE_ZOOM_SMALL = "SMALL";
    @BindView(R.id.surface_view)
    VlcVideoView player;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.img_sound)
    ImageView imgSound;
    @BindView(R.id.img_change_screen)
    ImageView imgChangeScreen;
    /**
     * Tag for the RefreshLiveInfo request, so onDestroy can cancel it.
     */
    private final String THIS_UI_REQUEST_TAG = "LivePlayerFragment request tag";
    /**
     * Set once StartEventLiveWatching is sent. It makes sure EndEventLiveWatching is sent only
     * once for each start.
     */
    private boolean hasStarted;
    private ExchangeCallback mExchangeCallback;
    private String mUrl;
    /**
     * True from onAttach until the first onPause. onResume restarts playback only after a pause,
     * because initData already starts the first play.
     */
    private boolean mFirstInto;
    private Context context;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mFirstInto = true;
        context = activity;
        try {
            // The activity must implement ExchangeCallback. Otherwise the cast failure is only
            // printed, mExchangeCallback stays null, and the close and resize actions cannot
            // report.
            mExchangeCallback = (ExchangeCallback) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_player_ijk_vlc_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Starts in the small mode. calculateSize(false) sets only the width, to three quarters of
        // the map-height dimension: a 240-pixel dimension gives a width of 180.
        calculateSize(false);
        // The icon follows the current system music volume: a volume of 0 shows the muted image.
        imgSound.setImageResource(SystemUtil.getCurrentSystemMusicStreamVolume() == 0 ?
                R.drawable.btn_live_sound_close : R.drawable.btn_live_sound_open);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mFirstInto) {
            player.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player.isPlaying()) {
            player.pause();
        }
        mFirstInto = false;
    }

    @Override
    public void onDestroy() {
        // The player is stopped and released first, then the end of watching is reported and
        // pending tagged requests are cancelled, all before super.onDestroy.
        stopRending();
        updateForStopWatching();
        RequestManager.cancelByTag(THIS_UI_REQUEST_TAG);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        player.setMediaListenerEvent(new MediaListenerEvent() {
            @Override
            public void eventPlay(boolean isPlay) {
            }

            @Override
            public void eventPlayInit(boolean openClose) {
            }

            @Override
            public void eventStop(boolean isStop) {

            }

            @Override
            public void eventBuffing(float movieTime, boolean buffing) {
            }

            @Override
            public void eventError(int error, boolean errorTime) {
            }
        });
        // The listener is attached before the first play, so it is in place when playback begins.
        connect();
    }

    @OnClick({R.id.img_flush, R.id.img_close, R.id.img_change_screen, R.id.img_sound})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close://关闭播放框
                mExchangeCallback.closePlayer();
                break;
            case R.id.img_flush: //刷新连接
                connect();
                break;
            case R.id.img_sound: //音量开关
                setVolume();
                break;
            case R.id.img_change_screen: //播放器全屏和半屏模式切换
                changeScreen();
                break;
        }
    }

    public static void sendStartToReceiver(Context context, String url, String key) {
        Intent send = new Intent(RECEIVER_ACTION);
        send.putExtra(RECEIVER_ACTION_CODE, RECEIVER_START_CODE);
        send.putExtra(LIVE_URL, url);
        send.putExtra(LIVE_KEY, key);

        // Sent with context.sendBroadcast, so any receiver registered for RECEIVER_ACTION gets the
        // URL and key extras.
        context.sendBroadcast(send);
    }

    public static void sendStopToReceiver(Context context) {
        Intent send = new Intent(RECEIVER_ACTION);
        send.putExtra(RECEIVER_ACTION_CODE, RECEIVER_STOP_CODE);

        context.sendBroadcast(send);
    }

    public static void sendDisconnectToReceiver(Context context) {
        Intent send = new Intent(RECEIVER_ACTION);
        send.putExtra(RECEIVER_ACTION_CODE, RECEIVER_DISCONNECT_CODE);

        context.sendBroadcast(send);
    }

    /**
     * Contract for the hosting activity: closePlayer is called by the close button and the
     * end-of-live dialogs, and screenSizeChange after each resize.
     */
    interface ExchangeCallback {
        void start();

        void closePlayer();

        void screenSizeChange();
    }

    /**
     * 连接
     */
    private void connect() {
        // The address is read from the arguments on every call, so the refresh button replays the
        // same address; the fragment must have been given arguments.
        mUrl = getArguments().getString(DEVICE_UID);
        player.startPlay(mUrl);
    }

    /**
     * 刷新连接
     */
    private void reFresh() {
        // Asks the server for a fresh address for this live session. On success it takes
        // BaseResponse's data value as the new URL, pauses current playback and restarts through
        // startRending, which also reports the start. On error it only shows a toast.
        String uid = getArguments().getString(LIVE_UID);
        new RequestManager
                .Builder()
                .url(Api.API_EVENT_DATA)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("RefreshLiveInfo")
                .tag(THIS_UI_REQUEST_TAG)
                .field("LiveUID", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("刷新失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponse baseResponse = JSON.parseObject(response, BaseResponse.class);
                        mUrl = baseResponse.getDataValue();
                        if (player.isPlaying())
                            player.pause();
                        startRending(mUrl);
                    }
                });
    }

    private void startRending(String url) {
        // A null URL does nothing: no start is reported and nothing plays.
        if (url != null) {
            updateForStartWatching();
            player.startPlay(url);
        }
    }

    private void stopRending() {
        // The null check makes a second call a no-op, for example onDestroy after livingDisconnect
        // has already stopped the player.
        if (player != null) {
            player.onStop();
            player = null;
        }
    }

    private void loadingConnectState() {
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(R.string.event_request_connecting);
    }

    /**
     * 音量开关
     */
    private void setVolume() {
        // Toggles the volume: 0 becomes 50 and any other level becomes 0. The icon is then chosen
        // from the volume read back from the system, not from the value that was requested.
        SystemUtil.setSystemMusicStreamVolume(SystemUtil.getCurrentSystemMusicStreamVolume() == 0 ? 50 : 0);
        imgSound.setImageResource(SystemUtil.getCurrentSystemMusicStreamVolume() == 0 ?
                R.drawable.btn_live_sound_close : R.drawable.btn_live_sound_open);
    }

    /**
     * Shows a dialog whose confirm button asks the activity to close the player. Unlike
     * livingDisconnect, it leaves rendering running until then.
     */
    private void livingQuitBySponsor() {
        new MaterialDialog.Builder(getActivity())
                .title("友情提示")
                .content("直播间已关闭，直播结束...")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mExchangeCallback.closePlayer();
                    }
                })
                .show();
    }

    private void livingDisconnect() {
        // Stops playback before the dialog appears, so the stream no longer plays while the user
        // reads it.
        stopRending();
        new MaterialDialog.Builder(getActivity())
                .title("友情提示")
                .content("直播间已取消直播连接，直播结束...")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mExchangeCallback.closePlayer();
                    }
                })
                .show();
    }

    private void updateForStartWatching() {
        // The flag is set before the request is sent. The request has no callback, so its result
        // is ignored.
        hasStarted = true;
        String uid = getArguments().getString(LIVE_UID);
        new RequestManager
                .Builder()
                .url(Api.API_EVENT_DATA)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("StartEventLiveWatching")
                .field("LiveUID", uid)
                .build()
                .execute(null);
    }

    private void updateForStopWatching() {
        // Reports only when a start was reported, then clears the flag so the report is not sent
        // twice.
        if (hasStarted) {
            String uid = getArguments().getString(LIVE_UID);
            new RequestManager
                    .Builder()
                    .url(Api.API_EVENT_DATA)
                    .systemCode(BaseDataHelper.getSystemCode())
                    .methodName("EndEventLiveWatching")
                    .field("LiveUID", uid)
                    .build()
                    .execute(null);
            hasStarted = false;
        }
    }

    private void changeScreen() {
        // The button must carry a tag, since getTag().toString() is called on it. For example, tag
        // SMALL gives isSmall true, so the player goes full width, the tag becomes BIG and the
        // icon becomes change_small.
        boolean isSmall = SCREEN_CHANGE_ZOOM_SMALL.equals(imgChangeScreen.getTag().toString());
        calculateSize(isSmall);
        imgChangeScreen.setTag(isSmall ? SCREEN_CHANGE_ZOOM_BIG : SCREEN_CHANGE_ZOOM_SMALL);
        mExchangeCallback.screenSizeChange();
        imgChangeScreen.setImageResource(isSmall ? R.drawable.btn_live_change_small : R.drawable.btn_live_change_big);
    }

    private void calculateSize(boolean isSmall) {
        if (isSmall) {
            // -1 is MATCH_PARENT. The height is four thirds of the screen width: a 1080-pixel
            // screen gives a height of 1440.
            player.getLayoutParams().width = -1;
            float height = ((float) ScreenUtil.getScreenWidth(getActivity()) * 4) / 3;
            player.getLayoutParams().height = (int) height;
        } else {
            // The small mode sets only the width, to three quarters of this dimension; the height
            // keeps its previous value.
            float height = getResources().getDimension(R.dimen.event_detail_map_height);
            float width = (height * 3) / 4;
            player.getLayoutParams().width = (int) width;
        }
    }
}
