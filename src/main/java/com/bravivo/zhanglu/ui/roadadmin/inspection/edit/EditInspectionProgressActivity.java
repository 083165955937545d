/*
 * Records a progress update for a road inspection and sends it as one multipart upload: a time, a
 * position, a description and up to six photos or videos. The time comes from a date-time picker
 * and the position from a MyPoi that arrives as an EventBus event. Media come from the gallery
 * picker or the camera through onActivityResult, and all of it is held in mFilePathList. Pressing
 * OK checks the three text fields and builds mReportInfo. If there is no media it uploads at once;
 * otherwise it asks whether to compress first, and compression leads through handlerFileFinish to
 * request. A successful upload posts refresh events and closes the screen.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.edit;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCompressPhoto;
import com.bravivo.zhanglu.eventbus.event.RemoveResourceOnBrowse;
import com.bravivo.zhanglu.model.MyPoi;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.event.EventEditMedia;
import com.bravivo.zhanglu.model_new.inspection.RoadInspectDealReportInfo;
import com.bravivo.zhanglu.net_new.PartHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.event.CameraActivity;
import com.bravivo.zhanglu.ui.vehicle.VehicleLocationActivity;
import com.bravivo.zhanglu.utils.PhotoSelectUtil;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;
import com.zhihu.matisse.Matisse;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditInspectionProgressActivity extends BaseActivity implements EventFormItem.OnFormItemImgVideoListener {

    /**
     * Intent extra key under which startThis passes the inspection UID, read back by initUID.
     */
    public static final String UID = "UID";

    @BindView(R.id.formTime)
    EventFormItem formTime;
    @BindView(R.id.formPosition)
    EventFormItem formPosition;
    @BindView(R.id.formDesc)
    EventFormItem formDesc;
    @BindView(R.id.formPhoto)
    EventFormItem formPhoto;
    @BindView(R.id.tvOk)
    TextView tvOk;

    /**
     * Picked and captured media in display order, where type 1 is an image and type 2 a video, as
     * set in onActivityResult. It feeds both the photo form item and the upload, and compression
     * edits it in place.
     */
    private List<EventEditMedia> mFilePathList = new ArrayList<>();
    /**
     * Collects the compressed video outputs, or the original path of a video that failed to
     * compress. handlerFileFinish puts these in place of the original videos.
     */
    private List<EventEditMedia> mVideoList =new ArrayList<>();

    /**
     * Location from the last MyPoi event; okClick reads its latitude and longitude, so a MyPoi
     * must have arrived before OK is pressed.
     */
    private MyPoi mPoi;
    /**
     * Built fresh on each valid OK press and serialised to JSON as the DealReportInfo upload
     * parameter.
     */
    private RoadInspectDealReportInfo mReportInfo;
    /**
     * Inspection identifier from the launching intent; request refuses to upload while it is null.
     */
    private String mUid;

    /**
     * Handle of the compression pipeline, kept so onDestroy can cancel it.
     */
    private Disposable mDisposable;

    /**
     * Launches this screen for the inspection with the given UID.
     */
    public static void startThis(Context context, String uid) {
        Intent intent = new Intent(context, EditInspectionProgressActivity.class);
        intent.putExtra(UID, uid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_inspection_progress;
    }

    @Override
    protected String setToolBarTitle() {
        return "更新进展";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initUID();
        // Taps on the media area of the photo item come back through onImgVideoClick.
        formPhoto.setOnFormItemImgVideoListener(this);
    }

    private void initUID() {
        Bundle bundle = getIntent().getExtras();
        // Without extras mUid stays null.
        if (bundle != null) mUid = bundle.getString(UID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PhotoSelectUtil.PHOTO_SELECT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            List<String> pathList = Matisse.obtainPathResult(data);
            // The whole selection is accepted or rejected together: with 4 items held, picking 3
            // gives 7, which exceeds 6, so none are added and a toast is shown.
            if (pathList.size() + mFilePathList.size() <= 6) {
                for (String path : pathList) {
                    // Media type is inferred from the path text: a path containing ".mp4" or
                    // "video" counts as a video (2), anything else as an image (1).
                    boolean isVideo = path.contains(".mp4") || path.contains("video");
                    mFilePathList.add(new EventEditMedia(path, isVideo ? 2 : 1));
                }
                formPhoto.setPhotoList(mFilePathList);
            } else {
                ToastUtils.showShortToast(R.string.toll_event_subimt_limit);
            }
        } else {
            // Any other request code, or a gallery result that was not OK, is handled as a camera
            // result and told apart by resultCode.
            String path = "";
            if (resultCode == CameraActivity.RESULT_PHOTO) {
                path = data.getStringExtra("PATH_IMG");
                mFilePathList.add(new EventEditMedia(path, 1));
            } else if (resultCode == CameraActivity.RESULT_VIDEO) {
                String imgPath = data.getStringExtra("PATH_IMG");
                path = data.getStringExtra("PATH_VIDEO");
                // For a camera video the item's url is the video file, and the PATH_IMG extra is
                // stored through setPath.
                EventEditMedia media = new EventEditMedia(path, 2);
                media.setPath(imgPath);
                mFilePathList.add(media);
            } else if (resultCode == CameraActivity.RESULT_ERROR) {
                ToastUtils.showLongToast("请检查相机权限");
            }
            // The list is redrawn only when a photo or video path was read; the error case leaves
            // path empty, so nothing is redrawn.
            if (!TextUtils.isEmpty(path)) {
                formPhoto.setPhotoList(mFilePathList);
            }
        }
    }

    @Subscribe
    public void onEvent(MyPoi myPoi) {
        mPoi = myPoi;
        formPosition.setItemContent(myPoi.getContent());
    }

    @OnClick(R.id.formTime)
    public void onViewClicked() {
        DateTimePicker.ResultHandler resultHandler = new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String formatTime) {
                formTime.setItemContent(formatTime);
            }
        };
        DateTimePicker picker = DateTimePicker.showDefault(mContext, resultHandler);
        picker.getDatePickerDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    @OnClick(R.id.formPosition)
    public void positionClick() {
        // Opens the location screen, passing 1; the position field is filled only when onEvent
        // receives a MyPoi.
        VehicleLocationActivity.startThis(mContext, 1);
    }

    @OnClick(R.id.tvOk)
    public void okClick() {
        String time = formTime.getTvItemContentText();
        String position = formPosition.getTvItemContentText();
        String desc = formDesc.getEtItemContent();

        // All three text fields are required, while the media list may be empty.
        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(position) || TextUtils.isEmpty(desc)) {
            ToastUtils.showLongToast("存在必填项未填");
        } else {
            mReportInfo = new RoadInspectDealReportInfo();
            mReportInfo.setDealTime(time);
            mReportInfo.setPosition(position);
            mReportInfo.setDealDetail(desc);
            // Coordinates come from the stored MyPoi, not from the position text.
            mReportInfo.setLatitude(mPoi.getLat());
            mReportInfo.setLongitude(mPoi.getLng());

            // With media present the user decides whether to compress; with none the upload starts
            // at once.
            if (mFilePathList.size() > 0) {
                showHintDialog();
            } else {
                request();
            }
        }
    }

    private void showHintDialog() {
        // Both buttons end in request: the positive one goes there through compressPhoto and
        // handlerFileFinish, the negative one goes directly.
        new MaterialDialog.Builder(this)
                .content("是否要压缩图片?")
                .negativeText("不压缩")
                .positiveText("压缩")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        compressPhoto();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        request();
                    }
                }).show();
    }

    /**
     * 移除图片
     *
     * @param event RemoveResourceOnBrowse
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void removeRes(RemoveResourceOnBrowse event) {
        // The sticky event is removed first so it is not delivered again the next time this
        // subscriber is registered.
        EventUtil.removeStickyEvent(event);
        // Removes the item at the event's position, so that position must index mFilePathList as
        // it is now.
        mFilePathList.remove(event.getPosition());
        formPhoto.setPhotoList(mFilePathList);
        ToastUtils.showShortToast(R.string.remove_success);
    }

    /**
     * 压缩图片
     */
    private void compressPhoto() {
        if (mFilePathList.size() > 0) {
            // The loading dialog stays up until the pipeline's subscriber hides it.
            showLoadingDialog(R.string.toast_compress_print);
            // Each image is compressed into a copy in the cache directory, which takes its place in
            // the list. An image that fails is logged and uploaded unchanged.
            mDisposable = Flowable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Paths are split by type first, so replacing images inside mFilePathList does
                    // not disturb this iteration.
                    List<String> mPicPathList = new ArrayList<>();
                    List<String> mVideoPathList = new ArrayList<>();
                    for (EventEditMedia pic : mFilePathList) {
                        if (pic.getType() == 1) mPicPathList.add(pic.getUrl());
                        else if (pic.getType() == 2) mVideoPathList.add(pic.getUrl());
                    }
                    if (mPicPathList.size() > 0) {
                        ImageFactory factory = new ImageFactory();
                        for (int i = 0; i < mPicPathList.size(); i++) {
                            String path = mPicPathList.get(i);
                            // Each image gets its own cache subfolder named by its index, for
                            // example compress/0 and compress/1.
                            File dir = new File(getCacheDir(), "compress" + File.separator + i);
                            try {
                                String out = factory.compressToCopy(path, dir, 1000);
                                EventEditMedia.replacePhoto(mFilePathList, path, out);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (mVideoPathList.size() > 0) {
                        for (final String video : mVideoPathList) {
                            // Each output gets a timestamped name so several videos do not
                            // collide. -y lets ffmpeg overwrite an existing file.
                            final String savePath = "/storage/emulated/0/example_video_" + System.currentTimeMillis() + ".mp4";
                            // ffmpeg arguments: -i names the source video and -s 640x480 sets the
                            // output frame size.
                            String[] cmds = new String[]{"ffmpeg", "-y", "-i", video, "-s", "640x480", savePath};
                            RxFFmpegInvoke.getInstance().runCommand(cmds, new IFFmpegListenerImpl() {
                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    // On success the downscaled file at savePath stands in for the
                                    // original video.
                                    EventEditMedia media = new EventEditMedia(savePath, 2);
                                    mVideoList.add(media);

                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(String message) {
                                    super.onError(message);
                                    // On failure the original video path is kept, so the video is
                                    // still uploaded.
                                    mVideoList.add(new EventEditMedia(video, 2));
                                }
                            });
                        }
                    }
                    // The Boolean result is only a completion signal, and the subscriber ignores
                    // its value.
                    return true;
                }
            }).compose(RxHelper.<Boolean>scheduler())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            // Once the pipeline completes, the dialog closes and the list is
                            // rebuilt and uploaded.
                            hideLoadingDialog();
                            handlerFileFinish();
                        }
                    });
        }
    }

    /**
     * Puts processed videos back into the media list: every type-2 item is removed and mVideoList
     * is appended, so videos end up after images. For [image A, video B, image C] with B
     * downscaled to B2, the list becomes [A, C, B2]. mVideoList is then cleared so a later run
     * starts empty, and the upload begins.
     */
    private void handlerFileFinish() {
        List<EventEditMedia> removeList = new ArrayList<>();
        for (EventEditMedia pic : mFilePathList) {
            if (pic.getType() == 2) removeList.add(pic);
        }
        mFilePathList.removeAll(removeList);
        mFilePathList.addAll(mVideoList);
        mVideoList.clear();
        formPhoto.setPhotoList(mFilePathList);
        request();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void compressPhotoSuccess(EventCompressPhoto event) {
        hideLoadingDialog();
        request();
    }

    private void request() {
        if (mUid == null) {
            ToastUtils.showShortToast("UID为空");
            return;
        }

        // Files are keyed by bare file name, so media sharing a name collapse to the last one. For
        // example, a/IMG_1.jpg and b/IMG_1.jpg upload only b's file.
        Map<String, File> fileMap = new HashMap<>();
        for (EventEditMedia pic : mFilePathList) {
            File file = new File(pic.getUrl());
            fileMap.put(file.getName(), file);
        }

        // The multipart body carries the action name, the inspection UID, the report as JSON and
        // one part per file.
        List<MultipartBody.Part> partList = PartHelper.defaultBuild("AddRoadInspectDeal")
                .fileMap(fileMap)
                .param("InspectUID", mUid)
                .param("DealReportInfo", JSON.toJSONString(mReportInfo))
                .build().getPartList();

        // bindToLifecycle ties the call to this activity's lifecycle.
        getApiService().upload("RoadInspect", partList)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {

                    @Override
                    public void onNext(EditedResultInfo result) {
                        if (result.isSuccess()) {
                            // Two refresh signals are posted, the enum value and a RefreshDetail
                            // instance, before the screen closes.
                            EventBus.getDefault().post(EventEnum.REFRESH_DETAIL);
                            EventBus.getDefault().post(new RefreshDetail());
                            finish();
                        } else {
                            // On a reported failure the screen stays open with its inputs, so OK
                            // can be pressed again.
                            ToastUtils.showShortToast(result.getMessage());
                        }
                    }
                });

    }

    /**
     * Empty marker event posted after a successful upload.
     */
    public static class RefreshDetail {
    }

    @Override
    public void onImgVideoClick(int type) {
        showDialogBottom();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a compression still running, so its subscriber does not touch views or upload
        // after the screen is destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) mDisposable.dispose();
    }
}
