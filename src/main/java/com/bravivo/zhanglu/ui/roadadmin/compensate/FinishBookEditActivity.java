/*
 * Edits and submits a road-claim case's closing report: four text fields for two case undertakers
 * and two law-enforcement numbers, an execution-status field, a remark and a read-only HTML
 * decision in a WebView. Case data arrives as a sticky EventBus event in onDataEvent, which stores
 * the case detail, fills the tap-to-pick suggestion views and, when a final report already exists,
 * prefills the fields through initReportData. Each of the four fields gets chained focus listeners
 * from both handleEditTextAttachLayout and initListenerText, which show and hide its suggestions
 * and clear button. SaveData checks the fields, posts them to the server and, on success, re-posts
 * the case detail and finishes the screen.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimAskRecordMoreInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimAskRecordReportInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimCaseDetailInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimFinalReportInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimFinalReportMoreInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimInspectionRecordInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimInspectionRecordMoreInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Field state moves one way: onDataEvent fills the suggestion sources and IDs, the listeners read
 * them, and SaveData reads the edited fields back.
 */
public class FinishBookEditActivity extends BaseActivity {


    @BindView(R.id.etUndertaker)
    EditText etUndertaker;
    @BindView(R.id.etTransportation)
    EditText etTransportation;
    @BindView(R.id.etUndertaker1)
    EditText etUndertaker1;
    @BindView(R.id.etTransportation1)
    EditText etTransportation1;
    @BindView(R.id.layoutWebView)
    WebView mWebView;
    @BindView(R.id.etCondition)
    EditText etCondition;
    @BindView(R.id.etRemark)
    EditText etRemark;

