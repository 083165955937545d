/*
 * Android screen for filling in and submitting an inquiry record (询问笔录) for a road-claim case. A
 * sticky case-detail event prefills the form, either from a saved record or from the investigators
 * and litigant of the case's inspection record. It also keeps the two investigator names for
 * quick-pick labels shown under the asker and recorder fields. After prefill, the date picker is
 * the only thing that changes mInquestTime. On submit, the required fields are checked, the form
 * is packed into an HMRoadClaimAskRecordReportInfo, serialized to JSON and posted with the case
 * UID; a successful reply broadcasts REFRESH_DETAIL and closes the screen.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimAskRecordReportInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimCaseDetailInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimInspectionRecordInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 询问笔录编辑界面
 */
public class InquestBookEditActivity extends BaseActivity {

    @BindView(R.id.formInquestTime)
    EventFormItem formInquestTime;
    @BindView(R.id.formInquestAddress)
    EventFormItem formInquestAddress;
    @BindView(R.id.formInquestUser)
    EventFormItem formInquestUser;
    @BindView(R.id.formInquestUserCard)
    EventFormItem formInquestUserCard;
    @BindView(R.id.formRecordUser)
    EventFormItem formRecordUser;
    @BindView(R.id.formRecordUserCard)
    EventFormItem formRecordUserCard;
    @BindView(R.id.formInquestUserTo)
    EventFormItem formInquestUserTo;
    @BindView(R.id.formSex)
    EventFormItem formSex;
    @BindView(R.id.formUserCompany)
    EventFormItem formUserCompany;
    @BindView(R.id.formPhone)
    EventFormItem formPhone;
    @BindView(R.id.formHome)
    EventFormItem formHome;
    @BindView(R.id.formZipCode)
    EventFormItem formZipCode;
    @BindView(R.id.formRelation)
    EventFormItem formRelation;
    @BindView(R.id.formAge)
    EventFormItem formAge;
    @BindView(R.id.etAnswerOne)
    EditText etAnswerOne;
    @BindView(R.id.etAnswerTwo)
    EditText etAnswerTwo;
    @BindView(R.id.etAnswerThree)
    EditText etAnswerThree;
    @BindView(R.id.etAnswerFour)
    EditText etAnswerFour;
    @BindView(R.id.etAnswerFive)
    EditText etAnswerFive;
    @BindView(R.id.etAnswerSix)
    EditText etAnswerSix;
    @BindView(R.id.etAnswerSeven)
    EditText etAnswerSeven;
    @BindView(R.id.etAnswerMore)
    EditText etAnswerMore;
    @BindView(R.id.tvAskTitle)
    TextView tvAskTitle;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    @BindView(R.id.tvInquestUser1)
    TextView tvInquestUser1;
    @BindView(R.id.tvInquestUser2)
    TextView tvInquestUser2;
    @BindView(R.id.tvRecordUser1)
    TextView tvRecordUser1;
    @BindView(R.id.tvRecordUser2)
    TextView tvRecordUser2;

