/*
 * Collects a notice's type, department-or-unit scope, valid-until time, title, content and up to
 * six photos, then uploads them to NoticeData as a multipart PublishNotice request. Which type
 * list is offered depends on whether the user is an admin, and the chosen list index becomes the
 * numeric notice type. publishNotice validates the form and serializes a NoticeReportInfo into
 * mObjson. It then submits at once, or, when media are attached, first asks whether to compress
 * them. Compression runs on a worker thread and ends by posting EventCompressPhoto, whose
 * main-thread handler submits; a successful publish posts a sticky event and closes the screen.
 */
package com.bravivo.zhanglu.ui.notice;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.ImageFactory;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCompressPhoto;
import com.bravivo.zhanglu.eventbus.event.RemoveResourceOnBrowse;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model.event.EventEditMedia;
import com.bravivo.zhanglu.model.user.SysUserInfo;
import com.bravivo.zhanglu.model_new.NoticeReportInfo;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.bravivo.zhanglu.net_new.PartHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.util_new.InputMethodUtils;
import com.bravivo.zhanglu.utils.PhotoSelectUtil;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.bravivo.zhanglu.widget.ListContainer;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishNoticeActivity extends BaseActivity implements EventFormItem.OnFormItemImgVideoListener {

    @BindView(R.id.formNoticeType)
    EventFormItem formNoticeType;

    @BindView(R.id.formDepartment)
    EventFormItem formDepartment;
    @BindView(R.id.formOpenTime)
    EventFormItem formOpenTime;
    @BindView(R.id.formNoticeTitle)
    EventFormItem formNoticeTitle;
    @BindView(R.id.formNoticeContent)
    EventFormItem formNoticeContent;
    @BindView(R.id.formPhoto)
    EventFormItem formPhoto;
    /**
     * Selected media in display order: picker photos are added as type 1, removeRes deletes by
     * position, and compression swaps in the compressed paths.
     */
    private ArrayList<EventEditMedia> filePathList = new ArrayList<>();
    //公告种类
    private List<String> mNoticeTypeList = new ArrayList<>();
    //是否选择部门
    private boolean isDepartment;
    //公告类型
    private int mNoticeType;
    //提交的json
    private String mObjson;
    //选中的公告类型
    private TagTypeInfo mTollEventTypeTag;
    @BindView(R.id.btn_publish)
    Button mBtnPublish;

    /**
     * Keeps counting across openings of the type sheet, so keys continue from before: with three
     * types, the first opening uses keys 0 to 2 and the next uses 3 to 5.
     */
    int count;
    /**
     * Loaded in initSpiNoticeType and read again when a type is confirmed, to pick the index
     * offset.
     */
    private SysUserInfo mSysUserInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_notice;
    }

    @Override
    protected String setToolBarTitle() {
        return getIntent().getStringExtra("PAGE_NAME");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        EditText etTitle = formNoticeTitle.getEtItemContentView();
        InputMethodUtils.compelInputMethod(this, etTitle);

        formPhoto.setOnFormItemImgVideoListener(this);
        initFormLevelType();
        initSpiNoticeType();
    }


    private void initFormLevelType() {
        List<RadioButton> checkBoxList = formDepartment.getRadioButtonList();
        // Takes the first radio button as the department option and the second as the company
        // option, so the form item must supply at least two.
        final RadioButton checkDepartment = checkBoxList.get(0);
        final RadioButton checkCompany = checkBoxList.get(1);
        // The two listeners make the buttons exclusive: checking one unchecks the other and sets
        // isDepartment, while an uncheck changes nothing, so with neither checked isDepartment
        // keeps its last value, false at start.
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

    private void initSpiNoticeType() {
        mSysUserInfo = BaseDataHelper.getUserInfo();
        // Without a stored user the type list stays empty, so the type sheet offers no choices.
        if (mSysUserInfo == null) {
            return;
        }
        int isSys = mSysUserInfo.getIsSys();
        String[] typeArray;
        //判断是否为管理员
        if (isSys == 1) {
            typeArray = getResources().getStringArray(R.array.notification_type_admin);
        } else {
            typeArray = getResources().getStringArray(R.array.notification_type);
        }

        // Arrays.asList gives a fixed-size list backed by the array; afterwards it is only
        // iterated and searched with indexOf.
        mNoticeTypeList = Arrays.asList(typeArray);
    }

    @OnClick({R.id.formOpenTime, R.id.formNoticeType})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.formOpenTime:
                formOpenTime.setItemSelect(true);
                // The picked time is reformatted with formatDayMinute, and publishNotice later
                // parses the shown text with parseStringToMinute.
                DateTimePicker picker = DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        formOpenTime.setItemContent(DateFormatUtil.formatDayMinute(time));
                    }
                });
                // The item's selected look is cleared however the date dialog closes.
                picker.getDatePickerDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        formOpenTime.setItemSelect(false);
                    }
                });
                break;
            case R.id.formNoticeType:
                final BottomSheetDialog dialog1 = new BottomSheetDialog(mContext, R.style.BottomSheetDialog);
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.form_list_select, null);
                noticeTypeView(view1, dialog1);
                dialog1.setContentView(view1);
                // Outside taps don't close the sheet, so it closes through its buttons or the back
                // key.
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.show();
                break;
        }
    }

    private void noticeTypeView(View view, final BottomSheetDialog dialog) {
        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView title = (TextView) view.findViewById(R.id.tvTitle);
        title.setText("请选择公告");
        final ListContainer listContainer = (ListContainer) view.findViewById(R.id.listContainer);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 公告事件类型
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with nothing selected closes the sheet and shows a toast, leaving any
                // earlier choice in place.
                if (listContainer.getSelect() == null) {
                    dialog.dismiss();
                    ToastUtils.showLongToast("请选择");
                    return;
                }
                dialog.dismiss();
                mTollEventTypeTag = listContainer.getSelect();
                String notice = mTollEventTypeTag.getValue();
                formNoticeType.setItemContent(notice);
                // The type code comes from the value's index in mNoticeTypeList: admins get index
                // + 1 and users with isSys 0 get index + 2, so the first entry maps to 1 for an
                // admin and to 2 otherwise. A value of 0 is the not-chosen marker checked in
                // publishNotice.
                int position = mNoticeTypeList.indexOf(notice);
                if (mSysUserInfo.getIsSys() == 1) {
                    mNoticeType = position + 1;
                } else if (mSysUserInfo.getIsSys() == 0) {
                    mNoticeType = position + 2;
                }
            }
        });
        // Marks the form item as selected while the sheet is open; the dismiss listener below
        // clears it.
        formNoticeType.setItemSelect(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                formNoticeType.setItemSelect(false);
            }
        });
        // Rebuilt from mNoticeTypeList on every opening, with the same strings as values, so
        // indexOf in the confirm handler finds them.
        List<TagTypeInfo> allTollDispute = new ArrayList<>();
        for (String item : mNoticeTypeList) {
            TagTypeInfo parent = new TagTypeInfo();
            parent.setKey("" + count++);
            parent.setValue(item);
            allTollDispute.add(parent);
        }
        listContainer.setData(allTollDispute);
        // Restores the earlier selection, so a reopened sheet shows the current type.
        if (mTollEventTypeTag != null) {
            listContainer.setCurrSelect(mTollEventTypeTag);
        }
    }


    @OnClick(R.id.btn_publish)
    public void publishNotice() {
        String validTime = formOpenTime.getTvItemContentText();
        String title = formNoticeTitle.getEtItemContent();
        String content = formNoticeContent.getEtItemContent();
        //获取发布种类（部门或单位）
        int orgType;
        // Department scope is sent as 1, and anything else, including neither button checked, as
        // 2.
        if (isDepartment) {
            orgType = 1;
        } else {
            orgType = 2;
        }
        // The checks run in order title, content, time, and stop at the first empty field with
        // that field's toast.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShortToast("请输入公告标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast("请输入公告内容");
            return;
        }
        if (TextUtils.isEmpty(validTime)) {
            ToastUtils.showShortToast("请选择有效期");
            return;
        }
        //判断时间是否超出现在时间
        Date currDate = new Date(System.currentTimeMillis());
        Date validDate = DateFormatUtil.parseStringToMinute(validTime);

        // Everything after this, including the type check, runs only when the time text parses to
        // a date.
        if (validDate != null) {
            long currLong = currDate.getTime();
            long publishLong = validDate.getTime();
            // A time earlier than now is refused; one equal to the current millisecond passes.
            if (publishLong < currLong) {
                ToastUtils.showLongToast("有效时间必须大于当前时间");
                return;
            }
            if (mNoticeType == 0) {
                ToastUtils.showShortToast("请选择公告类型");
                return;
            }

            NoticeReportInfo noticeReportInfo = new NoticeReportInfo();
            noticeReportInfo.setNoticeTitle(title);
            noticeReportInfo.setNoticeContent(content);
            noticeReportInfo.setNoticeType(mNoticeType);
            noticeReportInfo.setValidTime(validTime);
            noticeReportInfo.setOrgType(orgType);
            // Kept in a field because submission may happen later, from the compress dialog or
            // from the compression event handler.
            mObjson = JSON.toJSONString(noticeReportInfo);
            // With no media the compress prompt is skipped.
            if(filePathList.size() ==0){
                noticeSubmit();
            }else {
                showCompress();
            }
        }
    }



    private void showCompress() {

        // Both buttons end in noticeSubmit: the positive one goes through compressPhoto and its
        // completion event, and the negative one submits the files as they are.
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
                        noticeSubmit();
                    }
                })
                .show();

    }





    private void noticeSubmit() {
        // Files are keyed by name, with a numeric prefix when a name is already taken.
        Map<String, File> fileMap = new HashMap<>();
        for (EventEditMedia pic : filePathList) {
            File file = new File(pic.getUrl());
            String key = file.getName();
            // For example, three files all named a.jpg get the keys a.jpg, 1_a.jpg and 2_a.jpg,
            // since each prefix is tried in turn until one is free.
            for (int n = 1; fileMap.containsKey(key); n++) {
                key = n + "_" + file.getName();
            }
            fileMap.put(key, file);
        }

        // The files and the NoticeInfo JSON travel as parts of one multipart request built by
        // PartHelper.
        List<MultipartBody.Part> paramList = PartHelper.defaultBuild("PublishNotice")
                .fileMap(fileMap)
                .param("NoticeInfo", mObjson)
                .build().getPartList();

        getApiService().upload("NoticeData", paramList)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // State 1 counts as success; any other state shows the server's message
                        // and keeps the form open for another try.
                        if (result.getState() == 1) {
                            ToastUtils.showShortToast("发布成功");
                            // Being sticky, this event is kept by the bus and handed to
                            // subscribers that register after it is posted.
                            EventUtil.postStickyEvent("公告列表");
                            finish();
                        } else {
                            ToastUtils.showShortToast(result.getMessage());
                        }
                    }
                });
    }

    private void compressPhoto() {
        // A single item of type 2 is not compressed; the completion event is posted at once, so
        // the normal submit path runs.
        if (filePathList.size() == 1 && filePathList.get(0).getType() == 2) {
            EventUtil.postEvent(new EventCompressPhoto());
        } else if (filePathList.size() > 0) {
            // The loading dialog shown here is hidden by compressPhotoSuccess when the completion
            // event arrives.
            showLoadingDialog(R.string.toast_compress_print);
            // Only type 1 items are compressed, off the main thread. Each is written to a copy in
            // the cache directory, which then takes its place in the list.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The paths are collected first, so the replacements below don't take place
                    // while filePathList is being iterated.
                    List<String> photos = new ArrayList<String>();
                    for (EventEditMedia pic : filePathList) {
                        if (pic.getType() == 1) {
                            photos.add(pic.getUrl());
                        }
                    }
                    ImageFactory imageFactory = new ImageFactory();
                    for (int i = 0; i < photos.size(); i++) {
                        String s = photos.get(i);
                        // Each photo gets its own numbered cache directory: compress/0, compress/1
                        // and so on.
                        File dir = new File(getCacheDir(), "compress" + File.separator + i);
                        try {
                            String out = imageFactory.compressToCopy(s, dir, 1024);
                            EventEditMedia.replacePhoto(filePathList, s, out);
                        } catch (IOException e) {
                            // A photo that fails keeps its original path and is still uploaded;
                            // the loop goes on with the rest.
                            e.printStackTrace();
                        }
                    }
                    // Posted after the loop whatever failed, so submission follows even when some
                    // compressions did not succeed.
                    EventUtil.postEvent(new EventCompressPhoto());
                }
            }).start();
        }
    }

    /**
     * Runs on the main thread because it closes the dialog and starts the upload, while the event
     * may be posted from the worker thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void compressPhotoSuccess(EventCompressPhoto event) {
        hideLoadingDialog();
        noticeSubmit();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PhotoSelectUtil.PHOTO_SELECT_REQUEST_CODE && resultCode == RESULT_OK) {
            List<String> photos = Matisse.obtainPathResult(data);
            // A picker result is accepted only as a whole: with 4 photos held, choosing 3 gives 7,
            // above the limit of 6, so none are added and a toast is shown.
            if ((photos.size() + filePathList.size() <= 6)) {
                for (String photo : photos) {
                    filePathList.add(new EventEditMedia(photo, 1));
                }

                // Refreshes the form's thumbnails from the updated list.
                formPhoto.setPhotoList(filePathList);
            } else {
                ToastUtils.showShortToast(R.string.toll_event_subimt_limit);
            }
        }

    }

    /**
     * Sticky, so a removal posted from the browsing screen is still delivered when this activity
     * subscribes; the event's position indexes filePathList.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void removeRes(RemoveResourceOnBrowse event) {
        filePathList.remove(event.getPosition());
        formPhoto.setPhotoList(filePathList);
        ToastUtils.showShortToast(R.string.remove_success);
    }

    @Override
    public void onImgVideoClick(int type) {
        // Opens the image picker with a maximum of 6, the same total that onActivityResult
        // enforces.
        PhotoSelectUtil.startSelectImg(this, 6);
    }


}
