/*
 * Shows the details of one maintenance plan: the planned start and end times, formatted to the day
 * and minute, plus the department, header, telephone, range and description as plain text. Callers
 * push data in through updateData once the views are bound.
 */
package com.bravivo.zhanglu.ui.maintenance.maintain;

import android.widget.TextView;

import butterknife.BindView;

import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.model_new.MaintainMoreInfo;

public class MaintainMoreInfoFragment extends BaseFragment {

  @BindView(R.id.tvMaintainRange)
  TextView tvMaintainRange;
  @BindView(R.id.tvBeginTime)
  TextView tvBeginTime;
  @BindView(R.id.tvEndTime)
  TextView tvEndTime;
  @BindView(R.id.tvCompany)
  TextView tvCompany;
  @BindView(R.id.tvHeader)
  TextView tvHeader;
  @BindView(R.id.tvTelPhone)
  TextView tvTelPhone;
  @BindView(R.id.tvDesc)
  TextView tvDesc;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_maintain_more_info;
  }

  public void updateData(MaintainMoreInfo result) {
    // A null result leaves whatever text is already on screen.
    if (result == null) {
      return;
    }
    // tvBeginTime stands in for every bound view, because the binding sets and clears them all
    // together. If it is null, the fragment is not bound yet or has been unbound, so nothing is
    // written.
    if (tvBeginTime == null) {
      return;
    }
    String beginTime = DateFormatUtil.formatDayMinute(result.getPlanOccurTime());
    String endTime = DateFormatUtil.formatDayMinute(result.getPlanEndTime());
    tvBeginTime.setText(beginTime);
    tvEndTime.setText(endTime);
    tvCompany.setText(result.getDepartment());
    tvHeader.setText(result.getHeader());
    tvTelPhone.setText(result.getTelephone());
    tvMaintainRange.setText(result.getRange());
    tvDesc.setText(result.getDesc());
  }
}
