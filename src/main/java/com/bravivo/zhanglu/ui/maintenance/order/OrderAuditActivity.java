/*
 * Collects an audit decision for one maintenance order and uploads it as a multipart request.
 * initView reads the order id, a title and a state number from the launching intent; the state
 * picks the radio options and decides whether the fault-level field and the photo field are shown.
 * Photos and videos arrive from the picker, the camera screen and sticky removal events, all
 * editing the shared mFilePathList. Pressing ok runs submitData, which builds the JSON; when media
 * exist the user is asked about compression, and both answers end in request. request checks the
 * total video size, uploads, and on success posts refresh events and closes the screen.
 */
package com.bravivo.zhanglu.ui.maintenance.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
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
import com.bravivo.zhanglu.eventbus.event.EventCancelType;
import com.bravivo.zhanglu.eventbus.event.RemoveResourceOnBrowse;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.event.EventEditMedia;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.bravivo.zhanglu.model_new.order.EMMaintainAuditReportInfo;
import com.bravivo.zhanglu.net_new.PartHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.event.CameraActivity;
import com.bravivo.zhanglu.utils.PhotoSelectUtil;
import com.bravivo.zhanglu.utils.VideoUtil;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.bravivo.zhanglu.widget.ListContainer;
import com.zhihu.matisse.Matisse;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

public class OrderAuditActivity extends BaseActivity implements EventFormItem.OnFormItemImgVideoListener {

    @BindView(R.id.formAudit)
    EventFormItem formAudit;

    @BindView(R.id.formLevel)
    EventFormItem formLevel;

    @BindView(R.id.formRemark)
    EventFormItem formRemark;

    @BindView(R.id.formPhoto)
    EventFormItem formPhoto;

    /**
     * Set to true when the first radio button is checked and false when the second is; submitData
     * sends it as the audit-pass flag. It starts true, so the first option is preselected.
     */
    private boolean isDepartment = true;

    // 已选择的图片和视频
    private List<EventEditMedia> mFilePathList = new ArrayList<>();
    /**
     * Running counter for the keys of the fault-level tags; it is never reset, so a second opening
     * of the sheet numbers its tags from where the first one stopped.
     */
    private int count;
    private String uid;
    /**
     * Total size of the attached videos in megabytes, recomputed on every request.
     */
    private double videoSize = 0;

    // 上报JSON
    private String mModelJson;
    /**
     * Holds the compression job so onDestroy can dispose it.
     */
    private Disposable mDisposable;

    // 视频压缩结果
    private List<EventEditMedia> mVideoList = new ArrayList<>();

    // 故障等级Tag
    private TagTypeInfo mLevelTypeTag;
    private List<String> mLevelList;

