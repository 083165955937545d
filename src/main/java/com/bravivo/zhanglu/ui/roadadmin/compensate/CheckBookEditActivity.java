/*
 * Edits the inspection record of a road claim case and submits it. A sticky case-detail event
 * fills the form: it sets a generated default result sentence, then overwrites it and the other
 * fields with any saved record. Start and end times come from a date picker and are held in
 * fields. Four unit fields can be filled from a dictionary list shown in a bottom popup. On submit
 * the form is serialized to JSON and posted with the case UID; on success the activity posts a
 * refresh event and closes.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.bravivo.zhanglu.model_new.inspection.BDMProjectDataDefineDictionaryInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimCaseDetailInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimInspectionRecordInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimInspectionRecordReportInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.utils.PopUtils;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;
import com.bravivo.zhanglu.widget.xpop.BottomListPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CheckBookEditActivity extends BaseActivity {
    @BindView(R.id.formOpenTime)
    EventFormItem formOpenTime;
    @BindView(R.id.formEndTime)
    EventFormItem formEndTime;
    @BindView(R.id.formCheckAddress)
    EventFormItem formCheckAddress;
    @BindView(R.id.formUserOne)
    EventFormItem formUserOne;
    @BindView(R.id.formUserCompanyOne)
    EventFormItem formUserCompanyOne;
    @BindView(R.id.formUserTwo)
    EventFormItem formUserTwo;
    @BindView(R.id.formUserCompanyTwo)
    EventFormItem formUserCompanyTwo;
    @BindView(R.id.formParties)
    EventFormItem formParties;
    @BindView(R.id.formUserCompanyThree)
    EventFormItem formUserCompanyThree;
    @BindView(R.id.formInviteUser)
    EventFormItem formInviteUser;
    @BindView(R.id.formInviteUserCompany)
    EventFormItem formInviteUserCompany;
    @BindView(R.id.formRecordUser)
    EventFormItem formRecordUser;
    @BindView(R.id.formRecordUserCompany)
    EventFormItem formRecordUserCompany;
    @BindView(R.id.formCheckResult)
    EventFormItem formCheckResult;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    /**
     * These hold the picker strings or the times loaded from a saved record. They stay null if
     * neither has happened, and submit sends them exactly as they are.
     */
    private String mOpenTime;
    private String mEndTime;
    /**
     * One selection is shared by all four unit pickers, so each popup is handed whatever was last
     * chosen in any of them.
     */
    private TagTypeInfo selectTag;

    /**
     * The empty list here is replaced in initStart by the dictionary entries.
     */
    private List<BDMProjectDataDefineDictionaryInfo> affairList = new ArrayList<>();
    /**
     * Filled once in initStart. Each open of a unit popup shows this list.
     */
    private List<TagTypeInfo> allAffairList = new ArrayList<>();

    /**
     * These case fields are written only by onEventHMR, and only to build the default result
     * sentence.
     */
    private String mCaseReason;
    private String mNumber;
    private String mPosition;
    private String mDirection;
    private String mOccurTime;
    private String mLitigant;
    private String mBeginPile;
    private int mBeginPileDistance;
    private String mEventUID;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_book_edit;
    }

    @Override
    protected String setToolBarTitle() {
        return "勘验笔录编辑";
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        // Kept so it can be sent as CaseUID on submit.
        mEventUID = getUID();
        // Each dictionary entry becomes a flat tag whose key is the numeric key turned into text
        // and whose parent key is "0". For example, key 3 with value "X" gives the tag ("3", "X").
        affairList = CompensateUtils.get(CompensateUtils.TYPE_2);
        if (!EmptyUtils.isListEmpty(affairList)) {
            for (BDMProjectDataDefineDictionaryInfo info : affairList) {
                TagTypeInfo tagTypeInfo = new TagTypeInfo();
                tagTypeInfo.setKey(info.getDataDefineKey() + "");
                tagTypeInfo.setValue(info.getDataDefineValue());
                tagTypeInfo.setParentKey("0");
                tagTypeInfo.setParentValue(null);
                allAffairList.add(tagTypeInfo);
            }
        }

        // Only these four unit fields get the picker icon; every other field is typed in by hand.
        initImgListener(formUserCompanyOne);
        initImgListener(formUserCompanyTwo);
        initImgListener(formInviteUserCompany);
        initImgListener(formRecordUserCompany);
    }

    /**
     * Tapping the field's right icon opens the list popup. The chosen value is written into the
     * field's text, where the user can still edit it.
     */
    private void initImgListener(final EventFormItem formItem) {
        ImageView imgRec = formItem.getIvRight();
        imgRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtils.showBottomListPopup("", mContext, allAffairList, selectTag, formItem, new BottomListPopup.onSelectListener() {
                    @Override
                    public void onSelect(TagTypeInfo tag) {
                        selectTag = tag;
                        formItem.setEtItemContent(tag.getValue());
                    }
                });
            }
        });
    }

    @OnClick({R.id.formOpenTime})
    public void formOpenTimeClick() {
        // The picked string is both shown in the form and kept in mOpenTime. Submit reads the
        // field, not the form text.
        DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String timeStr) {
                formOpenTime.setItemContent(timeStr);
                mOpenTime = timeStr;
            }
        });
    }

    @OnClick(R.id.formEndTime)
    public void formEndTimeClick() {
        DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String timeStr) {
                formEndTime.setItemContent(timeStr);
                mEndTime = timeStr;
            }
        });
    }

    /**
     * Only the first investigator and that investigator's unit are required. Every other value is
     * sent as typed, including empty values and times that were never picked.
     */
    @OnClick(R.id.btnSubmit)
    public void btnSubmitClick() {
        String checkAddress = formCheckAddress.getEtItemContent();
        String userOne = formUserOne.getEtItemContent();
        String userCompanyOne = formUserCompanyOne.getEtItemContent();
        String userTwo = formUserTwo.getEtItemContent();
        String userCompanyTwo = formUserCompanyTwo.getEtItemContent();
        String parties = formParties.getEtItemContent();
        String userCompanyThree = formUserCompanyThree.getEtItemContent();
        String inviteUser = formInviteUser.getEtItemContent();
        String inviteUserCompany = formInviteUserCompany.getEtItemContent();
        String recordUser = formRecordUser.getEtItemContent();
        String recordUserCompany = formRecordUserCompany.getEtItemContent();
        String checkResult = formCheckResult.getEtItemContent();
        if (TextUtils.isEmpty(userOne) || TextUtils.isEmpty(userCompanyOne)) {
            ToastUtils.showShortToast("有必填项未输入");
            return;
        }
        HMRoadClaimInspectionRecordReportInfo info = new HMRoadClaimInspectionRecordReportInfo();
        info.setInvestigatorOne(userOne);
        info.setInvestigatorOneUnit(userCompanyOne);
        info.setEndTime(mEndTime);
        info.setInquestPlace(checkAddress);
        info.setLitigant(parties);
        info.setInvestigatorTwoUnit(userCompanyTwo);
        info.setStartTime(mOpenTime);
        info.setLitigantUnit(userCompanyThree);
        info.setInviteeUnit(inviteUserCompany);
        info.setRecorderUnit(recordUserCompany);
        info.setInvestigatorTwo(userTwo);
        info.setInvitee(inviteUser);
        info.setRecorder(recordUser);
        info.setInquestResult(checkResult);
        // The date pattern applies only to Date-typed properties; the two times reach info as the
        // strings kept in the fields.
        String json = JSON.toJSONStringWithDateFormat(info, "yyyy-MM-dd HH:mm:ss");

        // Builds the default parameters for the AddCaseInspectionRecordInfo method with the case
        // UID and the JSON record, and posts them to the RoadInspect service.
        Map<String, String> map = ParamHelper.defaultBuild("AddCaseInspectionRecordInfo")
                .param("CaseUID", mEventUID)
                .param("InspectionRecord", json)
                .build().getMap();
        getApiService().post("RoadInspect", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {

                    @Override
                    public void onNext(EditedResultInfo model) {
                        // The refresh event is posted before finish so the detail screen can
                        // reload. The server message is shown whether or not the call succeeded.
                        if (model.isSuccess()) {
                            EventBus.getDefault().post(EventEnum.REFRESH_DETAIL);
                            finish();
                        }
                        ToastUtils.showLongToast(model.getMessage());
                    }
                });
    }

    /**
     * Because the subscription is sticky, it also receives a case detail that was posted before
     * this activity subscribed.
     */
    @Subscribe(sticky = true)
    public void onEventHMR(HMRoadClaimCaseDetailInfo caseDetailInfo) {
        mCaseReason = caseDetailInfo.getCaseReason();
        mNumber = caseDetailInfo.getInvolveVehicle();
        mPosition = caseDetailInfo.getPosition();
        mDirection = caseDetailInfo.getRoadDirectionDescription();
        mBeginPile = caseDetailInfo.getBeginPile();
        mBeginPileDistance = caseDetailInfo.getBeginPileDistance();
        mLitigant = caseDetailInfo.getLitigant();
        mOccurTime = caseDetailInfo.getOccurTime();
        // Empty values become full-width space placeholders so the sentence keeps a gap where each
        // value is missing. mBeginPileDistance is an int, so 0 prints as "+0". For example, pile
        // "K10" and distance 200 give "K10+200".
        mLitigant = TextUtils.isEmpty(mLitigant) ? "　　" : mLitigant;
        String time = TextUtils.isEmpty(mOccurTime) ? "　　" : DateFormatUtil.parseDateToHMinute(mOccurTime);
        mNumber = TextUtils.isEmpty(mNumber) ? "　　" : mNumber;
        mPosition = TextUtils.isEmpty(mPosition) ? "　　" : mPosition;
        mDirection = TextUtils.isEmpty(mDirection) ? "　　" : mDirection;
        mBeginPile = TextUtils.isEmpty(mBeginPile) ? "　　 " : mBeginPile;
        // A non-empty reason R becomes "因 R ", with a prefix and a trailing space. An empty reason
        // leaves "因 " followed by a blank.
        mCaseReason = TextUtils.isEmpty(mCaseReason) ? "因 　　" : "因 " + mCaseReason + " ";
        final String content = mLitigant +
                "于" +
                time +
                "驾驶" +
                mNumber +
                "车辆行驶至" +
                mPosition +
                mDirection +
                mBeginPile +
                "+" +
                mBeginPileDistance +
                "，" +
                mCaseReason +
                "导致发生交通事故，经现场勘查。";
        // This generated sentence is only a default; a saved record replaces it below.
        formCheckResult.setEtItemContent(content);



        HMRoadClaimInspectionRecordInfo info = caseDetailInfo.getInspectionRecord().getInspectionRecord();
        // With no saved record the form keeps the generated sentence and empty fields, and the
        // times stay as they were.
        if (null == info) return;

        // The assignments inside these calls also update the fields, so submitting without picking
        // again resends the saved times.
        formOpenTime.setItemContent(mOpenTime = info.getStartTime());
        formEndTime.setItemContent(mEndTime = info.getEndTime());
        formCheckAddress.setEtItemContent(info.getInquestPlace());

        formUserOne.setEtItemContent(info.getInvestigatorOne());
        formUserCompanyOne.setEtItemContent(info.getInvestigatorOneUnit());

        formUserTwo.setEtItemContent(info.getInvestigatorTwo());
        formUserCompanyTwo.setEtItemContent(info.getInvestigatorTwoUnit());

        formParties.setEtItemContent(info.getLitigant());

        formUserCompanyThree.setEtItemContent(info.getLitigantUnit());

        formInviteUser.setEtItemContent(info.getInvitee());

        formInviteUserCompany.setEtItemContent(info.getInviteeUnit());

        formRecordUser.setEtItemContent(info.getRecorder());

        formRecordUserCompany.setEtItemContent(info.getRecorderUnit());

        // The saved result replaces the generated sentence even when it is empty.
        formCheckResult.setEtItemContent(info.getInquestResult());
    }

}
