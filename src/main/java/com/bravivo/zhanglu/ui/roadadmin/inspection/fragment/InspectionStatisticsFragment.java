/*
 * Shows an inspection record's handover statistics and its field tallies. The sticky
 * getStatisticsData subscriber uses the event and its state to decide whether layoutContent and
 * layoutHint are visible, and writes the labeled handover texts. It hands the standard field list
 * to setCommonText and the custom field list to setAddDelText; each clears its container and
 * inflates one row per entry. Every row shares the fragment's single params object.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectFieldProjectRelationInfo;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectStatisticsInfo;
import com.bravivo.zhanglu.model_new.inspection.HMSurfaceInspectDetailInfo;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class InspectionStatisticsFragment extends BaseFragment {

    @BindView(R.id.tvWhenClass)
    TextView tvWhenClass;
    @BindView(R.id.tvThingNape)
    TextView tvThingNape;
    @BindView(R.id.tvEquipment)
    TextView tvEquipment;
    @BindView(R.id.tvPerson)
    TextView tvPerson;
    @BindView(R.id.tvAccept)
    TextView tvAccept;
    @BindView(R.id.tvPersonTime)
    TextView tvPersonTime;
    @BindView(R.id.commonAdd)
    LinearLayout commonAdd;
    @BindView(R.id.tvStatisticsPeople)
    TextView tvStatisticsPeople;
    @BindView(R.id.tvPrincipal)
    TextView tvPrincipal;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.otherAdd)
    LinearLayout otherAdd;
    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;
    @BindView(R.id.layoutHint)
    LinearLayout layoutHint;
    /**
     * One LayoutParams instance, full width and wrap-content height, is passed for every row added
     * to commonAdd and otherAdd.
     */
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inspection_statistics;
    }

    @Subscribe(sticky = true)
    public void getStatisticsData(HMSurfaceInspectDetailInfo detailInfo) {
        // A null event shows only the hint and leaves the text views as they were.
        if (detailInfo == null) {
            layoutHint.setVisibility(View.VISIBLE);
            return;
        } else {
            layoutHint.setVisibility(View.GONE);
        }
        // State 1 hides the content and returns before any text or row is written, so the views
        // keep whatever an earlier event put there.
        if (detailInfo.getState() == 1) {
            layoutContent.setVisibility(View.GONE);
            layoutHint.setVisibility(View.VISIBLE);
            return;
        } else {
            layoutContent.setVisibility(View.VISIBLE);
            layoutHint.setVisibility(View.GONE);
        }
        HMRoadInspectStatisticsInfo info = detailInfo.getInspectStatistics();
        if (info != null) {
            // Each labeled line shows the bare label when its value is null or empty, and label
            // plus value otherwise; a receiver value X, for example, gives "接收人：X".
            tvWhenClass.setText(TextUtils.isEmpty(info.getHandlingOnDuty()) ? "当班情况处理：" : "当班情况处理：" + info.getHandlingOnDuty());
            tvThingNape.setText(TextUtils.isEmpty(info.getHandover()) ? "移交事项：" : "移交事项：" + info.getHandover());
            tvEquipment.setText(TextUtils.isEmpty(info.getHandoverEquipment()) ? "移交装备：" : "移交装备：" + info.getHandoverEquipment());
            tvPerson.setText(TextUtils.isEmpty(info.getHandoverPerson()) ? "移交人：" : "移交人：" + info.getHandoverPerson());
            tvAccept.setText(TextUtils.isEmpty(info.getReceiver()) ? "接收人：" : "接收人：" + info.getReceiver());
            // The handover time goes through formatDayMinute first, and the label stands alone
            // when the formatted text is empty.
            String time = DateFormatUtil.formatDayMinute(info.getHandoverTime());
            tvPersonTime.setText(TextUtils.isEmpty(time) ? "移交时间：" : "移交时间：" + time);
            // These three lines carry no label.
            tvStatisticsPeople.setText(EmptyUtils.setStringEmpty(info.getStatistician()));
            tvPrincipal.setText(EmptyUtils.setStringEmpty(info.getInspectPrincipal()));
            tvRemark.setText(EmptyUtils.setStringEmpty(info.getInspectOpinion()));
        } else {
            tvWhenClass.setText("当班情况处理：");
            tvThingNape.setText("移交事项：");
            tvEquipment.setText("移交装备：");
            tvPerson.setText("移交人：");
            tvAccept.setText("接收人：");
            tvPersonTime.setText("移交时间：");
        }
        List<HMRoadInspectFieldProjectRelationInfo> commonFieldList = detailInfo.getFieldList();
        List<HMRoadInspectFieldProjectRelationInfo> otherFieldList = detailInfo.getCustomFieldList();
        // The hint is shown again when both field lists are empty, even though the content area
        // stays visible.
        if (EmptyUtils.isListEmpty(commonFieldList) && EmptyUtils.isListEmpty(otherFieldList)) {
            layoutHint.setVisibility(View.VISIBLE);
        } else {
            layoutHint.setVisibility(View.GONE);
        }
        // Each list is rebuilt when it is non-empty, and its rows are cleared when it is empty.
        if (!EmptyUtils.isListEmpty(commonFieldList)) {
            setCommonText(commonFieldList);
        } else {
            // Clearing matters because the subscriber can run more than once, and rows from an
            // earlier record would otherwise remain.
            commonAdd.removeAllViews();
        }
        if (!EmptyUtils.isListEmpty(otherFieldList)) {
            setAddDelText(otherFieldList);
        } else {
            otherAdd.removeAllViews();
        }
    }

    /**
     * Rows come from item_inspection_statistics_tex with title, count and remark: a count of 3
     * with an empty remark shows "3" and " -- ", while a null count shows blank.
     */
    private void setCommonText(List<HMRoadInspectFieldProjectRelationInfo> commonList) {
        commonAdd.removeAllViews();
        for (int i = 0; i < commonList.size(); i++) {
            HMRoadInspectFieldProjectRelationInfo info = commonList.get(i);
            View view = View.inflate(mContext, R.layout.item_inspection_statistics_tex, null);
            TextView title = view.findViewById(R.id.tvTitle);
            TextView count = view.findViewById(R.id.tvCount);
            TextView remark = view.findViewById(R.id.tvRemark);
            String countNum;
            if (info.getProjectCount() == null) {
                countNum = "";
            } else {
                countNum = String.valueOf(info.getProjectCount());
            }
            title.setText(info.getUserProjectName());
            count.setText(countNum);
            remark.setText(TextUtils.isEmpty(info.getRemark()) ? " -- " : info.getRemark());
            // addView with the shared params assigns them to the inflated row, whose own root
            // params were dropped by inflating with a null parent.
            commonAdd.addView(view, params);
        }
    }

    /**
     * Custom fields add a unit column. A missing count shows as blank, and the remark is written
     * as given, with no " -- " substitution.
     */
    private void setAddDelText(List<HMRoadInspectFieldProjectRelationInfo> addList) {
        otherAdd.removeAllViews();
        for (int i = 0; i < addList.size(); i++) {
            HMRoadInspectFieldProjectRelationInfo info = addList.get(i);
            // Unlike setCommonText, rows use item_inspection_statistics_text, which has separate
            // project and unit columns.
            View view = View.inflate(mContext, R.layout.item_inspection_statistics_text, null);
            TextView project = view.findViewById(R.id.tvProject);
            TextView unit = view.findViewById(R.id.tvUnit);
            TextView count = view.findViewById(R.id.tvCount);
            TextView remark = view.findViewById(R.id.tvRemark);
            project.setText(info.getUserProjectName());
            unit.setText(info.getUserProjectUnit());
            count.setText(info.getProjectCount() == null ? "" : String.valueOf(info.getProjectCount()));
            remark.setText(info.getRemark());
            otherAdd.addView(view, params);
        }
    }
}
