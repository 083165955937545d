/*
 * Form for a new custom statistics project. On OK it checks that name, unit and count are filled
 * and that the count parses as a float. It then posts the project as a sticky EventBus event for
 * EditInspectionStatisticsActivity.addStatistics and closes.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.edit;

import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.framework.utils.ToastUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectFieldProjectRelationInfo;
import com.bravivo.zhanglu.widget.EventFormItem;

public class EditInspectionStatisticsAddActivity extends BaseActivity {

    @BindView(R.id.formProject)
    EventFormItem formProject;
    @BindView(R.id.formUnit)
    EventFormItem formUnit;
    @BindView(R.id.formCount)
    EventFormItem formCount;
    @BindView(R.id.formRemark)
    EventFormItem formRemark;

    @Override
    protected int getLayoutId() {
        return R.layout.item_inspection_statistics_add;
    }

    @Override
    protected String setToolBarTitle() {
        return "添加项目";
    }


    @OnClick(R.id.tvOk)
    public void onOKClicked() {
        saveData();
    }

    /**
     * The remark is optional; the other three fields are required.
     */
    private void saveData() {
        String project = formProject.getEtItemContent();
        String unit = formUnit.getEtItemContent();
        String count = formCount.getEtItemContent();
        String remark = formRemark.getEtItemContent();

        // Any empty required field only shows a toast and keeps the screen open.
        if (TextUtils.isEmpty(project) || TextUtils.isEmpty(unit) || TextUtils.isEmpty(count)) {
            ToastUtils.showLongToast("有必填项未填");
        } else {
            HMRoadInspectFieldProjectRelationInfo info = new HMRoadInspectFieldProjectRelationInfo();
            info.setUserProjectName(project);
            info.setUserProjectUnit(unit);
            try {
                // A count such as "1.5" becomes 1.5f; text that does not parse shows a toast and
                // returns before anything is posted.
                info.setProjectCount(Float.parseFloat(count));
            } catch (NumberFormatException e) {
                ToastUtils.showLongToast("数量格式不正确");
                return;
            }
            info.setRemark(remark);
            // Posted sticky so the statistics screen still receives it if it subscribes after the
            // post; that screen removes the event once handled.
            EventUtil.postStickyEvent(info);
            mContext.finish();
        }
    }
}
