/*
 * Shows the check record of a special inspection detail as a form of text fields. The detail
 * arrives through a sticky EventBus subscription in updateData. If the detail carries a check
 * record, the content layout is shown and each text is filled; otherwise a hint layout takes its
 * place. updateData touches the views bound by ButterKnife, so events must be delivered only while
 * those fields are bound.
 */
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

public class SpecialExamineFragment extends BaseFragment {

  @BindView(R.id.tvBridgeBasic)
  TextView tvBridgeBasic;
  @BindView(R.id.tvMark)
  TextView tvMark;
  @BindView(R.id.tvFacility)
  TextView tvFacility;
  @BindView(R.id.tvSundries)
  TextView tvSundries;
  @BindView(R.id.tvIdle)
  TextView tvIdle;
  @BindView(R.id.tvConstruction)
  TextView tvConstruction;
  @BindView(R.id.tvBurn)
  TextView tvBurn;
  @BindView(R.id.tvObliterate)
  TextView tvObliterate;
  @BindView(R.id.tvSediment)
  TextView tvSediment;
  @BindView(R.id.tvOther)
  TextView tvOther;
  @BindView(R.id.tvAbnormal)
  TextView tvAbnormal;
  @BindView(R.id.tvDispose)
  TextView tvDispose;
  @BindView(R.id.tvTime)
  TextView tvTime;
  @BindView(R.id.tvPrincipal)
  TextView tvPrincipal;
  @BindView(R.id.tvUnit)
  TextView tvUnit;
  @BindView(R.id.layoutHint)
  View layoutHint;
  @BindView(R.id.layoutContent)
  LinearLayout layoutContent;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_special_examine;
  }

  /**
   * Sticky, so the detail posted before this fragment subscribed still arrives. A detail
   * without a check record switches to the hint and leaves the old field texts in place.
   */
  @Subscribe(sticky = true)
  public void updateData(HMSpecialInspectDetailInfo specialInspectDetailInfo) {
    HMRoadInspectCheckInfo hmRoadInspectCheckInfo = specialInspectDetailInfo.getInspectCheck();
    if (hmRoadInspectCheckInfo != null) {
      layoutContent.setVisibility(View.VISIBLE);
      layoutHint.setVisibility(View.GONE);
      // Every string passes through EmptyUtils.setStringEmpty before display. Views and getters do
      // not pair by name: tvSundries shows getIsPileUpDebris, tvBurn shows getIsHasFlammable and
      // tvSediment shows getIsAffectSafety. Check the pairing when adding or moving a field.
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
      // Abnormal is a boolean, so it is shown as one of two fixed literals, 是 when true and 否
      // otherwise, instead of going through setStringEmpty.
      boolean isAbnormal = hmRoadInspectCheckInfo.isAbnormal();
      tvAbnormal.setText(isAbnormal ? "是" : "否");
      String rectificationDeadlineTime = hmRoadInspectCheckInfo.getRectificationDeadlineTime();
      // Only the text before the first space is kept for tvTime. For example, "day time" splits
      // into ["day", "time"] and "day" is shown. A value with no space is shown whole.
      String[] timeStr = EmptyUtils.setStringEmpty(rectificationDeadlineTime).split(" ");
      // tvDispose is set after the deadline split, but it does not depend on it; the order of
      // these setText calls carries no meaning.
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
