/*
 * Shows one road-claim case fetched by its UID, and lets the user collect or share it, open each
 * of its document screens, and close the case. Loading starts in onCreateOptionsMenu, so the
 * collect menu item exists before the response sets its icon. requestData feeds handlerData, which
 * fills the views and may forward once to a screen named in the launch extras. The loaded
 * HMRoadClaimCaseDetailInfo reaches child screens as a sticky EventBus event, posted again before
 * each one opens and removed on back or refresh. Collect, remove and close calls update
 * isFavorite, mFavoriteUID and isHistory when the server reports success.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.CompensateShareInfo;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCollectList;
import com.bravivo.zhanglu.im.model.SharedEventMessage;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model_new.OMFavoriteInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimAskRecordMoreInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimCaseDetailInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimFinalReportMoreInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimInspectionRecordMoreInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimLivePictureMoreInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimPaymentInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimProjectRelationMoreInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimRecipientMoreInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimSurveyReportMoreInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.EmptyLayoutSubscriber;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.ui.event.ChooseShareContactsActivity;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

/**
 * getApiService, bindToLifecycle, openActivity, getUIDBundle and mContext are not declared here,
 * so they come from the BaseActivity hierarchy.
 */
public class CompensateDetailActivity extends BaseActivity {
    @BindView(R.id.tvCompensateId)
    TextView tvCompensateId;
    @BindView(R.id.tvCompensateType)
    TextView tvCompensateType;
    @BindView(R.id.tvCompensateContent)
    TextView tvCompensateContent;
    @BindView(R.id.tvOpenTime)
    TextView tvOpenTime;
    @BindView(R.id.tvUser)
    TextView tvUser;
    @BindView(R.id.tvVehicle)
    TextView tvVehicle;
    @BindView(R.id.tvMore)
    TextView tvMore;
    /**
     * Indicator icons. handlerData shows each one when its sub-record flag is true and hides it
     * when the flag is false. It leaves the icon at its layout default when that sub-record is
     * null.
     */
    @BindView(R.id.ivCheckBook)
    ImageView ivCheckBook;
    @BindView(R.id.ivCompensateList)
    ImageView ivCompensateList;
    @BindView(R.id.ivLivePhoto)
    ImageView ivLivePhoto;
    @BindView(R.id.ivInquestBook)
    ImageView ivInquestBook;
    @BindView(R.id.ivNoticeBook)
    ImageView ivNoticeBook;
    @BindView(R.id.ivSurveyBook)
    ImageView ivSurveyBook;
    @BindView(R.id.ivFinishBook)
    ImageView ivFinishBook;
    @BindView(R.id.ivFileUpload)
    ImageView ivFileUpload;
    @BindView(R.id.ivBackCard)
    ImageView ivBackCard;
    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;
    /**
     * Holds the close-case action. It is hidden for history cases and after a successful close.
     */
    @BindView(R.id.layoutBottom)
    View layoutBottom;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    /**
     * Driven by the EmptyLayoutSubscriber in requestData, whose retry hook reloads the detail.
     */
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.layoutOne)
    ConstraintLayout layoutOne;
    /**
     * Row containers whose clicks are routed through onClick to the document screens.
     */
    @BindView(R.id.layoutCheckBook)
    RelativeLayout layoutCheckBook;
    @BindView(R.id.layoutLivePhoto)
    RelativeLayout layoutLivePhoto;
    @BindView(R.id.layoutCompensateList)
    RelativeLayout layoutCompensateList;
    @BindView(R.id.layoutInquestBook)
    RelativeLayout layoutInquestBook;
    @BindView(R.id.layoutNoticeBook)
    RelativeLayout layoutNoticeBook;
    @BindView(R.id.layoutFinishBook)
    RelativeLayout layoutFinishBook;
    @BindView(R.id.layoutFileUpload)
    RelativeLayout layoutFileUpload;

    /**
     * True while layoutContent is expanded; handlerArrow flips it.
     */
    private boolean isShow = true;
    /**
     * Case UID from the "UID" extra. It is sent as CaseUID when loading or closing, as ObjUID when
     * collecting, and in the UID bundle to every document screen.
     */
    private String mEventUID;
    /**
     * Selects between add and remove in handlerCollect. It is set from the server's favorite info
     * or from the collect callbacks.
     */
    private boolean isFavorite;
    /**
     * Favorite record UID needed to remove the favorite. It comes from the detail's favorite info
     * or from the message of a successful add.
     */
    private String mFavoriteUID;
    /**
     * Null until onCreateOptionsMenu runs, which is why handlerData checks it. The collect
     * callbacks can only follow a menu tap, so it is already set when they run.
     */
    private MenuItem mCollectMenuItem;
    /**
     * Last loaded case, null until the first response arrives. The null guards in handlerShare and
     * showCloseHintDialog rely on this.
     */
    private HMRoadClaimCaseDetailInfo mDetailInfo;
    /**
     * Optional screen label from the launch extras. The first handlerData consumes it.
     */
    private String mSharedTypeName;
    /**
     * When true, handlerData forces the loaded case state to 0. A successful close also sets it,
     * so the reload that follows is treated the same way.
     */
    private boolean isHistory;

    /**
     * Extra key for the boolean read into isHistory. A missing key reads as false.
     */
    public static final String SHARED = "SHARED";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compensate_detail;
    }

    /**
     * Extra key for the label that handlerSharedTypeName matches.
     */
    public static final String SHARED_TYPE_NAME = "SHARED_TYPE_NAME";

    @Override
    protected String setToolBarTitle() {
        return "案件详情";
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        // Without extras, all three fields keep their defaults, and requestData later stops at the
        // empty-UID toast.
        if (null != getIntent().getExtras()) {
            mEventUID = getIntent().getExtras().getString("UID");
            mSharedTypeName = getIntent().getExtras().getString(SHARED_TYPE_NAME);
            isHistory = getIntent().getExtras().getBoolean(SHARED);
        }

    }

    /**
     * Fetches the case with action GetRoadClaimCaseDetailInfo under "RoadInspect", and the
     * subscription is bound to the activity lifecycle. Each success replaces mDetailInfo and
     * reruns handlerData. It is called from onCreateOptionsMenu, the retry hook, a successful
     * close and REFRESH_DETAIL.
     */
    private void requestData() {
        // With no UID, no request is made and the empty layout is left as it is.
        if (TextUtils.isEmpty(mEventUID)) {
            ToastUtils.showShortToast("UID为空");
            return;
        }

        Map<String, String> map = ParamHelper.defaultBuild("GetRoadClaimCaseDetailInfo").param("CaseUID",
                mEventUID).build().getMap();

        getApiService().post("RoadInspect", map)
                .compose(RxHelper.scheduleModelResult(HMRoadClaimCaseDetailInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new EmptyLayoutSubscriber<HMRoadClaimCaseDetailInfo>(mEmptyLayout, null) {
                    @Override
                    public void onNext(HMRoadClaimCaseDetailInfo rmRoadInspectDetailInfo) {
                        super.onNext(rmRoadInspectDetailInfo);
                        mDetailInfo = rmRoadInspectDetailInfo;
                        handlerData();
                    }

                    @Override
                    protected void onRetryRequest() {
                        super.onRetryRequest();
                        // Retry issues a fresh request through this same method, so it gets a new
                        // subscription and the same success path.
                        requestData();
                    }
                });
    }

    /**
     * Applies mDetailInfo to the screen. A null or empty text field becomes "", so a view never
     * keeps the text of an earlier load.
     */
    @SuppressLint("SetTextI18n")
    private void handlerData() {
        // Posted first, so any screen opened by handlerSharedTypeName below finds the fresh
        // detail. A newer sticky post of the same class replaces the stored one.
        EventBus.getDefault().postSticky(mDetailInfo);
        // The same object was just posted, so the state change below is visible to sticky
        // subscribers as well.
        if (isHistory) {
            //历史案例 将案例状态置为0
            mDetailInfo.setState(0);
        }
        // mSharedTypeName is cleared once handled, so only the first load opens the named
        // screen.
        if (null != mSharedTypeName) {
            handlerSharedTypeName();
            mSharedTypeName = null;
        }
        //解析出数据
        tvCompensateId.setText(TextUtils.isEmpty(mDetailInfo.getCaseNo()) ? "" : mDetailInfo.getCaseNo());
        tvCompensateType.setText(TextUtils.isEmpty(mDetailInfo.getCaseTypeName()) ? "" : mDetailInfo.getCaseTypeName());
        tvCompensateContent.setText(TextUtils.isEmpty(mDetailInfo.getCaseReason()) ? "" : mDetailInfo.getCaseReason());
        tvOpenTime.setText(TextUtils.isEmpty(mDetailInfo.getOccurTime()) ? "" : mDetailInfo.getOccurTime());
        tvUser.setText(TextUtils.isEmpty(mDetailInfo.getLitigant()) ? "" : mDetailInfo.getLitigant());
        tvVehicle.setText(TextUtils.isEmpty(mDetailInfo.getInvolveVehicle()) ? "" : mDetailInfo.getInvolveVehicle());
        tvMore.setText(TextUtils.isEmpty(mDetailInfo.getMoreDescribe()) ? "" : mDetailInfo.getMoreDescribe());

        // This only switches isFavorite on. A reload without favorite info leaves the earlier
        // value in place.
        OMFavoriteInfo sysFavoriteInfo = mDetailInfo.getFavoriteInfo();
        if (null != sysFavoriteInfo) {
            isFavorite = true;
            mFavoriteUID = sysFavoriteInfo.getFavoriteUID();
        }

        // The first load starts in onCreateOptionsMenu, so the item is normally set. The check
        // covers any load that finishes without a menu.
        if (null != mCollectMenuItem) {
            mCollectMenuItem.setIcon(isFavorite ? R.drawable.menu_collect_sel : R.drawable.menu_collect_def);
        }
        HMRoadClaimInspectionRecordMoreInfo inspectionRecord = mDetailInfo.getInspectionRecord();
        HMRoadClaimProjectRelationMoreInfo projectRelation = mDetailInfo.getProjectRelation();
        HMRoadClaimLivePictureMoreInfo livePicture = mDetailInfo.getLivePicture();
        HMRoadClaimAskRecordMoreInfo askRecord = mDetailInfo.getAskRecord();
        HMRoadClaimPaymentInfo paymentInfo = mDetailInfo.getPaymentInfo();
        HMRoadClaimFinalReportMoreInfo finalReport = mDetailInfo.getFinalReport();
        HMRoadClaimRecipientMoreInfo recipient = mDetailInfo.getRecipient();
        HMRoadClaimSurveyReportMoreInfo surveyReport = mDetailInfo.getSurveyReport();
        // Each pair checks its sub-record for null first, because the detail may omit any of them.
        if (null != inspectionRecord) {
            ivCheckBook.setVisibility(inspectionRecord.isHasRecord() ? View.VISIBLE : View.GONE);
        }
        if (null != projectRelation) {
            ivCompensateList.setVisibility(projectRelation.isHasRelation() ? View.VISIBLE : View.GONE);
        }
        if (null != livePicture) {
            ivLivePhoto.setVisibility(livePicture.isHasPicture() ? View.VISIBLE : View.GONE);
        }
        if (null != askRecord) {
            ivInquestBook.setVisibility(askRecord.isHasRecord() ? View.VISIBLE : View.GONE);
        }
        if (null != paymentInfo) {
            ivNoticeBook.setVisibility(paymentInfo.isHasPay() ? View.VISIBLE : View.GONE);
        }
        if (null != finalReport) {
            ivFinishBook.setVisibility(finalReport.isHasReport() ? View.VISIBLE : View.GONE);
        }
        if (null != surveyReport) {
            ivSurveyBook.setVisibility(surveyReport.isHasSurvey() ? View.VISIBLE : View.GONE);
        }
        if (null != recipient) {
            ivBackCard.setVisibility(recipient.isHasRecipient() ? View.VISIBLE : View.GONE);
        }
        // This uses the server's own history flag, which is separate from the isHistory extra.
        if (mDetailInfo.isHistory()) {
            layoutBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Called only from handlerData with a non-null label, so the switch never sees null. A label
     * outside these seven cases opens nothing. Each case posts the detail again, then a
     * CompensateShareInfo with the UID, case type name and label, and then opens the screen.
     */
    private void handlerSharedTypeName() {
        switch (mSharedTypeName) {
            case "勘验笔录":
                //跳转到指定页面
                EventBus.getDefault().postSticky(mDetailInfo);
                EventBus.getDefault().postSticky(new CompensateShareInfo(mEventUID, mDetailInfo.getCaseTypeName(), "勘验笔录"));
                openActivity(CheckBookActivity.class, getUIDBundle(mEventUID));
                break;
            case "现场图片":
                EventBus.getDefault().postSticky(mDetailInfo);
                EventBus.getDefault().postSticky(new CompensateShareInfo(mEventUID, mDetailInfo.getCaseTypeName(), "现场图片"));
                openActivity(SitePictureActivity.class, getUIDBundle(mEventUID));
                break;
            case "公路路产索赔清单":
                EventBus.getDefault().postSticky(mDetailInfo);
                EventBus.getDefault().postSticky(new CompensateShareInfo(mEventUID, mDetailInfo.getCaseTypeName(), "公路路产索赔清单"));
                openActivity(CompensationOddActivity.class, getUIDBundle(mEventUID));
                break;
            case "询问笔录":
                EventBus.getDefault().postSticky(mDetailInfo);
                EventBus.getDefault().postSticky(new CompensateShareInfo(mEventUID, mDetailInfo.getCaseTypeName(), "询问笔录"));
                openActivity(InquestBookActivity.class, getUIDBundle(mEventUID));
                break;
            case "公路补偿通知书":
                EventBus.getDefault().postSticky(mDetailInfo);
                EventBus.getDefault().postSticky(new CompensateShareInfo(mEventUID, mDetailInfo.getCaseTypeName(), "公路补偿通知书"));
                openActivity(NoticeBookActivity.class, getUIDBundle(mEventUID));
                break;
            case "结案报告":
                EventBus.getDefault().postSticky(mDetailInfo);
                EventBus.getDefault().postSticky(new CompensateShareInfo(mEventUID, mDetailInfo.getCaseTypeName(), "结案报告"));
                openActivity(FinishBookActivity.class, getUIDBundle(mEventUID));
                break;
            case "附件上传":
                EventBus.getDefault().postSticky(mDetailInfo);
                EventBus.getDefault().postSticky(new CompensateShareInfo(mEventUID, mDetailInfo.getCaseTypeName(), "附件上传"));
                openActivity(FileUploadActivity.class, getUIDBundle(mEventUID));
                break;
        }
    }

    /**
     * Starting the load here guarantees mCollectMenuItem is assigned before handlerData sets its
     * icon. If the menu is rebuilt, the data loads again.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share_collect, menu);
        mCollectMenuItem = menu.findItem(R.id.menuCollect);
        requestData();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuShare:
                handlerShare();
                break;
            case R.id.menuCollect:
                handlerCollect();
                break;
        }
        // Handled items still fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Removal needs mFavoriteUID, which handlerData or a successful addCollect supplies.
     */
    private void handlerCollect() {
        if (isFavorite) {
            cancelCollect(mFavoriteUID);
        } else {
            addCollect();
        }
    }

    /**
     * The share payload carries the case UID, type name and position.
     */
    private void handlerShare() {
        // Does nothing until mDetailInfo is loaded. The share payload is posted sticky before the
        // contacts screen opens, so that screen finds it when it registers.
        if (null == mDetailInfo) {
            return;
        }
        EventUtil.postStickyEvent(SharedEventMessage.sharedCompensate(mDetailInfo.getCaseUID(),
                mDetailInfo.getCaseTypeName(), mDetailInfo.getPosition()));
        openActivity(ChooseShareContactsActivity.class);
    }

    /**
     * Adds a favorite of type "3" for this case through AddFavoriteInfo. For example, a reply with
     * state 1 and message X stores X as mFavoriteUID, so the next tap calls cancelCollect(X). Any
     * other state only shows the failure toast.
     */
    private void addCollect() {

        if (TextUtils.isEmpty(mEventUID)) {
            ToastUtils.showShortToast("事件UID为空,收藏失败");
            return;
        }

        Map<String, String> map = ParamHelper.defaultBuild("AddFavoriteInfo").param("ObjUID", mEventUID)
                .param("FavoriteType", "3").build().getMap();

        getApiService().post("SystemData", map)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())

                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {

                        if (result.getState() == 1) {
                            isFavorite = true;
                            mFavoriteUID = result.getMessage();
                            mCollectMenuItem.setIcon(R.drawable.menu_collect_sel);
                            // Posted sticky, so a subscriber that registers later still receives
                            // the change notice.
                            EventUtil.postStickyEvent(new EventCollectList(true));
                            ToastUtils.showShortToast(R.string.toast_collect_success);
                        } else {
                            ToastUtils.showShortToast(R.string.toast_collect_loser);
                        }

                    }
                });
    }

    /**
     * Removes the favorite through RemoveFavoriteInfo. On success, mFavoriteUID is kept, and the
     * next successful add overwrites it.
     */
    private void cancelCollect(String favoriteUID) {
        Map<String, String> map = ParamHelper.defaultBuild("RemoveFavoriteInfo").param("FavoriteUID", favoriteUID)
                .build().getMap();

        getApiService().post("SystemData", map)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())

                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {

                        if (result.getState() == 1) {
                            isFavorite = false;
                            mCollectMenuItem.setIcon(R.drawable.menu_collect_def);
                            // The same EventCollectList(true) as after adding, so listeners react
                            // to both kinds of change alike.
                            EventUtil.postStickyEvent(new EventCollectList(true));
                            ToastUtils.showShortToast(R.string.toast_collect_cancel_success);
                        } else {
                            ToastUtils.showShortToast(R.string.toast_collect_cancel_loser);
                        }

                    }
                });
    }

    /**
     * Every document row posts the detail and a CompensateShareInfo with its label, then opens its
     * screen with the UID bundle. The rows call mDetailInfo.getCaseTypeName(), so they expect the
     * detail to be loaded. The survey and back-card labels here have no case in
     * handlerSharedTypeName.
     */
    @OnClick({R.id.tvUpdateData, R.id.layoutOne, R.id.layoutCheckBook, R.id.layoutLivePhoto, R.id.layoutCompensateList, R.id.layoutInquestBook, R.id.layoutNoticeBook, R.id.layoutSurveyBook, R.id.layoutBackCard, R.id.layoutFinishBook, R.id.layoutFileUpload, R.id.btnCloseCase})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvUpdateData:
                // The screen is opened before the post. Starting an activity does not run it at
                // once, so the sticky detail is stored by the time that screen registers.
                openActivity(SubmitCompensateEventActivity.class);
                EventBus.getDefault().postSticky(mDetailInfo);
                break;
            case R.id.layoutOne:
                // Toggles only the folding of the info block. No data is touched.
                handlerArrow();
                break;
            case R.id.layoutCheckBook:
                EventBus.getDefault().postSticky(mDetailInfo);
                EventBus.getDefault().postSticky(new CompensateShareInfo(mEventUID, mDetailInfo.getCaseTypeName(), "勘验笔录"));
                openActivity(CheckBookActivity.class, getUIDBundle(mEventUID));
                break;
            case R.id.layoutLivePhoto:
                EventBus.getDefault().postSticky(mDetailInfo);
                EventBus.getDefault().postSticky(new CompensateShareInfo(mEventUID, mDetailInfo.getCaseTypeName(), "现场图片"));
                openActivity(SitePictureActivity.class, getUIDBundle(mEventUID));
                break;
            case R.id.layoutCompensateList:
                EventBus.getDefault().postSticky(mDetailInfo);
                EventBus.getDefault().postSticky(new CompensateShareInfo(mEventUID, mDetailInfo.getCaseTypeName(), "公路路产索赔清单"));
                openActivity(CompensationOddActivity.class, getUIDBundle(mEventUID));
                break;
            case R.id.layoutInquestBook:
                EventBus.getDefault().postSticky(mDetailInfo);
                EventBus.getDefault().postSticky(new CompensateShareInfo(mEventUID, mDetailInfo.getCaseTypeName(), "询问笔录"));
                openActivity(InquestBookActivity.class, getUIDBundle(mEventUID));
                break;
            case R.id.layoutNoticeBook:
                EventBus.getDefault().postSticky(mDetailInfo);
                EventBus.getDefault().postSticky(new CompensateShareInfo(mEventUID, mDetailInfo.getCaseTypeName(), "公路补偿通知书"));
                openActivity(NoticeBookActivity.class, getUIDBundle(mEventUID));
                break;
            case R.id.layoutSurveyBook:
                EventBus.getDefault().postSticky(mDetailInfo);
                EventBus.getDefault().postSticky(new CompensateShareInfo(mEventUID, mDetailInfo.getCaseTypeName(), "调查报告"));
                openActivity(SurveyReportActivity.class, getUIDBundle(mEventUID));
                break;
            case R.id.layoutBackCard:
                EventBus.getDefault().postSticky(mDetailInfo);
                EventBus.getDefault().postSticky(new CompensateShareInfo(mEventUID, mDetailInfo.getCaseTypeName(), "送达回证"));
                openActivity(DeliveryEvidenceActivity.class, getUIDBundle(mEventUID));
                break;
            case R.id.layoutFinishBook:
                EventBus.getDefault().postSticky(mDetailInfo);
                EventBus.getDefault().postSticky(new CompensateShareInfo(mEventUID, mDetailInfo.getCaseTypeName(), "结案报告"));
                openActivity(FinishBookActivity.class, getUIDBundle(mEventUID));
                break;
            case R.id.layoutFileUpload:
                EventBus.getDefault().postSticky(mDetailInfo);
                EventBus.getDefault().postSticky(new CompensateShareInfo(mEventUID, mDetailInfo.getCaseTypeName(), "附件上传"));
                openActivity(FileUploadActivity.class, getUIDBundle(mEventUID));
                break;
            case R.id.btnCloseCase:
                showCloseHintDialog();
                break;
        }
    }

    /**
     * Chooses the confirmation text, then shows a dialog whose confirm button sends the close
     * request. Cancel only dismisses it.
     */
    private void showCloseHintDialog() {
        String content = "是否确认结案？";
        // Does nothing until the detail is loaded; a null inspection record or project relation
        // counts as missing. Only one hint is shown: missing documents take priority over missing
        // attachments.
        if (null == mDetailInfo) {
            return;
        }
        if (null == mDetailInfo.getInspectionRecord() || !mDetailInfo.getInspectionRecord().isHasRecord()
                || null == mDetailInfo.getProjectRelation() || !mDetailInfo.getProjectRelation().isHasRelation()) {
            //未上传勘验笔录或者未填写索赔清单
            content = "还有文案未填写，确定结案吗？";
        } else {
            // Example: both records present with their flags true and an attachment list of size 0
            // gives the attachment hint. A non-empty list keeps the default confirmation text.
            if (mDetailInfo.getAttachmentList() == null || mDetailInfo.getAttachmentList().size() == 0) {
                //附件未填写
                content = "还有附件未上传，确定结案吗？";
            }
        }
        new MaterialDialog.Builder(this)
                .title("提示")
                .content(content)
                .negativeColor(getResources().getColor(R.color.third_text_color))
                .negativeText("取消")
                .positiveColor(SkinCompatResources.getColor(mContext, R.color.primary))
                .positiveText("确认")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        requestCloseEvent();
                    }
                }).build()
                .show();
    }

    /**
     * Closes the case through EndRoadClaimCase under "RoadInspect". It is reached only from the
     * confirm button of the close dialog.
     */
    private void requestCloseEvent() {
        if (TextUtils.isEmpty(mEventUID)) {
            ToastUtils.showShortToast("事件UID为空，结束失败");
            return;
        }
        Map<String, String> map = ParamHelper.defaultBuild("EndRoadClaimCase")
                .param("CaseUID", mEventUID)
                .build().getMap();

        getApiService().post("RoadInspect", map)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // requestData returns before its response arrives, so isHistory is already
                        // true when handlerData runs and sets the reloaded state to 0.
                        if (result.getState() == 1) {
                            //请求明细请求
                            requestData();
                            layoutBottom.setVisibility(View.GONE);
                            isHistory = true;
                        }
                        // The server message is shown for success and failure alike.
                        ToastUtils.showShortToast(result.getMessage());
                    }
                });
    }

    /**
     * The arrow shows up while collapsed and down while expanded, matching isShow.
     */
    private void handlerArrow() {
        if (isShow) {
            isShow = false;
            layoutContent.setVisibility(View.GONE);
            ivArrow.setImageResource(R.drawable.common_arrow_up);
        } else {
            isShow = true;
            layoutContent.setVisibility(View.VISIBLE);
            ivArrow.setImageResource(R.drawable.common_arrow_down);
        }

    }

    /**
     * On REFRESH_DETAIL the stored sticky detail is removed first, so a screen registering before
     * the reload finishes cannot pick up the old object. Other EventEnum values are ignored.
     */
    @Subscribe
    public void onRefreshEvent(EventEnum event) {
        if (event == EventEnum.REFRESH_DETAIL) {
            EventBus.getDefault().removeStickyEvent(mDetailInfo);
            requestData();
        }
    }

    /**
     * Clears the sticky detail so it does not outlive this screen. When nothing was loaded there
     * is nothing to remove.
     */
    @Override
    protected void onBackPressedClick() {
        super.onBackPressedClick();
        if (null != mDetailInfo) {
            EventBus.getDefault().removeStickyEvent(mDetailInfo);
        }
    }
}
