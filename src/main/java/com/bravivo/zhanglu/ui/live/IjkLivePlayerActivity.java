/*
 * Plays a live stream for a live uid and reports to the server when watching starts and ends.
 * startThisVideo passes type, URL and uid as extras; initView reads them and, when a uid is
 * present, watchLive posts StartWatchLive. On success, liveTypeData either plays the given URL
 * with RTSP options (type 1) or fetches a play URL through GetLivePlayInfo. Local broadcasts from
 * the static send*ToReceiver helpers reach PlayerStateReceiver, which shows a dialog whose button
 * calls endWatchLive. Close, back and those dialogs all leave through EndWatchLive, whose reply
 * clears the stored uid and finishes the activity.
 */
package com.bravivo.zhanglu.ui.live;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravivo.framework.utils.AppUtil;
import com.bravivo.framework.utils.SPUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.common.VideoAllCallBackImpl;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.RefreshLiveExceptionEvent;
import com.bravivo.zhanglu.im.model.SharedEventMessage;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.event.ChooseShareContactsActivity;
import com.bravivo.zhanglu.utils.SkinUtils;
import com.bravivo.zhanglu.widget.ZLStandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkLivePlayerActivity extends BaseActivity {
    @BindView(R.id.surface_view)
    ZLStandardGSYVideoPlayer mPlayer;
    @BindView(R.id.tv_loading_msg)
    TextView tvLoadingMsg;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_share)
    ImageView imgShare;

    public static final String LIVE_TYPE = "LIVE_TYPE";
    public static final String LIVE_URL = "LIVE_URL";
    public static final String LIVE_UID = "LIVE_UID";
    private int mLiveType;
    private String mLiveUid;
    /**
     * Set by the first back press that has a uid, so a later back press skips the server call.
     */
    private boolean mBackEnding;
    /**
     * SPUtil key holding the uid being watched: written after the StartWatchLive reply and reset
     * to "" after the EndWatchLive reply.
     */
    public static final String LIVE_PLAY_UID = "LIVE_PLAY_UID"; //直播中的uid
    private static final String RECEIVER_DISCONNECT_CODE = "code_disconnect";
    private static final String RECEIVER_STOP_CODE = "code_stop";
    private static final String RECEIVER_EXCEPTIONAL_CODE = "RECEIVER_EXCEPTIONAL_CODE";

    /**
     * Lets the first onResume skip reloading, because initView has already started the load.
     */
    private boolean mFirstInto = true;
    /**
     * Replaced from the intent in initView and, for streams other than type 1, by the URL that
     * GetLivePlayInfo returns.
     */
    private String mLiveUrl = "";
    public final long WAIT_TIME = 0;
    private SharedEventMessage mSharedEvent;

    /**
     * Action for the state broadcasts. They travel through LocalBroadcastManager, so only
     * receivers in this process registered for this action get them.
     */
    private static final String RECEIVER_ACTION = "com.bravivo.zhanglu.ui.event.LivePlayerActivity.PlayerStateReceiver";
    /**
     * Extra key carrying one of the three state codes declared above.
     */
    private static final String RECEIVER_ACTION_CODE = "action_code";
    private PlayerStateReceiver mPlayerStateReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ijk_live_player;
    }

    @Override
    protected String setToolBarTitle() {
        return "";
    }

    /**
     * A liveType of 1 plays liveUrl directly; any other value makes the player fetch its URL. A
     * null or empty liveUID skips StartWatchLive, so nothing plays.
     */
    public static void startThisVideo(Activity activity, int liveType, String liveUrl, String liveUID) {
        Intent intent = new Intent(activity, IjkLivePlayerActivity.class);
        intent.putExtra(IjkLivePlayerActivity.LIVE_TYPE, liveType);
        intent.putExtra(IjkLivePlayerActivity.LIVE_URL, liveUrl);
        intent.putExtra(IjkLivePlayerActivity.LIVE_UID, liveUID);
        activity.startActivity(intent);
    }

    /**
     * Keeps the latest non-null message so the share button can post it again; null events leave
     * the previous value in place.
     */
    @Subscribe(sticky = true)
    public void sharedEventMessage(SharedEventMessage event) {
        if (event == null) {
            return;
        }
        mSharedEvent = event;
    }

    /**
     * The three senders below differ only in the code they put in the extra; onReceive maps each
     * code to its dialog.
     */
    public static void sendStopToReceiver(Context context) {
        Intent intent = new Intent(RECEIVER_ACTION);
        intent.putExtra(RECEIVER_ACTION_CODE, RECEIVER_STOP_CODE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendDisconnectToReceiver(Context context) {
        Intent intent = new Intent(RECEIVER_ACTION);
        intent.putExtra(RECEIVER_ACTION_CODE, RECEIVER_DISCONNECT_CODE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendExceptionalToReceiver(Context context) {
        Intent intent = new Intent(RECEIVER_ACTION);
        intent.putExtra(RECEIVER_ACTION_CODE, RECEIVER_EXCEPTIONAL_CODE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again after every restart. The null check registers the receiver once, and
        // it stays registered until onDestroy, so broadcasts are still handled while the activity
        // is stopped.
        if (mPlayerStateReceiver == null) {
            mPlayerStateReceiver = new PlayerStateReceiver();
            LocalBroadcastManager.getInstance(this).registerReceiver(mPlayerStateReceiver, new IntentFilter(RECEIVER_ACTION));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        AppUtil.transparentBar(this);
        mPlayer.setDefaultState();

        // On an error and on completion, the player restarts playback straight away, with no retry
        // count or delay.
        mPlayer.setVideoAllCallBack(new VideoAllCallBackImpl() {
            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                mPlayer.getCurrentPlayer().startPlayLogic();

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                mPlayer.getCurrentPlayer().startPlayLogic();

            }
        });

        // The message stays hidden until a start or load fails, and it then serves as a
        // tap-to-retry prompt.
        tvLoadingMsg.setVisibility(View.GONE);

        mLiveUrl = getIntent().getStringExtra(LIVE_URL);
        mLiveUid = getIntent().getStringExtra(LIVE_UID);
        mLiveType = getIntent().getIntExtra(LIVE_TYPE, 0);
        // Without a uid no request is made and the player stays idle; close then just finishes.
        if (mLiveUid != null && !"".equals(mLiveUid)) {
            watchLive();
        }
    }



    private void watchLive() {
        Map<String, String> map = ParamHelper.defaultBuild("StartWatchLive").param("LiveUID", mLiveUid)
                .param("WatchFrom", "1").build().getMap();

        getApiService().post("LiveInfo", map)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<EditedResultInfo>("") {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // On a failed StartWatchLive the retry message appears, and tapping it
                        // goes straight to GetLivePlayInfo. The uid is stored either way.
                        if (result.isSuccess()) {
                            liveTypeData();
                        } else {
                            tvLoadingMsg.setVisibility(View.VISIBLE);
                        }
                        SPUtil.putString(LIVE_PLAY_UID, mLiveUid);
                    }
                });
    }


    private void liveTypeData() {
        tvLoadingMsg.setVisibility(View.GONE);
        // Example: type 1 with a non-empty URL plays it with the RTSP options; type 1 with ""
        // shows the message; the default type 0 fetches the URL from the server.
        if (mLiveType == 1) {
            if (mLiveUrl.equals("")) {
                tvLoadingMsg.setVisibility(View.VISIBLE);
            } else {
                setRtspOption();
                mPlayer.setUp(mLiveUrl, false, "");
                mPlayer.startPlayLogic();
            }

        } else {
            requestLiveUid(mLiveUid);
        }
    }

    /**
     * Fetches the play URL and starts it with the general options. On error it plays whatever
     * mLiveUrl already holds, which is the intent's URL or the last fetched one.
     */
    private void requestLiveUid(String liveUid) {
        Map<String, String> map = ParamHelper.defaultBuild("GetLivePlayInfo").param("LiveUID", liveUid).build().getMap();
        getApiService().post("LiveInfo", map)
                .compose(RxHelper.scheduleStringResult())
                .compose(bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<String>("") {
                    @Override
                    public void onNext(String o) {
                        // The option list is set before setUp and startPlayLogic so it is in place
                        // when this playback starts.
                        setVideoOption();
                        mLiveUrl = o;
                        mPlayer.setUp(mLiveUrl, false, "");
                        mPlayer.startPlayLogic();
                    }

                    @Override
                    public void onError(Throwable e) {
                        setVideoOption();
                        mPlayer.setUp(mLiveUrl, false, "");
                        mPlayer.startPlayLogic();
                    }
                });
    }


    @OnClick({R.id.tv_loading_msg, R.id.img_close, R.id.img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_loading_msg:
                if (tvLoadingMsg.getVisibility() == View.VISIBLE) {
                    tvLoadingMsg.setVisibility(View.GONE);
                    requestLiveUid(mLiveUid);
                }
                break;
            case R.id.img_close:
                // With a uid, close waits for the EndWatchLive reply to finish; without one, it
                // finishes at once.
                if(mLiveUid!=null && !mLiveUid.equals("")){
                    endWatchLive();
                    return;
                }
                mContext.finish();
                break;
            case R.id.img_share:
                // Posts the stored message sticky so the share screen can pick it up after it
                // opens.
                EventBus.getDefault().postSticky(mSharedEvent);
                openActivity(ChooseShareContactsActivity.class);
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With a uid, the first back reports the end of the watch to the server and waits for
        // the EndWatchLive reply, which finishes the activity. If that request fails, the next
        // back leaves at once.
        if (mLiveUid != null && !mLiveUid.equals("") && !mBackEnding) {
            // Set before the request, so a failed EndWatchLive does not trap the user: the next
            // back press falls through to super.
            mBackEnding = true;
            endWatchLive();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key is routed through onBackPressed and consumed, so the same
            // end-watch logic applies and the default key handling does not also run.
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reports the end of watching behind a progress dialog. A state of -1 posts a sticky
     * RefreshLiveExceptionEvent for other screens. The activity finishes only from onNext, so on
     * error it stays open.
     */
    private void endWatchLive() {
        Map<String, String> map = ParamHelper.defaultBuild("EndWatchLive").param("LiveUID", mLiveUid).build().getMap();

        getApiService().post("LiveInfo", map)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext,
                        null) {
                    @Override
                    public void onNext(EditedResultInfo result) {

                        if (-1 == result.getState()) {
                            EventUtil.postStickyEvent(new RefreshLiveExceptionEvent());
                        }
                        SPUtil.putString(LIVE_PLAY_UID, "");
                        mContext.finish();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        mPlayer.onVideoResume();
        // After the first resume, each return re-fetches the play URL through GetLivePlayInfo and
        // restarts playback, type 1 streams included.
        if (!mFirstInto) {
            requestLiveUid(mLiveUid);
        }
        mFirstInto = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mPlayer.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        // Players are released before the receiver is removed.
        stopRending();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mPlayerStateReceiver);
        super.onDestroy();

    }

    private void stopRending() {
        // Releases every GSYVideoManager player, not only this activity's.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * On confirm, the dialog ends the watch like the close button does. Playback keeps running
     * while it is shown.
     */
    private void liveExceptional() {
        SkinUtils.getDialogBuilder(mContext).title("友情提示").content("直播异常，请稍等片刻再重新观看")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        endWatchLive();
                    }
                }).show();
    }

    private void livingQuitBySponsor() {
        SkinUtils.getDialogBuilder(mContext).title("友情提示").content("直播间已关闭，直播结束...")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        endWatchLive();
                    }
                }).show();
    }

    private void livingDisconnect() {
        // Unlike the other two dialogs, this one stops rendering before it is shown.
        stopRending();
        SkinUtils.getDialogBuilder(mContext).title("友情提示").content("直播间已取消直播连接，直播结束...")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        endWatchLive();
                    }
                }).show();
    }

    /**
     * Passes a newly built list to the shared GSYVideoManager instance, so these settings stand in
     * for any list set earlier by setRtspOption.
     */
    private void setVideoOption() {
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 8));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1));

        GSYVideoManager.instance().setOptionModelList(list);
    }

    /**
     * Option list used only for type 1 streams: it sets RTSP transport to TCP, limits media to
     * video, and shares the probe and buffering settings of the general list.
     */
    private void setRtspOption() {
        VideoOptionModel videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel);
        videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_flags", "prefer_tcp");
        list.add(videoOptionModel);
        videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "allowed_media_types", "video");
        list.add(videoOptionModel);
        videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", 20000);
        list.add(videoOptionModel);
        videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "buffer_size", 1316);
        list.add(videoOptionModel);
        videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "infbuf", 1);  // 无limit
        list.add(videoOptionModel);
        videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100);
        list.add(videoOptionModel);
        videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240);
        list.add(videoOptionModel);
        videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);
        list.add(videoOptionModel);
        videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
        list.add(videoOptionModel);
        GSYVideoManager.instance().setOptionModelList(list);
    }


    /**
     * Inner class, so onReceive can open the activity's dialogs directly.
     */
    private class PlayerStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String stateCode = intent.getStringExtra(RECEIVER_ACTION_CODE);
            switch (stateCode) {
                case RECEIVER_STOP_CODE:
                    livingQuitBySponsor();
                    break;
                case RECEIVER_DISCONNECT_CODE:
                    livingDisconnect();
                    break;
                case RECEIVER_EXCEPTIONAL_CODE:
                    liveExceptional();
                    break;
                // Codes other than the three known ones are ignored.
                default:
                    break;
            }
        }
    }


}
