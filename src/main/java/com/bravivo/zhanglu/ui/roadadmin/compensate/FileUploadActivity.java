/*
 * Shows the attachments of a road claim case in six categories and lets the user add or delete
 * them on the server. A sticky case-detail event rebuilds one row per attachment in the container
 * matching its sub-type 1 to 6. For history cases it hides the add buttons, the submit button and
 * every delete icon. Tapping a category's add button records that type in currFileType and opens a
 * single-choice file picker; the result returns through onActivityResult with request code 8848
 * and is uploaded under that type. Uploads and deletes both use the UploadCaseFiles action and
 * broadcast REFRESH_DETAIL on success.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimAttachmentInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimCaseDetailInfo;
import com.bravivo.zhanglu.net_new.PartHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.rosuh.filepicker.bean.FileItemBeanImpl;
import me.rosuh.filepicker.config.AbstractFileFilter;
import me.rosuh.filepicker.config.FilePickerManager;
import me.rosuh.filepicker.filetype.PageLayoutFileType;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

/**
 * 文件上传界面
 */
public class FileUploadActivity extends BaseActivity {

    @BindView(R.id.backCardContainer)
    LinearLayout backCardContainer;
    @BindView(R.id.layoutLocation)
    View layoutLocation;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    @BindView(R.id.tvCheckBook)
    TextView tvCheckBook;
    @BindView(R.id.checkBookContainer)
    LinearLayout checkBookContainer;
    @BindView(R.id.compensateListContainer)
    LinearLayout compensateListContainer;
    @BindView(R.id.inquestBookContainer)
    LinearLayout inquestBookContainer;
    @BindView(R.id.tvCompensateList)
    TextView tvCompensateList;
    @BindView(R.id.tvInquestBook)
    TextView tvInquestBook;
    @BindView(R.id.tvBackCard)
    TextView tvBackCard;
    @BindView(R.id.tvTollCard)
    TextView tvTollCard;
    @BindView(R.id.tvOther)
    TextView tvOther;
    @BindView(R.id.otherContainer)
    LinearLayout otherContainer;
    @BindView(R.id.tollCardContainer)
    LinearLayout tollCardContainer;
    /**
     * Case UID taken from getUID() in initStart, sent as CaseUID on every upload and delete.
     */
    private String mEventId;
    /**
     * Category (1 to 6) of the last add button pressed. It is kept while the picker is open and
     * read in onActivityResult to tag the upload.
     */
    private int currFileType;

