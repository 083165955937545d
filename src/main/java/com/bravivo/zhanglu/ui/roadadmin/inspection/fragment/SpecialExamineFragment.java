package com.bravivo.zhanglu.ui.roadadmin.inspection.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectCheckInfo;
import com.bravivo.zhanglu.model_new.inspection.HMSpecialInspectDetailInfo;

import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the check section of a special inspection detail. Exactly one of layoutContent and
 * layoutHint is made visible on each update.
 */
public class SpecialExamineFragment extends BaseFragment {

  @BindView(R.ViewIds.tvBridgeBasic)
  TextView tvBridgeBasic;
  @BindView(R.ViewIds.tvMark)
  TextView tvMark;
  @BindView(R.ViewIds.tvFacility)
  TextView tvFacility;
  @BindView(R.ViewIds.tvSundries)
  TextView tvSundries;
  @BindView(R.ViewIds.tvIdle)
  TextView tvIdle;
  @BindView(R.ViewIds.tvConstruction)
  TextView tvConstruction;
  @BindView(R.ViewIds.tvBurn)
  TextView tvBurn;
  @BindView(R.ViewIds.tvObliterate)
  TextView tvObliterate;
  @BindView(R.ViewIds.tvSediment)
  TextView tvSediment;
  @BindView(R.ViewIds.tvOther)
  TextView tvOther;
  @BindView(R.ViewIds.tvAbnormal)
  TextView tvAbnormal;
  @BindView(R.ViewIds.tvDispose)
  TextView tvDispose;
  @BindView(R.ViewIds.tvTime)
  TextView tvTime;
  @BindView(R.ViewIds.tvPrincipal)
  TextView tvPrincipal;
  @BindView(R.ViewIds.tvUnit)
  TextView tvUnit;
  @BindView(R.ViewIds.layoutHint)
  View layoutHint;
  @BindView(R.ViewIds.layoutContent)
  LinearLayout layoutContent;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_special_examine;
  }

  /**
   * Not sticky, so only details posted while this fragment is subscribed arrive here. A detail
   * without a check record switches to the hint and leaves the old field texts in place.
   */
  @Subscribe
  public void updateData(HMSpecialInspectDetailInfo specialInspectDetailInfo) {
    HMRoadInspectCheckInfo hmRoadInspectCheckInfo = specialInspectDetailInfo.getInspectCheck();
    if (hmRoadInspectCheckInfo != null) {
      layoutContent.setVisibility(View.VISIBLE);
      layoutHint.setVisibility(View.GONE);
      tvBridgeBasic.setText(EmptyUtils.setStringEmpty(hmRoadInspectCheckInfo.getBridgeFoundation()));
      tvMark.setText(EmptyUtils.setStringEmpty(hmRoadInspectCheckInfo.getSafetySign()));
      tvFacility.setText(EmptyUtils.setStringEmpty(hmRoadInspectCheckInfo.getProtectiveFacilities()));
      tvSundries.setText(EmptyUtils.setStringEmpty(hmRoadInspectCheckInfo.getIsPileUpDebris()));
      tvIdle.setText(EmptyUtils.setStringEmpty(hmRoadInspectCheckInfo.getIsIdleStaffStay()));
      tvBurn.setText(EmptyUtils.setStringEmpty(hmRoadInspectCheckInfo.getIsHasFlammable()));
      tvConstruction.setText(EmptyUtils.setStringEmpty(hmRoadInspectCheckInfo.getIsIllegalConstruction()));
      tvObliterate.setText(EmptyUtils.setStringEmpty(hmRoadInspectCheckInfo.getIsAffectUse()));
      tvSediment.setText(EmptyUtils.setStringEmpty(hmRoadInspectCheckInfo.getIsAffectSafety()));
      tvOther.setText(EmptyUtils.setStringEmpty(hmRoadInspectCheckInfo.getOtherAffectSafety()));
      // Shown as yes or no and never as an empty placeholder, because isAbnormal is a primitive
      // flag.
      boolean isAbnormal = hmRoadInspectCheckInfo.isAbnormal();
      tvAbnormal.setText(isAbnormal ? "是" : "否");
      // Only the text before the first space is shown. For example, "day time" shows as "day". A
      // value with no space is shown whole. Splitting an empty string still gives one element, so
      // timeStr[0] always exists.
      String rectificationDeadlineTime = hmRoadInspectCheckInfo.getRectificationDeadlineTime();
      String[] timeStr = rectificationDeadlineTime.split(" ");
      tvDispose.setText(EmptyUtils.setStringEmpty(hmRoadInspectCheckInfo.getHandlingSituation()));
      tvTime.setText(EmptyUtils.setStringEmpty(timeStr[0]));
      tvPrincipal.setText(EmptyUtils.setStringEmpty(hmRoadInspectCheckInfo.getCheckPrincipal()));
      tvUnit.setText(EmptyUtils.setStringEmpty(hmRoadInspectCheckInfo.getUnitUnderInspection()));
    } else {
      layoutContent.setVisibility(View.GONE);
      layoutHint.setVisibility(View.VISIBLE);
    }
  }
}
