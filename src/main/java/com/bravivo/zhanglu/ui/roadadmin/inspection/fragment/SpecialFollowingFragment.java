/*
 * Shows the follow-up text of a special inspection detail, or a hint view when there is none.
 * updateData receives the detail through a sticky EventBus subscription. It first switches between
 * the content and the hint, then sets the text.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.model_new.inspection.HMSpecialInspectDetailInfo;

import org.greenrobot.eventbus.Subscribe;

public class SpecialFollowingFragment extends BaseFragment {
  @BindView(R.id.tvOnDuty)
  TextView tvOnDuty;
  @BindView(R.id.text)
  TextView tvTitle;
  @BindView(R.id.layoutHint)
  View layoutHint;
  @BindView(R.id.layoutContent)
  RelativeLayout layoutContent;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_special_follow;
  }

  /**
   * Sticky subscription, so the most recent detail posted before this fragment subscribed is still
   * delivered.
   */
  @SuppressLint("SetTextI18n")
  @Subscribe(sticky = true)
  public void updateData(HMSpecialInspectDetailInfo hmSpecialInspectDetailInfo) {
    // TextUtils.isEmpty treats null and "" alike, so both cases show the hint.
    if (TextUtils.isEmpty(hmSpecialInspectDetailInfo.getFollowUpOnTheCase())) {
      layoutContent.setVisibility(View.GONE);
      layoutHint.setVisibility(View.VISIBLE);
    } else {
      layoutContent.setVisibility(View.VISIBLE);
      layoutHint.setVisibility(View.GONE);
    }
    // The text is set in both branches. After a detail with no follow-up, the hidden field holds
    // the setStringEmpty result rather than text left over from an earlier detail.
    tvOnDuty.setText(EmptyUtils.setStringEmpty(hmSpecialInspectDetailInfo.getFollowUpOnTheCase()));
  }
}
