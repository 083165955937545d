/*
 * Edits the payment address, verifying unit and accident reason of a compensation case and posts
 * them to the server. The three values arrive as extras from goIn and prefill the form. The unit
 * can be picked from a bottom popup built from CompensateUtils' TYPE_2 dictionary. On a successful
 * save, screens subscribed to REFRESH_DETAIL are told to reload and this screen closes. The
 * server's message is shown either way.
 */
package com.bravivo.zhanglu.ui.roadadmin.compensate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.util_new.InputMethodUtils;
import com.bravivo.zhanglu.utils.PopUtils;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.bravivo.zhanglu.widget.xpop.BottomListPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 赔偿通知书地址编辑
 */
public class NoticeBookEditActivity extends BaseActivity {
    @BindView(R.id.formAccidentReason)
    EventFormItem formAccidentReason;
    @BindView(R.id.formAddress)
    EventFormItem formAddress;
    @BindView(R.id.formVerifyUnit)
    EventFormItem formVerifyUnit;
    private String mEventId;
    /**
     * Replaced whole by the dictionary list in initUnitData before any popup options are built.
     */
    private List<BDMProjectDataDefineDictionaryInfo> affairList = new ArrayList<>();
    /**
     * Popup options built from affairList. Each entry is a top-level item with parent key "0" and
     * no parent value.
     */
    private List<TagTypeInfo> allAffairList = new ArrayList<>();
    /**
     * Last unit chosen in the popup, null until the user picks one. It is passed back to the popup
     * as the current selection.
     */
    private TagTypeInfo selectTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_book_edit;
    }

    @Override
    protected String setToolBarTitle() {
        return "赔偿地址";
    }

    /**
     * The extra keys must match those initStart reads. Address, unit and reason prefill the three
     * form items.
     */
    public static void goIn(Context context, String uid, String address, String unit, String reason) {
        Intent intent = new Intent(context, NoticeBookEditActivity.class);
        intent.putExtra("UID", uid);
        intent.putExtra("address", address);
        intent.putExtra("unit", unit);
        intent.putExtra("reason", reason);
        context.startActivity(intent);
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        mEventId = getUID();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String address = extras.getString("address");
            String unit = extras.getString("unit");
            String reason = extras.getString("reason");
            // Null or empty extras become "", so each form item starts blank instead of showing
            // null.
            formVerifyUnit.setEtItemContent(TextUtils.isEmpty(unit) ? "" : unit);
            formAccidentReason.setEtItemContent(TextUtils.isEmpty(reason) ? "" : reason);
            formAddress.setEtItemContent(TextUtils.isEmpty(address) ? "" : address);
        }

        initUnitData();
    }

    private void initUnitData() {
        affairList = CompensateUtils.get(CompensateUtils.TYPE_2);
        if (!EmptyUtils.isListEmpty(affairList)) {
            for (BDMProjectDataDefineDictionaryInfo info : affairList) {
                String value = info.getDataDefineValue();
                // Drops the last three characters of each dictionary value, so every value needs
                // at least three. For example, a seven-character value keeps its first four.
                value = value.substring(0, value.length() - 3);

                TagTypeInfo tagTypeInfo = new TagTypeInfo();
                // Appending "" gives the key's string form whatever its type.
                tagTypeInfo.setKey(info.getDataDefineKey() + "");
                tagTypeInfo.setValue(value);
                tagTypeInfo.setParentKey("0");
                tagTypeInfo.setParentValue(null);
                allAffairList.add(tagTypeInfo);
            }
        }

        // Only the right-hand icon opens the chooser. A chosen option overwrites whatever the unit
        // item currently holds.
        formVerifyUnit.getIvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first so it does not sit over the bottom popup.
                InputMethodUtils.hideInputMethodManager(NoticeBookEditActivity.this);
                PopUtils.showBottomListPopup("", mContext, allAffairList, selectTag, formVerifyUnit, new BottomListPopup.onSelectListener() {
                    @Override
                    public void onSelect(TagTypeInfo info) {
                        selectTag = info;
                        formVerifyUnit.setEtItemContent(selectTag.getValue());
                    }
                });

            }
        });
    }

    @OnClick(R.id.btnSubmit)
    public void btnSubmitClick() {
        String address = formAddress.getEtItemContent();
        String unit = formVerifyUnit.getEtItemContent();
        String reason = formAccidentReason.getEtItemContent();
        // Checks run in the order address, unit, reason, and only the first empty field is
        // reported.
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShortToast("请输入赔偿地址");
            return;
        }
        if (TextUtils.isEmpty(unit)) {
            ToastUtils.showShortToast("请输入核实单位");
            return;
        }
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showShortToast("请输入事故原因");
            return;
        }

        // Builds the AddCasePaymentAddressInfo request carrying the case id and the three
        // trimmed-by-nobody texts as entered.
        Map<String, String> map = ParamHelper.defaultBuild("AddCasePaymentAddressInfo")
                .param("CaseUID", mEventId)
                .param("PaymentAddress", address)
                .param("PaymentUnit", unit)
                .param("PaymentReason", reason)
                .build().getMap();
        // The reply is parsed into EditedResultInfo. bindToLifecycle ties the subscription to this
        // activity's lifecycle, and the subscriber shows a progress dialog during the call.
        getApiService().post("RoadInspect", map)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo model) {
                        // On success, REFRESH_DETAIL prompts subscribed screens to reload before
                        // this one closes. The failure path stays open so the user can correct and
                        // resubmit.
                        if (model.isSuccess()) {
                            EventBus.getDefault().post(EventEnum.REFRESH_DETAIL);
                            NoticeBookEditActivity.this.finish();
                        }
                        ToastUtils.showLongToast(model.getMessage());
                    }
                });

    }

}
