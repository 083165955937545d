/*
 * Shows a case's on-site pictures in a three-column grid and lets the user replace, add, delete
 * and upload them. A sticky case-detail event builds the grid from four fixed slots and a trailing
 * "其他" add slot, then fills it from the server attachments, with extra pictures placed before the
 * add slot. The text of tvSave doubles as the mode: "编辑" means read-only and "保存" means editable.
 * Picking a photo in edit mode stores its local path as the slot's replaceUrl. Saving gathers
 * those slots, optionally compresses the files on a worker thread, uploads each in its own request
 * and counts the per-request events until all have answered; deleting a server picture sends the
 * same upload call without a file.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ImageFactory;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.SitePictureAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCompressPhoto;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model_new.ZCommonString;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimAttachmentInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimCaseDetailInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimLivePictureMoreInfo;
import com.bravivo.zhanglu.net_new.PartHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ErrorHandleSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.utils.PhotoSelectUtil;
import com.bravivo.zhanglu.utils.SkinUtils;
import com.bravivo.zhanglu.widget.CustomItemDecoration;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

public class SitePictureActivity extends BaseActivity {
    @BindView(R.id.recyclerPic)
    RecyclerView recyclerPic;
    @BindView(R.id.tv_ok)
    TextView tvOK;
    @BindView(R.id.tvSave)
    TextView tvSave;

    /**
     * Live-picture block of the latest case detail; onOKClicked reads its preview URL, and it
     * stays null until a detail carrying a live picture arrives.
     */
    private HMRoadClaimLivePictureMoreInfo mPicture;
    private Map<String, File> mFileMap;
    private SitePictureAdapter sitePictureAdapter;
    private HMRoadClaimAttachmentInfo model;
    /**
     * Set once a server-side delete succeeds and cleared by onSaveClicked; while true, onDataEvent
     * returns before rebuilding, so the locally edited grid is not replaced.
     */
    private boolean isDelete;
    private String eventUID;
    /**
     * pos is the tapped grid position, used together with model by the delete and photo-picker
     * paths; count is the number of upload responses seen since requestList last ran.
     */
    private int pos, count = 0;
    /**
     * type, name and picUID are overwritten for each picture in requestList and again by
     * removeSitePic, so they hold the values of the most recent picture handled.
     */
    private int type;
    private String name;
    private List<String> failedList = new ArrayList<>();
    private String picUID = "";
    /**
     * This one instance is reposted as a sticky event after each upload response, with type 1 on
     * success and 0 otherwise.
     */
    private ZCommonString event = new ZCommonString();
    /**
     * Backing list of the grid: fixed slots 1 to 4 first, then extra pictures, with the 1001 slot
     * added last; inserts use index size() - 1 to keep extras in front of it.
     */
    private List<HMRoadClaimAttachmentInfo> sitePictureList = new ArrayList<>();
    /**
     * Slots with a non-empty replaceUrl, that is, pictures waiting to be uploaded; rebuilt by
     * onSaveClicked and setEnabledBtn.
     */
    private List<HMRoadClaimAttachmentInfo> replaceUrlList = new ArrayList<>();
    private List<HMRoadClaimAttachmentInfo> otherList = new ArrayList<>();
    /**
     * True when the case detail has no attachments yet.
     */
    private boolean isResult;
    private List<HMRoadClaimAttachmentInfo> backList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_site_picture;
    }

    @Override
    protected String setToolBarTitle() {
        return "现场图片";
    }

    /**
     * Being sticky, it also receives the most recently posted case detail on registration. Each
     * call recreates the slots and the adapter, so nothing from an earlier detail survives. With
     * no attachments, the grid opens straight in edit mode with delete icons, but saving stays
     * disabled until a photo is picked.
     */
    @Subscribe(sticky = true)
    public void onDataEvent(HMRoadClaimCaseDetailInfo info) {
        if (info.isHistory()) {
            tvSave.setText("编辑");
            tvSave.setVisibility(View.GONE);
        }
        if (isDelete) return;
        //默认直接复制 定值
        initPicCount();
        initAdapter();
        mPicture = info.getLivePicture();
        // A detail without a live picture leaves the new, empty adapter in place, so the grid
        // shows nothing.
        if (mPicture == null) return;
        List<HMRoadClaimAttachmentInfo> roadClaimAttachmentList = mPicture.getAttachList();
        isResult = EmptyUtils.isListEmpty(roadClaimAttachmentList);
        if (!isResult) {
            adapterData(roadClaimAttachmentList);
        } else {
            sitePictureAdapter.setDelImg(true);
            sitePictureAdapter.setNewData(sitePictureList);
            tvSave.setText("保存");
            tvSave.setEnabled(false);
        }
    }

    /**
     * Rebuilds the five default slots: subtypes 1 to 4 with fixed names, then subtype 1001 flagged
     * isHas, which serves as the add-picture slot.
     */
    private void initPicCount() {
        sitePictureList.clear();
        for (int i = 1; i < 5; i++) {
            HMRoadClaimAttachmentInfo info = new HMRoadClaimAttachmentInfo();
            info.setAttachmentSubType(i);
            if (i == 1) {
                info.setAttachmentName("方位");
            } else if (i == 2) {
                info.setAttachmentName("概览");
            } else if (i == 3) {
                info.setAttachmentName("中心");
            } else {
                info.setAttachmentName("近距");
            }
            sitePictureList.add(info);
        }
        HMRoadClaimAttachmentInfo last = new HMRoadClaimAttachmentInfo();
        last.setAttachmentSubType(1001);
        last.setAttachmentName("其他");
        last.setIsHas(true);
        sitePictureList.add(last);
    }

    /**
     * Copies URL and UID from each server attachment onto the slot with the same subtype, and
     * collects every attachment above subtype 4 as an extra. Example: attachments of subtypes 2
     * and 5 fill the 概览 slot and add one extra, so the list grows from 5 to 6 items with the extra
     * at index 4. It runs only after onDataEvent's isDelete check, so isDelete is false here and
     * the grid opens read-only under "编辑".
     */
    private void adapterData(List<HMRoadClaimAttachmentInfo> list) {
        //已经复制 排除掉已经存在的数据
        otherList.clear();
        for (HMRoadClaimAttachmentInfo info : list) {
            int subType = info.getAttachmentSubType();
            for (HMRoadClaimAttachmentInfo claim : sitePictureList) {
                if (subType == claim.getAttachmentSubType()) {
                    claim.setAttachUrl(info.getAttachUrl());
                    claim.setAttachmentUID(info.getAttachmentUID());
                }
            }
            if (subType > 4) {
                otherList.add(info);
            }
        }
        sitePictureList.addAll(sitePictureList.size() - 1, otherList);
        sitePictureAdapter.setNewData(sitePictureList);
        sitePictureAdapter.setDelImg(isDelete);
        tvSave.setText(isDelete ? "保存" : "编辑");
        tvSave.setEnabled(true);
    }

    private void initAdapter() {
        sitePictureAdapter = new SitePictureAdapter(new ArrayList<>());
        CustomItemDecoration decoration = new CustomItemDecoration(getResources().getDimensionPixelSize(R.dimen.px_10));
        recyclerPic.setLayoutManager(new GridLayoutManager(mContext, 3));
        // onDataEvent can run more than once on the same RecyclerView, and each added decoration
        // would apply its spacing again.
        if (recyclerPic.getItemDecorationCount() == 0) {
            recyclerPic.addItemDecoration(decoration);
        }
        recyclerPic.setAdapter(sitePictureAdapter);
        sitePictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept in fields because removeSitePic and onActivityResult run later, after a
                // dialog or the picker returns.
                pos = position;
                model = (HMRoadClaimAttachmentInfo) adapter.getItem(position);
                if (view.getId() == R.id.imgClear) {
                    removeTip();
                } else if (view.getId() == R.id.imgPic) {
                    // The picker opens only in edit mode, which is detected by the button text.
                    if (tvSave.getText().equals("保存")) {
                        PhotoSelectUtil.startSelectImg(mContext, 1);
                    }
                }
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvOK.setVisibility(View.VISIBLE);
        tvOK.setText("预览");
        // Case UID sent with every upload request.
        eventUID = getUID();
    }

    @OnClick(R.id.tv_ok)
    public void onOKClicked() {
        if (mPicture == null || TextUtils.isEmpty(mPicture.getPreviewUrl())) {
            ToastUtils.showShortToast("暂无预览内容，请填写相应内容");
            return;
        }
        CommonPdfPreviewActivity.startThis(mContext, "现场图片", mPicture.getPreviewUrl());
    }


    /**
     * Acts on the current button text. Under "编辑" it switches to edit mode. Under "保存" it either
     * leaves edit mode at once when no picture is pending, or asks about compression before
     * uploading. It always clears isDelete, so the next case-detail event rebuilds the grid.
     */
    @OnClick(R.id.tvSave)
    public void onSaveClicked() {
        isDelete = false;
        replaceUrlList.clear();
        String tvContent = tvSave.getText().toString();
        for (HMRoadClaimAttachmentInfo info : sitePictureList) {
            if (!TextUtils.isEmpty(info.getReplaceUrl())) {
                replaceUrlList.add(info);
            }
        }
        if (tvContent.equals("保存")) {
            if (replaceUrlList.size() == 0) {
                tvSave.setText("编辑");
                sitePictureAdapter.setDelImg(false);
                ToastUtils.showLongToast("保存成功");
                return;
            }
            showHintDialog();
        } else if (tvContent.equals("编辑")) {
            tvSave.setText("保存");
            sitePictureAdapter.setDelImg(true);
        }
    }

    private void showHintDialog() {
        // Both choices hide the delete icons and end in requestList; compressing reaches it later
        // through the EventCompressPhoto event.
        new MaterialDialog.Builder(this)
                .content("是否要压缩图片?")
                .negativeText("不压缩")
                .positiveText("压缩")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        sitePictureAdapter.setDelImg(false);
                        compressPhoto();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        sitePictureAdapter.setDelImg(false);
                        requestList();
                    }
                })
                .show();
    }

    /**
     * Runs off the main thread. Each file is compressed into a copy in the cache directory, which
     * becomes the picture's replaceUrl. A file that fails is logged and kept as is, and the
     * completion event is still posted, so the upload goes ahead either way.
     */
    private void compressPhoto() {
        if (replaceUrlList.size() > 0) {
            showLoadingDialog(R.string.toast_compress_print);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<String> photos = new ArrayList<>();
                    for (HMRoadClaimAttachmentInfo pic : replaceUrlList) {
                        if (!TextUtils.isEmpty(pic.getReplaceUrl())) {
                            photos.add(pic.getReplaceUrl());
                        }
                    }
                    ImageFactory imageFactory = new ImageFactory();
                    for (int i = 0; i < photos.size(); i++) {
                        String s = photos.get(i);
                        // Each output goes into its own numbered folder under the cache directory,
                        // e.g. the second file into compress/1.
                        File dir = new File(getCacheDir(), "compress" + File.separator + i);
                        try {
                            String out = imageFactory.compressToCopy(s, dir, 1000);
                            // The first pending slot whose replaceUrl still equals the source path
                            // takes the compressed copy's path.
                            for (HMRoadClaimAttachmentInfo pic : replaceUrlList) {
                                if (s.equals(pic.getReplaceUrl())) {
                                    pic.setReplaceUrl(out);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Posted after the loop, whether or not any file failed.
                    EventUtil.postEvent(new EventCompressPhoto());
                }
            }).start();
        }
    }

    /**
     * Runs on the main thread, closes the compression dialog and starts the uploads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void compressPhotoSuccess(EventCompressPhoto event) {
        hideLoadingDialog();
        requestList();
    }

    /**
     * Resets the response counter and failure list that showSubmitTip reads, then fires one
     * request per pending picture without waiting for earlier ones. Each request gets a new
     * one-entry map keyed by the file name, and a null attachment UID is sent as an empty string.
     */
    private void requestList() {
        count = 0;
        failedList.clear();
        for (HMRoadClaimAttachmentInfo pic : replaceUrlList) {
            if (!TextUtils.isEmpty(pic.getReplaceUrl())) {
                mFileMap = new HashMap<>();
                File file = new File(pic.getReplaceUrl());
                String picName = file.getName();
                mFileMap.put(picName, file);
                name = pic.getAttachmentName();
                type = pic.getAttachmentSubType();
                picUID = pic.getAttachmentUID() == null ? "" : pic.getAttachmentUID();
                request(mFileMap, type, picUID);
            }
        }
    }

    /**
     * Sends one picture as a multipart request to RoadInspect with the case UID, the subtype as
     * AttachType and the slot's UID. A success, a failed state or an error each posts one sticky
     * event, which is how showSubmitTip counts completions.
     */
    private void request(Map<String, File> fileMap, int type, String picUID) {
        showLoadingDialog(R.string.dialog_upload);
        List<MultipartBody.Part> partList = PartHelper.defaultBuild("UploadCaseFiles")
                .fileMap(fileMap)
                .param("CaseUID", eventUID)
                .param("FileSource", "1")
                .param("AttachType", type + "")
                .param("AttachmentUID", picUID)
                .build().getPartList();

        getApiService().upload("RoadInspect", partList)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ErrorHandleSubscriber<EditedResultInfo>(null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        if (result.getState() == 1) {
                            event.setType(1);
                            EventUtil.postStickyEvent(event);
                        } else {
                            failedList.add(name);
                            event.setType(0);
                            EventUtil.postStickyEvent(event);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        failedList.add(name);
                        event.setType(0);
                        EventUtil.postStickyEvent(event);
                    }
                });
    }

    /**
     * Counts upload responses. When the count reaches the number of pending pictures (e.g. the
     * third event of three), it closes the dialog, posts REFRESH_DETAIL, removes the sticky event
     * and returns to read-only mode. It reports success only if failedList is empty, then clears
     * every replaceUrl so that leaving no longer warns.
     */
    @Subscribe
    public void showSubmitTip(ZCommonString event) {
        count++;
        if (count == replaceUrlList.size()) {
            hideLoadingDialog();
            EventBus.getDefault().post(EventEnum.REFRESH_DETAIL);
            EventUtil.removeStickyEvent(event);
            tvSave.setText("编辑");
            if (failedList.size() > 0) {
                ToastUtils.showLongToast("保存失败");
            } else {
                ToastUtils.showLongToast("保存成功");
            }
            for (HMRoadClaimAttachmentInfo info : sitePictureList) {
                info.setReplaceUrl("");
            }
        }
    }

    private void removeTip() {
        new MaterialDialog.Builder(this)
                .content("是否删除该图片?")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        removeSitePic();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Cancelling only closes the dialog; only the confirm button leads to
                        // removeSitePic.
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * A picture already on the server, shown by a non-empty attachUrl, is deleted through the
     * upload endpoint; a picture that exists only locally is dropped at once. In both cases an
     * extra picture (subtype above 4) loses its row, while a fixed slot keeps its row and is
     * emptied.
     */
    private void removeSitePic() {
        if (!TextUtils.isEmpty(model.getAttachUrl())) {
            type = model.getAttachmentSubType();
            picUID = model.getAttachmentUID() == null ? "" : model.getAttachmentUID();
            remove(null, picUID);
        } else {
            if (model.getAttachmentSubType() > 4) {
                sitePictureList.remove(pos);
                sitePictureAdapter.notifyItemRemoved(pos);
            } else {
                HMRoadClaimAttachmentInfo info = sitePictureList.get(pos);
                info.setAttachUrl("");
                info.setReplaceUrl("");
                sitePictureAdapter.notifyItemChanged(pos);
            }
            setEnabledBtn();
        }

    }

    /**
     * Recomputes the pending pictures after a delete and enables saving only while at least one
     * server or pending picture remains. Both delete paths show the success toast here.
     */
    private void setEnabledBtn() {
        replaceUrlList.clear();
        List<HMRoadClaimAttachmentInfo> attachList = new ArrayList<>();
        for (HMRoadClaimAttachmentInfo info : sitePictureList) {
            if (!TextUtils.isEmpty(info.getReplaceUrl())) {
                replaceUrlList.add(info);
            }
            if (!TextUtils.isEmpty(info.getAttachUrl())) {
                attachList.add(info);
            }
        }
        ToastUtils.showLongToast("删除成功");
        if (attachList.size() <= 0 && replaceUrlList.size() <= 0) {
            tvSave.setEnabled(false);
        } else {
            tvSave.setEnabled(true);
        }
    }

    /**
     * Reuses the upload request with no file map, so only the case UID, subtype and attachment UID
     * are sent; type and pos come from fields set before the call. On success it sets isDelete so
     * the next case-detail event keeps the edited grid, then updates the row as a local delete
     * would; otherwise it shows the server message.
     */
    private void remove(Map<String, File> fileMap, String picUID) {
        // Reads the case UID again rather than using the field set in initView.
        String eventUID = getUID();
        List<MultipartBody.Part> partList = PartHelper.defaultBuild("UploadCaseFiles")
                .fileMap(fileMap)
                .param("CaseUID", eventUID)
                .param("FileSource", "1")
                .param("AttachType", type + "")
                .param("AttachmentUID", picUID)
                .build().getPartList();

        getApiService().upload("RoadInspect", partList)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        if (result.getState() == 1) {
                            isDelete = true;
                            EventBus.getDefault().post(EventEnum.REFRESH_DETAIL);
                            if (type > 4) {
                                sitePictureList.remove(pos);
                                sitePictureAdapter.notifyItemRemoved(pos);
                            } else {
                                HMRoadClaimAttachmentInfo info = sitePictureList.get(pos);
                                info.setAttachUrl("");
                                info.setReplaceUrl("");
                                sitePictureAdapter.notifyItemChanged(pos);
                            }
                            setEnabledBtn();
                        } else {
                            ToastUtils.showLongToast(result.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PhotoSelectUtil.PHOTO_SELECT_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                List<String> photos = Matisse.obtainPathResult(data);
                if (photos.size() > 0) {
                    String url = photos.get(0);
                    File file = new File(url);
                    String fileName = file.getName();
                    // Drops everything from the last dot, e.g. "IMG_01.jpg" becomes "IMG_01".
                    if (fileName.contains(".")) {
                        fileName = fileName.substring(0, fileName.lastIndexOf("."));
                    }
                    if (model.getAttachmentSubType() == 1001) {
                        HMRoadClaimAttachmentInfo modelN = new HMRoadClaimAttachmentInfo();
                        modelN.setAttachmentSubType(5);
                        modelN.setAttachUrl("");
                        modelN.setReplaceUrl(url);
                        modelN.setAttachmentName(fileName);
                        sitePictureList.add(sitePictureList.size() - 1, modelN);
                    } else {
                        for (HMRoadClaimAttachmentInfo item : sitePictureList) {
                            if (item.equals(model)) {
                                if (item.getAttachmentSubType() > 4) {
                                    item.setAttachmentName(fileName);
                                }
                                item.setReplaceUrl(url);
                            }
                        }
                    }
                    sitePictureAdapter.setNewData(sitePictureList);
                }
                tvSave.setEnabled(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Both the back key and onBackPressed go through finisClick, which decides whether to
        // confirm first.
        finisClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finisClick();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Warns before leaving if any slot still has a replaceUrl. Confirming posts REFRESH_DETAIL and
     * closes, and the pending pictures are never uploaded.
     */
    private void finisClick() {
        backList.clear();
        for (HMRoadClaimAttachmentInfo item : sitePictureList) {
            if (!TextUtils.isEmpty(item.getReplaceUrl())) {
                backList.add(item);
            }
        }
        if (backList.size() > 0) {
            SkinUtils.getDialogBuilder(mContext)
                    .title("温馨提示")
                    .content("有新图片没保存\n是否退出")
                    .negativeText("取消")
                    .positiveColor(SkinCompatResources.getColor(mContext, R.color.primary))
                    .positiveText("确定")
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            EventBus.getDefault().post(EventEnum.REFRESH_DETAIL);
                            finish();
                        }
                    })
                    .show();
        } else {
            finish();
        }
    }
}
