/*
 * Binds special-inspection items into the shared road-inspection row with a fixed label and icon.
 * It converts the planned start time in two steps, then styles the condition text using a
 * three-way Boolean: unknown, present or absent.
 */
package com.bravivo.zhanglu.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.framework.utils.DateFormatUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectSpecialItem;

import java.util.List;

/**
 * description: 专项巡查
 */
public class InspectionCurrSpecialListAdapter extends BaseQuickAdapter<HMRoadInspectSpecialItem, BaseViewHolder> {
    public InspectionCurrSpecialListAdapter(@Nullable List<HMRoadInspectSpecialItem> data) {
        super(R.layout.item_inspection_road, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HMRoadInspectSpecialItem item) {
        // The value goes through tempDateSecond and then parseDateToMinute, in that order. There
        // is no try/catch here, so an exception from either call propagates out of convert.
        String content = item.getPlanStartTime();
        content = DateFormatUtil.tempDateSecond(content);
        content = DateFormatUtil.parseDateToMinute(content);
        helper.setText(R.id.tvDate, content)
                .setText(R.id.tvStateType, item.getCondition())
                .setText(R.id.tvInspectionType, "专项巡查")
                .setText(R.id.tvRoadPosition, item.getInspectProject())
                .setText(R.id.tvPeople, item.getPersonnel())
                .setImageResource(R.id.imgType, R.drawable.icon_inspection_special);

        // A null value means no result yet: the text is grey and background resource 0 removes any
        // pill. True is red and false is green.
        if (item.getHasCondition() == null) {
            helper.setTextColor(R.id.tvStateType, ContextCompat.getColor(mContext, R.color.second_text_color))
                    .setBackgroundRes(R.id.tvStateType, 0);
        } else if (item.getHasCondition()) {
            helper.setTextColor(R.id.tvStateType, ContextCompat.getColor(mContext, R.color.red_F14948))
                    .setBackgroundRes(R.id.tvStateType, R.drawable.btn_lighting_red);
        } else {
            helper.setTextColor(R.id.tvStateType, ContextCompat.getColor(mContext, R.color.green_39AF6A))
                    .setBackgroundRes(R.id.tvStateType, R.drawable.btn_lighting_green);
        }
    }


}
