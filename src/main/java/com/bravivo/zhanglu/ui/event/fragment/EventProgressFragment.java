/*
 * Shows a list of event handling steps, or a hint when there are none; the list is filled only
 * when a caller passes data to updateData.
 */
package com.bravivo.zhanglu.ui.event.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.model.event.EventDeal;
import com.bravivo.zhanglu.ui.common.CommonEventProgressAdapter;
import com.bravivo.zhanglu.widget.JudgeNestedScrollView;

import java.util.List;

/**
 * 事件进展页面
 */

public class EventProgressFragment extends BaseFragment {
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.layoutHint)
    View layoutHint;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_in_progress;
    }

    /**
     * Each non-empty call builds a new adapter and layout manager. A null or empty list only shows
     * the hint and leaves the RecyclerView as it was. The views must be bound before this runs.
     */
    public void updateData(List<EventDeal> result, JudgeNestedScrollView scrollView) {
        if (result != null && result.size() > 0) {
            CommonEventProgressAdapter adapter = new CommonEventProgressAdapter(result);
            rvProgress.setLayoutManager(new LinearLayoutManager(mContext));
            rvProgress.setNestedScrollingEnabled(false);
            rvProgress.setAdapter(adapter);
            layoutHint.setVisibility(View.GONE);
        } else {
            layoutHint.setVisibility(View.VISIBLE);
        }
    }
}
