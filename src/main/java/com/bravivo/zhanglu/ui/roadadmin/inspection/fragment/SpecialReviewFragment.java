/*
 * Shows the review part of a special inspection detail: the review text, the acceptor and the
 * acceptance date. updateData receives the detail through a sticky EventBus subscription. It hides
 * the content behind a hint only when all three source values are empty, and then fills the texts
 * in either case.
 */
package com.bravivo.zhanglu.ui.roadadmin.inspection.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.model_new.inspection.HMSpecialInspectDetailInfo;

import org.greenrobot.eventbus.Subscribe;

public class SpecialReviewFragment extends BaseFragment {

  @BindView(R.id.layoutContent)
  LinearLayout layoutContent;
  @BindView(R.id.layoutHint)
  View layoutHint;
  @BindView(R.id.tvReview)
  TextView tvReview;
  @BindView(R.id.tvPeople)
  TextView tvPeople;
  @BindView(R.id.tvTime)
  TextView tvTime;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_special_review;
  }

  /**
   * The content is shown when any one of the three values is non-empty. For example, if only the
   * acceptor is set, the content is visible and the review and time fields show setStringEmpty of
   * their empty values.
   */
  @Subscribe(sticky = true)
  public void updateData(HMSpecialInspectDetailInfo specialInspectDetailInfo) {
    boolean isCorrectEmpty = TextUtils.isEmpty(specialInspectDetailInfo.getReviewTheVerification())
        && TextUtils.isEmpty(specialInspectDetailInfo.getAcceptor())
        && TextUtils.isEmpty(specialInspectDetailInfo.getAcceptanceTime());
    if (isCorrectEmpty) {
      layoutContent.setVisibility(View.GONE);
      layoutHint.setVisibility(View.VISIBLE);
    } else {
      layoutContent.setVisibility(View.VISIBLE);
      layoutHint.setVisibility(View.GONE);
    }
    tvReview.setText(EmptyUtils.setStringEmpty(specialInspectDetailInfo.getReviewTheVerification()));
    tvPeople.setText(EmptyUtils.setStringEmpty(specialInspectDetailInfo.getAcceptor()));
    // Any exception from formatting the acceptance time is caught and printed. tvTime then keeps
    // its previous text, while tvReview and tvPeople have already been updated.
    try {
      String s = DateFormatUtil.formatDayStr(specialInspectDetailInfo.getAcceptanceTime());
      tvTime.setText(EmptyUtils.setStringEmpty(s));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
