/*
 * Reports progress on a daily maintenance incident, covering pile range, time span, scope,
 * description and up to six photos or videos, in one multipart upload, or ends the incident
 * outright. startThis passes the incident UID and a unit, and a sticky EventBus event supplies the
 * detail that the pile check compares against. btnUpdateClick validates the form and serializes it
 * into mMaintainModelJson. With no media it calls request at once; otherwise it asks whether to
 * compress, and compression finishes through handlerFileFinish, which then calls request.
 * mFilePathList is the shared media list that the gallery picker, camera results, the removal
 * event, compression and upload all read or rewrite.
 */
package com.bravivo.zhanglu.ui.maintenance.maintain;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bravivo.framework.utils.ImageFactory;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.common.IFFmpegListenerImpl;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.RemoveResourceOnBrowse;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.event.EventEditMedia;
import com.bravivo.zhanglu.model_new.EMDailyMaintenanceDealReportInfo;
import com.bravivo.zhanglu.model_new.EMDailyMaintenanceDetailInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.PartHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.event.CameraActivity;
import com.bravivo.zhanglu.ui.event.edit.UpdateProgressActivity;
import com.bravivo.zhanglu.util_new.VerifyUtils;
import com.bravivo.zhanglu.utils.BizUtils;
import com.bravivo.zhanglu.utils.PhotoSelectUtil;
import com.bravivo.zhanglu.utils.VideoUtil;
import com.bravivo.zhanglu.widget.EventFormItem;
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

public class UpdateMaintainProgressActivity extends BaseActivity implements EventFormItem.OnFormItemImgVideoListener {

    /**
     * Intent extra keys written by startThis and read back in initStart.
     */
    public static final String UID = "UID";
    public static final String UNIT = "UNIT";
    /**
     * Media attached so far, in display order; type 1 is an image and type 2 a video. The order
     * matches formPhoto's display, which removeRes relies on when it removes by position.
     */
    private List<EventEditMedia> mFilePathList = new ArrayList<>();