    /**
     * Taken from EXTRA_STATE_TYPE; it chooses the radio options and is sent unchanged as the audit
     * type.
     */
    private int mState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audit;
    }

    @Override
    protected String setToolBarTitle() {
        return "";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // getExtras returns null when the intent carries no extras, and the getString call below
        // would then throw.
        Bundle bundle = getIntent().getExtras();
        String type = bundle.getString("TITLE_TYPE");
        uid = bundle.getString("EXTRA_ID");
        mState = bundle.getInt("EXTRA_STATE_TYPE");

        tvToolBarTitle.setText(type);

        formPhoto.setOnFormItemImgVideoListener(this);

        // This must run before initFormLevelType, because that method reads the radio buttons that
        // setRadioButtonArray creates.
        initViewData(mState);

        initFormLevelType();

    }

    // 不同的审核状态显示
    private void initViewData(int state) {
        // State 1 also shows the fault-level field, which submitData then requires; state 3 shows
        // the photo field. Any other value sets no array and leaves both fields at their layout
        // defaults.
        switch (state) {
            case 1:
                formAudit.setRadioButtonArray(R.array.auditType);
                formLevel.setVisibility(View.VISIBLE);
                break;
            case 2:
                formAudit.setRadioButtonArray(R.array.auditType);
                break;
            case 3:
                formAudit.setRadioButtonArray(R.array.repairType);
                formPhoto.setVisibility(View.VISIBLE);
                break;
            case 4:
                formAudit.setRadioButtonArray(R.array.passType);
                break;
        }
    }

    /**
     * 初始化审核结果选项
     */
    private void initFormLevelType() {
        // Only the first two radio buttons are wired up, so each array used above needs at least
        // two entries.
        List<RadioButton> checkBoxList = formAudit.getRadioButtonList();
        final RadioButton checkDepartment = checkBoxList.get(0);
        final RadioButton checkCompany = checkBoxList.get(1);
        checkDepartment.setChecked(isDepartment);
        // Each listener reacts only to becoming checked: it records the choice and unchecks the
        // other button. That button's listener then sees false and does nothing, so the two calls
        // never loop.
        checkDepartment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isDepartment = true;
                    checkCompany.setChecked(false);
                }
            }
        });
        checkCompany.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isDepartment = false;
                    checkDepartment.setChecked(false);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are accepted only if the total stays at six or fewer. For example, 4
        // attached plus 3 picked gives 7, so a toast is shown and none of the three are added.
        if (requestCode == PhotoSelectUtil.PHOTO_SELECT_REQUEST_CODE && resultCode == RESULT_OK) {
            List<String> photos = Matisse.obtainPathResult(data);
            if (photos.size() + mFilePathList.size() <= 6) {
                for (String photo : photos) {
                    // A path containing ".mp4" or "video" is stored as type 2 (video); anything
                    // else is stored as type 1 (photo).
                    boolean isType = photo.contains(".mp4") || photo.contains("video");
                    mFilePathList.add(new EventEditMedia(photo, isType ? 2 : 1));
                }
                formPhoto.setPhotoList(mFilePathList);
            } else {
                ToastUtils.showShortToast(R.string.toll_event_subimt_limit);
            }
        } else {
            // Any other result is matched only by resultCode against the camera screen's codes.
            // photo stays empty for the error code or an unknown code, so the list is not
            // refreshed.
            String imgURL, photo = "";
            switch (resultCode) {
                case CameraActivity.RESULT_PHOTO:
                    photo = data.getStringExtra("PATH_IMG");
                    mFilePathList.add(new EventEditMedia(photo, 1));
                    break;
                case CameraActivity.RESULT_VIDEO:
                    imgURL = data.getStringExtra("PATH_IMG");
                    photo = data.getStringExtra("PATH_VIDEO");
                    EventEditMedia media = new EventEditMedia(photo, 2);
                    // For a video the url holds the video file and the path holds the preview
                    // image returned as PATH_IMG.
                    media.setPath(imgURL);
                    mFilePathList.add(media);
                    break;
                case CameraActivity.RESULT_ERROR:
                    ToastUtils.showLongToast("请检查相机权限");
                    break;
            }
            if (!TextUtils.isEmpty(photo)) {
                formPhoto.setPhotoList(mFilePathList);
            }
        }
    }

    /**
     * Fills the bottom sheet that lets the user pick a fault level, and stores the choice in
     * mLevelTypeTag and the formLevel text.
     */
    private void setupTollEventBottomView(View view, final BottomSheetDialog dialog) {
        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("请选择故障等级");
        final ListContainer listContainer = (ListContainer) view.findViewById(R.id.listContainer);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the check, so confirming with nothing selected shows a
                // toast and keeps the earlier level.
                dialog.dismiss();
                if (listContainer.getSelect() == null) {
                    ToastUtils.showLongToast("请选择");
                    return;
                }
                mLevelTypeTag = listContainer.getSelect();
                String mTollEventType = mLevelTypeTag.getValue();
                formLevel.setItemContent(mTollEventType);
            }
        });
        // The field is shown as selected while the sheet is open; the dismiss listener resets it
        // on every close path.
        formLevel.setItemSelect(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                formLevel.setItemSelect(false);
            }
        });

        String[] team = getResources().getStringArray(R.array.auditLevelType);
        // mLevelList is assigned only here, and submitData reads it to turn the chosen text into a
        // level number.
        mLevelList = Arrays.asList(team);
        List<TagTypeInfo> levelTagList = new ArrayList<>();
        for (String item : mLevelList) {
            TagTypeInfo parent = new TagTypeInfo();
            parent.setKey("" + count++);
            parent.setValue(item);
            levelTagList.add(parent);
        }

        listContainer.setData(levelTagList);

        // Reopening the sheet marks the previous choice again.
        if (mLevelTypeTag != null) {
            listContainer.setCurrSelect(mLevelTypeTag);
        }
    }

    @OnClick({R.id.formLevel, R.id.tvOk})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.formLevel:
                BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialog);
                View view = LayoutInflater.from(mContext).inflate(R.layout.form_list_select, null);
                setupTollEventBottomView(view, dialog);
                dialog.setContentView(view);
                // Touches outside the sheet do not close it, so the cancel and confirm buttons are
                // the way out.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            case R.id.tvOk:
                submitData();
                break;
        }
    }

    private void submitData() {
        String level = formLevel.getTvItemContentText();
        String dec = formRemark.getEtItemContent();

        EMMaintainAuditReportInfo reportInfo = new EMMaintainAuditReportInfo();
        if (formLevel.getVisibility() == View.VISIBLE) {
            // The level is checked only when the field is visible, which is state 1.
            if (TextUtils.isEmpty(level)) {
                ToastUtils.showLongToast("请选择故障等级");
                return;
            }
            // The level is the 1-based position of the chosen text in auditLevelType. The second
            // entry gives 1 + 1 = 2; text not in the list gives -1 + 1 = 0.
            int levelInt = mLevelList.indexOf(level) + 1;
            reportInfo.setFaultLevel(levelInt);
        }

        reportInfo.setAuditType(mState);
        reportInfo.setAuditPass(isDepartment);
        reportInfo.setAuditRemark(dec);

        // The date pattern applies to any date fields the report object may hold.
        mModelJson = JSON.toJSONStringWithDateFormat(reportInfo, "yyyy-MM-dd HH:mm:ss");

        // When media are attached the user is asked whether to compress first; with no media the
        // upload starts at once.
        if (mFilePathList != null && mFilePathList.size() != 0) {
            showHintDialog();
        } else {
            request();
        }
    }

    private void request() {
        // The total is reset because request can run again after a size warning or a failed
        // upload.
        videoSize = 0;
        // 计算视频大小
        for (EventEditMedia media : mFilePathList) {
            if (media.getType() == 2) {
                try {
                    // The size string is parsed and divided by 1024 * 1024, treating it as bytes,
                    // so 15728640 gives 15.0. A size that cannot be parsed is skipped and adds
                    // nothing.
                    videoSize = videoSize + Double.valueOf(VideoUtil.getStringSize(media.getUrl())) / (1024 * 1024);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The total is rounded half-up to two decimals before the 30 MB test, so 30.004 becomes
        // 30.0 and passes.
        videoSize = new BigDecimal(videoSize).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        if (videoSize > 30) {
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content("视频大小：" + videoSize + "MB\n视频大于30MB，请重新选择!")
                    .positiveText("确定")
                    .positiveColor(SkinCompatResources.getColor(mContext, R.color.primary))
                    .show();
            return;
        }

        // Files are keyed by file name only, so two attachments with the same name in different
        // folders end up as one part.
        Map<String, File> fileMap = new HashMap<>();

        for (EventEditMedia pic : mFilePathList) {
            File file = new File(pic.getUrl());
            fileMap.put(file.getName(), file);
        }

        // The request carries the ReportMaintainAuditInfo name, the files, the order id as MUID
        // and the audit JSON.
        List<MultipartBody.Part> partList = PartHelper.defaultBuild("ReportMaintainAuditInfo")
                .fileMap(fileMap)
                .param("MUID", uid)
                .param("AuditReportInfo", mModelJson)
                .build().getPartList();

        getApiService().upload("EventData", partList)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {

                    @Override
                    public void onNext(EditedResultInfo result) {
                        // State 1 means success: a sticky EventCancelType(2) and REFRESH_LIST are
                        // posted before the screen closes. Any other state shows the server's
                        // message and keeps the form open.
                        if (result.getState() == 1) {
                            ToastUtils.showShortToast(R.string.toast_submit_success);

                            EventUtil.postStickyEvent(new EventCancelType(2));
                            EventBus.getDefault().post(EventEnum.REFRESH_LIST);
                            finish();
                        } else {
                            ToastUtils.showShortToast(result.getMessage());
                        }
                    }
                });
    }

    private void showHintDialog() {
        // Both buttons lead to request; only the positive one compresses first.
        new MaterialDialog.Builder(OrderAuditActivity.this)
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

    /**
     * Photos are compressed into copies in the cache directory, which take their places in
     * mFilePathList; videos are re-encoded to new 640x480 files collected in mVideoList.
     */
    private void compressPhoto() {
        // Cleared so that handlerFileFinish compares only the videos produced by this run.
        mVideoList.clear();
        if (mFilePathList.size() > 0) {
            showLoadingDialog(R.string.toast_compress_print);
            // The callable rewrites mFilePathList while it runs, replacing each compressed photo's
            // entry in place.
            mDisposable = Flowable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    List<String> photos = new ArrayList<>();
                    List<String> video = new ArrayList<>();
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
                            // Each photo gets its own numbered subfolder, so copies with the same
                            // file name do not overwrite one another.
                            File dir = new File(getCacheDir(), "compress" + File.separator + i);
                            try {
                                // If compression throws, the original path stays in the list and
                                // is uploaded as it is.
                                String out = imageFactory.compressToCopy(s, dir, 1000);
                                EventEditMedia.replacePhoto(mFilePathList, s, out);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (video.size() > 0) {
                        for (String videoPath : video) {
                            // Each output file is named from the current time in milliseconds; its
                            // entry is added to mVideoList only when ffmpeg reports that it has
                            // finished.
                            String url = "/storage/emulated/0/" + "runone_video_" + System.currentTimeMillis() + ".mp4";
                            // Arguments are passed one by one, so each path stays a single token
                            // even when it contains spaces.
                            String[] commands = {"ffmpeg", "-y", "-i", videoPath, "-s", "640x480", url};
                            RxFFmpegInvoke.getInstance().runCommand(commands, new IFFmpegListenerImpl() {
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
                        }
                    }
                    return true;
                }
            })
                    .compose(RxHelper.<Boolean>scheduler())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            // After the job completes, handlerFileFinish swaps in the compressed
                            // files and then starts the upload.
                            hideLoadingDialog();
                            handlerFileFinish();
                        }
                    });
        }
    }

    /**
     * Swaps every original video for the compressed copies in mVideoList; photos stay, already
     * swapped for their compressed copies. If any video failed to compress, the original videos are kept.
     */
    private void handlerFileFinish() {
        // The videos are collected first, so removeAll can drop them in one step; it removes the
        // elements that equals matches.
        List<EventEditMedia> videos = new ArrayList<>();
        for (EventEditMedia media : mFilePathList) {
            if (media.getType() == 2) {
                videos.add(media);
            }
        }
        // 删除原来的视频数据
        if (mVideoList.size() == videos.size()) {
            mFilePathList.removeAll(videos);
            mFilePathList.addAll(mVideoList);
        }

        // The preview is refreshed with the final files before the upload starts.
        formPhoto.setPhotoList(mFilePathList);
        request();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void removeRes(RemoveResourceOnBrowse event) {
        // The sticky event is removed first so it is not delivered again. The position indexes
        // mFilePathList directly, so it must match the order shown by formPhoto.
        EventUtil.removeStickyEvent(event);
        mFilePathList.remove(event.getPosition());
        formPhoto.setPhotoList(mFilePathList);
        ToastUtils.showShortToast(R.string.remove_success);
    }

    @Override
    public void onImgVideoClick(int type) {
        // Only type 1 opens the source chooser; other types are ignored here.
        if (type == 1) {
            showDialogBottom();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the compression subscription, so its consumer does not run after the
        // screen is destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
