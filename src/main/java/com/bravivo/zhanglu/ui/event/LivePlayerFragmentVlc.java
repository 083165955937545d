/*
 * Plays a live stream in a VLC video view, tells the server when viewing starts and ends, and
 * reacts to local broadcasts that start, stop, disconnect or flag a broken stream. initData
 * installs the media listener and calls connect(), which reads the LIVE_UID and LIVE_URL arguments
 * and posts StartWatchLive. On success it sets hasStarted and sends START to PlayerControlHandler,
 * which starts rendering and calls the host's liveStart. The static send* methods broadcast
 * RECEIVER_ACTION with a code extra, and PlayerStateReceiver, registered in onStart, dispatches on
 * that code. Closing paths end in endWatchLive, and onDestroy releases the player, reports leaving
 * if started, unregisters the receiver and drops pending messages and tagged requests.
 */
package com.bravivo.zhanglu.ui.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.entity.BaseResponse;
import com.bravivo.framework.utils.SPUtil;
import com.bravivo.framework.utils.ScreenUtil;
import com.bravivo.framework.utils.SystemUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.im.model.SharedEventMessage;
import com.bravivo.zhanglu.intefaces.LiveFragmentCallback;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.utils.SkinUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.videolan.vlc.VlcVideoView;
import org.videolan.vlc.listener.MediaListenerEvent;

public class LivePlayerFragmentVlc extends BaseFragment implements View.OnClickListener {
    public final static String LIVE_URL = "LIVE_URL";
    public final static String LIVE_UID = "LIVE_UID";
    /**
     * The receiver's filter matches only this action, and the RECEIVER_ACTION_CODE extra selects
     * which case runs.
     */
    private final static String RECEIVER_ACTION = "com.bravivo.zhanglu.ui.event.LivePlayerFragment.PlayerStateReceiver";
    private final static String RECEIVER_ACTION_CODE = "action_code";
    private final static String RECEIVER_START_CODE = "code_start";
    private final static String RECEIVER_STOP_CODE = "code_stop";
    private final static String RECEIVER_DISCONNECT_CODE = "code_disconnect";
    private final static String RECEIVER_EXCEPTIONAL_CODE = "RECEIVER_EXCEPTIONAL_CODE";
    private final static String LIVE_KEY = "LIVE_KEY";