    @BindView(R.id.formStartPile)
    EventFormItem formStartPile;
    @BindView(R.id.formEndPile)
    EventFormItem formEndPile;
    @BindView(R.id.formStartTime)
    EventFormItem formStartTime;
    @BindView(R.id.formEndTime)
    EventFormItem formEndTime;
    @BindView(R.id.formMaintainRange)
    EventFormItem formMaintainRange;
    @BindView(R.id.formDesc)
    EventFormItem formDesc;
    @BindView(R.id.formPhoto)
    EventFormItem formPhoto;
    @BindView(R.id.formConstructName)
    EventFormItem formConstructName;
    @BindView(R.id.btnUpdate)
    TextView btnUpdate;
    @BindView(R.id.btnComplete)
    TextView btnComplete;
    private String mUid;
    private String mBeginTime;
    private String mEndTime;
    private String mMaintainModelJson;
    /**
     * Holds the compression job so onDestroy can cancel it if it is still running.
     */
    private Disposable mDisposable;
    /**
     * Total size of attached videos in MB, reset to zero at the start of each request call.
     */
    private double videoSize = 0;
    /**
     * Video entries produced during compressPhoto, either re-encoded files or the originals;
     * handlerFileFinish appends them to mFilePathList.
     */
    private List<EventEditMedia> mVideoList = new ArrayList<>();
    /**
     * Stays null until the sticky detail event arrives and is passed as is to the pile check in
     * btnUpdateClick.
     */
    private EMDailyMaintenanceDetailInfo mMaintainEventDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_maintain_progress;
    }

    @Override
    protected String setToolBarTitle() {
        return "更新进展";
    }

    /**
     * 跳转
     *
     * @param context
     */
    public static void startThis(Context context, String uid, String unit) {
        // The unit extra is shown beside the range field and decides whether that field accepts
        // text or only numbers.
        Intent intent = new Intent(context, UpdateMaintainProgressActivity.class);
        intent.putExtra(UID, uid);
        intent.putExtra(UNIT, unit);
        context.startActivity(intent);
    }

    @Subscribe(sticky = true)
    public void onUpdateDataEvent(MaintainEventDetailActivity.UpdateMaintainDetailEvent event) {
        // The sticky event is removed once its detail is taken, so later subscribers to this event
        // type do not receive the same detail again.
        EventBus.getDefault().removeStickyEvent(event);
        mMaintainEventDetail = event.getDetail();
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        String unit = getIntent().getStringExtra(UNIT);
        mUid = getIntent().getStringExtra(UID);

        formMaintainRange.getTvRightText().setText(unit);
        // When the unit is "其他" the range field is emptied and accepts free text; any other unit
        // limits it to decimal numbers such as "1.5".
        if ("其他".equals(unit)) {
            formMaintainRange.getEtItemContentView().setText("");
            formMaintainRange.getEtItemContentView().setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            formMaintainRange.getEtItemContentView().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        // Taps on the photo field reach onImgVideoClick, which opens the bottom dialog for
        // choosing a media source.
        formPhoto.setOnFormItemImgVideoListener(this);

    }

    @OnClick(R.id.formStartTime)
    public void onStartTimeClick() {
        // The item stays highlighted while the picker is open; the dismiss listener clears the
        // highlight whether or not a time was chosen.
        formStartTime.setItemSelect(true);
        DateTimePicker dateTimePicker = DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String s) {
                formStartTime.setItemContent(s);
                // mBeginTime is set only from the picker, so it stays null until a time is picked
                // and reaches verifyMaintainProgressTime as null in that case.
                mBeginTime = s;
            }
        });
        dateTimePicker.getDatePickerDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                formStartTime.setItemSelect(false);
            }
        });
    }

    @OnClick(R.id.formEndTime)
    public void onEndTimeClick() {
        formEndTime.setItemSelect(true);
        DateTimePicker dateTimePicker = DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String s) {
                formEndTime.setItemContent(s);
                // Same as the start time: mEndTime is null until a time is picked.
                mEndTime = s;
            }
        });
        dateTimePicker.getDatePickerDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                formEndTime.setItemSelect(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery picks are handled here and return early; camera results below are recognized by
        // resultCode alone.
        if (requestCode == PhotoSelectUtil.PHOTO_SELECT_REQUEST_CODE && resultCode == RESULT_OK) {
            List<String> list = Matisse.obtainPathResult(data);
            // Six items at most in total: with 4 attached and 3 picked, 7 exceeds the limit and
            // the whole selection is dropped, not only the extra item.
            if ((list.size() + mFilePathList.size()) > 6) {
                ToastUtils.showShortToast(R.string.toll_event_subimt_limit);
                return;
            }
            for (String photo : list) {
                // Type is guessed from the path text: any path containing ".mp4" or "video" counts
                // as a video, and everything else as an image.
                boolean isVideo = photo.contains(".mp4") || photo.contains("video");
                EventEditMedia media = new EventEditMedia(photo, isVideo ? 2 : 1);
                mFilePathList.add(media);
            }
            formPhoto.setPhotoList(mFilePathList);
            return;
        }
        // path stays empty for an error or an unknown result code, so the photo field is refreshed
        // only when a camera item was actually added.
        String path = "";
        if (resultCode == CameraActivity.RESULT_PHOTO) {
            path = data.getStringExtra("PATH_IMG");
            EventEditMedia editMedia = new EventEditMedia(path, 1);
            mFilePathList.add(editMedia);
        } else if (resultCode == CameraActivity.RESULT_VIDEO) {
            String pathImg = data.getStringExtra("PATH_IMG");
            path = data.getStringExtra("PATH_VIDEO");
            EventEditMedia editMedia = new EventEditMedia(path, 2);
            // The entry's url is the video file, and setPath stores the still image path returned
            // with it.
            editMedia.setPath(pathImg);
            mFilePathList.add(editMedia);
        } else if (resultCode == CameraActivity.RESULT_ERROR) {
            ToastUtils.showLongToast("请检查相机权限");
        }

        if (!TextUtils.isEmpty(path)) {
            formPhoto.setPhotoList(mFilePathList);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void removeRes(RemoveResourceOnBrowse event) {
        EventUtil.removeStickyEvent(event);
        // The event's position is used as an index into mFilePathList, which matches formPhoto
        // because the same list is what the field displays.
        mFilePathList.remove(event.getPosition());
        formPhoto.setPhotoList(mFilePathList);
        ToastUtils.showShortToast(R.string.remove_success);
    }

    @OnClick(R.id.btnUpdate)
    public void btnUpdateClick() {
        String startPile = formStartPile.getEtPile().getText().toString().trim();
        String startPileDist = formStartPile.getEtPileDist().getText().toString().trim();
        String endPile = formEndPile.getEtPile().getText().toString().trim();
        String endPileDist = formEndPile.getEtPileDist().getText().toString().trim();
        String maintainRange = formMaintainRange.getEtItemContent();
        String desc = formDesc.getEtItemContent();
        // An empty distance becomes 0, since "000" parses to 0. Text that is not an integer makes
        // Integer.valueOf throw NumberFormatException.
        int SPDist = TextUtils.isEmpty(startPileDist) ? Integer.valueOf("000") : Integer.valueOf(startPileDist);
        int EPDist = TextUtils.isEmpty(endPileDist) ? Integer.valueOf("000") : Integer.valueOf(endPileDist);

        // Checks run in order: pile range, time span, range, then description. The first failing
        // check returns, and only the range and description checks show their own message here.
        boolean pileResult = BizUtils.verifyPileByMaintain(startPile, endPile, String.valueOf(SPDist), String.valueOf(EPDist), mMaintainEventDetail);
        if (!pileResult) {
            return;
        }

        if (!VerifyUtils.verifyMaintainProgressTime(mBeginTime, mEndTime)) {
            return;
        }
        if (TextUtils.isEmpty(maintainRange)) {
            ToastUtils.showShortToast("养护范围不能为空");
            return;
        }
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.showShortToast("养护描述不能为空");
            return;
        }

        EMDailyMaintenanceDealReportInfo maintainModel = new EMDailyMaintenanceDealReportInfo();
        // Pile numbers get a "K" prefix. For example, start pile 12 with an empty distance gives
        // BeginPileNo "K12" and BeginPileDistance 0.
        maintainModel.setBeginPileNo("K" + startPile);
        maintainModel.setBeginPileDistance(SPDist);
        maintainModel.setEndPileNo("K" + endPile);
        maintainModel.setEndPileDistance(EPDist);
        maintainModel.setBeginTime(mBeginTime);
        maintainModel.setEndTime(mEndTime);
        maintainModel.setScope(maintainRange);
        maintainModel.setDealDetail(desc);

        // The JSON is kept in a field because request may run later, after the compression dialog
        // and the compression job.
        mMaintainModelJson = JSON.toJSONStringWithDateFormat(maintainModel, "yyyy-MM-dd HH:mm:ss");


        // Without media there is nothing to compress, so the dialog is skipped and the upload
        // starts at once.
        if (mFilePathList == null || mFilePathList.size() == 0) {
            request();
        } else {
            showHintDialog();
        }
    }

    private void showHintDialog() {
        // Choosing to compress leads to request through handlerFileFinish once compression ends;
        // declining uploads the original files.
        new MaterialDialog.Builder(this).content("是否要压缩图片?").negativeText("不压缩").positiveText("压缩").
                onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        compressPhoto();
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                request();
            }
        }).show();
    }


    /**
     * Images are compressed into copies in the cache directory, which take their places in the
     * list. Each video is re-encoded at 640x480 to a new file, and
     * handlerFileFinish swaps these in for the original video entries. mVideoList is cleared so
     * entries from an earlier run are not added again.
     */
    private void compressPhoto() {
        mVideoList.clear();
        // Only reached with a non-empty list through showHintDialog; with an empty list nothing is
        // shown and no upload starts.
        if (mFilePathList.size() > 0) {
            showLoadingDialog(R.string.toast_compress_print);
            //压缩图片
            mDisposable = Flowable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The list is split by type inside the callable, whose threading is set by
                    // RxHelper.scheduler.
                    final List<String> piclist = new ArrayList<>();
                    final List<String> videoList = new ArrayList<>();
                    for (EventEditMedia pic : mFilePathList) {
                        if (pic.getType() == 1) {
                            piclist.add(pic.getUrl());
                        } else if (pic.getType() == 2) {
                            videoList.add(pic.getUrl());
                        }
                    }
                    if (piclist.size() > 0) {
                        ImageFactory factory = new ImageFactory();
                        for (int i = 0; i < piclist.size(); i++) {
                            String path = piclist.get(i);
                            // Each image gets its own subdirectory named by its index in this run,
                            // so two source files with the same name do not overwrite each other's
                            // copies.
                            File dir = new File(getCacheDir(), "compress" + File.separator + i);
                            try {
                                // Each image is compressed into a copy in the cache directory,
                                // which takes its place in the list. A failing image is logged and
                                // the rest are still processed.
                                String out = factory.compressToCopy(path, dir, 1000);
                                EventEditMedia.replacePhoto(mFilePathList, path, out);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (videoList.size() > 0) {
                        for (String pic : videoList) {
                            // The output name includes the current time in milliseconds, and the
                            // directory is fixed on external storage.
                            final String url = "/storage/emulated/0/runone_video_" + System.currentTimeMillis() + ".mp4";
                            // Each argument is passed separately, so paths may contain spaces.
                            // -y lets ffmpeg overwrite an existing output file.
                            String[] command = new String[]{"ffmpeg", "-y", "-i", pic, "-s", "640x480", url};
                            int before = mVideoList.size();
                            RxFFmpegInvoke.getInstance().runCommand(command, new IFFmpegListenerImpl() {
                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    EventEditMedia media = new EventEditMedia(url, 2);
                                    mVideoList.add(media);
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            // Keeps the original video when no re-encoded file was produced.
                            if (mVideoList.size() == before) {
                                mVideoList.add(new EventEditMedia(pic, 2));
                            }
                        }
                    }
                    return true;
                }
            }).compose(RxHelper.<Boolean>scheduler()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    // The loading dialog is closed before the list is merged and the upload
                    // begins.
                    hideLoadingDialog();
                    handlerFileFinish();
                }
            });
        }
    }

    /**
     * Image entries keep their places, already swapped for their compressed copies. Original
     * video entries are removed and the re-encoded ones appended at the end.
     */
    private void handlerFileFinish() {
        // Video entries are gathered first and removed with removeAll, because removing them while
        // iterating mFilePathList would throw ConcurrentModificationException.
        List<EventEditMedia> videos = new ArrayList<>();
        for (EventEditMedia media : mFilePathList) {
            if (media.getType() == 2) {
                videos.add(media);
            }
        }
        mFilePathList.removeAll(videos);
        // Example: [img1, vid1, img2] becomes [img1', img2', vid1'], where img1' and img2' are the
        // compressed copies and vid1' is the re-encoded video.
        mFilePathList.addAll(mVideoList);
        formPhoto.setPhotoList(mFilePathList);
        request();
    }

    private void request() {
        videoSize = 0;
        for (EventEditMedia media : mFilePathList) {
            if (media.getType() == 2) {
                try {
                    // The value from getStringSize is divided by 1024 twice, treating it as bytes.
                    // A video whose size cannot be parsed is skipped and adds nothing to the
                    // total.
                    videoSize += (Double.valueOf(VideoUtil.getStringSize(media.getUrl())) / 1024 / 1024);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Rounded half up to two decimals: 30.004 becomes 30.0 and passes, while 30.005 becomes
        // 30.01 and is rejected.
        videoSize = new BigDecimal(videoSize).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // The 30 MB limit applies to all videos together, not to each video, and the upload is
        // abandoned until the user changes the media.
        if (videoSize > 30) {
            new MaterialDialog.Builder(this).title("提示").content("视频大小：" + videoSize + "MB\n视频大于30MB，请重新选择!").
                    positiveText("确定").positiveColor(SkinCompatResources.getColor(mContext, R.color.primary)).
                    show();
            return;
        }

        // Files are keyed by name, so two attachments with the same file name collapse into one
        // and only the later one is uploaded.
        Map<String, File> fileMap = new HashMap<>();
        for (EventEditMedia pic : mFilePathList) {
            File file = new File(pic.getUrl());
            fileMap.put(file.getName(), file);
        }

        // The multipart request carries every file plus the incident UID and the serialized
        // progress JSON built in btnUpdateClick.
        List<MultipartBody.Part> partList = PartHelper.defaultBuild("AddDailyMaintenanceDealInfo")
                .fileMap(fileMap)
                .param("IncidentUID", mUid)
                .param("DealReportInfo", mMaintainModelJson)
                .build().getPartList();
        getApiService().upload("EventData", partList)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo value) {
                        // State 1 means success: a refresh event is posted and the screen closes.
                        // Any other state shows the server's message and keeps the form.
                        if (value.getState() == 1) {
                            ToastUtils.showShortToast("提交成功");
                            EventBus.getDefault().post(new UpdateProgressActivity.UpdateProgressRefresh());
                            UpdateMaintainProgressActivity.this.finish();
                        } else {
                            ToastUtils.showShortToast(value.getMessage());
                        }
                    }
                });

    }

    @OnClick(R.id.btnComplete)
    public void btnCompleteClick() {
        // The dialog warns that ending does not include the progress or images entered on this
        // page; only the positive choice sends the request.
        new MaterialDialog.Builder(this)
                .content("结束操作不包含该页面填写的进展内容或添加的图片，是否继续?")
                .negativeText("否")
                .positiveText("是")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        closeEventRequest();
                    }
                }).show();
    }

    private void closeEventRequest() {
        // Only the incident UID is sent; nothing from the form or the media list is included.
        Map<String, String> map = ParamHelper.defaultBuild("EndDailyMaintenanceInfo")
                .param("IncidentUID", mUid).build().getMap();

        getApiService().post("EventData", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo value) {
                        if (value.getState() == 1) {
                            ToastUtils.showShortToast("事件已完成");
                            EventBus.getDefault().post(new UpdateProgressActivity.UpdateProgressRefresh());
                            UpdateMaintainProgressActivity.this.finish();
                        } else {
                            ToastUtils.showShortToast(value.getMessage());
                        }
                    }
                });

    }

    @Override
    public void onImgVideoClick(int from) {
        // The from argument is ignored; every tap opens the same source-choice dialog.
        showDialogBottom();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the compression job needs cancelling here, because the network calls are already
        // tied to the lifecycle through bindToLifecycle.
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();
    }
}
