/*
 * Shows one accident record's extra details in a fixed set of text views, filled by updateData
 * once the layout is inflated and the views are bound. Times are formatted to the second and
 * counts are converted to text. The closed lane and the highway-property-loss flag fall back to
 * Chinese placeholder text. The block in linearLayout appears only when the record is a history
 * event.
 */
package com.bravivo.zhanglu.ui.event.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.model_new.AccidentPatchRecordInfo;

/**
 * 事故的更多信息的fragment
 */

public class AccidentMoreInfoFragment extends BaseFragment {

    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvCloseRoad)
    TextView tvCloseRoad;
    @BindView(R.id.tvHurtNum)
    TextView tvHurtNum;
    @BindView(R.id.tvDieNum)
    TextView tvDieNum;
    @BindView(R.id.tvRoadBreak)
    TextView tvRoadBreak;
    @BindView(R.id.tvAccidentCar)
    TextView tvAccidentCar;
    @BindView(R.id.tvAccidentBus)
    TextView tvAccidentBus;
    @BindView(R.id.tvAccidentGoods)
    TextView tvAccidentGoods;
    @BindView(R.id.tvAccidentDanger)
    TextView tvAccidentDanger;
    @BindView(R.id.tvRecoverTime)
    TextView tvRecoverTime;
    @BindView(R.id.tvStartCause)
    TextView tvStartCause;
    /**
     * Container whose visibility follows isHistoryEvent: it is shown for history events and
     * removed from layout (GONE) otherwise.
     */
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_acident_more_info;
    }

    /**
     * Each bound view is dereferenced, so this must run only after binding and before unbind; a
     * null record leaves every view showing its previous text.
     */
    public void updateData(AccidentPatchRecordInfo result) {
        if (result == null) {
            return;
        }
        tvBeginTime.setText(DateFormatUtil.formatDateSecond(result.getOccurTime()));
        tvEndTime.setText(DateFormatUtil.formatDateSecond(result.getEndTime()));
        linearLayout.setVisibility(result.isHistoryEvent()?View.VISIBLE:View.GONE);
        // A null or empty closed-lane value shows 无 instead of leaving the field blank.
        tvCloseRoad.setText(TextUtils.isEmpty(result.getClosedLane()) ? "无" : result.getClosedLane());
        // String.valueOf turns each count into text, so a numeric count is never taken by setText
        // as a string resource id.
        tvHurtNum.setText(String.valueOf(result.getInjuryCount()));
        tvDieNum.setText(String.valueOf(result.getDeathCount()));
        // The boolean loss flag is shown as 有 when true and 无 when false.
        tvRoadBreak.setText(result.isHasHighwayPropertyLoss() ? "有" : "无");
        tvAccidentCar.setText(String.valueOf(result.getAccidentCarCount()));
        tvAccidentBus.setText(String.valueOf(result.getAccidentPassengerCount()));
        tvAccidentGoods.setText(String.valueOf(result.getAccidentTruckCount()));
        tvAccidentDanger.setText(String.valueOf(result.getHazardousCarCount()));
        // Recovery time and incident detail are shown exactly as given, with no date formatting
        // and no placeholder for empty values.
        tvRecoverTime.setText(result.getTrafficReturnedNormalTime());
        tvStartCause.setText(result.getIncidentDetail());

    }
}
