/*
 * Fills a read-only panel of incident details from an OtherPatchRecordInfo that the caller passes
 * to updateData.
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
import com.bravivo.zhanglu.model.event.OtherPatchRecordInfo;

/**
 * 其他信息
 */
public class OtherMoreInfoFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other_more_info;
    }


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
    @BindView(R.id.tvRecoverTime)
    TextView tvRecoverTime;
    @BindView(R.id.tvStartCause)
    TextView tvStartCause;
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
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    /**
     * A null record returns early and leaves the views showing whatever they held before. The
     * views must be bound before this is called.
     */
    public void updateData(OtherPatchRecordInfo result) {
        if (result == null) {
            return;
        }
        // Occur and end times are formatted with DateFormatUtil.formatDateSecond, while the
        // recovery time and incident detail are shown as given.
        tvBeginTime.setText(DateFormatUtil.formatDateSecond(result.getOccurTime()));
        tvEndTime.setText(DateFormatUtil.formatDateSecond(result.getEndTime()));
        // The section held in linearLayout is shown only for history events.
        linearLayout.setVisibility(result.isHistoryEvent() ? View.VISIBLE : View.GONE);
        // A null or empty closed-lane value shows "无".
        tvCloseRoad.setText(TextUtils.isEmpty(result.getClosedLane()) ?
                "无" : result.getClosedLane());
        // Counts are turned into text with String.valueOf; for example, 3 shows as "3".
        tvHurtNum.setText(String.valueOf(result.getInjuryCount()));
        tvDieNum.setText(String.valueOf(result.getDeathCount()));
        tvRecoverTime.setText(result.getTrafficReturnedNormalTime());
        tvStartCause.setText(result.getIncidentDetail());
        // The highway-property-loss flag shows "有" when true and "无" when false.
        tvRoadBreak.setText(result.isHasHighwayPropertyLoss() ? "有" : "无");
        tvAccidentCar.setText(String.valueOf(result.getAccidentCarCount()));
        tvAccidentBus.setText(String.valueOf(result.getAccidentPassengerCount()));
        tvAccidentGoods.setText(String.valueOf(result.getAccidentTruckCount()));
        tvAccidentDanger.setText(String.valueOf(result.getHazardousCarCount()));
    }
}
