/*
 * Edits the survey report of a road compensation case. The case detail arrives through the sticky
 * EventBus handler onSurveyData. That handler fills the form from a saved report and falls back to
 * values from the inspection and ask records. It also drafts a default discussion paragraph and
 * stores the investigator names and ID numbers in fields. Listeners attached in initView read
 * those fields to show a pair of suggestion labels under each of four inputs; tapping a label
 * copies its text into the input. submitData checks the required inputs, serializes them to JSON
 * and posts them to the server; on success it broadcasts REFRESH_DETAIL and closes.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimAskRecordReportInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimCaseDetailInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimInspectionRecordInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimSurveyReportInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimSurveyReportMoreInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.widget.EventFormItem;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 调查报告编辑界面
 */
public class SurveyReportEditActivity extends BaseActivity {

    /**
     * The two name fields and the two ID-number fields map to the surveyor name and certificate
     * number setters in submitData, so the "One" and "Two" items describe the first and second
     * surveyor.
     */
    @BindView(R.id.formCompellationOne)
    EventFormItem formCompellationOne;
    @BindView(R.id.formIDNumberOne)
    EventFormItem formIDNumberOne;
    @BindView(R.id.formCompellationTwo)
    EventFormItem formCompellationTwo;
    @BindView(R.id.formIDNumberTWO)
    EventFormItem formIDNumberTWO;
    @BindView(R.id.formPrivyC)
    EventFormItem formPrivyC;
    @BindView(R.id.formAddress)
    EventFormItem formAddress;
    @BindView(R.id.formUnitName)
    EventFormItem formUnitName;
    @BindView(R.id.etDiscussion)
    EditText etDiscussion;
    @BindView(R.id.etIdea)
    EditText etIdea;
    @BindView(R.id.etMaterials)
    EditText etMaterials;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    @BindView(R.id.tvTitle3)
    TextView tvTitle3;
    @BindView(R.id.layoutWebView)
    WebView mWebView;

    /**
     * Case UID taken from getUID() in initView and sent as CaseUID on submit.
     */
    private String mEventUID;

    /**
     * Suggestion labels for the two name inputs; both pairs show the same two texts, investigator
     * one then investigator two, set in onSurveyData.
     */
    @BindView(R.id.tvSelectOne1)
    TextView tvSelectOne1;
    @BindView(R.id.tvSelectOne2)
    TextView tvSelectOne2;
    @BindView(R.id.tvSelectTwo1)
    TextView tvSelectTwo1;
    @BindView(R.id.tvSelectTwo2)
    TextView tvSelectTwo2;
    @BindView(R.id.formRepresentative)
    EventFormItem formRepresentative;
    @BindView(R.id.formVehicleLand)
    EventFormItem formVehicleLand;
    @BindView(R.id.formVehicleMessage)
    EventFormItem formVehicleMessage;

    /*询问笔录中经办人编号*/
    private String mAskID;
    /**
     * Filled from the inspection record in onSurveyData and read by the suggestion listeners. They
     * stay null when no record was delivered, and the listeners then keep the matching label
     * hidden.
     */
    private String mInvestigatorOne;
    private String mInvestigatorTwo;
    /**
     * Suggestion labels for the two ID-number inputs; both pairs show mAskID then recorderID.
     */
    @BindView(R.id.tvTransportationOne1)
    TextView tvTransportationOne1;
    @BindView(R.id.tvTransportationOne2)
    TextView tvTransportationOne2;
    @BindView(R.id.tvTransportationTwo1)
    TextView tvTransportationTwo1;
    @BindView(R.id.tvTransportationTwo2)
    TextView tvTransportationTwo2;
    /*案件当事人*/
    private String mLitigant;
    /*询问笔录中被征询人地址*/
    private String mAskedAddress;
    /*询问笔录中被征询单位*/
    private String mAskedUnit;
    /*询问笔录中记录人编号*/
    private String recorderID;
    /**
     * Inner EditTexts of the four form items that have suggestions, cached so the label click
     * handlers can move their cursor.
     */
    private EditText mFormCompellationOneEdit;
    private EditText mFormCompellationTwoEdit;
    private EditText mEtTransportation;
    private EditText mEtTransportation1;

    /**
     * Default list of document materials, used when no saved report exists or its materials text
     * is empty.
     */
    private String mMaterials = "1.公路赔（补）偿案件勘验检查笔录\n" +
            "2.公路赔（补）偿案件询问笔录\n" +
            "3.公路赔（补）偿案件勘验图\n" +
            "4.现场图片";

