/*
 * Displays the basic facts of a special inspection detail: road, bridge, zone name, personnel and
 * planned start time. Each sticky detail that arrives overwrites all five texts. There is no hint
 * layout, so empty values show whatever setStringEmpty returns for them.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.model_new.inspection.HMSpecialInspectDetailInfo;

import org.greenrobot.eventbus.Subscribe;

public class SpecialMoreInfoFragment extends BaseFragment {

  @BindView(R.id.tvBridge)
  TextView tvBridge;
  @BindView(R.id.tvPeople)
  TextView tvPeople;
  @BindView(R.id.tvProjectName)
  TextView tvProjectName;
  @BindView(R.id.tvRoadName)
  TextView tvRoadName;
  @BindView(R.id.tvTime)
  TextView tvTime;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_spection_more_info;
  }

  /**
   * Sticky, so the detail posted before this fragment subscribed still arrives.
   */
  @Subscribe(sticky = true)
  public void updateData(HMSpecialInspectDetailInfo specialInspectDetailInfo) {
    tvRoadName.setText(EmptyUtils.setStringEmpty(specialInspectDetailInfo.getRoadName()));
    tvBridge.setText(EmptyUtils.setStringEmpty(specialInspectDetailInfo.getBridgeName()));
    // tvProjectName shows getBridgeBottomZoneName; the view and the getter do not pair by name.
    tvProjectName.setText(EmptyUtils.setStringEmpty(specialInspectDetailInfo.getBridgeBottomZoneName()));
    tvPeople.setText(EmptyUtils.setStringEmpty(specialInspectDetailInfo.getPersonnel()));
    // This is the only value not passed through setStringEmpty. Whatever formatDayMinute returns
    // for the plan start time, including for a missing time, is shown as it is.
    String s = DateFormatUtil.formatDayMinute(specialInspectDetailInfo.getPlanStartTime());
    tvTime.setText(s);
  }
}
