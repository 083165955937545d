/*
 * Binds the other-inspection items into the shared road-inspection row layout. It sets a fixed
 * type label and icon, then colours the status text by state.
 */
package com.bravivo.zhanglu.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model_new.inspection.HMRoadInspectOtherItem;

import java.util.List;

public class InspectionCurrOtherListAdapter extends BaseQuickAdapter<HMRoadInspectOtherItem, BaseViewHolder> {
    public InspectionCurrOtherListAdapter(@Nullable List<HMRoadInspectOtherItem> data) {
        super(R.layout.item_inspection_road, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HMRoadInspectOtherItem item) {
        helper.setText(R.id.tvDate, item.getDuration())
                .setText(R.id.tvStateType, item.getStatement())
                .setText(R.id.tvInspectionType, "其他巡查")
                .setText(R.id.tvRoadPosition, item.getInspectProject())
                .setText(R.id.tvPeople, item.getBasCreatorName())
                .setImageResource(R.id.imgType, R.drawable.icon_inspection_other);
        // State 1 is red and state 2 is green. Any other state sets neither colour nor background,
        // so the recycled view keeps its previous style.
        if (item.getState() == 1) {
            helper.setTextColor(R.id.tvStateType, ContextCompat.getColor(mContext, R.color.red_F14948))
                    .setBackgroundRes(R.id.tvStateType, R.drawable.btn_lighting_red);

        } else if (item.getState() == 2) {
            helper.setTextColor(R.id.tvStateType, ContextCompat.getColor(mContext, R.color.green_39AF6A))
                    .setBackgroundRes(R.id.tvStateType, R.drawable.btn_lighting_green);
        }


    }


}
