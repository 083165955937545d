/*
 * Collects a progress update for a road inspection (time, address, position, description and up to
 * six photos or videos) and uploads it as a multipart request. The inspection UID comes from the
 * launch Intent. A location arrives through the MyPoi subscriber, media through onActivityResult,
 * and removals through the sticky RemoveResourceOnBrowse subscriber; each of these updates
 * mFilePathList and the photo form item. okClick validates the fields and builds mReportInfo, then
 * either uploads at once or, when media exist, asks whether to compress first. In the compress
 * path, compressPhoto runs a Flowable whose subscriber calls handlerFileFinish, which swaps in the
 * video outputs and calls request. A successful upload posts REFRESH_DETAIL and finishes the
 * screen.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.edit;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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

/**
 * 巡查处理表单
 */

public class EditInspectionOtherProgressActivity extends BaseActivity implements EventFormItem.OnFormItemImgVideoListener {

    /**
     * Filled from the date-time picker; the click that opens the picker is wired in the
     * ViewBinding to onTimeClick.
     */
    @BindView(R.id.formTime)
    EventFormItem formTime;
    @BindView(R.id.formAddress)
    EventFormItem formAddress;
    /**
     * Bound to R.id.formPosition. Its right-hand icon opens the location screen, and its text is
     * set by onEvent.
     */
    @BindView(R.id.formPosition)
    EventFormItem formAdd;
    @BindView(R.id.formDesc)
    EventFormItem formDesc;
    @BindView(R.id.formPhoto)
    EventFormItem formPhoto;
    @BindView(R.id.tvOk)
    TextView tvOk;

    /**
     * Media to upload: type 1 is a photo and type 2 is a video. The six-item limit is checked only
     * when picker results are added.
     */
    private List<EventEditMedia> mFilePathList = new ArrayList<>();
    /**
     * Output paths of re-encoded videos, or the original path of a video that failed to re-encode.
     * handlerFileFinish swaps these in for the original type 2 entries.
     */
    private List<EventEditMedia> mVideoList = new ArrayList<>();
    /**
     * Stays null when the Intent has no extras; request then shows a toast and sends nothing.
     */
    private String mUid;
    public static final String UID = "UID";

    /**
     * The order argument is stored under the UID key and read back in initUID.
     */
    public static void startThis(Context context, String order) {
        Intent intent = new Intent(context, EditInspectionOtherProgressActivity.class);
        intent.putExtra(UID, order);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_inspection_other_progress;
    }

    @Override
    protected String setToolBarTitle() {
        return "更新进展";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initUID();

        formPhoto.setOnFormItemImgVideoListener(this);
    }

    private void initUID() {
        // getExtras can return null when nothing was put in the Intent, so the lookup is guarded.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mUid = bundle.getString(UID);
        }
        ImageView ivRight = formAdd.getIvRight();
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen position is not read in onActivityResult; formAdd and mPoi are filled
                // in by onEvent when a MyPoi is received.
                VehicleLocationActivity.startThis(mContext, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker results are all-or-nothing. With 4 items already listed, choosing 3 gives 7,
        // which is over 6, so nothing is added and a toast is shown; choosing 2 gives 6, so both
        // are added.
        if (requestCode == PhotoSelectUtil.PHOTO_SELECT_REQUEST_CODE && resultCode == RESULT_OK) {
            List<String> mFilePathArray = Matisse.obtainPathResult(data);
            if (mFilePathArray.size() + mFilePathList.size() <= 6) {
                for (String path : mFilePathArray) {
                    boolean isVideo = false;
                    // A path is treated as a video if it contains ".mp4" or "video" anywhere.
                    // Every other path is stored as a photo.
                    if (path.contains(".mp4") || path.contains("video")) {
                        //视频
                        isVideo = true;
                    }
                    mFilePathList.add(new EventEditMedia(path, isVideo ? 2 : 1));
                }
                formPhoto.setPhotoList(mFilePathList);
            } else {
                ToastUtils.showShortToast(R.string.toll_event_subimt_limit);
            }

        } else {

            // Any other request is treated as a camera result and told apart by resultCode.
            // Unknown codes leave imagePath empty, so the list is not refreshed.
            String imagePath = "";
            if (resultCode == CameraActivity.RESULT_PHOTO) {
                //图片
                imagePath = data.getStringExtra("PATH_IMG");
                mFilePathList.add(new EventEditMedia(imagePath, 1));
            } else if (resultCode == CameraActivity.RESULT_VIDEO) {
                //视频
                String imageUrl = data.getStringExtra("PATH_IMG");
                imagePath = data.getStringExtra("PATH_VIDEO");
                // For a camera video, url holds the video file that will be uploaded, and path
                // holds the thumbnail image.
                EventEditMedia editMedia = new EventEditMedia(imagePath, 2);
                editMedia.setPath(imageUrl);
                mFilePathList.add(editMedia);
            } else if (resultCode == CameraActivity.RESULT_ERROR) {
                ToastUtils.showLongToast("请检查相机权限");
            }
            // The photo item is redrawn only when a photo or video was actually added.
            if (!TextUtils.isEmpty(imagePath)) {
                formPhoto.setPhotoList(mFilePathList);
            }
        }
    }

