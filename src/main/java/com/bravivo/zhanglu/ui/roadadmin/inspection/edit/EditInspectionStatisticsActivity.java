/*
 * Edits the patrol statistics of one inspection and reports them to the server. getStatisticsData
 * takes a sticky HMSurfaceInspectDetailInfo and fills the fixed form items. It then builds one
 * editable row per common field and one read-only row per custom field. Common rows write each
 * keystroke back into their models through initCommonText. Custom rows arrive from
 * EditInspectionStatisticsAddActivity as sticky events handled by addStatistics, and each can be
 * deleted in place. submitData gathers the form, the common fields and the custom fields into one
 * HMRoadInspectStatisticsReportInfo, posts it as JSON and, on success, broadcasts REFRESH_DETAIL
 * and closes.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.edit;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.model.app.EditedResultInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectFieldProjectRelationInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectFieldProjectRelationReportInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectStatisticsInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectStatisticsReportInfo;
import com.bravivo.zhanglu.model_new.inspection.HMSurfaceInspectDetailInfo;
import com.bravivo.zhanglu.net_new.ParamHelper;
import com.bravivo.zhanglu.net_new.rx.RxHelper;
import com.bravivo.zhanglu.net_new.rx.subscriber.ProgressDialogSubscriber;
import com.bravivo.zhanglu.widget.EventFormItem;
import com.bravivo.zhanglu.widget.timepicker.DateTimePicker;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditInspectionStatisticsActivity extends BaseActivity {

    @BindView(R.id.formWhenClass)
    EventFormItem formWhenClass;
    @BindView(R.id.formThingNape)
    EventFormItem formThingNape;
    @BindView(R.id.formEquipment)
    EventFormItem formEquipment;
    @BindView(R.id.formPerson)
    EventFormItem formPerson;
    @BindView(R.id.formAccept)
    EventFormItem formAccept;
    @BindView(R.id.formPersonTime)
    EventFormItem formPersonTime;
    @BindView(R.id.formStatisticsPeople)
    EventFormItem formStatisticsPeople;
    @BindView(R.id.commonAdd)
    LinearLayout commonAdd;
    @BindView(R.id.imgAdd)
    ImageView imgAdd;
    @BindView(R.id.otherAdd)
    LinearLayout otherAdd;
    @BindView(R.id.formRemarkAdd)
    EventFormItem formRemarkAdd;
    @BindView(R.id.formRemarkPrincipal)
    EventFormItem formRemarkPrincipal;
    @BindView(R.id.formRemarkIdea)
    EventFormItem formRemarkIdea;
    @BindView(R.id.tvOk)
    TextView tvOk;

    /**
     * Layout for each common-field row; the one object is shared by all rows added in
     * setCommonText.
     */
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Layout for each custom-field row; setAddDelText sets its bottom margin before every add, so
     * all custom rows share one margin value.
     */
    LinearLayout.LayoutParams otherParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    /**
     * Maps a common-row index to its two inputs, count at index 0 and remark at index 1;
     * initCommonText reads it with the same index it uses on mCommonField, so both must describe
     * the same rows.
     */
    private Map<Integer, List<EditText>> mapEdit = new HashMap<>();
    private HMSurfaceInspectDetailInfo mDetailInfo;
    private HMRoadInspectStatisticsInfo mEvent;
    private String mInspectUID;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_deit_statistics;
    }

    @Override
    protected String setToolBarTitle() {
        return "巡查情况统计";
    }

    /**
     * Sticky subscriber, so it also receives an HMSurfaceInspectDetailInfo posted before this
     * screen subscribed. Fixed fields are filled only when the detail already carries statistics,
     * but the field lists are set in every case, and addStatistics and submitData rely on
     * mAddField being set here.
     */
    @Subscribe(sticky = true)
    public void getStatisticsData(HMSurfaceInspectDetailInfo event) {
        mDetailInfo = event;
        mInspectUID = event.getInspectUID();
        mEvent = event.getInspectStatistics();

        if (mEvent != null) {
            formWhenClass.setEtItemContent(EmptyUtils.setStringEmpty(mEvent.getHandlingOnDuty()));
            formThingNape.setEtItemContent(EmptyUtils.setStringEmpty(mEvent.getHandover()));
            formEquipment.setEtItemContent(EmptyUtils.setStringEmpty(mEvent.getHandoverEquipment()));
            formPerson.setEtItemContent(EmptyUtils.setStringEmpty(mEvent.getHandoverPerson()));
            formPerson.setEtItemContent(EmptyUtils.setStringEmpty(mEvent.getHandoverPerson()));
            formAccept.setEtItemContent(EmptyUtils.setStringEmpty(mEvent.getReceiver()));
            formAccept.setEtItemContent(EmptyUtils.setStringEmpty(mEvent.getReceiver()));

            // The stored handover time is shown in day-minute form through DateFormatUtil;
            // submitData later sends the shown text back as is.
            String time = DateFormatUtil.formatDayMinute(mEvent.getHandoverTime());
            formPersonTime.setItemContent(time);
            formStatisticsPeople.setEtItemContent(EmptyUtils.setStringEmpty(mEvent.getStatistician()));
            formRemarkAdd.setEtItemContent(EmptyUtils.setStringEmpty(mEvent.getRemarks()));
            formRemarkPrincipal.setEtItemContent(EmptyUtils.setStringEmpty(mEvent.getInspectPrincipal()));
            formRemarkIdea.setEtItemContent(EmptyUtils.setStringEmpty(mEvent.getInspectOpinion()));

        }

        // Both lists are read with size() directly, so the detail must provide non-null lists; an
        // empty list leaves its container untouched.
        mCommonField = event.getFieldList();
        mAddField = event.getCustomFieldList();
        if (mCommonField.size() > 0) {
            setCommonText(mCommonField);
        }
        if (mAddField.size() > 0) {
            setAddDelText(mAddField);
        }

    }

    private List<HMRoadInspectFieldProjectRelationInfo> mAddField;
    private List<HMRoadInspectFieldProjectRelationInfo> mCommonField;

    /**
     * Receives one project built in EditInspectionStatisticsAddActivity. Removing the sticky event
     * first stops EventBus from delivering the same project again on a later registration, which
     * would add it twice; then the whole custom list is redrawn.
     */
    @Subscribe(sticky = true)
    public void addStatistics(HMRoadInspectFieldProjectRelationInfo info) {
        EventUtil.removeStickyEvent(info);

        mAddField.add(info);
        setAddDelText(mAddField);
    }

    @SuppressLint("SetTextI18n")
    private void setCommonText(List<HMRoadInspectFieldProjectRelationInfo> mFieldList) {
        commonAdd.removeAllViews();
        mapEdit.clear();
        for (int i = 0; i < mFieldList.size(); i++) {
            HMRoadInspectFieldProjectRelationInfo type = mFieldList.get(i);
            View view = View.inflate(mContext, R.layout.item_inspection_statistics, null);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            EventFormItem formCount = view.findViewById(R.id.formCount);
            EventFormItem formRemark = view.findViewById(R.id.formRemark);
            String str = "（" + type.getUserProjectUnit() + "）";
            tvTitle.setText(type.getUserProjectName() + str);
            String count = type.getProjectCount() == null ? "" : String.valueOf(type.getProjectCount());
            formCount.setEtItemContent(count);
            formRemark.setEtItemContent(EmptyUtils.setStringEmpty(type.getRemark()));
            commonAdd.addView(view, params);

            // The inputs are filled above before the watchers are attached, so filling raises no
            // callbacks; the explicit initCommonText call after the loop syncs the models once.
            EditText etCount = formCount.getEtItemContentView();
            EditText etRemark = formRemark.getEtItemContentView();
            List<EditText> etList = new ArrayList<>();
            etList.add(etCount);
            etList.add(etRemark);
            mapEdit.put(i, etList);
            initListener(etCount, etRemark);
        }
        initCommonText();
    }

    /**
     * Both watchers react in onTextChanged by rerunning initCommonText over all rows, so after
     * each keystroke every common model matches its inputs, not only the edited one.
     */
    private void initListener(EditText etCount, EditText etRemark) {

        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                initCommonText();
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                initCommonText();
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    /**
     * Common-field models in row order as last synced by initCommonText; submitData reads it, so
     * it stays empty when the detail had no common fields.
     */
    private List<HMRoadInspectFieldProjectRelationInfo> submitCommonField = new ArrayList<>();

    /**
     * Rebuilds submitCommonField from the current inputs and writes them back into the
     * mCommonField models. An empty count becomes null, and "1.5" becomes 1.5f. If
     * Float.parseFloat throws, the model's count is set to null.
     */
    private void initCommonText() {
        submitCommonField.clear();
        for (int i = 0; i < mCommonField.size(); i++) {
            HMRoadInspectFieldProjectRelationInfo model = mCommonField.get(i);
            // mapEdit is filled per index in setCommonText; this lookup assumes mCommonField is
            // the list that was drawn there.
            List<EditText> viewList = mapEdit.get(i);

            EditText etP = viewList.get(0);
            EditText etC = viewList.get(1);

            String count = etP.getText().toString().trim();
            String remark = etC.getText().toString().trim();
            try {
                model.setProjectCount(TextUtils.isEmpty(count) ? null : Float.parseFloat(count));
            } catch (Exception e) {
                e.printStackTrace();
                model.setProjectCount(null);
            }
            model.setRemark(remark);

            // Adds the model object itself, so submitCommonField and mCommonField hold the same
            // instances.
            submitCommonField.add(model);
        }
    }


    /**
     * Redraws every custom row. These rows show values through setItemContent and are never read
     * back; the models in mAddField are what submitData sends.
     */
    private void setAddDelText(List<HMRoadInspectFieldProjectRelationInfo> mFieldList) {
        otherAdd.removeAllViews();
        for (int i = 0; i < mFieldList.size(); i++) {
            View viewAdd = View.inflate(mContext, R.layout.item_inspection_statistics_add_del, null);
            HMRoadInspectFieldProjectRelationInfo item = mFieldList.get(i);
            TextView project = viewAdd.findViewById(R.id.tvProject);
            EventFormItem formUnit = viewAdd.findViewById(R.id.formUnit);
            EventFormItem formCount = viewAdd.findViewById(R.id.formCount);
            EventFormItem formRemark = viewAdd.findViewById(R.id.formRemark);
            TextView delete = viewAdd.findViewById(R.id.tvDelete);

            project.setText(item.getUserProjectName());
            formUnit.setItemContent(item.getUserProjectUnit());
            formCount.setItemContent(item.getProjectCount() == null ? "" : String.valueOf(item.getProjectCount()));
            formRemark.setItemContent(item.getRemark());

            // Delete removes only this row view and its model without redrawing, so the other rows
            // keep their views; mAddField.remove(Object) drops the first element equal to item.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    otherAdd.removeView(viewAdd);
                    mAddField.remove(item);
                }
            });

            otherParams.bottomMargin = mContext.getResources().getDimensionPixelSize(R.dimen.px_20);
            otherAdd.addView(viewAdd, otherParams);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    /**
     * Writes the picked time text into formPersonTime; submitData sends that text as the handover
     * time.
     */
    @OnClick(R.id.formPersonTime)
    public void onViewClicked() {
        DateTimePicker.showDefault(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                formPersonTime.setItemContent(time);
            }
        });
    }

    /**
     * The add screen returns its project as a sticky event handled by addStatistics, not as an
     * activity result.
     */
    @OnClick(R.id.imgAdd)
    public void onAddClicked() {
        openActivity(EditInspectionStatisticsAddActivity.class);
    }


    @OnClick(R.id.tvOk)
    public void onOKClicked() {
        submitData();
    }

    /**
     * Builds a fresh report on every call; the local mEvent below hides the field of the same
     * name, so the loaded statistics are left unchanged.
     */
    private void submitData() {
        //保存
        String whenClass = formWhenClass.getEtItemContent();
        String thingNape = formThingNape.getEtItemContent();
        String equipment = formEquipment.getEtItemContent();
        String person = formPerson.getEtItemContent();
        String accept = formAccept.getEtItemContent();
        String time = formPersonTime.getTvItemContentText();
        String people = formStatisticsPeople.getEtItemContent();
        String remarkAdd = formRemarkAdd.getEtItemContent();
        String principal = formRemarkPrincipal.getEtItemContent();
        String idea = formRemarkIdea.getEtItemContent();

        HMRoadInspectStatisticsReportInfo mEvent = new HMRoadInspectStatisticsReportInfo();

        mEvent.setInspectUID(mInspectUID);
        mEvent.setHandlingOnDuty(whenClass);
        mEvent.setHandover(thingNape);
        mEvent.setHandoverEquipment(equipment);
        mEvent.setHandoverPerson(person);
        mEvent.setReceiver(accept);
        mEvent.setHandoverTime(time);
        mEvent.setStatistician(people);
        mEvent.setRemarks(remarkAdd);
        mEvent.setInspectPrincipal(principal);
        mEvent.setInspectOpinion(idea);

        // copy so that repeated submits do not add the custom fields again
        List<HMRoadInspectFieldProjectRelationInfo> allFields = new ArrayList<>(submitCommonField);
        allFields.addAll(mAddField);
        List<HMRoadInspectFieldProjectRelationReportInfo> list = new ArrayList<>();
        // Common fields come first, then custom fields, each mapped to a report item with project
        // UID, name, count, unit and remark.
        for (HMRoadInspectFieldProjectRelationInfo item : allFields) {
            HMRoadInspectFieldProjectRelationReportInfo info = new HMRoadInspectFieldProjectRelationReportInfo();
            info.setProjectUID(item.getProjectUID());
            info.setUserProjectName(item.getUserProjectName());
            Float countF = item.getProjectCount();
            // A null count stays null and any other value passes through unchanged, e.g. 2.5f
            // gives "2.5", which is non-empty, so 2.5f is sent.
            String count = countF == null ? "" : String.valueOf(countF);
            info.setProjectCount(TextUtils.isEmpty(count) ? null : countF);
            info.setUserProjectUnit(item.getUserProjectUnit());
            info.setRemark(item.getRemark());
            list.add(info);
        }

        //上报列表
        mEvent.setProjectRelation(list);

        // fastjson writes any date fields with the pattern given here; the JSON travels as the
        // StatisticsReportInfo parameter next to InspectUID.
        String json = JSON.toJSONStringWithDateFormat(mEvent, "yyyy-MM-dd HH:mm:ss");

        Map<String, String> map = ParamHelper
                .defaultBuild("AddRoadInspectStatitics")
                .param("InspectUID", mInspectUID)
                .param("StatisticsReportInfo", json)
                .build()
                .getMap();

        // The result is parsed into EditedResultInfo, and bindToLifecycle ties the request to this
        // activity's lifecycle.
        Flowable flowable = getApiService().post("RoadInspect", map)
                .compose(RxHelper.scheduleModelResult(EditedResultInfo.class))
                .compose(bindToLifecycle());
        flowable.subscribe(new ProgressDialogSubscriber<EditedResultInfo>(mContext, null) {
                    @Override
                    public void onNext(EditedResultInfo editedResultInfo) {
                        // Only a successful result toasts, asks other screens to refresh through
                        // REFRESH_DETAIL and closes; otherwise the screen stays open with its
                        // input.
                        if (editedResultInfo.isSuccess()) {
                            ToastUtils.showLongToast("上报成功");
                            EventBus.getDefault().post(EventEnum.REFRESH_DETAIL);
                            finish();
                        }
                    }
                });

    }
}
