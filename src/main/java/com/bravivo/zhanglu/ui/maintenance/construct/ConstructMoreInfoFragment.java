/*
 * Fragment that shows a construction event's extra details: planned start and end times, road
 * condition, closed lanes, work content, department, header and telephone. updateData fills these
 * text views from a ConstructMoreInfo once the views are bound.
 */
package com.bravivo.zhanglu.ui.maintenance.construct;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.model_new.ConstructMoreInfo;

public class ConstructMoreInfoFragment extends BaseFragment {

    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvRoadCondition)
    TextView tvRoadCondition;
    @BindView(R.id.tvCloseRoad)
    TextView tvCloseRoad;
    @BindView(R.id.tvProject)
    TextView tvProject;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.tvTelPhone)
    TextView tvTelPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_construct_more_info;
    }

    /**
     * May be called before the layout exists or after it is torn down; a null tvBeginTime means
     * the views are not bound, and then the data is dropped, not kept for later.
     */
    public void updateData(ConstructMoreInfo result) {
        if (result == null) {
            return;
        }
        if (tvBeginTime == null) {
            return;
        }
        tvBeginTime.setText(result.getPlanOccurTime());
        tvEndTime.setText(result.getPlanEndTime());
        tvRoadCondition.setText(result.getRoadCondition());
        // A null or empty closed-lane value shows a fixed placeholder text instead of a blank
        // field.
        tvCloseRoad.setText(TextUtils.isEmpty(result.getClosedLane()) ? "无" : result.getClosedLane());
        tvProject.setText(result.getContent());
        tvCompany.setText(result.getDepartment());
        tvHeader.setText(result.getHeader());
        tvTelPhone.setText(result.getTelephone());
    }
}
