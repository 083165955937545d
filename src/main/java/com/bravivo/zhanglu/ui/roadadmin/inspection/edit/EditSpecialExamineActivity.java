/*
 * Lets the user edit the inspection-check section of a special road inspection and report it to
 * the server. The detail record arrives as a sticky EventBus event. setInspectionData copies its
 * check fields into the ten text boxes and the form items, then initFormLevelType selects one of
 * two radio buttons from the abnormal flag. On confirm, submitInspectionData reads every input
 * back into a report object, serializes it to JSON and posts it with the UID held in mDetailInfo,
 * so the event must arrive before the user submits. A successful post broadcasts REFRESH_DETAIL
 * and closes the screen.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventEnum;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectCheckInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectCheckReportInfo;
import com.bravivo.zhanglu.model_new.inspection.HMSpecialInspectDetailInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditSpecialExamineActivity extends BaseActivity {

    @BindView(R.id.etBridgeBasic)
    EditText etBridgeBasic;
    @BindView(R.id.etMark)
    EditText etMark;
    @BindView(R.id.etFacility)
    EditText etFacility;
    @BindView(R.id.etSundries)
    EditText etSundries;
    @BindView(R.id.etIdle)
    EditText etIdle;
    @BindView(R.id.etBurn)
    EditText etBurn;
    @BindView(R.id.etConstruction)
    EditText etConstruction;
    @BindView(R.id.etObliterate)
    EditText etObliterate;
    @BindView(R.id.etSediment)
    EditText etSediment;
    @BindView(R.id.etOther)
    EditText etOther;
    @BindView(R.id.formAbnormal)
    EventFormItem formAbnormal;
    @BindView(R.id.formDispose)
    EventFormItem formDispose;
    @BindView(R.id.formTime)
    EventFormItem formTime;
    @BindView(R.id.formPrincipal)
    EventFormItem formPrincipal;
    @BindView(R.id.formUnit)
    EventFormItem formUnit;

    /**
     * Abnormal flag as loaded from the record; it is used only to pick the initial radio button.
     */
    private boolean mIsAbnormal;
    /**
     * Current radio choice, true while the first button is checked. This value, not mIsAbnormal,
     * is submitted as IsAbnormal, so it reflects any change the user made.
     */
    private boolean isDepartment;
    /**
     * Record delivered by the sticky event; submit reads its inspection UID.
     */
    private HMSpecialInspectDetailInfo mDetailInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_special_examine;
    }

    @Override
    protected String setToolBarTitle() {
        return "检查情况";
    }

    /**
     * Sticky subscription: the last detail event posted before this subscriber is registered is
     * still delivered, so the caller can post the record before this activity starts.
     */
    @Subscribe(sticky = true)
    public void editSpecialBasic(HMSpecialInspectDetailInfo dataEvent) {
        setInspectionData(dataEvent);
    }

    private void setInspectionData(HMSpecialInspectDetailInfo info) {
        mDetailInfo = info;
        HMRoadInspectCheckInfo checkInfo = info.getInspectCheck();
        // With no check section, every input keeps its layout default, but the radio pair is still
        // initialized from mIsAbnormal, which is false on a first load.
        if (checkInfo != null) {
            etBridgeBasic.setText(EmptyUtils.setStringEmpty(checkInfo.getBridgeFoundation()));
            etMark.setText(EmptyUtils.setStringEmpty(checkInfo.getSafetySign()));
            etFacility.setText(EmptyUtils.setStringEmpty(checkInfo.getProtectiveFacilities()));
            etSundries.setText(EmptyUtils.setStringEmpty(checkInfo.getIsPileUpDebris()));
            etIdle.setText(EmptyUtils.setStringEmpty(checkInfo.getIsIdleStaffStay()));
            etBurn.setText(EmptyUtils.setStringEmpty(checkInfo.getIsHasFlammable()));
            etConstruction.setText(EmptyUtils.setStringEmpty(checkInfo.getIsIllegalConstruction()));
            etObliterate.setText(EmptyUtils.setStringEmpty(checkInfo.getIsAffectUse()));
            etSediment.setText(EmptyUtils.setStringEmpty(checkInfo.getIsAffectSafety()));
            etOther.setText(EmptyUtils.setStringEmpty(checkInfo.getOtherAffectSafety()));
            mIsAbnormal = checkInfo.isAbnormal();

            // The stored deadline may carry a time after a space. Only the text before the first
            // space is shown, so "<date> <time>" displays as "<date>", and a value with no space
            // is shown whole.
            String date = checkInfo.getRectificationDeadlineTime();
            if (TextUtils.isEmpty(date)) {
                formTime.setItemContent("");
            } else {
                String[] tame = date.split(" ");
                formTime.setItemContent(EmptyUtils.setStringEmpty(tame[0]));
            }

            formDispose.setEtItemContent(EmptyUtils.setStringEmpty(checkInfo.getHandlingSituation()));
            formPrincipal.setEtItemContent(EmptyUtils.setStringEmpty(checkInfo.getCheckPrincipal()));
            formUnit.setEtItemContent(EmptyUtils.setStringEmpty(checkInfo.getUnitUnderInspection()));
        }

        // Called outside the null check so that the radio pair always gets a selection and its
        // listeners.
        initFormLevelType();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    private void initFormLevelType() {
        // Requires the form item to expose at least two radio buttons. Index 0 stands for abnormal
        // (isDepartment true) and index 1 for normal.
        List<RadioButton> radioButtons = formAbnormal.getRadioButtonList();
        final RadioButton checkDepartment = radioButtons.get(0);
        final RadioButton checkCompany = radioButtons.get(1);

        // The initial state is set before the listeners are attached, so they do not fire here;
        // isDepartment is assigned directly instead.
        if (mIsAbnormal) {
            checkDepartment.setChecked(true);
        } else {
            checkCompany.setChecked(true);
        }
        isDepartment = mIsAbnormal;

        // The two listeners keep the buttons mutually exclusive by hand, because checking one
        // unchecks the other. Example: tapping the second button sets isDepartment to false and
        // unchecks the first; the first button's listener then sees isChecked false and does
        // nothing.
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

    @OnClick(R.id.formTime)
    public void onTimeClicked() {
        // The picked value replaces the deadline text, and submit reads it back with
        // getTvItemContentText.
        DateTimePicker.showDate(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                formTime.setItemContent(time);
            }
        });
    }


    @OnClick(R.id.tvOk)
    public void onViewClicked() {
        submitInspectionData();
    }

    private void submitInspectionData() {
        // EditText values are trimmed, while the form-item values below are passed exactly as the
        // widgets return them.
        String bridgeBasic = etBridgeBasic.getText().toString().trim();
        String mark = etMark.getText().toString().trim();
        String facility = etFacility.getText().toString().trim();
        String sundries = etSundries.getText().toString().trim();
        String idle = etIdle.getText().toString().trim();
        String burn = etBurn.getText().toString().trim();
        String construction = etConstruction.getText().toString().trim();
        String obliterate = etObliterate.getText().toString().trim();
        String sediment = etSediment.getText().toString().trim();
        String other = etOther.getText().toString().trim();
        String dispose = formDispose.getEtItemContent();
        String time = formTime.getTvItemContentText();
        String principal = formPrincipal.getEtItemContent();
        String unit = formUnit.getEtItemContent();

        HMRoadInspectCheckReportInfo reportInfo = new HMRoadInspectCheckReportInfo();
        reportInfo.setBridgeFoundation(bridgeBasic);
        reportInfo.setSafetySign(mark);
        reportInfo.setProtectiveFacilities(facility);
        reportInfo.setIsPileUpDebris(sundries);
        reportInfo.setIsIdleStaffStay(idle);
        reportInfo.setIsHasFlammable(burn);
        reportInfo.setIsIllegalConstruction(construction);
        reportInfo.setIsAffectUse(obliterate);
        reportInfo.setIsAffectSafety(sediment);
        reportInfo.setOtherAffectSafety(other);
        reportInfo.setIsAbnormal(isDepartment);
        reportInfo.setHandlingSituation(dispose);
        reportInfo.setRectificationDeadlineTime(time);
        reportInfo.setCheckPrincipal(principal);
        reportInfo.setUnitUnderInspection(unit);


        // Any date-typed properties of the report are written in yyyy-MM-dd HH:mm:ss form. The
        // whole report travels as a single JSON string parameter.
        String jsonMode = JSON.toJSONStringWithDateFormat(reportInfo, "yyyy-MM-dd HH:mm:ss");
        // Action AddRoadInspectCheck on the RoadInspect endpoint. mDetailInfo must already have
        // been set by the sticky event at this point.
        Map<String, String> map = ParamHelper.defaultBuild("AddRoadInspectCheck")
                .param("InspectUID", mDetailInfo.getInspectUID())
                .param("CheckReportInfo", jsonMode)
                .build().getMap();

        // bindToLifecycle ties the request to the activity lifecycle, so no result is delivered
        // after the activity is gone.
        getApiService().post("RoadInspect", map)
                .compose(RxHelper.<EditedResultInfo>scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle())
                .subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo result) {
                        // On success, REFRESH_DETAIL tells subscribers to reload the detail before
                        // this screen closes. On failure the screen stays open with the entered
                        // data intact.
                        if (result.isSuccess()) {
                            ToastUtils.showLongToast("上报成功");

                            EventBus.getDefault().post(EventEnum.REFRESH_DETAIL);
                            finish();

                        } else {
                            ToastUtils.showLongToast("上报失败");
                        }
                    }
                });
    }
}