    /**
     * Delete icons of the rows built by the latest onEvent, kept so history cases can hide them
     * all. It is recreated for each event and must exist before handlerServiceFile adds to it.
     */
    private List<ImageView> ivCloseList;
    private List<HMRoadClaimAttachmentInfo> mAttachmentList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_upload;
    }

    @Override
    protected String setToolBarTitle() {
        return "附件上传";
    }

    /**
     * Receives the most recent sticky case detail on registration. For history cases the add and
     * submit controls are hidden first, so they stay hidden even when the list turns out empty. An
     * empty attachment list returns before the containers are cleared, so rows from an earlier
     * event remain.
     */
    @Subscribe(sticky = true)
    public void onEvent(HMRoadClaimCaseDetailInfo caseDetailInfo) {
        if (caseDetailInfo.isHistory()) {
            btnSubmit.setVisibility(View.GONE);
            tvCheckBook.setVisibility(View.GONE);
            tvCompensateList.setVisibility(View.GONE);
            tvInquestBook.setVisibility(View.GONE);
            tvBackCard.setVisibility(View.GONE);
            tvTollCard.setVisibility(View.GONE);
            tvOther.setVisibility(View.GONE);
        }
        mAttachmentList = caseDetailInfo.getAttachmentList();

        if (EmptyUtils.isListEmpty(mAttachmentList)) {
            return;
        }

        // Clearing every container first keeps rows from being duplicated when a newer case detail
        // arrives.
        checkBookContainer.removeAllViews();
        compensateListContainer.removeAllViews();
        inquestBookContainer.removeAllViews();
        backCardContainer.removeAllViews();
        tollCardContainer.removeAllViews();
        otherContainer.removeAllViews();

        ivCloseList = new ArrayList<>();

        for (HMRoadClaimAttachmentInfo attachment : mAttachmentList) {
            handlerServiceFile(attachment);
        }

        // Delete icons are hidden only after all rows exist, because handlerServiceFile fills
        // ivCloseList.
        if (caseDetailInfo.isHistory()) {
            for (ImageView ivClose : ivCloseList) {
                ivClose.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        mEventId = getUID();

    }


    @OnClick(R.id.ivLocationClose)
    public void ivLocationCloseClick() {
        layoutLocation.setVisibility(View.GONE);
    }


    /**
     * Categories 1 to 5 each hold a single attachment. The picker opens only when the container is
     * empty; otherwise a toast asks for the existing file to be deleted first. currFileType is set
     * even when the picker does not open.
     */
    @OnClick(R.id.tvCheckBook)
    public void tvCheckBookClick() {
        currFileType = 1;
        if (checkBookContainer.getChildCount() > 0) {
            ToastUtils.showShortToast("请先删除现有的附件");
        } else {
            openFilePicker();
        }
    }

    @OnClick(R.id.tvCompensateList)
    public void tvCompensateListClick() {
        currFileType = 2;
        if (compensateListContainer.getChildCount() > 0) {
            ToastUtils.showShortToast("请先删除现有的附件");
        } else {
            openFilePicker();
        }
    }

    @OnClick(R.id.tvInquestBook)
    public void tvInquestBookClick() {
        currFileType = 3;
        if (inquestBookContainer.getChildCount() > 0) {
            ToastUtils.showShortToast("请先删除现有的附件");
        } else {
            openFilePicker();
        }
    }

    @OnClick(R.id.tvBackCard)
    public void tvBackCardClick() {
        currFileType = 4;
        if (backCardContainer.getChildCount() > 0) {
            ToastUtils.showShortToast("请先删除现有的附件");
        } else {
            openFilePicker();
        }
    }

    @OnClick(R.id.tvTollCard)
    public void tvTollCardClick() {
        currFileType = 5;
        if (tollCardContainer.getChildCount() > 0) {
            ToastUtils.showShortToast("请先删除现有的附件");
        } else {
            openFilePicker();
        }
    }

    @OnClick(R.id.tvOther)
    public void tvOtherClick() {
        currFileType = 6;
        // The "other" category takes up to six rows. With six or more present the picker is
        // refused, so at five one more upload is still allowed.
        if (otherContainer.getChildCount() >= 6) {
            ToastUtils.showShortToast("最多只能上传6个附件");
        } else {
            openFilePicker();
        }
    }


    /**
     * Only asks for confirmation and closes the screen; no request is sent, since each upload and
     * delete already went to the server on its own.
     */
    @OnClick(R.id.btnSubmit)
    public void btnSubmitClick() {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("是否确认完成？")
                .negativeColor(getResources().getColor(R.color.third_text_color))
                .negativeText("取消")
                .positiveColor(SkinCompatResources.getColor(mContext, R.color.primary))
                .positiveText("确认")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .build()
                .show();
    }


    private void openFilePicker() {
        FilePickerManager.INSTANCE
                .from(this)
                .setTheme(R.style.FilePickerThemeRail)
                .filter(new AbstractFileFilter() {
                    @Override
                    public ArrayList<FileItemBeanImpl> doFilter(ArrayList<FileItemBeanImpl> listData) {
                        ArrayList<FileItemBeanImpl> filterList = new ArrayList<>();
                        for (FileItemBeanImpl file : listData) {
                            if (file.isDir()
                                    || file.getFileType() instanceof PageLayoutFileType) {
                                filterList.add(file);
                            }
                        }
                        return filterList;
                    }
                })
                .enableSingleChoice()
                .forResult(8848);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code does nothing. Only the first returned path is
        // used, and the map key is the file's name.
        if (requestCode == 8848) {
            if (resultCode == RESULT_OK) {

                List<String> pathList = FilePickerManager.INSTANCE.obtainData();

                if (pathList.size() > 0) {
                    Map<String, File> fileMap = new HashMap<>();
                    File file = new File(pathList.get(0));

                    fileMap.put(file.getName(), file);
                    // The uploaded file is not added to a container here; only onEvent fills the
                    // containers.
                    uploadRequest(currFileType, fileMap);
                }
            }
        }
    }

    /**
     * Inflates one row for an attachment. Tapping the name opens CommonPdfPreviewActivity with its
     * name and URL, and tapping the close icon deletes it on the server. The row goes into the
     * container for its sub-type. An unknown sub-type leaves the row unattached while its icon is
     * still recorded in ivCloseList.
     */
    private void handlerServiceFile(final HMRoadClaimAttachmentInfo attachment) {

        // Inflating with a null parent drops the root element's layout attributes from the XML, so
        // the container's default layout parameters apply when the row is added.
        final View child = LayoutInflater.from(this).inflate(R.layout.item_file_upload, null);

        TextView tvFile = (TextView) child.findViewById(R.id.tvFile);
        tvFile.setText(attachment.getAttachmentName());

        tvFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonPdfPreviewActivity.startThis(mContext, attachment.getAttachmentName(), attachment.getAttachUrl());
            }
        });

        ImageView ivClose = (ImageView) child.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeView(attachment.getAttachmentSubType(), child, attachment.getAttachmentUID());
            }
        });

        ivCloseList.add(ivClose);


        switch (attachment.getAttachmentSubType()) {
            case 1:
                checkBookContainer.addView(child);
                break;
            case 2:
                compensateListContainer.addView(child);
                break;
            case 3:
                inquestBookContainer.addView(child);
                break;
            case 4:
                backCardContainer.addView(child);
                break;
            case 5:
                tollCardContainer.addView(child);
                break;
            case 6:
                otherContainer.addView(child);
                break;
            default:
                break;
        }
    }


    /**
     * Deletes one attachment by sending its UID with no file part. The parameter currFileType
     * shadows the field and holds the attachment's own sub-type, so a delete does not depend on
     * the last add button pressed. On success a single-slot category (1 to 5) is emptied entirely,
     * while category 6 loses only this row. On failure the rows stay.
     */
    private void removeView(final int currFileType, final View child, String attachmentUID) {

        List<MultipartBody.Part> partList = PartHelper.defaultBuild("UploadCaseFiles")
                .param("CaseUID", mEventId)
                .param("FileSource", "2")
                .param("AttachType", String.valueOf(currFileType))
                .param("AttachmentUID", attachmentUID)
                .build().getPartList();

        getApiService().upload("RoadInspect", partList)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, "") {

                    @Override
                    public void onNext(EditedResultInfo resultInfo) {
                        if (resultInfo.isSuccess()) {
                            EventBus.getDefault().post(EventEnum.REFRESH_DETAIL);
                            ToastUtils.showShortToast("删除成功");
                            switch (currFileType) {
                                case 1:
                                    checkBookContainer.removeAllViews();
                                    break;
                                case 2:
                                    compensateListContainer.removeAllViews();
                                    break;
                                case 3:
                                    inquestBookContainer.removeAllViews();
                                    break;
                                case 4:
                                    backCardContainer.removeAllViews();
                                    break;
                                case 5:
                                    tollCardContainer.removeAllViews();
                                    break;
                                case 6:
                                    otherContainer.removeView(child);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            ToastUtils.showShortToast("删除失败，请重新尝试");
                        }
                    }
                });
    }


    /**
     * Uploads the picked file with an empty AttachmentUID, unlike a delete, which passes the
     * attachment's UID and no file. Success and error both show a toast and leave the containers
     * unchanged; only success broadcasts REFRESH_DETAIL.
     */
    private void uploadRequest(int currFileType, Map<String, File> fileMap) {
        List<MultipartBody.Part> partList = PartHelper.defaultBuild("UploadCaseFiles")
                .fileMap(fileMap)
                .param("CaseUID", mEventId)
                .param("FileSource", "2")
                .param("AttachType", String.valueOf(currFileType))
                .param("AttachmentUID", "")
                .build().getPartList();

        getApiService().upload("RoadInspect", partList)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, "") {

                    @Override
                    public void onNext(EditedResultInfo resultInfo) {
                        if (resultInfo.isSuccess()) {
                            EventBus.getDefault().post(EventEnum.REFRESH_DETAIL);
                            ToastUtils.showShortToast("上传成功");
                        } else {
                            ToastUtils.showShortToast("上传失败，请重新点击上传按钮");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastUtils.showShortToast("上传失败，请重新点击上传按钮");
                    }
                });
    }
}
