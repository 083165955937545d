/*
 * Screen for reporting progress on an incident, whose id comes in the UID extra, or for closing
 * that incident. The user enters a description, picks an end time and attaches photos or videos.
 * The attachments come from a picker or from camera results, and all of them live in the shared
 * mFilePathList. Submitting validates the input, can compress images and transcode videos first,
 * then checks the total video size and uploads everything as one multipart request. The close
 * button sends a stop-or-cancel request instead. On success, either path posts
 * UpdateProgressRefresh on EventBus and finishes the activity.
 */
package com.bravivo.zhanglu.ui.event.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.ImageFactory;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.FormPhotoAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.common.IFFmpegListenerImpl;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.RemoveResourceOnBrowse;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.event.EventEditMedia;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.PartHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.event.CameraActivity;
import com.bravivo.zhanglu.utils.PhotoSelectUtil;
import com.bravivo.zhanglu.utils.VideoUtil;
import com.bravivo.zhanglu.widget.photoview.ImageAndVideoBrowseActivity;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;
import com.zhihu.matisse.Matisse;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

/**
 * 更新进度类
 */

public class UpdateProgressActivity extends BaseActivity {
    /**
     * Values of the TYPE extra. Both values hide the end-time row and send the close button
     * through the construction dialog, but only TYPE_CONSTRUCT changes that button's label.
     */
    public static final int TYPE_CONSTRUCT = 1;
    public static final int TYPE_CONSTRUCT_BEGIN = 100;
    /**
     * UID is read from the intent again on every request and sent as IncidentUID. TYPE is read
     * once, in initType.
     */
    public final static String UID = "UID";
    public final static String TYPE = "TYPE";

