/*
 * Lets the user fill in the delivery receipt for a road claim case and send it to the server. A
 * sticky case-detail event pre-fills the recipient, unit, address, document and remark fields.
 * initView turns the CompensateUtils.TYPE_2 dictionary entries into tags for the unit popup.
 * Submitting checks the four required fields and posts them as an AddCaseRecipientInfo request for
 * the case UID read in initView; on success it broadcasts REFRESH_DETAIL and closes.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model_new.TagTypeInfo;
import com.bravivo.zhanglu.model_new.inspection.BDMProjectDataDefineDictionaryInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimCaseDetailInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadClaimRecipientMoreInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.utils.PopUtils;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.bravivo.zhanglu.widget.xpop.BottomListPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 送达回证填报
 */
public class DeliveryEvidenceEditActivity extends BaseActivity {


    @BindView(R.id.formProcessServer)
    EventFormItem formProcessServer;
    @BindView(R.id.formProcessUnit)
    EventFormItem formProcessUnit;
    @BindView(R.id.formProcessAddress)
    EventFormItem formProcessAddress;
    @BindView(R.id.etWrit)
    EditText etWrit;
    @BindView(R.id.etRemark)
    EditText etRemark;

    /**
     * Case UID read in initView and sent as CaseUID with the submission.
     */
    private String mEventUID;

    private List<BDMProjectDataDefineDictionaryInfo> affairList = new ArrayList<>();
    /**
     * Tags built from affairList that fill the unit popup; initView appends to it and nothing here
     * clears it.
     */
    private List<TagTypeInfo> allAffairList = new ArrayList<>();
    /**
     * Last tag picked in the popup, handed back to the popup each time it opens; null until the
     * first pick.
     */
    private TagTypeInfo selectTag;

    // 送达文书的默认内容
    private String mWrit = "1.公路赔（补）偿通知书；\n2.公路路产索赔清单；";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_delivery_evidence_edit;
    }

    @Override
    protected String setToolBarTitle() {
        return "送达回证";
    }


    /**
     * As a sticky subscriber this receives the last posted case detail once the activity
     * registers, even if it was posted earlier. A missing recipient leaves every field as laid
     * out. Otherwise null strings go through EmptyUtils.setStringEmpty, and the document field
     * falls back to mWrit when the stored instrument is empty.
     */
    @Subscribe(sticky = true)
    public void onSurveyData(HMRoadClaimCaseDetailInfo detailInfo) {
        HMRoadClaimRecipientMoreInfo recipientMoreInfo = detailInfo.getRecipient();
        if (recipientMoreInfo == null) {
            return;
        }

        formProcessServer.setEtItemContent(EmptyUtils.setStringEmpty(recipientMoreInfo.getRecipient()));
        // The unit uses setItemContent rather than setEtItemContent, the same text that the popup
        // writes and that submitData reads with getTvItemContentText.
        formProcessUnit.setItemContent(EmptyUtils.setStringEmpty(recipientMoreInfo.getRecipientUnit()));
        formProcessAddress.setEtItemContent(EmptyUtils.setStringEmpty(recipientMoreInfo.getRecipientAddress()));
        etWrit.setText(TextUtils.isEmpty(recipientMoreInfo.getRecipientInstrument()) ? mWrit : recipientMoreInfo.getRecipientInstrument());
        etRemark.setText(EmptyUtils.setStringEmpty(recipientMoreInfo.getRecipientRemark()));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mEventUID = getUID();

        //先从字典表取出事由
        affairList = CompensateUtils.get(CompensateUtils.TYPE_2);

        //构造事由列表
        if (!EmptyUtils.isListEmpty(affairList)) {

            // Each tag's key is the dictionary key as text, and its value is the dictionary value
            // without its last three characters: a 10-character value keeps its first 7. Each
            // value must be at least three characters long, or substring throws.
            for (BDMProjectDataDefineDictionaryInfo affair : affairList) {

                String tempValue = affair.getDataDefineValue();
                tempValue = tempValue.substring(0, tempValue.length() - 3);

                TagTypeInfo tag = new TagTypeInfo();
                tag.setKey(affair.getDataDefineKey() + "");
                tag.setValue(tempValue);
                tag.setParentKey("0");
                tag.setParentValue(null);
                allAffairList.add(tag);
            }
        }
    }


    @OnClick(R.id.formProcessUnit)
    public void onUnitClicked() {

        // Choosing an item stores it in selectTag and writes its value into the unit field, which
        // submitData later reads.
        PopUtils.showBottomListPopup("", mContext, allAffairList, selectTag, formProcessUnit, new BottomListPopup.onSelectListener() {
            @Override
            public void onSelect(TagTypeInfo item) {
                selectTag = item;
                formProcessUnit.setItemContent(item.getValue());
            }
        });
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        submitData();
    }

    private void submitData() {

        String processServer = formProcessServer.getEtItemContent();
        String processUnit = formProcessUnit.getTvItemContentText();
        String processAddress = formProcessAddress.getEtItemContent();
        String writ = etWrit.getText().toString().trim();
        String remark = etRemark.getText().toString().trim();

        // The remark is the only optional field. Writ and remark are trimmed, so a writ of spaces
        // only counts as missing.
        if (TextUtils.isEmpty(processServer) || TextUtils.isEmpty(processUnit) || TextUtils.isEmpty(processAddress)
                || TextUtils.isEmpty(writ)) {
            ToastUtils.showLongToast("有必填项未输入");
            return;
        }

        Map<String, String> map = ParamHelper.defaultBuild("AddCaseRecipientInfo")
                .param("CaseUID", mEventUID)
                .param("Recipient", processServer)
                .param("RecipientUnit", processUnit)
                .param("RecipientAddress", processAddress)
                .param("RecipientInstrument", writ)
                .param("RecipientRemark", remark).build().getMap();

        // bindToLifecycle ties the request to the activity's lifecycle, so a result that arrives
        // after the screen ends is not delivered.
        getApiService().post("RoadInspect", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {

                    @Override
                    public void onNext(EditedResultInfo editedResultInfo) {

                        // On success REFRESH_DETAIL is broadcast before finish. On failure the
                        // server's message is shown and the screen stays open for another try.
                        if (editedResultInfo.isSuccess()) {

                            EventBus.getDefault().post(EventEnum.REFRESH_DETAIL);
                            finish();

                        } else {
                            ToastUtils.showLongToast(editedResultInfo.getMessage());
                        }
                    }
                });
    }

}