    /**
     * Sticky subscriber, so a case detail posted before this activity subscribed is still
     * delivered. It touches bound views, so it relies on the views being bound first.
     * getSurveyReport(), getAskRecord() and getInspectionRecord() are dereferenced without checks;
     * only the inner report and record objects may be null.
     */
    @Subscribe(sticky = true)
    public void onSurveyData(HMRoadClaimCaseDetailInfo caseDetailInfo) {
        HMRoadClaimSurveyReportMoreInfo info = caseDetailInfo.getSurveyReport();

// 初始化编辑器内容
        WebSettings settings = mWebView.getSettings();
// 设置支持javascript脚本
        settings.setJavaScriptEnabled(true);
// 设置可以支持缩放
        settings.setSupportZoom(true);
// 设置出现放大缩小按钮
        settings.setBuiltInZoomControls(true);

        // Visibility is decided by the survey HTML being empty, while the content loaded below is
        // the edit HTML.
        mWebView.setVisibility(TextUtils.isEmpty(info.getSurveyHtml())?View.GONE:View.VISIBLE);

        // A null base URL and null history URL mean the HTML is rendered on its own, with nothing
        // to resolve relative links against.
        mWebView.loadDataWithBaseURL(null, info.getEditHtml(), "text/html", "UTF-8", null);

        HMRoadClaimAskRecordReportInfo askRecord = caseDetailInfo.getAskRecord().getAskRecord();
        HMRoadClaimInspectionRecordInfo record = caseDetailInfo.getInspectionRecord().getInspectionRecord();

        // Without an inspection record, the investigator fields and the name suggestion labels
        // keep their earlier values, which are null and empty on first delivery.
        if (record != null) {
            mInvestigatorOne = record.getInvestigatorOne();
            mInvestigatorTwo = record.getInvestigatorTwo();
            mLitigant = record.getLitigant();
            tvSelectOne1.setText(mInvestigatorOne);
            tvSelectOne2.setText(mInvestigatorTwo);
            tvSelectTwo1.setText(mInvestigatorOne);
            tvSelectTwo2.setText(mInvestigatorTwo);
        }
        // Without an ask record, mAskID, recorderID, the asked address and the asked unit stay
        // unset, so the ID-number suggestion labels stay empty.
        if (askRecord != null) {
            mAskID = askRecord.getAskIDNumber();
            recorderID = askRecord.getRecorderIDNumber();
            this.mAskedAddress = askRecord.getAskedAddress();
            this.mAskedUnit = askRecord.getAskedUnit();
            tvTransportationOne1.setText(mAskID);
            tvTransportationOne2.setText(recorderID);
            tvTransportationTwo1.setText(mAskID);
            tvTransportationTwo2.setText(recorderID);
        }

        // Builds the default discussion sentence; each empty part is replaced with two ideographic
        // spaces so the sentence keeps a visible blank in its place.
        String time, vehicleMessage, vehicleLand, discussion, direction, lastPile, distance;

        time = caseDetailInfo.getOccurTime();
        vehicleMessage = caseDetailInfo.getInvolveVehicle();
        vehicleLand = caseDetailInfo.getPosition();
        discussion = caseDetailInfo.getCaseReason();
        direction = caseDetailInfo.getRoadDirectionDescription();
        lastPile = caseDetailInfo.getBeginPile();
        int mBeginPileDistance = caseDetailInfo.getBeginPileDistance();
        // The litigant becomes "" rather than a placeholder because it goes into a form field, not
        // into the sentence.
        mLitigant = TextUtils.isEmpty(mLitigant) ? "" : mLitigant;
        time = TextUtils.isEmpty(time) ? "　　" : DateFormatUtil.parseDateToYMDay(time);
        vehicleMessage = TextUtils.isEmpty(vehicleMessage) ? "　　" : vehicleMessage;
        vehicleLand = TextUtils.isEmpty(vehicleLand) ? "　　" : vehicleLand;
        direction = TextUtils.isEmpty(direction) ? "　　" : direction;
        // This placeholder also carries a trailing ASCII space, unlike the others.
        lastPile = TextUtils.isEmpty(lastPile) ? "　　 " : lastPile;
        discussion = TextUtils.isEmpty(discussion) ? "　　" : discussion;
        discussion = "当事人于" + time + "驾驶" + vehicleMessage + "车辆行驶至" + vehicleLand + direction + lastPile + "+" + mBeginPileDistance + "处因" + discussion + "。经现场勘察，损坏公路路产。";

        // With no saved report, the defaults from the records are used. The representative,
        // vehicle, opinion and remark inputs are left as the layout provides them.
        HMRoadClaimSurveyReportInfo recordInfo = info.getSurveyReport();
        if (recordInfo == null) {
            formCompellationOne.setEtItemContent(mInvestigatorOne);
            formIDNumberOne.setEtItemContent(mAskID);
            formCompellationTwo.setEtItemContent(mInvestigatorTwo);
            formIDNumberTWO.setEtItemContent(recorderID);
            formPrivyC.setEtItemContent(mLitigant);
            formAddress.setEtItemContent(mAskedAddress);
            formUnitName.setEtItemContent(mAskedUnit);

            etMaterials.setText(mMaterials);
            etDiscussion.setText(discussion);
        } else {
            // Each saved value wins when non-empty; otherwise the same default as the first-time
            // branch is used, so clearing a field on the server restores the record's value.
            formCompellationOne.setEtItemContent(TextUtils.isEmpty(recordInfo.getSurveyerNameOne()) ? mInvestigatorOne : recordInfo.getSurveyerNameOne());
            formIDNumberOne.setEtItemContent(TextUtils.isEmpty(recordInfo.getCertificateNumOne()) ? mAskID : recordInfo.getCertificateNumOne());
            formCompellationTwo.setEtItemContent(TextUtils.isEmpty(recordInfo.getSurveyerNameTwo()) ? mInvestigatorTwo : recordInfo.getSurveyerNameTwo());
            formIDNumberTWO.setEtItemContent(TextUtils.isEmpty(recordInfo.getCertificateNumTwo()) ? recorderID : recordInfo.getCertificateNumTwo());
            formPrivyC.setEtItemContent(TextUtils.isEmpty(recordInfo.getLitigant()) ? mLitigant : recordInfo.getLitigant());
            formAddress.setEtItemContent(TextUtils.isEmpty(recordInfo.getLitigantAddress()) ? mAskedAddress : recordInfo.getLitigantAddress());
            formUnitName.setEtItemContent(TextUtils.isEmpty(recordInfo.getLitigantUnit()) ? mAskedUnit : recordInfo.getLitigantUnit());
            // These fields have no record default and fall back to an empty string.
            formRepresentative.setEtItemContent(TextUtils.isEmpty(recordInfo.getLegalRepresentative()) ? "" : recordInfo.getLegalRepresentative());
            formVehicleLand.setEtItemContent(TextUtils.isEmpty(recordInfo.getVehicleLocation()) ? "" : recordInfo.getVehicleLocation());
            formVehicleMessage.setEtItemContent(TextUtils.isEmpty(recordInfo.getVehicle()) ? "" : recordInfo.getVehicle());

            // A saved discussion replaces the drafted sentence only when it is non-empty.
            etDiscussion.setText(TextUtils.isEmpty(recordInfo.getProcessAndDiscussion()) ? discussion : recordInfo.getProcessAndDiscussion());
            etMaterials.setText(TextUtils.isEmpty(recordInfo.getDocumentMaterials()) ? mMaterials : recordInfo.getDocumentMaterials());
            etIdea.setText(TextUtils.isEmpty(recordInfo.getLeadershipOpinion()) ? "" : recordInfo.getLeadershipOpinion());
            etRemark.setText(TextUtils.isEmpty(recordInfo.getRemark()) ? "" : recordInfo.getRemark());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey_report_edit;
    }

    @Override
    protected String setToolBarTitle() {
        return "调查报告";
    }

    /**
     * Reads the case UID, highlights the title's first character and wires the suggestion
     * listeners; all of this must be in place before the user touches the form.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mEventUID = getUID();

        // tvTitle3 must have at least one character, since the span covers index 0 to 1.
        // INCLUSIVE_EXCLUSIVE extends the colour to text inserted at the start, not to text after
        // the character.
        SpannableString spannableString3 = new SpannableString(tvTitle3.getText().toString());
        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(getResources().getColor(R.color.color_red));
        spannableString3.setSpan(foregroundColorSpan3, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTitle3.setText(spannableString3);

        handleEditTextAttachLayout();
    }

    /**
     * 调查报告数绑定事件
     */
    private void handleEditTextAttachLayout() {
        mFormCompellationOneEdit = formCompellationOne.getEtItemContentView();
        mFormCompellationOneEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A label is shown only if its source value is non-empty, so a missing
                // investigator leaves no blank choice.
                tvSelectOne1.setVisibility(TextUtils.isEmpty(mInvestigatorOne) ? View.GONE : View.VISIBLE);
                tvSelectOne2.setVisibility(TextUtils.isEmpty(mInvestigatorTwo) ? View.GONE : View.VISIBLE);
            }
        });

        mFormCompellationOneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvSelectOne1.setVisibility(TextUtils.isEmpty(mInvestigatorOne) ? View.GONE : View.VISIBLE);
                    tvSelectOne2.setVisibility(TextUtils.isEmpty(mInvestigatorTwo) ? View.GONE : View.VISIBLE);
                } else {
                    setVisibilityText(1);
                }
            }
        });

        // Second name input: same two investigator suggestions, hidden with code 2.
        mFormCompellationTwoEdit = formCompellationTwo.getEtItemContentView();
        mFormCompellationTwoEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSelectTwo1.setVisibility(TextUtils.isEmpty(mInvestigatorOne) ? View.GONE : View.VISIBLE);
                tvSelectTwo2.setVisibility(TextUtils.isEmpty(mInvestigatorTwo) ? View.GONE : View.VISIBLE);
            }
        });

        mFormCompellationTwoEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvSelectTwo1.setVisibility(TextUtils.isEmpty(mInvestigatorOne) ? View.GONE : View.VISIBLE);
                    tvSelectTwo2.setVisibility(TextUtils.isEmpty(mInvestigatorTwo) ? View.GONE : View.VISIBLE);
                } else {
                    setVisibilityText(2);
                }
            }
        });

        // First ID-number input: suggests the ask record's ID number and the recorder's ID number,
        // hidden with code 3.
        mEtTransportation = formIDNumberOne.getEtItemContentView();
        mEtTransportation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTransportationOne1.setVisibility(TextUtils.isEmpty(mAskID) ? View.GONE : View.VISIBLE);
                tvTransportationOne2.setVisibility(TextUtils.isEmpty(recorderID) ? View.GONE : View.VISIBLE);

            }
        });


        mEtTransportation.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvTransportationOne1.setVisibility(TextUtils.isEmpty(mAskID) ? View.GONE : View.VISIBLE);
                    tvTransportationOne2.setVisibility(TextUtils.isEmpty(recorderID) ? View.GONE : View.VISIBLE);
                } else {
                    setVisibilityText(3);
                }
            }
        });


        // Second ID-number input: same suggestions as the first, hidden with code 4.
        mEtTransportation1 = formIDNumberTWO.getEtItemContentView();
        mEtTransportation1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTransportationTwo1.setVisibility(TextUtils.isEmpty(mAskID) ? View.GONE : View.VISIBLE);
                tvTransportationTwo2.setVisibility(TextUtils.isEmpty(recorderID) ? View.GONE : View.VISIBLE);

            }
        });

        mEtTransportation1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvTransportationTwo1.setVisibility(TextUtils.isEmpty(mAskID) ? View.GONE : View.VISIBLE);
                    tvTransportationTwo2.setVisibility(TextUtils.isEmpty(recorderID) ? View.GONE : View.VISIBLE);
                } else {
                    setVisibilityText(4);
                }
            }
        });

        // A label tap copies its trimmed text into the input and places the cursor after it, so
        // typing continues at the end. It then hides the pair, while the input keeps focus.
        findViewById(R.id.tvSelectOne1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String context = tvSelectOne1.getText().toString().trim();
                formCompellationOne.setEtItemContent(context);
                mFormCompellationOneEdit.setSelection(context.length());
                setVisibilityText(1);
            }
        });
        findViewById(R.id.tvSelectOne2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String context = tvSelectOne2.getText().toString().trim();
                formCompellationOne.setEtItemContent(context);
                mFormCompellationOneEdit.setSelection(context.length());
                setVisibilityText(1);
            }
        });
        findViewById(R.id.tvSelectTwo1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String context = tvSelectTwo1.getText().toString().trim();
                formCompellationTwo.setEtItemContent(context);
                mFormCompellationTwoEdit.setSelection(context.length());
                setVisibilityText(2);
            }
        });
        findViewById(R.id.tvSelectTwo2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String context = tvSelectTwo2.getText().toString().trim();
                formCompellationTwo.setEtItemContent(context);
                mFormCompellationTwoEdit.setSelection(context.length());
                setVisibilityText(2);
            }
        });

        // Same pick behaviour for the ID-number labels; they fill formIDNumberOne and
        // formIDNumberTWO.
        findViewById(R.id.tvTransportationOne1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String context = tvTransportationOne1.getText().toString().trim();
                formIDNumberOne.setEtItemContent(context);
                mEtTransportation.setSelection(context.length());
                setVisibilityText(3);
            }
        });
        findViewById(R.id.tvTransportationOne2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String context = tvTransportationOne2.getText().toString().trim();
                formIDNumberOne.setEtItemContent(context);
                mEtTransportation.setSelection(context.length());
                setVisibilityText(3);
            }
        });

        findViewById(R.id.tvTransportationTwo1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String context = tvTransportationTwo1.getText().toString().trim();
                formIDNumberTWO.setEtItemContent(context);
                mEtTransportation1.setSelection(context.length());
                setVisibilityText(4);
            }
        });
        findViewById(R.id.tvTransportationTwo2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String context = tvTransportationTwo2.getText().toString().trim();
                formIDNumberTWO.setEtItemContent(context);
                mEtTransportation1.setSelection(context.length());
                setVisibilityText(4);
            }
        });

    }

    //隐藏三角下拉框
    private void setVisibilityText(int type) {
        switch (type) {
            case 1:
                tvSelectOne1.setVisibility(View.GONE);
                tvSelectOne2.setVisibility(View.GONE);
                break;
            case 2:
                tvSelectTwo1.setVisibility(View.GONE);
                tvSelectTwo2.setVisibility(View.GONE);
                break;
            case 3:
                tvTransportationOne1.setVisibility(View.GONE);
                tvTransportationOne2.setVisibility(View.GONE);
                break;
            case 4:
                tvTransportationTwo1.setVisibility(View.GONE);
                tvTransportationTwo2.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        submitData();
    }

    /**
     * 提交数据接口
     */
    private void submitData() {
        String compellationOne = formCompellationOne.getEtItemContent(), IDNumberOne = formIDNumberOne.getEtItemContent(), compellationTwo = formCompellationTwo.getEtItemContent(), IDNumberTWO = formIDNumberTWO.getEtItemContent(), privyC = formPrivyC.getEtItemContent(), address = formAddress.getEtItemContent(), unitName = formUnitName.getEtItemContent(), representative = formRepresentative.getEtItemContent(), vehicleLand = formVehicleLand.getEtItemContent(), vehicleMessage = formVehicleMessage.getEtItemContent(), discussion = etDiscussion.getText().toString().trim(), materials = etMaterials.getText().toString().trim(), idea = etIdea.getText().toString().trim(), remark = etRemark.getText().toString().trim();
        // Required: both names, both ID numbers, litigant, address and materials. Unit name,
        // representative, vehicle fields, discussion, opinion and remark may be empty and are sent
        // as they are.
        if (TextUtils.isEmpty(compellationOne) || TextUtils.isEmpty(IDNumberOne) ||
                TextUtils.isEmpty(privyC) || TextUtils.isEmpty(address) ||
                TextUtils.isEmpty(materials) || TextUtils.isEmpty(compellationTwo) ||
                TextUtils.isEmpty(IDNumberTWO)) {
            ToastUtils.showLongToast("有必填项未输入");
            return;
        }
        // A new report object is built on each submit, so nothing loaded in onSurveyData is sent
        // back except what is still in the form.
        HMRoadClaimSurveyReportInfo info = new HMRoadClaimSurveyReportInfo();
        info.setSurveyerNameOne(compellationOne);
        info.setCertificateNumOne(IDNumberOne);
        info.setSurveyerNameTwo(compellationTwo);
        info.setCertificateNumTwo(IDNumberTWO);
        info.setLitigant(privyC);
        info.setLitigantAddress(address);
        info.setLitigantUnit(unitName);
        info.setLegalRepresentative(representative);
        info.setVehicleLocation(vehicleLand);
        info.setVehicle(vehicleMessage);
        info.setProcessAndDiscussion(discussion);
        info.setDocumentMaterials(materials);
        info.setLeadershipOpinion(idea);
        info.setRemark(remark);

        // The date pattern is applied only to date-typed properties of the report, if it has any.
        String json = JSON.toJSONStringWithDateFormat(info, "yyyy-MM-dd HH:mm:ss");


        // The server operation name and the two parameters go into one map; the report travels as
        // a JSON string under SurveyReport.
        Map<String, String> map = ParamHelper.defaultBuild("AddCaseSurveyReportInfo")
                .param("CaseUID", mEventUID)
                .param("SurveyReport", json)
                .build().getMap();

        // The reply is mapped to EditedResultInfo, and bindToLifecycle stops delivery once the
        // activity's lifecycle ends.
        getApiService()
                .post("RoadInspect", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo model) {
                        // On success REFRESH_DETAIL is posted, as a plain post rather than a
                        // sticky one, for subscribers to reload the case, and the editor closes.
                        // On failure the server message is shown and the form stays open for
                        // another try.
                        if (model.isSuccess()) {
                            EventBus.getDefault().post(EventEnum.REFRESH_DETAIL);
                            SurveyReportEditActivity.this.finish();
                        } else {
                            ToastUtils.showLongToast(model.getMessage());
                        }
                    }
                });
    }
}
