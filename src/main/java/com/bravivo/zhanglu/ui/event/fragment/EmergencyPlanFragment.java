/*
 * Splits a list of emergency-plan execution entries into two groups by their inOut value and shows
 * each group in its own list. A hint view appears instead when there are no entries at all.
 * updateData builds a fresh adapter on every call for each non-empty group and hides the section
 * of any empty group. Each row shows the plan type name and the execution content.
 */
package com.bravivo.zhanglu.ui.event.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.model.event.EMEventPrePlanExecuteAppInfo;
import com.bravivo.zhanglu.widget.JudgeNestedScrollView;

import java.util.ArrayList;
import java.util.List;

public class EmergencyPlanFragment extends BaseFragment {
    @BindView(R.id.relativeOuter)
    RelativeLayout relativeOuter;
    @BindView(R.id.rvOuter)
    RecyclerView rvOuter;
    @BindView(R.id.relativeProgress)
    RelativeLayout relativeProgress;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    /**
     * Wraps all the plan content; it is visible when the input has entries, and layoutHint takes
     * its place when the input is null or empty.
     */
    @BindView(R.id.layout)
    View layout;
    @BindView(R.id.layoutHint)
    View layoutHint;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_emergency_plan;
    }

    public void updateData(List<EMEventPrePlanExecuteAppInfo> prePlanExecuteAppInfoList, JudgeNestedScrollView rootView) {
        if (EmptyUtils.isListEmpty(prePlanExecuteAppInfoList)) {
            layout.setVisibility(View.GONE);
            layoutHint.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.VISIBLE);
            layoutHint.setVisibility(View.GONE);
        }
        // Entries with inOut 1 go to the outer list and entries with 2 go to the progress list;
        // any other value is dropped. For example, values 1, 2, 3, 1 give two outer entries, one
        // progress entry and one skipped entry. If every entry has another value, layout stays
        // visible while both sections are hidden.
        List<EMEventPrePlanExecuteAppInfo> listOuter = new ArrayList<>();
        List<EMEventPrePlanExecuteAppInfo> listProgress = new ArrayList<>();
        // A null list is iterated as an empty one, so null input simply hides both sections after
        // the hint is shown.
        for (EMEventPrePlanExecuteAppInfo emEventPrePlanExecuteAppInfo : prePlanExecuteAppInfoList == null
                ? new ArrayList<EMEventPrePlanExecuteAppInfo>() : prePlanExecuteAppInfoList) {
            if (emEventPrePlanExecuteAppInfo.getInOut() == 1) {
                listOuter.add(emEventPrePlanExecuteAppInfo);
            } else if (emEventPrePlanExecuteAppInfo.getInOut() == 2) {
                listProgress.add(emEventPrePlanExecuteAppInfo);
            }
        }
        if (listOuter.size() > 0) {
            relativeOuter.setVisibility(View.VISIBLE);
            EmergencyAdapter emergencyAdapter = new EmergencyAdapter(listOuter);
            // A new layout manager and adapter replace whatever an earlier call installed, so
            // repeated calls always show the latest data.
            rvOuter.setLayoutManager(new LinearLayoutManager(mContext));
            rvOuter.setAdapter(emergencyAdapter);
            // Nested scrolling is disabled so this list does not dispatch nested scroll events to
            // a scrolling parent.
            rvOuter.setNestedScrollingEnabled(false);
        } else {
            relativeOuter.setVisibility(View.GONE);
        }
        if (listProgress.size() > 0) {
            relativeProgress.setVisibility(View.VISIBLE);
            EmergencyAdapter emergencyAdapter = new EmergencyAdapter(listProgress);
            rvProgress.setLayoutManager(new LinearLayoutManager(mContext));
            rvProgress.setAdapter(emergencyAdapter);
            rvProgress.setNestedScrollingEnabled(false);
        } else {
            relativeProgress.setVisibility(View.GONE);
        }

    }

    /**
     * Binds each entry to an item_emergency_plan row, with the plan type name as the title and the
     * execute content as the body.
     */
    private class EmergencyAdapter extends BaseQuickAdapter<EMEventPrePlanExecuteAppInfo, BaseViewHolder> {

        public EmergencyAdapter(List<EMEventPrePlanExecuteAppInfo> data) {
            super(R.layout.item_emergency_plan, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, EMEventPrePlanExecuteAppInfo item) {
            helper.setText(R.id.tvTitle, item.getPrePlanTypeName())
                    .setText(R.id.tvContent, item.getExecuteContent());
        }
    }
}