    public static final String SCREEN_CHANGE_ZOOM_BIG = "BIG";
    public static final String SCREEN_CHANGE_ZOOM_SMALL = "SMALL";
    private LiveFragmentCallback mExchangeCallback;
    @BindView(R.id.img_sound)
    ImageView imgSound;
    @BindView(R.id.img_change_screen)
    ImageView imgChangeScreen;
    @BindView(R.id.surface_view)
    VlcVideoView mPlayer;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_loading_msg)
    TextView tvLoadingMsg;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_close_left)
    ImageView imgCloseLeft;
    @BindView(R.id.img_share)
    ImageView imgShare;
    /**
     * True from onAttach until the first onPause, so onResume restarts the player only when
     * returning to the fragment. The first start is left to the START message.
     */
    private boolean mFirstInto;
    private final String THIS_UI_REQUEST_TAG = "LivePlayerFragment request tag";
    private String mLiveUrl;
    private String mLiveUid;
    /**
     * Delay in milliseconds before START is handled; with 0 the message runs on the handler's next
     * loop pass.
     */
    public final long WAIT_TIME = 0;
    /**
     * The context passed to onAttach; the receiver is registered and unregistered through it.
     */
    private Context context;
    /**
     * Created during field initialisation, so a no-argument Handler binds to the looper of the
     * thread that constructs the fragment.
     */
    private PlayerControlHandler mHandler = new PlayerControlHandler(this);
    private PlayerStateReceiver mPlayerStateReceiver;
    /**
     * Set only when the server accepts StartWatchLive; updateForStopWatching sends its end notice
     * only while it is true, then clears it.
     */
    private boolean hasStarted;

    private SharedEventMessage mSharedEvent;
    /**
     * Sticky subscription, so the latest SharedEventMessage is delivered even if it was posted
     * before registration. Null events leave the stored message unchanged.
     */
    @Subscribe(sticky = true)
    public void sharedEventMessage(SharedEventMessage ext){
        if(ext==null){
            return;
        }

        mSharedEvent=ext;
    }

    /**
     * The receiver stores the URL extra, shows the spinner and schedules START. It does not repeat
     * the StartWatchLive request.
     */
    public static void sendStartToReceiver(Context context, String url, String liveUid) {
        Intent send = new Intent(RECEIVER_ACTION);
        send.putExtra(RECEIVER_ACTION_CODE, RECEIVER_START_CODE);
        send.putExtra(LIVE_URL, url);
        send.putExtra(LIVE_KEY, liveUid);
        LocalBroadcastManager.getInstance(context).sendBroadcast(send);
    }

    public static void sendStopToReceiver(Context context) {
        Intent send = new Intent(RECEIVER_ACTION);
        send.putExtra(RECEIVER_ACTION_CODE, RECEIVER_STOP_CODE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(send);
    }

    public static void sendExceptionalToReceiver(Context context) {
        Intent send = new Intent(RECEIVER_ACTION);
        send.putExtra(RECEIVER_ACTION_CODE, RECEIVER_EXCEPTIONAL_CODE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(send);
    }

    public static void sendDisconnectToReceiver(Context context) {
        Intent send = new Intent(RECEIVER_ACTION);
        send.putExtra(RECEIVER_ACTION_CODE, RECEIVER_DISCONNECT_CODE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(send);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mFirstInto = true;
        context = activity;

        // If the host is not a LiveFragmentCallback, the exception is only printed and
        // mExchangeCallback stays null.
        try {
            mExchangeCallback = (LiveFragmentCallback) activity;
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
        // Starts in the compact layout, where the width is derived from the fixed height at 3:4.
        calculateSize(false);
        // A system music volume of 0 counts as muted and picks the closed-sound icon.
        imgSound.setImageResource(SystemUtil.getCurrentSystemMusicStreamVolume() == 0 ? R.drawable.btn_live_sound_close : R.drawable.btn_live_sound_open);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check keeps repeated onStart calls from registering a second receiver; it stays
        // registered until onDestroy.
        if (mPlayerStateReceiver == null) {
            mPlayerStateReceiver = new PlayerStateReceiver();
            LocalBroadcastManager.getInstance(context).registerReceiver(mPlayerStateReceiver, new IntentFilter(RECEIVER_ACTION));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback paused in onPause. mPlayer is null after stopRending, so a released
        // player is never restarted.
        if (!mFirstInto && mPlayer != null) {
            mPlayer.start();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        mFirstInto = false;
    }

    @Override
    public void onDestroy() {
        // stopRending runs first, so no later callback can reach the released view. Clearing
        // handler messages stops a pending START from running after destroy, and cancelling by tag
        // drops reFresh requests still in flight.
        stopRending();
        updateForStopWatching();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mPlayerStateReceiver);
        mHandler.removeCallbacksAndMessages(null);
        RequestManager.cancelByTag(THIS_UI_REQUEST_TAG);
        super.onDestroy();
    }


    @Override
    protected void initData() {
        super.initData();
        // Only errors and play events change the UI. An error hides the spinner and shows the
        // loading message; eventPlay(true) hides both.
        mPlayer.setMediaListenerEvent(new MediaListenerEvent() {
            @Override
            public void eventBuffing(float v, boolean b) {

            }

            @Override
            public void eventPlayInit(boolean b) {

            }

            @Override
            public void eventStop(boolean b) {

            }

            @Override
            public void eventError(int i, boolean b) {
                mProgressBar.setVisibility(View.GONE);
                tvLoadingMsg.setVisibility(View.VISIBLE);
            }

            @Override
            public void eventPlay(boolean b) {
                if (b && mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                    tvLoadingMsg.setVisibility(View.GONE);
                }
            }
        });
        // The spinner is shown right away while StartWatchLive is in flight; a play event, error
        // or failed response hides it.
        connect();
        loadingConnectState();
    }

    @OnClick({R.id.img_close, R.id.img_share, R.id.img_close_left, R.id.img_flush, R.id.img_sound, R.id.img_change_screen})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
            case R.id.img_close_left:
                endWatchLive();
                break;
            case R.id.img_share:
                // Re-posts the stored message as sticky so the opened share activity can receive
                // it.
                EventBus.getDefault().postSticky(mSharedEvent);
                openActivity(ChooseShareContactsActivity.class);
                break;
            case R.id.img_flush:
                // Restarts the current URL directly on the player without a new server request; an
                // empty URL is skipped.
                if (!mLiveUrl.equals("")) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mPlayer.startPlay(mLiveUrl);
                }
                break;
            case R.id.img_sound:
                setVolume();
                break;
            case R.id.img_change_screen:
                changeScreen();
                break;
            default:
                break;
        }
    }


    /**
     * 结束会话
     */
    private void endWatchLive() {
        // Builds the EndWatchLive request for the same live UID that connect() used.
        Map<String, String> map = ParamHelper
                .defaultBuild("EndWatchLive")
                .param("LiveUID", mLiveUid)
                .build()
                .getMap();

        getApiService().post("LiveInfo", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // Both outcomes close the live through the host and clear the stored
                        // LIVE_PLAY_UID, so a rejected end request still leaves the screen.
                        if (result.isSuccess()) {
                            mExchangeCallback.closeLive();
                            SPUtil.putString("LIVE_PLAY_UID", "");
                        } else {
                            mExchangeCallback.closeLive();
                            SPUtil.putString("LIVE_PLAY_UID", "");
                        }
                    }

                });
    }

    /**
     * 加入直播
     */
    private void connect() {
        // Requires the fragment arguments to carry LIVE_UID and LIVE_URL; mLiveUrl is later
        // replaced by broadcasts or reFresh.
        mLiveUid = getArguments().getString(LIVE_UID);
        mLiveUrl = getArguments().getString(LIVE_URL);
        Map<String, String> map = ParamHelper
                .defaultBuild("StartWatchLive")
                .param("LiveUID", mLiveUid)
                .param("WatchFrom", "1")
                .build()
                .getMap();

        getApiService().post("LiveInfo", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<EditedResultInfo>("") {

                    @Override
                    public void onNext(EditedResultInfo result) {
                        // On acceptance, playback starts through the handler rather than directly.
                        // On refusal, the loading message replaces the spinner.
                        if (result.isSuccess()) {
                            hasStarted = true;
                            mHandler.sendEmptyMessageDelayed(PlayerControlHandler.START, WAIT_TIME);
                        } else {
                            tvLoadingMsg.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.GONE);
                        }
                        // Stored whether or not the server accepted, and cleared again in
                        // endWatchLive.
                        SPUtil.putString("LIVE_PLAY_UID", mLiveUid);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A network or parsing failure shows the same message as a refused start.
                        tvLoadingMsg.setVisibility(View.VISIBLE);
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Asks the server through RefreshLiveInfo for the current stream URL. The request uses the
     * page tag, so onDestroy cancels it.
     */
    private void reFresh() {
        final String uid = getArguments().getString(LIVE_UID);
        new RequestManager.Builder().url(Api.API_EVENT_DATA)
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
                        // The response is parsed with fastjson, and its data value becomes the new
                        // mLiveUrl before playback restarts on it.
                        BaseResponse baseResponse = JSON.parseObject(response, BaseResponse.class);
                        mLiveUrl = baseResponse.getDataValue();

                        if (mPlayer.isPlaying()) {
                            mPlayer.pause();
                        }
                        startRending(mLiveUrl);
                    }
                });
    }

    /**
     * Does nothing on a null path or after stopRending has cleared mPlayer.
     */
    private void startRending(final String path) {
        if (path != null && mPlayer != null) {
            mPlayer.startPlay(path);
        }
    }

    private void stopRending() {
        if (mPlayer != null) {
            // Nulling mPlayer after onStop makes every later null-checked use a no-op.
            mPlayer.onStop();
            mPlayer = null;
        }
    }


    /**
     * Runs START messages on the fragment's behalf, scheduled by connect() and by the start
     * broadcast.
     */
    private static class PlayerControlHandler extends Handler {
        static final int START = 3;
        private LivePlayerFragmentVlc mFragment;
        private WeakReference<LivePlayerFragmentVlc> weakReference;

        PlayerControlHandler(LivePlayerFragmentVlc fragment) {
            weakReference = new WeakReference<>(fragment);
            // Keeps both the weak reference and a direct reference taken from it; handleMessage
            // uses the direct one.
            mFragment = weakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case START:
                    // Renders whatever mLiveUrl holds when the message runs, so a URL stored by
                    // the receiver just before is the one played.
                    mFragment.startRending(mFragment.mLiveUrl);
                    mFragment.mExchangeCallback.liveStart();
                    break;
                default:
                    break;
            }
        }
    }


    private void loadingConnectState() {
        // Used both on first load and on a start broadcast; playback events hide the spinner
        // again.
        mProgressBar.setVisibility(View.VISIBLE);
    }


    private void setVolume() {
        // Toggles between muted and 50: volume 0 becomes 50, anything else becomes 0. The icon
        // then uses the volume read back, so it shows the actual result.
        SystemUtil.setSystemMusicStreamVolume(SystemUtil.getCurrentSystemMusicStreamVolume() == 0 ? 50 : 0);
        imgSound.setImageResource(SystemUtil.getCurrentSystemMusicStreamVolume() == 0 ? R.drawable.btn_live_sound_close : R.drawable.btn_live_sound_open);
    }


    //直播被终止
    private void  livingQuitBySponsor(){
        // Shown when the stop broadcast arrives; confirming ends watching through endWatchLive.
        new MaterialDialog.Builder(getActivity())
                .title("友情提示")
                .content("直播间已关闭，直播结束...")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        endWatchLive();
                    }
                })
                .show();
    }

    //主动断开连接
    private void  livingDisconnect(){
        // Playback is released before the dialog opens, unlike the stop case, where the stream
        // keeps playing until the user confirms.
        stopRending();
        new MaterialDialog.Builder(getActivity())
                .title("友情提示")
                .content("直播间已取消直播连接，直播结束...")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        endWatchLive();
                    }
                })
                .show();
    }

    /**
     * 离开直播通知
     */
    private void updateForStopWatching() {
        // Sends EndEventLiveWatching with no callback at most once per successful start, because
        // hasStarted is cleared afterwards.
        if (!hasStarted)
            return;
        String eventId = getArguments().getString(LIVE_UID);
        new RequestManager.Builder().url(Api.API_EVENT_DATA)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("EndEventLiveWatching")
                .field("LiveUID", eventId)
                .build()
                .execute(null);
        hasStarted = false;
    }

    /**
     * 切换屏幕点击事件
     */
    private void changeScreen() {
        // Requires the view's tag to be set. "SMALL" expands the player to full width and sets the
        // tag to "BIG"; "BIG" does the reverse.
        boolean isSmall = SCREEN_CHANGE_ZOOM_SMALL.equals(imgChangeScreen.getTag().toString());
        calculateSize(isSmall);
        imgChangeScreen.setTag(isSmall ? SCREEN_CHANGE_ZOOM_BIG : SCREEN_CHANGE_ZOOM_SMALL);
        // The host is notified after the new size and tag are set, so it sees the updated layout.
        mExchangeCallback.liveScreenSizeChange();
        imgChangeScreen.setImageResource(isSmall ? R.drawable.btn_live_change_small : R.drawable.btn_live_change_big);
    }

    /**
     * 计算播放窗口的大小
     *
     * @param isSmall true 时铺满屏幕宽度并按 3:4 计算高度；否则按默认高度以 3:4 计算宽度
     */
    private void calculateSize(boolean isSmall) {
        if (isSmall) {
            // Example: a 1080-pixel-wide screen gives a height of 1080 × 4 / 3 = 1440. Share and
            // left-close show, and the right close button hides.
            mPlayer.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
            float w = ScreenUtil.getScreenWidth(getActivity());
            float newH = w * 4 / 3;
            mPlayer.getLayoutParams().height = (int) newH;
            imgShare.setVisibility(View.VISIBLE);
            imgCloseLeft.setVisibility(View.VISIBLE);
            imgClose.setVisibility(View.GONE);
        } else {
            // getDimension returns pixels. Example: a 400-pixel height gives a width of 400 × 3 /
            // 4 = 300, and the height is left as it was.
            float h = getResources().getDimension(R.dimen.event_detail_map_height);
            float newW = h * 3 / 4;
            mPlayer.getLayoutParams().width = (int) newW;
            imgShare.setVisibility(View.GONE);
            imgCloseLeft.setVisibility(View.GONE);
            imgClose.setVisibility(View.VISIBLE);
        }
    }

    private void liveExceptional() {
        // Built with SkinUtils' dialog builder on mContext, unlike the stop and disconnect
        // dialogs. Confirming ends watching.
        SkinUtils.getDialogBuilder(mContext)
                .title("友情提示")
                .content("直播异常，请稍等片刻再重新观看")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        endWatchLive();
                    }
                })
                .show();
    }

    /**
     * An inner class, so it reads and writes the fragment's fields directly. It runs on the main
     * thread, since LocalBroadcastManager delivers there.
     */
    private class PlayerStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The switch dispatches on this extra; codes outside the four known ones do nothing.
            String action = intent.getStringExtra(RECEIVER_ACTION_CODE);
            switch (action) {
                case RECEIVER_START_CODE:
                    mLiveUrl = intent.getStringExtra(LIVE_URL);
                    loadingConnectState();
                    mHandler.sendEmptyMessageDelayed(PlayerControlHandler.START, WAIT_TIME);
                    break;
                case RECEIVER_STOP_CODE:
                    livingQuitBySponsor();
                    break;
                case RECEIVER_DISCONNECT_CODE:
                    livingDisconnect();
                    break;

                case RECEIVER_EXCEPTIONAL_CODE:
                    liveExceptional();
                    break;
            }

        }
    }

}