    @BindView(R.id.tvUndertakerOne1)
    TextView tvUndertakerOne1;
    @BindView(R.id.tvUndertakerOne2)
    TextView tvUndertakerOne2;
    @BindView(R.id.tvTransportationOne1)
    TextView tvTransportationOne1;
    @BindView(R.id.tvTransportationOne2)
    TextView tvTransportationOne2;
    @BindView(R.id.tvUndertakerTwo1)
    TextView tvUndertakerTwo1;
    @BindView(R.id.tvUndertakerTwo2)
    TextView tvUndertakerTwo2;
    @BindView(R.id.tvTransportationTwo1)
    TextView tvTransportationTwo1;
    @BindView(R.id.tvTransportationTwo2)
    TextView tvTransportationTwo2;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.imgClear1)
    ImageView imgClear1;
    @BindView(R.id.imgClear2)
    ImageView imgClear2;
    @BindView(R.id.imgClear3)
    ImageView imgClear3;



    /**
     * Set only in onDataEvent, so it stays null in the request if no case detail event has been
     * delivered.
     */
    private String mCaseUID;
    /**
     * Kept so the same case detail object can be re-posted as a sticky event after a successful
     * save.
     */
    private HMRoadClaimCaseDetailInfo detail;


    /**
     * Default execution-status text, used when there is no final report or its Implementation
     * value is empty.
     */
    private String textContext = "当事人已于 年 月 日缴纳赔偿金";

    /**
     * Investigator names from the inspection record; they feed both undertaker fields' suggestions
     * and their default values, and stay empty when the record is absent.
     */
    private String mInvestigatorOne = "";
    private String mInvestigatorTwo = "";
    /**
     * ID numbers from the ask record; they feed both law-enforcement-number fields' suggestions
     * and their default values.
     */
    private String askID = "";
    private String recorderID = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finish_book_edit;
    }

    @Override
    protected String setToolBarTitle() {
        return "结案报告";
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        // JavaScript and zoom are enabled so the decision HTML loaded in initReportData can run
        // scripts and be zoomed.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        // Wires the suggestion behaviour once the views are bound; the focus parts are chained
        // through addFocusListener so they coexist with the clear-button listeners.
        handleEditTextAttachLayout();
    }

    private void handleEditTextAttachLayout() {
        // A tap on a field that already has focus does not fire the focus listener again, so this
        // click handler shows the suggestions again, for example after a pick has hidden them.
        etUndertaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvUndertakerOne1.setVisibility(TextUtils.isEmpty(mInvestigatorOne) ? View.GONE : View.VISIBLE);
                tvUndertakerOne2.setVisibility(TextUtils.isEmpty(mInvestigatorTwo) ? View.GONE : View.VISIBLE);
            }
        });


        // Each suggestion is shown only when its source value is non-empty; TextUtils.isEmpty also
        // treats null as empty, so a missing name keeps its view GONE.
        addFocusListener(etUndertaker, new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvUndertakerOne1.setVisibility(TextUtils.isEmpty(mInvestigatorOne) ? View.GONE : View.VISIBLE);
                    tvUndertakerOne2.setVisibility(TextUtils.isEmpty(mInvestigatorTwo) ? View.GONE : View.VISIBLE);
                } else {
                    // Losing focus hides this field's suggestions so they do not stay open under
                    // another field.
                    setVisibilityText(1);
                }


            }
        });

        // The second undertaker field offers the same two investigator names as the first, through
        // its own pair of suggestion views.
        etUndertaker1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvUndertakerTwo1.setVisibility(TextUtils.isEmpty(mInvestigatorOne) ? View.GONE : View.VISIBLE);
                tvUndertakerTwo2.setVisibility(TextUtils.isEmpty(mInvestigatorTwo) ? View.GONE : View.VISIBLE);
            }
        });

        addFocusListener(etUndertaker1, new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvUndertakerTwo1.setVisibility(TextUtils.isEmpty(mInvestigatorOne) ? View.GONE : View.VISIBLE);
                    tvUndertakerTwo2.setVisibility(TextUtils.isEmpty(mInvestigatorTwo) ? View.GONE : View.VISIBLE);
                } else {
                    setVisibilityText(2);
                }
            }
        });


        // The law-enforcement-number fields take their suggestions from askID and recorderID
        // rather than from the investigator names.
        etTransportation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTransportationOne1.setVisibility(TextUtils.isEmpty(askID) ? View.GONE : View.VISIBLE);
                tvTransportationOne2.setVisibility(TextUtils.isEmpty(recorderID) ? View.GONE : View.VISIBLE);
            }
        });

        addFocusListener(etTransportation, new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvTransportationOne1.setVisibility(TextUtils.isEmpty(askID) ? View.GONE : View.VISIBLE);
                    tvTransportationOne2.setVisibility(TextUtils.isEmpty(recorderID) ? View.GONE : View.VISIBLE);
                } else {
                    setVisibilityText(3);
                }
            }
        });

        etTransportation1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTransportationTwo1.setVisibility(TextUtils.isEmpty(askID) ? View.GONE : View.VISIBLE);
                tvTransportationTwo2.setVisibility(TextUtils.isEmpty(recorderID) ? View.GONE : View.VISIBLE);
            }
        });
        addFocusListener(etTransportation1, new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvTransportationTwo1.setVisibility(TextUtils.isEmpty(askID) ? View.GONE : View.VISIBLE);
                    tvTransportationTwo2.setVisibility(TextUtils.isEmpty(recorderID) ? View.GONE : View.VISIBLE);
                } else {
                    setVisibilityText(4);
                }
            }
        });


        // Picking a suggestion copies its trimmed text into the matching field, replacing what was
        // typed, then hides that field's suggestions.
        findViewById(R.id.tvUndertakerOne1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String context = tvUndertakerOne1.getText().toString().trim();
                etUndertaker.setText(context);
                // Moves the cursor to the end of the inserted text, so further typing appends to
                // it.
                etUndertaker.setSelection(context.length());
                // Type 1 matches etUndertaker; the other suggestion handlers pass 2, 3 and 4 for
                // etUndertaker1, etTransportation and etTransportation1.
                setVisibilityText(1);
            }
        });

        findViewById(R.id.tvUndertakerOne2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String context = tvUndertakerOne2.getText().toString().trim();
                etUndertaker.setText(context);
                etUndertaker.setSelection(context.length());
                setVisibilityText(1);
            }
        });

        findViewById(R.id.tvUndertakerTwo1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String context = tvUndertakerTwo1.getText().toString().trim();
                etUndertaker1.setText(context);
                etUndertaker1.setSelection(context.length());
                setVisibilityText(2);
            }
        });

        findViewById(R.id.tvUndertakerTwo2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String context = tvUndertakerTwo2.getText().toString().trim();
                etUndertaker1.setText(context);
                etUndertaker1.setSelection(context.length());
                setVisibilityText(2);
            }
        });

        findViewById(R.id.tvTransportationOne1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String context = tvTransportationOne1.getText().toString().trim();
                etTransportation.setText(context);
                etTransportation.setSelection(context.length());
                setVisibilityText(3);
            }
        });

        findViewById(R.id.tvTransportationOne2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String context = tvTransportationOne2.getText().toString().trim();
                etTransportation.setText(context);
                etTransportation.setSelection(context.length());
                setVisibilityText(3);
            }
        });

        findViewById(R.id.tvTransportationTwo1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String context = tvTransportationTwo1.getText().toString().trim();
                etTransportation1.setText(context);
                etTransportation1.setSelection(context.length());
                setVisibilityText(4);
            }
        });

        findViewById(R.id.tvTransportationTwo2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String context = tvTransportationTwo2.getText().toString().trim();
                etTransportation1.setText(context);
                etTransportation1.setSelection(context.length());
                setVisibilityText(4);
            }
        });
    }

    // Hides the suggestion views of one field: 1/2 = undertakers, 3/4 = law enforcement numbers
    private void setVisibilityText(int type) {
        // Any value other than 1 to 4 falls through the switch and changes nothing.
        switch (type) {
            case 1:
                tvUndertakerOne1.setVisibility(View.GONE);
                tvUndertakerOne2.setVisibility(View.GONE);
                break;
            case 2:
                tvUndertakerTwo1.setVisibility(View.GONE);
                tvUndertakerTwo2.setVisibility(View.GONE);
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

    /**
     * Being sticky, the last posted case detail is delivered even if it was posted before this
     * screen subscribed.
     */
    @Subscribe(sticky = true)
    public void onDataEvent(HMRoadClaimCaseDetailInfo info) {
        this.detail = info;
        mCaseUID = info.getCaseUID();
        // Sets the default text first; initReportData overwrites it only when a saved non-empty
        // Implementation exists.
        etCondition.setText(textContext);

        // Each nested level may be null; a missing level leaves the investigator names empty and
        // their suggestion texts unset.
        HMRoadClaimInspectionRecordMoreInfo inspection = info.getInspectionRecord();
        if (inspection != null) {
            HMRoadClaimInspectionRecordInfo recordInfo = inspection.getInspectionRecord();
            if (recordInfo != null) {
                mInvestigatorOne = recordInfo.getInvestigatorOne();
                mInvestigatorTwo = recordInfo.getInvestigatorTwo();
                // Both undertaker fields show the same two names: the views ending in 1 get the
                // first investigator and those ending in 2 the second.
                tvUndertakerOne1.setText(mInvestigatorOne);
                tvUndertakerTwo1.setText(mInvestigatorOne);
                tvUndertakerOne2.setText(mInvestigatorTwo);
                tvUndertakerTwo2.setText(mInvestigatorTwo);
            }
        }

        // The same null-guarded pattern fills askID and recorderID for both law-enforcement-number
        // fields.
        HMRoadClaimAskRecordMoreInfo askRecord = info.getAskRecord();
        if(askRecord != null){
            HMRoadClaimAskRecordReportInfo ask = askRecord.getAskRecord();
            if(ask != null){
                askID = ask.getAskIDNumber();
                recorderID = ask.getRecorderIDNumber();
                tvTransportationOne1.setText(askID);
                tvTransportationOne2.setText(recorderID);
                tvTransportationTwo1.setText(askID);
                tvTransportationTwo2.setText(recorderID);
            }
        }

        // Without a saved final report the method returns here, so the four main fields stay as
        // they were and only the default condition text has been set.
        HMRoadClaimFinalReportMoreInfo reportMoreInfo = info.getFinalReport();
        if(reportMoreInfo == null){
            return;
        }
        HMRoadClaimFinalReportInfo finalReport = reportMoreInfo.getFinalReport();
        if(finalReport == null){
            return;
        }
        initReportData(finalReport);

    }

    /**
     * Each saved value wins when non-empty, otherwise the matching default is used; for example,
     * an empty UndertakerOne with first investigator "A" puts "A" in etUndertaker.
     */
    private void initReportData(HMRoadClaimFinalReportInfo report) {
        etUndertaker.setText(TextUtils.isEmpty(report.getUndertakerOne()) ? mInvestigatorOne : report.getUndertakerOne());
        etTransportation.setText(TextUtils.isEmpty(report.getLawAccountOne())  ? askID  : report.getLawAccountOne());
        etUndertaker1.setText(TextUtils.isEmpty(report.getUndertakerTwo())   ? mInvestigatorTwo : report.getUndertakerTwo());
        // The second law-enforcement number defaults to recorderID, while the first defaults to
        // askID.
        etTransportation1.setText(TextUtils.isEmpty(report.getLawAccountTwo()) ? recorderID  : report.getLawAccountTwo());
        etCondition.setText(TextUtils.isEmpty(report.getImplementation())  ?  textContext   : report.getImplementation());
        // The remark has no default and is set as stored.
        etRemark.setText(report.getEndRemark());
        // A null base URL means the HTML is loaded without a base address for relative links.
        mWebView.loadDataWithBaseURL(null, report.getDecideHtml(), "text/html", "UTF-8", null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Adds the clear-button focus listeners on the same four fields that
        // handleEditTextAttachLayout also targets.
        initListenerText();

    }


    /**
     * Sets a focus listener on the field that also calls the focus listener already set on it.
     */
    private void addFocusListener(EditText et, final View.OnFocusChangeListener listener) {
        // Reads the current listener before replacing it, so the new wrapper can still call it;
        // each call adds one more layer.
        final View.OnFocusChangeListener previous = et.getOnFocusChangeListener();
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The listener already set runs first, so listeners run in the order they were
                // added.
                if (previous != null) {
                    previous.onFocusChange(v, hasFocus);
                }
                // Runs after any earlier listener for the same focus change, with the same view
                // and focus flag.
                listener.onFocusChange(v, hasFocus);
            }
        });
    }

    /**
     * These focus listeners are added alongside the suggestion-showing focus listeners set in
     * handleEditTextAttachLayout, so both run whichever of initStart and initView runs last.
     */
    private void initListenerText() {
        addFocusListener(etUndertaker, new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // INVISIBLE keeps the clear button's layout space, so the row does not shift as
                // focus moves between fields.
                imgClear.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
        });

        addFocusListener(etTransportation, new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                imgClear1.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
        });

        addFocusListener(etUndertaker1, new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                imgClear2.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
        });

        addFocusListener(etTransportation1, new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                imgClear3.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @OnClick({R.id.imgClear, R.id.imgClear1, R.id.imgClear2, R.id.imgClear3 , R.id.btnEdit})
    public void onViewClicked(View view) {
        // The four clear buttons each empty only their own field; btnEdit starts the save.
        switch (view.getId()) {
            case R.id.imgClear:
                etUndertaker.setText("");
                break;
            case R.id.imgClear1:
                etTransportation.setText("");
                break;
            case R.id.imgClear2:
                etUndertaker1.setText("");
                break;
            case R.id.imgClear3:
                etTransportation1.setText("");
                break;
            case R.id.btnEdit:
                SaveData();
                break;
        }
    }

    private void SaveData() {
        // All values are trimmed, so a field holding only spaces counts as empty in the checks
        // below.
        String undertaker = etUndertaker.getText().toString().trim();
        String transportation = etTransportation.getText().toString().trim();
        String undertaker1 = etUndertaker1.getText().toString().trim();
        String transportation1 = etTransportation1.getText().toString().trim();
        String condition = etCondition.getText().toString().trim();
        String remark = etRemark.getText().toString().trim();

        // Checks run in field order and stop at the first empty one, so only one toast shows per
        // attempt; both law-enforcement-number checks use the same message.
        if(TextUtils.isEmpty(undertaker)){
            ToastUtils.showLongToast("案件承办人之一不能为空");
            return;
        }

        if(TextUtils.isEmpty(transportation)){
            ToastUtils.showLongToast("交通运输执法证号不能为空");
            return;
        }

        if(TextUtils.isEmpty(undertaker1)){
            ToastUtils.showLongToast("案件承办人之二不能为空");
            return;
        }

        if(TextUtils.isEmpty(transportation1)){
            ToastUtils.showLongToast("交通运输执法证号不能为空");
            return;
        }


        // The remark is not checked and is sent even when empty.
        if(TextUtils.isEmpty(condition)){
            ToastUtils.showLongToast("执行情况不能为空");
            return;
        }
        // Builds the request for the AddCaseFinalReportInfo action with the case UID and the six
        // trimmed values.
        Map<String, String> map = ParamHelper.defaultBuild("AddCaseFinalReportInfo")
                .param("CaseUID", mCaseUID)
                .param("UndertakerOne", undertaker)
                .param("LawAccountOne", transportation)
                .param("UndertakerTwo", undertaker1)
                .param("LawAccountTwo", transportation1)
                .param("Implementation", condition)
                .param("EndRemark", remark)
                .build().getMap();

        // Parses the reply as EditedResultInfo and binds the request to the activity lifecycle;
        // ProgressDialogSubscriber is given mContext and null.
        getApiService().post("RoadInspect", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(this.<EditedResultInfo>bindToLifecycle())
                .subscribe(
                        new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                            @Override
                            public void onNext(EditedResultInfo result) {
                                // Only state 1 counts as success; any other state shows the
                                // server's message and keeps the screen open for edits.
                                if (result.getState() == 1) {
                                    // Re-posts the stored case detail as sticky and posts
                                    // REFRESH_DETAIL, then closes this screen.
                                    EventBus.getDefault().postSticky(detail);
                                    EventBus.getDefault().post(EventEnum.REFRESH_DETAIL);
                                    ToastUtils.showLongToast("上报成功");
                                    mContext.finish();
                                } else {
                                    ToastUtils.showLongToast(result.getMessage());
                                }
                            }
                        }
                );
    }

}