    /**
     * Inner edit fields of the asker and recorder form items, cached so the listeners can attach
     * to them and move their cursor after a quick pick.
     */
    private EditText mFormInquestUserEdit;
    private EditText mFormRecordUserEdit;
    /**
     * Case UID read from getUID() at start and sent as CaseUID on submit.
     */
    private String mEventUID;
    /**
     * Values copied from the inspection record in onEvent. The two investigator names fill the
     * quick-pick labels and the defaults for asker and recorder, and the litigant pair fills the
     * defaults for interviewee and company. mInvestigatorOneUnit also fills the caution title.
     */
    private String mInvestigatorOne;
    private String mInvestigatorOneUnit;
    private String mInvestigatorTwo;
    private String mLitigant;
    private String mLitigantUnit;
    /**
     * Inquiry time as picked or prefilled. Validation and the report read it from here, not from
     * formInquestTime, so only the picker or onEvent can set it.
     */
    private String mInquestTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inquest_book_edit;
    }

    @Override
    protected String setToolBarTitle() {
        return "询问笔录编辑";
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        mEventUID = getUID();
        handleEditTextAttachLayout();
    }

    /**
     * 询问人和记录人输入框下方可快捷选择调查人员的View处理
     */
    private void handleEditTextAttachLayout() {
        // On the asker field, a tap or gaining focus shows a label for each non-empty investigator
        // name, and losing focus hides both. The click listener covers taps made while the field
        // already has focus, because no focus change fires then.
        mFormInquestUserEdit = formInquestUser.getEtItemContentView();
        mFormInquestUserEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvInquestUser1.setVisibility(TextUtils.isEmpty(mInvestigatorOne) ? View.GONE : View.VISIBLE);
                tvInquestUser2.setVisibility(TextUtils.isEmpty(mInvestigatorTwo) ? View.GONE : View.VISIBLE);
            }
        });
        mFormInquestUserEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvInquestUser1.setVisibility(TextUtils.isEmpty(mInvestigatorOne) ? View.GONE : View.VISIBLE);
                    tvInquestUser2.setVisibility(TextUtils.isEmpty(mInvestigatorTwo) ? View.GONE : View.VISIBLE);
                } else {
                    setVisibilityText(1);
                }
            }
        });


        // The recorder field gets the same show and hide behaviour, driven by the same two
        // investigator names but using its own pair of labels.
        mFormRecordUserEdit = formRecordUser.getEtItemContentView();
        mFormRecordUserEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRecordUser1.setVisibility(TextUtils.isEmpty(mInvestigatorOne) ? View.GONE : View.VISIBLE);
                tvRecordUser2.setVisibility(TextUtils.isEmpty(mInvestigatorTwo) ? View.GONE : View.VISIBLE);
            }
        });
        mFormRecordUserEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvRecordUser1.setVisibility(TextUtils.isEmpty(mInvestigatorOne) ? View.GONE : View.VISIBLE);
                    tvRecordUser2.setVisibility(TextUtils.isEmpty(mInvestigatorTwo) ? View.GONE : View.VISIBLE);
                } else {
                    setVisibilityText(2);
                }
            }
        });

        // Tapping a label copies its trimmed text into the matching field, puts the cursor at the
        // end and hides only that field's labels; the other field's labels are left as they are.
        findViewById(R.id.tvInquestUser1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String context = tvInquestUser1.getText().toString().trim();
                formInquestUser.setEtItemContent(context);
                mFormInquestUserEdit.setSelection(context.length());
                setVisibilityText(1);
            }
        });

        findViewById(R.id.tvInquestUser2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String context = tvInquestUser2.getText().toString().trim();
                formInquestUser.setEtItemContent(context);
                mFormInquestUserEdit.setSelection(context.length());
                setVisibilityText(1);
            }
        });

        findViewById(R.id.tvRecordUser1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String context = tvRecordUser1.getText().toString().trim();
                formRecordUser.setEtItemContent(context);
                mFormRecordUserEdit.setSelection(context.length());
                setVisibilityText(2);
            }
        });

        findViewById(R.id.tvRecordUser2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String context = tvRecordUser2.getText().toString().trim();
                formRecordUser.setEtItemContent(context);
                mFormRecordUserEdit.setSelection(context.length());
                setVisibilityText(2);
            }
        });

    }

    /**
     * Hides the label pair for one field: 1 selects the asker labels, and any other value selects
     * the recorder labels.
     */
    private void setVisibilityText(int type) {
        if (type == 1) {
            tvInquestUser1.setVisibility(View.GONE);
            tvInquestUser2.setVisibility(View.GONE);
        } else {
            tvRecordUser1.setVisibility(View.GONE);
            tvRecordUser2.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.formInquestTime)
    public void formInquestTimeClick() {
        // The picked time goes both to the displayed item and to mInquestTime, which validation
        // and the report depend on.
        DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                formInquestTime.setItemContent(time);
                mInquestTime = time;
            }
        });
    }

    @OnClick(R.id.btnSubmit)
    public void btnSubmitClick() {

        // Form items are read through their edit text content, while the answers come straight
        // from their EditTexts.
        String inquestAddress = formInquestAddress.getEtItemContent();
        String inquestUser = formInquestUser.getEtItemContent();
        String inquestUserCard = formInquestUserCard.getEtItemContent();
        String recordUser = formRecordUser.getEtItemContent();
        String recordUserCard = formRecordUserCard.getEtItemContent();
        String inquestUserTo = formInquestUserTo.getEtItemContent();
        String userCompany = formUserCompany.getEtItemContent();
        String phone = formPhone.getEtItemContent();
        String home = formHome.getEtItemContent();
        String zipCode = formZipCode.getEtItemContent();
        String relation = formRelation.getEtItemContent();
        String age = formAge.getEtItemContent();

        String answerOne = etAnswerOne.getText().toString();
        String answerTwo = etAnswerTwo.getText().toString();
        String answerThree = etAnswerThree.getText().toString();
        String answerFour = etAnswerFour.getText().toString();
        String answerFive = etAnswerFive.getText().toString();
        String answerSix = etAnswerSix.getText().toString();
        String answerSeven = etAnswerSeven.getText().toString();
        String answerMore = etAnswerMore.getText().toString();

        List<RadioButton> sexRadioButtonList = formSex.getRadioButtonList();

        // Twelve values are required; zip code, sex and all answers may be empty.
        // TextUtils.isEmpty also treats null as empty, so an unset mInquestTime fails here. Any
        // empty value shows a toast and returns before a request is built.
        if (TextUtils.isEmpty(inquestAddress) ||
                TextUtils.isEmpty(inquestUser) ||
                TextUtils.isEmpty(inquestUserCard) ||
                TextUtils.isEmpty(recordUser) ||
                TextUtils.isEmpty(recordUserCard) ||
                TextUtils.isEmpty(userCompany) ||
                TextUtils.isEmpty(home) ||
                TextUtils.isEmpty(mInquestTime) ||
                TextUtils.isEmpty(age) ||
                TextUtils.isEmpty(relation) ||
                TextUtils.isEmpty(inquestUserTo) ||
                TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast("有必填项未输入");
            return;
        }


        // Sex is true when the first radio button is checked and false otherwise. This matches the
        // prefill in onEvent, which checks button 0 for true and button 1 for false.
        boolean sex = sexRadioButtonList.get(0).isChecked();

        HMRoadClaimAskRecordReportInfo info = new HMRoadClaimAskRecordReportInfo(
                mInquestTime,
                inquestAddress,
                inquestUser,
                inquestUserCard,
                recordUser,
                recordUserCard,
                inquestUserTo,
                sex,
                Integer.parseInt(age),
                relation,
                userCompany,
                phone,
                home,
                zipCode,
                answerOne,
                answerTwo,
                answerThree,
                answerFour,
                answerFive,
                answerSix,
                answerSeven,
                answerMore);

        // Date fields in the report are written as yyyy-MM-dd HH:mm:ss. The JSON travels as the
        // AskRecord parameter of the AddCaseAskRecordInfo action, next to CaseUID.
        String json = JSON.toJSONStringWithDateFormat(info, "yyyy-MM-dd HH:mm:ss");

        Map<String, String> map = ParamHelper.defaultBuild("AddCaseAskRecordInfo")
                .param("CaseUID", mEventUID)
                .param("AskRecord", json)
                .build()
                .getMap();

        // The request is posted to the RoadInspect service as a form map, and onNext receives the
        // reply as an EditedResultInfo.
        getApiService().post("RoadInspect", map)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo model) {
                        // On success, REFRESH_DETAIL tells subscribers to reload and this screen
                        // finishes. The server message is shown as a long toast whether the
                        // request succeeded or failed.
                        if (model.isSuccess()) {
                            EventBus.getDefault().post(EventEnum.REFRESH_DETAIL);
                            finish();
                        }
                        ToastUtils.showLongToast(model.getMessage());
                    }
                });
    }


    /**
     * As a sticky subscriber, this method still receives the latest case detail even when it was
     * posted before this activity subscribed. It fills the quick-pick data first, then the caution
     * title, then either defaults or the saved record, so the fallbacks below can use the names
     * set here.
     */
    @Subscribe(sticky = true)
    public void onEvent(HMRoadClaimCaseDetailInfo caseDetailInfo) {
        HMRoadClaimAskRecordReportInfo info = caseDetailInfo.getAskRecord().getAskRecord();
        HMRoadClaimInspectionRecordInfo recordInfo = caseDetailInfo.getInspectionRecord().getInspectionRecord();
        // Without an inspection record, the investigator and litigant fields keep their earlier
        // values, which are null unless an earlier event set them. The quick-pick labels then stay
        // hidden.
        if (recordInfo != null) {
            mInvestigatorOne = recordInfo.getInvestigatorOne();
            mInvestigatorOneUnit = recordInfo.getInvestigatorOneUnit();
            mInvestigatorTwo = recordInfo.getInvestigatorTwo();
            mLitigant = recordInfo.getLitigant();
            mLitigantUnit = recordInfo.getLitigantUnit();
            tvInquestUser1.setText(mInvestigatorOne);
            tvInquestUser2.setText(mInvestigatorTwo);
            tvRecordUser1.setText(mInvestigatorOne);
            tvRecordUser2.setText(mInvestigatorTwo);
        }

        // An empty unit is replaced by a full-width space (U+3000), so the caution sentence shows
        // a blank where the unit name would go.
        mInvestigatorOneUnit = TextUtils.isEmpty(mInvestigatorOneUnit) ? "\u3000" : mInvestigatorOneUnit;
        String sb = "你好，我们是" + mInvestigatorOneUnit + "，现在在向你了解一些情况，希望你如实回答，不得说假话作伪证，否则是要负法律责任的，你明白吗？";
        tvAskTitle.setText(sb);
        // With no saved record, asker and recorder both default to the first investigator, and
        // interviewee and company default to the litigant and its unit. All other fields stay
        // blank and mInquestTime stays unset until a time is picked.
        if (info == null) {
            formInquestUser.setEtItemContent(mInvestigatorOne);
            formRecordUser.setEtItemContent(mInvestigatorOne);
            formInquestUserTo.setEtItemContent(mLitigant);
            formUserCompany.setEtItemContent(mLitigantUnit);
        } else {
            // With a saved record, each field is restored from it. Where the saved asker,
            // recorder, interviewee or company is empty, the inspection-record value is used
            // instead.
            mInquestTime = EmptyUtils.setStringEmpty(info.getAskTime());
            formInquestTime.setItemContent(mInquestTime);
            formInquestAddress.setEtItemContent(info.getAskAddress());
            formInquestUser.setEtItemContent(TextUtils.isEmpty(info.getAsker()) ? mInvestigatorOne : info.getAsker());
            formInquestUserCard.setEtItemContent(info.getAskIDNumber());
            formRecordUser.setEtItemContent(TextUtils.isEmpty(info.getRecorder()) ? mInvestigatorOne : info.getRecorder());
            formRecordUserCard.setEtItemContent(info.getRecorderIDNumber());
            formInquestUserTo.setEtItemContent(TextUtils.isEmpty(info.getAsked()) ? mLitigant : info.getAsked());
            formUserCompany.setEtItemContent(TextUtils.isEmpty(info.getAskedUnit()) ? mLitigantUnit : info.getAskedUnit());
            formPhone.setEtItemContent(info.getAskedTelephone());
            formHome.setEtItemContent(info.getAskedAddress());
            formZipCode.setEtItemContent(info.getAskedZipCode());
            formRelation.setEtItemContent(info.getCaseRelation());
            formAge.setEtItemContent(info.getAskedAge() + "");
            etAnswerOne.setText(info.getReply1());
            etAnswerTwo.setText(info.getReply2());
            etAnswerThree.setText(info.getReply5());
            etAnswerFour.setText(info.getReply3());
            etAnswerFive.setText(info.getReply4());
            etAnswerSix.setText(info.getReply6());
            etAnswerSeven.setText(info.getReply7());
            etAnswerMore.setText(info.getMoreDescribe());
            // The saved sex flag selects button 0 when true and button 1 otherwise, mirroring how
            // btnSubmitClick reads it.
            List<RadioButton> radioButtonList = formSex.getRadioButtonList();
            if (info.isAskedSex()) {
                radioButtonList.get(0).setChecked(true);
            } else {
                radioButtonList.get(1).setChecked(true);
            }
        }
    }
}