    /**
     * Stores the chosen point so okClick can copy its latitude and longitude, and shows its text
     * in the position field.
     */
    @Subscribe
    public void onEvent(MyPoi poi) {
        mPoi = poi;
        formAdd.setEtItemContent(poi.getContent());
    }

    @OnClick(R.id.formTime)
    public void onTimeClick() {
        DateTimePicker dateTimePicker = DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String dateTime) {
                formTime.setItemContent(dateTime);
            }
        });
        dateTimePicker.getDatePickerDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    private MyPoi mPoi;

    @OnClick(R.id.tvOk)
    public void okClick() {
        // Time, address, position and description are all required. Coordinates come from the
        // location received in onEvent, if one was picked.
        String nowTime = formTime.getTvItemContentText();
        String address = formAddress.getEtItemContent();
        String location = formAdd.getEtItemContent();
        String desc = formDesc.getEtItemContent();

        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(nowTime) || TextUtils.isEmpty(location) || TextUtils.isEmpty(desc)) {
            ToastUtils.showLongToast("存在必填项未填");
            return;
        }

        // A new report object is built on each submit. request reads it later, possibly after
        // compression has finished.
        mReportInfo = new RoadInspectDealReportInfo();
        mReportInfo.setDealTime(nowTime);
        mReportInfo.setAddress(address);
        mReportInfo.setPosition(location);
        mReportInfo.setDealDetail(desc);
        // If no MyPoi was received, for example when the position was typed by hand, latitude and
        // longitude are left unset.
        if (mPoi != null) {
            mReportInfo.setLatitude(mPoi.getLat());
            mReportInfo.setLongitude(mPoi.getLng());
        }

        if (mFilePathList.size() > 0) {
            //弹框提示压缩图片，然后请求数据
            showHintDialog();
        } else {
            //直接请求接口
            request();
        }
    }

    private void showHintDialog() {
        // Both buttons end in request: "压缩" first goes through compressPhoto, and "不压缩" uploads
        // the files as they are.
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
                })
                .show();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void removeRes(RemoveResourceOnBrowse onBrowse) {
        // The sticky event is removed first so it is not delivered again to later subscribers. Its
        // position is an index into mFilePathList, in the same order as the list shown in
        // formPhoto.
        EventUtil.removeStickyEvent(onBrowse);
        mFilePathList.remove(onBrowse.getPosition());
        formPhoto.setPhotoList(mFilePathList);
        ToastUtils.showShortToast(R.string.remove_success);
    }

    /**
     * Set by okClick and serialized to JSON in request.
     */
    private RoadInspectDealReportInfo mReportInfo;
    /**
     * Holds the compression subscription so onDestroy can cancel it.
     */
    private Disposable mDisposable;

    /**
     * 压缩图片
     */
    private void compressPhoto() {
        // Runs on the scheduler supplied by RxHelper. Photos are compressed into copies in the
        // cache directory and videos are re-encoded to 640x480. accept then hides the loader and rebuilds the list.
        if (mFilePathList.size() > 0) {
            showLoadingDialog(R.string.toast_compress_print);

            mDisposable = Flowable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Paths are split by type before the list is changed. Entries with any type
                    // other than 1 or 2 are left as they are.
                    List<String> mPhotoList = new ArrayList<>();
                    List<String> mVideoPath = new ArrayList<>();
                    for (EventEditMedia pic : mFilePathList) {
                        if (pic.getType() == 1) {
                            mPhotoList.add(pic.getUrl());
                        } else if (pic.getType() == 2) {
                            mVideoPath.add(pic.getUrl());
                        }
                    }

                    if (mPhotoList.size() > 0) {
                        ImageFactory imageFactory = new ImageFactory();
                        for (int i = 0; i < mPhotoList.size(); i++) {
                            String path = mPhotoList.get(i);
                            // Each photo gets its own directory named by its index among photos;
                            // for example, the second photo goes under cache/compress/1.
                            File dir = new File(getCacheDir(), "compress" + File.separator + i);
                            try {
                                // Each photo is compressed into a copy in the cache directory,
                                // which takes its place in the list. A failure on one photo is
                                // logged and the rest still run.
                                String out = imageFactory.compressToCopy(path, dir, 1000);
                                // The entry with the original path is replaced by the compressed
                                // copy's path.
                                EventEditMedia.replacePhoto(mFilePathList, path, out);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (mVideoPath.size() > 0) {
                        for (String path : mVideoPath) {
                            // Each output file is named with the current time in milliseconds.
                            final String url = "/storage/emulated/0/runone_video_" + System.currentTimeMillis() + ".mp4";
                            // In these ffmpeg arguments, -y overwrites an existing output, -i
                            // names the input and -s scales the video to 640x480.
                            String[] commands = new String[]{"ffmpeg", "-y", "-i", path, "-s", "640x480", url};
                            // Both callbacks add to mVideoList: the re-encoded file on success, or
                            // the original path on error, so that handlerFileFinish does not drop
                            // the video.
                            RxFFmpegInvoke.getInstance().runCommand(commands, new IFFmpegListenerImpl() {
                                @Override
                                public void onFinish() {
                                    super.onFinish();

                                    EventEditMedia editMedia = new EventEditMedia(url, 2);
                                    mVideoList.add(editMedia);
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(String message) {
                                    super.onError(message);
                                    mVideoList.add(new EventEditMedia(path, 2));
                                }
                            });
                        }
                    }
                    // The returned value is not used; accept only needs the emission to know the
                    // work has ended.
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
     * Removes every type 2 entry and appends the entries from mVideoList. For example, [photo A,
     * video B] with B re-encoded to C becomes [A', C], so videos end up after the photos.
     * mVideoList is then cleared so a later run starts empty.
     */
    private void handlerFileFinish() {
        List<EventEditMedia> videoList = new ArrayList<>();
        for (EventEditMedia media : mFilePathList) {
            if (media.getType() == 2) {
                videoList.add(media);
            }
        }
        mFilePathList.removeAll(videoList);
        mFilePathList.addAll(mVideoList);
        mVideoList.clear();
        formPhoto.setPhotoList(mFilePathList);
        request();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void compressPhotoSuccess(EventCompressPhoto photo) {
        hideLoadingDialog();
        request();
    }

    //请求
    private void request() {
        if (mUid == null) {
            ToastUtils.showShortToast("UID为空");
            return;
        }
        // Files are keyed by file name, so two files with the same name in different folders leave
        // only the last one in the map.
        Map<String, File> fileMap = new HashMap<>();
        for (EventEditMedia pic : mFilePathList) {
            File file = new File(pic.getUrl());
            fileMap.put(file.getName(), file);
        }
        // The request carries the method name AddRoadInspectDeal, the inspection UID and the
        // report as JSON, along with one part per file.
        List<MultipartBody.Part> parts = PartHelper
                .defaultBuild("AddRoadInspectDeal")
                .fileMap(fileMap)
                .param("InspectUID", mUid)
                .param("DealReportInfo", JSON.toJSONString(mReportInfo))
                .build()
                .getPartList();

        // bindToLifecycle ties the upload to the activity's lifecycle, and
        // ProgressDialogSubscriber shows progress while it runs.
        getApiService()
                .upload("RoadInspect", parts)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // On failure the server message is shown and the screen stays open with
                        // its inputs, so the user can submit again.
                        if (result.isSuccess()) {
                            EventBus.getDefault().post(EventEnum.REFRESH_DETAIL);
                            finish();
                        } else {
                            ToastUtils.showShortToast(result.getMessage());
                        }
                    }
                });
    }


    @Override
    public void onImgVideoClick(int type) {
        showDialogBottom();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a compression that is still running when the activity is destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public static class RefreshDetail {
    }
}
