/*
 * Lists the handling progress of a maintenance event in a RecyclerView, or shows a hint view when
 * there is nothing to list.
 */
package com.bravivo.zhanglu.ui.maintenance.maintain;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.model_new.EMDailyMaintenanceDealInfo;
import com.bravivo.zhanglu.widget.JudgeNestedScrollView;

import java.util.List;

public class MaintainProgressFragment extends BaseFragment {

  @BindView(R.id.rv_progress)
  RecyclerView rvProgress;
  @BindView(R.id.layoutHint)
  View layoutHint;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_event_in_progress;
  }

  public void updateData(List<EMDailyMaintenanceDealInfo> list, JudgeNestedScrollView root) {
    // A null or empty list shows the hint. The recycler keeps any adapter that an earlier call
    // set.
    if (list != null && list.size() > 0) {
      // Each call builds a new adapter and layout manager instead of updating the existing ones.
      MaintainEventProgressAdapter adapter = new MaintainEventProgressAdapter(list);
      rvProgress.setLayoutManager(new LinearLayoutManager(mContext));
      // With nested scrolling off, the list scrolls together with the scroll view around it rather
      // than on its own.
      rvProgress.setNestedScrollingEnabled(false);
      rvProgress.setAdapter(adapter);
      layoutHint.setVisibility(View.GONE);
    } else {
      layoutHint.setVisibility(View.VISIBLE);
    }
  }
}