    @BindView(R.id.etDesc)
    EditText etDesc;
    @BindView(R.id.rcvPhoto)
    RecyclerView rcvPhoto;
    @BindView(R.id.btnClose)
    TextView btnClose;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.relativeLayout)
    RelativeLayout mRelativeLayout;

    /**
     * Attached media in display order, where type 1 is an image and type 2 a video. It feeds the
     * grid adapter, the browser (by position), compression and upload. Since it is only ever this
     * ArrayList, the cast in the item click holds.
     */
    private List<EventEditMedia> mFilePathList = new ArrayList<>();
    /**
     * Filled by compressPhoto with one entry per original video: the transcoded copy, or the
     * original entry when no copy was recorded.
     */
    private List<EventEditMedia> mVideoList = new ArrayList<>();
    private FormPhotoAdapter mPhotoAdapter;
    /**
     * Add tile that opens the media source dialog. It is hidden once six items are held and shown
     * again when a removal drops the count below six.
     */
    private View mFooter;
    /**
     * Set to -1 when no TYPE extra was given, which counts as a normal event.
     */
    private int mType;
    private String mDesc;
    /**
     * End-time text taken from tvEndTime. Both requests send it as EndTime, and only the
     * non-construction close path fills it in when it is empty.
     */
    private String mCurrentTime;
    /**
     * Total video size in MB, recomputed from zero on every request.
     */
    private double videoSize = 0;
    private Disposable mDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_progress;
    }

    @Override
    protected String setToolBarTitle() {
        return "更新进度";
    }

    /**
     * Without a TYPE extra the screen opens as a normal event, with the end-time row shown.
     */
    public static void startThis(Context context, String uid) {
        Intent intent = new Intent(context, UpdateProgressActivity.class);
        intent.putExtra(UID, uid);
        context.startActivity(intent);
    }

    public static void startThis(Context context, String uid, int type) {
        Intent intent = new Intent(context, UpdateProgressActivity.class);
        intent.putExtra(UID, uid);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }


    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        initRcvPhoto();
        initType();
    }

    private void initType() {
        mType = getIntent().getIntExtra(TYPE, -1);
        // The row's visibility also decides whether handler validates the end time.
        mRelativeLayout.setVisibility(mType == TYPE_CONSTRUCT || mType == TYPE_CONSTRUCT_BEGIN ? View.GONE : View.VISIBLE);
        // Only TYPE_CONSTRUCT gets the second label. TYPE_CONSTRUCT_BEGIN keeps the first label,
        // yet handlerClose still routes it through the construction dialog.
        if (mType != TYPE_CONSTRUCT)
            btnClose.setText("结束事件");
        else
            btnClose.setText("取消施工");
    }

    private void initRcvPhoto() {
        mPhotoAdapter = new FormPhotoAdapter(R.layout.item_form_photo, null);
        mPhotoAdapter.setFooterViewAsFlow(true);
        // Tapping the footer opens showDialogBottom, the entry point for adding media.
        mFooter = LayoutInflater.from(mContext).inflate(R.layout.item_form_photo_footer, null);
        mFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogBottom();
            }
        });
        mPhotoAdapter.addFooterView(mFooter, 0, 1);

        mPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mFilePathList directly. A removal made in the browser comes
                // back through removeRes with that same position.
                ImageAndVideoBrowseActivity.startActivity(mContext, (ArrayList<EventEditMedia>) mFilePathList, position, true, false);
            }
        });
        rcvPhoto.setLayoutManager(new GridLayoutManager(mContext, 4));
        rcvPhoto.addItemDecoration(mPhotoAdapter.setItemDecoration(getResources().getDimensionPixelSize(R.dimen.px_10)));
        rcvPhoto.setAdapter(mPhotoAdapter);
    }

    @OnClick({R.id.btnSubmit, R.id.btnClose})
    public void onClick(View view) {

        // Both buttons share this handler, so view ids tell them apart.
        switch (view.getId()) {
            case R.id.btnSubmit:
                handler();
                break;
            case R.id.btnClose:
                handlerClose();
                break;
        }
    }

    /**
     * The description must be non-empty. The end time goes through isBigCurrentMillis, but only
     * while its row is visible. With media attached, the dialog leads either to compressPhoto,
     * which ends in request, or straight to request.
     */
    private void handler() {
        mDesc = etDesc.getText().toString().trim();
        mCurrentTime = tvEndTime.getText().toString();

        if (TextUtils.isEmpty(mDesc)) {
            ToastUtils.showShortToast("请输入进展描述");
            return;
        }

        if (mRelativeLayout.getVisibility() == View.VISIBLE && DateFormatUtil.isBigCurrentMillis(mCurrentTime)) {
            ToastUtils.showLongToast("实际结束时间不能大于当前时间");
            return;
        }

        //上传之前询问是否压缩
        if (mFilePathList.size() > 0) {
            new MaterialDialog.Builder(this).content("是否要压缩图片?")
                    .negativeText("不压缩").positiveText("压缩")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            UpdateProgressActivity.this.compressPhoto();
                        }
                    }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    UpdateProgressActivity.this.request();
                }
            }).show();
        } else {
            request();
        }

    }

    /**
     * Construction types only confirm and then close, with no time check, so mCurrentTime may be
     * empty. Other types first replace an empty time with formatDateMillis, check it with
     * isBigCurrentMillis, and show it in the confirm dialog.
     */
    private void handlerClose() {
        mCurrentTime = tvEndTime.getText().toString().trim();
        //施工类型：结束施工
        if (mType == TYPE_CONSTRUCT || mType == TYPE_CONSTRUCT_BEGIN) {
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content("是否要结束施工?")
                    .negativeText("否")
                    .positiveText("是")
                    .positiveColor(SkinCompatResources.getColor(mContext, R.color.primary))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            closeEventRequest();
                        }
                    }).show();
        }
        //点击结束事件
        else {
            if (TextUtils.isEmpty(mCurrentTime)) {
                mCurrentTime = DateFormatUtil.formatDateMillis();
            }
            if (DateFormatUtil.isBigCurrentMillis(mCurrentTime)) {
                ToastUtils.showLongToast("实际结束时间不能大于当前时间");
                return;
            }
            new MaterialDialog.Builder(this)
                    .title("是否结束事件")
                    .content("实际结束：" + mCurrentTime)
                    .negativeText("取消")
                    .positiveText("确认")
                    .positiveColor(SkinCompatResources.getColor(mContext, R.color.primary))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            closeEventRequest();
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are accepted only as a whole batch. With 4 items held, picking 2 makes 6
        // and all are added; picking 3 makes 7, so none are added and a toast appears.
        if (requestCode == PhotoSelectUtil.PHOTO_SELECT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            List<String> photos = Matisse.obtainPathResult(data);
            if (photos.size() + mFilePathList.size() <= 6) {
                for (String photo : photos) {
                    // A path containing ".mp4" or "video" becomes type 2; any other path becomes
                    // type 1.
                    boolean isType = photo.contains(".mp4") || photo.contains("video");
                    mFilePathList.add(new EventEditMedia(photo, isType ? 2 : 1));
                }
                mPhotoAdapter.setNewData(mFilePathList);
            } else {
                ToastUtils.showShortToast(R.string.toll_event_subimt_limit);
            }
        }
        //录像和拍照的回调
        else {
            // Every other result is handled as a camera result. The result code, not the request
            // code, tells a photo from a video.
            String photo = "";
            if (resultCode == CameraActivity.RESULT_PHOTO) {
                photo = data.getStringExtra("PATH_IMG");
                mFilePathList.add(new EventEditMedia(photo, 1));
            } else if (resultCode == CameraActivity.RESULT_VIDEO) {
                String imgURL = data.getStringExtra("PATH_IMG");
                photo = data.getStringExtra("PATH_VIDEO");
                EventEditMedia media = new EventEditMedia(photo, 2);
                // The camera's image path goes into path, while url stays the video file, which
                // compression and upload read.
                media.setPath(imgURL);
                mFilePathList.add(media);
            } else if (resultCode == CameraActivity.RESULT_ERROR) {
                ToastUtils.showLongToast("请检查相机权限");
            }

            // The grid is refreshed only when a path came back, so an error or an unknown result
            // code leaves it unchanged.
            if (!TextUtils.isEmpty(photo)) {
                mPhotoAdapter.setNewData(mFilePathList);
            }

        }

        // This check runs after both branches. The camera branch has no limit check, so it can
        // push the count past six.
        if (mFilePathList.size() >= 6) {
            mFooter.setVisibility(View.GONE);
        }
    }

    /**
     * 图片和视频压缩
     */
    private void compressPhoto() {
        // Cleared so mVideoList holds only this run's video entries. handlerFileFinish swaps
        // these in for the original videos.
        mVideoList.clear();
        if (mFilePathList.size() > 0) {
            showLoadingDialog(R.string.toast_compress_print);
            // When the callable emits, the loading dialog is hidden and handlerFileFinish swaps
            // the videos in and submits.
            mDisposable = Flowable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    List<String> photos = new ArrayList<>();
                    List<String> video = new ArrayList<>();
                    // Paths are copied into separate lists before any replacement is made in
                    // mFilePathList.
                    for (EventEditMedia pic : mFilePathList) {
                        if (pic.getType() == 1) {
                            photos.add(pic.getUrl());
                        } else if (pic.getType() == 2) {
                            video.add(pic.getUrl());
                        }
                    }
                    if (photos.size() > 0) {
                        ImageFactory imageFactory = new ImageFactory();
                        for (int i = 0; i < photos.size(); i++) {
                            String s = photos.get(i);
                            // Each image gets its own cache subfolder named by its index among the
                            // images, so the third image goes to compress/2.
                            File dir = new File(getCacheDir(), "compress" + File.separator + i);
                            try {
                                // Each image is compressed into a copy in the cache directory,
                                // which takes its place in the list. A failure is logged and the
                                // loop moves on.
                                String out = imageFactory.compressToCopy(s, dir, 1000);
                                EventEditMedia.replacePhoto(mFilePathList, s, out);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (video.size() > 0) {
                        for (String videoPath : video) {
                            // The output name includes System.currentTimeMillis(), giving each run
                            // its own file.
                            final String url = "/storage/emulated/0/runone_video_" + System.currentTimeMillis() + ".mp4";
                            // -y overwrites an existing output, -i names the input and -s scales
                            // the video to 640x480.
                            String[] commands = new String[]{"ffmpeg", "-y", "-i", videoPath, "-s", "640x480", url};
                            // The size before the command lets the check below see whether
                            // onFinish added an entry for this video.
                            int before = mVideoList.size();
                            RxFFmpegInvoke.getInstance().runCommand(commands, new IFFmpegListenerImpl() {
                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    // Records the transcoded file as a new video entry, then
                                    // pauses 500 ms.
                                    EventEditMedia media = new EventEditMedia(url, 2);
                                    mVideoList.add(media);
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            // A transcode that did not finish keeps its original video entry.
                            if (mVideoList.size() == before) {
                                for (EventEditMedia m : mFilePathList) {
                                    if (m.getType() == 2 && videoPath.equals(m.getUrl())) {
                                        mVideoList.add(m);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Always returns true, because failed image compressions were only logged.
                    return true;
                }
            }).compose(RxHelper.<Boolean>scheduler()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    hideLoadingDialog();
                    handlerFileFinish();
                }
            });
        }
    }

    /**
     * Drops every original video entry and appends the collected ones from compressPhoto. Images keep
     * their order and videos end up last.
     */
    private void handlerFileFinish() {
        List<EventEditMedia> videos = new ArrayList<>();
        for (EventEditMedia media : mFilePathList) {
            if (media.getType() == 2) {
                videos.add(media);
            }
        }
        // Worked through: [image A, video V, image B] with mVideoList [V'] becomes [A, B, V'].
        mFilePathList.removeAll(videos);
        mFilePathList.addAll(mVideoList);
        mPhotoAdapter.setNewData(mFilePathList);
        request();
    }

    /**
     * Sticky, so an event posted before delivery still arrives. It is removed from the sticky
     * store first so it is not handled twice.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void removeRes(RemoveResourceOnBrowse event) {
        EventUtil.removeStickyEvent(event);
        int position = event.getPosition();
        mFilePathList.remove(position);
        mPhotoAdapter.setNewData(mFilePathList);
        ToastUtils.showShortToast(R.string.remove_success);
        if (mFilePathList.size() < 6) {
            mFooter.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tvEndTime)
    public void onClickTime() {
        // The picked time is written into tvEndTime, which handler and handlerClose read back.
        DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                tvEndTime.setText(time);
            }
        });
    }

    /**
     * 提交
     */
    private void request() {

        // The size text from VideoUtil.getStringSize is parsed and divided by 1024*1024, so
        // 20971520 adds 20.0. An entry that fails to parse is logged and adds nothing.
        videoSize = 0;
        for (EventEditMedia media: mFilePathList) {
            if(media.getType() == 2) {
                try {
                    videoSize += Double.valueOf(VideoUtil.getStringSize(media.getUrl())) / (1024 * 1024);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The total is rounded half up to two decimals before the check, so 30.004 becomes 30.0
        // and passes, while 30.005 becomes 30.01 and is refused.
        BigDecimal b = new BigDecimal(videoSize);
        videoSize = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (videoSize > 30.0) {
            new MaterialDialog.Builder(this).title("提示")
                    .content("视频大小：" + videoSize + "MB\n视频大于30MB，请重新选择!")
                    .positiveText("确定")
                    .positiveColor(SkinCompatResources.getColor(mContext, R.color.primary))
                    .show();
            return;
        }

        // Files are keyed by name, so two attachments with the same file name collapse into a
        // single part.
        Map<String, File> fileMap = new HashMap<>();
        for (EventEditMedia pic : mFilePathList) {
            File file = new File(pic.getUrl());
            fileMap.put(file.getName(), file);
        }
        // The multipart body carries the action name, the files, and the incident UID, description
        // and end time as parameters.
        List<MultipartBody.Part> partList = PartHelper.defaultBuild("ReportEventDeal")
                .fileMap(fileMap)
                .param("IncidentUID", getIntent().getStringExtra(UID))
                .param("DealDetail", mDesc)
                .param("EndTime", mCurrentTime)
                .build()
                .getPartList();

        // A state of 1 means success. Any other state toasts the server's message and keeps the
        // screen open so the user can retry.
        getApiService().upload("EventData", partList)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        if (result.getState() == 1) {
                            ToastUtils.showShortToast("提交进展成功");
                            EventBus.getDefault().post(new UpdateProgressRefresh());
                            finish();
                        } else {
                            ToastUtils.showShortToast(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 结束事件
     */
    private void closeEventRequest() {
        // Sends StopOrCancelEvent with the incident UID and mCurrentTime as form parameters.
        // Success handling is the same as in request.
        Map<String, String> map = ParamHelper.defaultBuild("StopOrCancelEvent").param("IncidentUID", getIntent().getStringExtra(UID))
                .param("EndTime", mCurrentTime)
                .build()
                .getMap();

        getApiService().post("EventData", map)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        if (result.getState() == 1) {
                            ToastUtils.showShortToast("结束事件成功");
                            EventBus.getDefault().post(new UpdateProgressRefresh());
                            finish();
                        } else {
                            ToastUtils.showShortToast(result.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops delivery of the compression result, so handlerFileFinish and request no
        // longer run for it.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Event posted after a successful submit or close. Both posts use the no-argument constructor,
     * so type stays 0 there.
     */
    public static class UpdateProgressRefresh {
        public static final int TYPE_MORE_INFO = 1;

        private int type;

        public UpdateProgressRefresh() {
        }

        public UpdateProgressRefresh(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
